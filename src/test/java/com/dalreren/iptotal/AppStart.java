/*
 * Runs the app's launcher activity under Robolectric with a local banner HTTP server serving files
 * from stubs/bannerserver/data, then prints the visible text of the home screen. launch resolves
 * the launch intent, start builds that activity and drives it to the resumed, visible state, and
 * idleUntil pumps the main looper so posted work can run. The server is started before the launch
 * and stopped in a finally block even when the launch fails.
 */
package com.dalreren.iptotal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import bannerserver.BannerServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, and prints what the home screen shows:
 * mvn -q test -Dtest=AppStart
 * It does the host's part as Android does: Robolectric creates the Application that the manifest
 * names, and this starts the activity that the manifest marks MAIN/LAUNCHER, with the banner-server
 * replacement running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the manifest's MAIN/LAUNCHER activity and brings it to the screen. */
    public static Activity launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        return start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /** Starts the activity that the intent names and brings it to the screen, as Android does. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the views are laid out
        // before the test reads them.
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give the five-second limit; the result is the condition's final
        // value, so a caller can tell a timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void start() throws Exception {
        HttpServer server = BannerServer.start(new File("stubs/bannerserver/data"));
        try {
            Activity home = launch();
            final View banner = home.findViewById(R.id.custom_banner);
            // Gives the banner up to five seconds to become visible; print then lists it only if
            // it did.
            idleUntil(() -> banner.getVisibility() == View.VISIBLE);
            System.out.println("== " + home.getTitle() + " ==");
            print(home.findViewById(android.R.id.content));
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The banner is reported by its tag instead of descending into it.
        if (view.getId() == R.id.custom_banner) {
            System.out.println("[banner image, opens " + view.getTag() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

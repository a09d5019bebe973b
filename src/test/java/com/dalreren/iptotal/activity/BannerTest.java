/*
 * Starts a local banner server, launches the home screen and checks how the ad view and the custom
 * ImageView take turns: once the ad fails, the custom banner shows, loads its image on first draw
 * and opens the server's link on a tap. The second test serves an answer without a url and checks
 * that the ad stays and the hidden custom banner starts nothing. Each test stops its server in
 * finally, because every server binds the same port and the next test's start would fail while one
 * is still open.
 */
package com.dalreren.iptotal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.http.HttpUtils;
import com.dalreren.iptotal.http.model.BannerInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import bannerserver.BannerServer;

import static com.dalreren.iptotal.AppStart.idleUntil;
import static com.dalreren.iptotal.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner under every screen: the ad first, and on an ad error the banner server's banner. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * Gives the second test a fresh folder, removed after it, for its own banner.json, so the
     * shared data folder is left as it is.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void adErrorShowsTheServersBannerWhichOpensItsLink() throws Exception {
        HttpServer server = BannerServer.start(new File("stubs/bannerserver/data"));
        try {
            Activity home = launch();
            View ad = home.findViewById(R.id.smaato_banner);
            final ImageView custom = home.findViewById(R.id.custom_banner);
            assertEquals(View.VISIBLE, ad.getVisibility());

            assertTrue(idleUntil(() -> custom.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, ad.getVisibility());
            // The image loads when the view is first drawn.
            custom.layout(0, 0, 320, 50);
            // Laying out first gives the view the 320 by 50 size of the bitmap it draws into.
            custom.draw(new Canvas(Bitmap.createBitmap(320, 50, Bitmap.Config.ARGB_8888)));
            assertTrue(idleUntil(() -> custom.getDrawable() != null));

            custom.performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // Expected to be the link named in the banner.json of stubs/bannerserver/data.
            assertEquals("https://www.banner-server.example/offer", open.getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void answerWithoutUrlKeepsTheAdAndATapDoesNothing() throws Exception {
        File data = folder.newFolder();
        // The answer has redirect_to but no url, which is why getUrl below gives null.
        Files.write(new File(data, "banner.json").toPath(), "{\"redirect_to\": \"http://x.example/\"}".getBytes());
        HttpServer server = BannerServer.start(data);
        try {
            Activity home = launch();
            // The app asked first; once a second request is answered, so is the app's.
            final BannerInfo[] answer = new BannerInfo[1];
            // A one-element array holds the answer because the lambda can only assign through an
            // effectively final local.
            HttpUtils.getBannerInfo(home, (e, result) -> answer[0] = result);
            assertTrue(idleUntil(() -> answer[0] != null));
            assertNull(answer[0].getUrl());

            assertEquals(View.VISIBLE, home.findViewById(R.id.smaato_banner).getVisibility());
            View custom = home.findViewById(R.id.custom_banner);
            assertEquals(View.GONE, custom.getVisibility());
            shadowOf(home).getNextStartedActivity(); // the permission request at start
            custom.performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }
}

/*
 * Launches MainActivity under Robolectric with a faked phone number, Wi-Fi address, permissions
 * and saved language, and checks the home screen's values, its permission-gated tiles and its menu
 * targets. Started screens are read from the shadow activity's queue of started intents. Reading
 * an intent removes it, so each check sees only what was started since the last read. Permission
 * answers are given by granting on the application shadow and then calling
 * onRequestPermissionsResult directly.
 */
package com.dalreren.iptotal.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import static com.dalreren.iptotal.AppStart.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started, past the system's permission dialogs, or null. */
    private static String nextScreen(Activity home) {
        // Drains the queue until an intent with a component turns up, skipping permission
        // requests, which carry none. For a permission intent followed by a CameraInfoActivity
        // intent it returns that class name and leaves the queue empty; an empty queue gives null.
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }

    @Test
    public void homeShowsUnderlinedIpAndPhoneNumberInSavedLanguage() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+15550100");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // 192 does not fit a Java byte and is cast to -64, whose bits getByAddress still reads as
        // 192.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        shadowOf((WifiManager) application.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // Stores fr under the key en, which the locale check after launch shows to be where the
        // app reads its saved language.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("en", "fr").commit();

        Activity home = launch();
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        CharSequence ip = ((TextView) home.findViewById(R.id.wifi_ip_address)).getText();
        assertEquals("192.168.1.23", ip.toString());
        // The text must be a Spanned with a single UnderlineSpan; plain text would fail the cast.
        assertEquals(1, ((Spanned) ip).getSpans(0, ip.length(), UnderlineSpan.class).length);
        assertEquals("+15550100", text(home, R.id.phone_number));
    }

    @Test
    public void permissionTilesAskUntilGrantedThenOpen() throws Exception {
        MainActivity home = (MainActivity) launch();
        // The start-up request asks for phone state, then camera, in that order; its request code
        // is kept so it can be answered later.
        ShadowActivity.PermissionsRequest atStart = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA},
                atStart.requestedPermissions);

        home.findViewById(R.id.camera_info).performClick();
        ShadowActivity.PermissionsRequest camera = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, camera.requestedPermissions);
        // Without camera permission the camera tile only asks again, and the device tile opens
        // nothing either, as the null from nextScreen shows.
        home.findViewById(R.id.device_info).performClick();
        assertNull(nextScreen(home));
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // The application grant and this callback together stand for the user allowing the camera;
        // after them the same tile opens the camera screen.
        home.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        home.findViewById(R.id.camera_info).performClick();
        assertEquals(CameraInfoActivity.class.getName(), nextScreen(home));

        // The answer to the start-up request grants phone state and fills the number.
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+15550100");
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Grant results follow the order of requestedPermissions, so the first answers phone state
        // and the second answers camera.
        home.onRequestPermissionsResult(atStart.requestCode, atStart.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("+15550100", text(home, R.id.phone_number));
        home.findViewById(R.id.device_info).performClick();
        assertEquals(DeviceInfoActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void menuOpensDeveloperPageStoreShareAndAbout() throws Exception {
        Activity home = launch();
        String store = "http://play.google.com/store/apps/details?id=com.dalreren.iptotal";
        shadowOf(home).clickMenuItem(R.id.action_more);
        assertEquals(HttpUtils.DEV_INFO, shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_rate);
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the send intent that carries the store link sits in its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(home).clickMenuItem(R.id.action_about);
        // Robolectric does not start the queued activity, so the about screen is built from that
        // intent and set up here.
        Activity about = Robolectric.buildActivity(InfoAppActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        assertEquals("Phone Details", text(about, R.id.info_app_name));
        assertEquals("1.0", text(about, R.id.info_app_version));
    }
}

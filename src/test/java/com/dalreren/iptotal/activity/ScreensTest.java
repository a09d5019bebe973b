/*
 * Opens every detail screen from its home tile and checks values the screen derives from system
 * services that are faked before opening. open launches home, clicks a tile and starts the intent
 * the tile queued. assertFilledAndUpCloses then walks the whole view tree for empty values and
 * presses the toolbar's up arrow. Fakes are always set before open, so the screen finds them when
 * it reads its values.
 */
package com.dalreren.iptotal.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalreren.iptotal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Proxy;
import java.net.InetAddress;

import javax.microedition.khronos.opengles.GL10;

import static com.dalreren.iptotal.AppStart.launch;
import static com.dalreren.iptotal.AppStart.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each detail screen, opened from its tile on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Robolectric's application, whose system services each test fakes; Robolectric resets them
     * between tests.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    private static Activity open(int tile) throws Exception {
        Activity home = launch();
        home.findViewById(tile).performClick();
        // Under Robolectric the tile's intent is only queued; start turns it into a running
        // screen.
        return start(shadowOf(home).getNextStartedActivity());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Every value view that shows has a value, and the up arrow closes the screen. */
    private static void assertFilledAndUpCloses(Activity screen) {
        // banner_layout only serves to reach the root view, so the check covers the whole screen,
        // banner included.
        assertFilled(screen.findViewById(R.id.banner_layout).getRootView());
        ViewGroup toolbar = screen.findViewById(R.id.tool_bar);
        // Every ImageButton in the toolbar is pressed; the up arrow is one of them, and the screen
        // must be finishing afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    private static void assertFilled(View view) {
        // Only shown TextViews with an id count, Buttons included as TextView subclasses. Fixed
        // labels without an id and hidden views are skipped, and any other view that is not a
        // ViewGroup ends the walk there.
        if (view instanceof TextView && view.getId() != View.NO_ID && view.isShown()) {
            assertNotEquals("", ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertFilled(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void chipsetScreenShowsCpuAndTheGpuGroupThatFits() throws Exception {
        ConfigurationInfo es2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 is OpenGL ES
        // 2.0, which selects the high group.
        es2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(es2);
        Activity screen = open(R.id.chipset_info);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.high).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.low).getVisibility());

        // Nothing renders here: a stand-in GL10 drives the screen's renderer.
        ViewGroup list = (ViewGroup) screen.findViewById(R.id.high).getParent();
        // The renderer is taken to be the last child of the list holding the high group; moving it
        // elsewhere in the layout breaks this cast.
        GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) list.getChildAt(list.getChildCount() - 1);
        // The proxy fills the first two ints of glGetIntegerv's array with 8 and 16 and answers
        // glGetString with GL followed by the constant. Every other call returns null, which would
        // throw if the renderer called a method that returns a primitive.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetIntegerv")) {
                        ((int[]) args[1])[0] = 8;
                        ((int[]) args[1])[1] = 16;
                    }
                    return method.getName().equals("glGetString") ? "GL " + args[0] : null;
                });
        // The EGL config passed is null, so the renderer must not use it.
        renderer.onSurfaceCreated(gl, null);
        assertEquals("GL " + GL10.GL_RENDERER, text(screen, R.id.gpu_renderer));
        assertEquals("8 x 16", text(screen, R.id.gpu_viewport_size));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void systemScreenShowsAndroidAndJvmDetails() throws Exception {
        Activity screen = open(R.id.system_info);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(screen, R.id.android_version_code));
        assertFilledAndUpCloses(screen);
    }

    private Intent batteryBroadcast(int health, int plugged, int status) {
        // Level 50 of scale 100 is half charge. Temperature and voltage are in BatteryManager's
        // tenths of a degree and millivolts, so 315 shows as 31.5 °C.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
    }

    @Test
    public void batteryScreenShowsValuesAsWordsAndUnits() throws Exception {
        application.sendStickyBroadcast(batteryBroadcast(BatteryManager.BATTERY_HEALTH_GOOD,
                BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING));
        // 1,500,000 µAh is 1500 mAh at half charge, which gives the expected full capacity of 1500
        // / (50/100) = 3000 mAh.
        shadowOf((BatteryManager) application.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 1500000);
        Activity screen = open(R.id.battery_info);
        assertEquals("3000 mAh", text(screen, R.id.battery_capacity));
        assertEquals("Good", text(screen, R.id.battery_health));
        assertEquals("31.5 °C", text(screen, R.id.battery_temperature));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void batteryCodesWithoutAWordShowAsUnknown() throws Exception {
        // Health 99 and plugged 3 match none of the constants the screen has words for, so both
        // show the Unknown fallback.
        application.sendStickyBroadcast(batteryBroadcast(99, 3, 0));
        Activity screen = open(R.id.battery_info);
        assertEquals("Unknown", text(screen, R.id.battery_health));
        assertEquals("Unknown", text(screen, R.id.battery_power_source));
    }

    @Test
    public void screenScreenShowsDisplayDetails() throws Exception {
        Activity screen = open(R.id.screen_info);
        // Robolectric's default qualifiers give an mdpi screen.
        assertEquals("mdpi", text(screen, R.id.screen_density_type));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void simScreenShowsTelephonyValuesAsWords() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        Activity screen = open(R.id.network_info);
        assertEquals("LTE", text(screen, R.id.network_network_type));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void sensorScreenShowsWhatTheDeviceHas() throws Exception {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setName("Test accelerometer");
        shadowOf((SensorManager) application.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        Activity screen = open(R.id.sensor_info);
        // The text starts with the count of sensors, then has one line per name; with only the
        // added accelerometer that is a single line.
        assertEquals("1 sensors\nTest accelerometer", text(screen, R.id.sensor_type_all));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void deviceScreenShowsIdentity() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+15550100");
        Activity screen = open(R.id.device_info);
        assertEquals("+15550100", text(screen, R.id.device_phone_number));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void wifiScreenShowsTheConnection() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 0, 7}));
        shadowOf((WifiManager) application.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        Activity screen = open(R.id.wifi_info);
        assertEquals("10.0.0.7", text(screen, R.id.wifi_ip));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void cameraScreenShowsTheBackCameraAndNoFrontOne() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only a back camera at index 0 is registered, so the front camera shows Not available;
        // the back value is only checked for its megapixel form.
        ShadowCamera.addCameraInfo(0, back);
        Activity screen = open(R.id.camera_info);
        assertTrue(text(screen, R.id.camera_back_picture).contains(" MP ("));
        assertEquals("Not available", text(screen, R.id.camera_front_picture));
        assertFilledAndUpCloses(screen);
    }

    @Test
    public void memoryScreenShowsRamAndStorage() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes, or 4 GiB, shown as 4.00 GB; without the L the int shift
        // would give 0.
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Registers 1000 blocks, 500 free and 250 available, for the data directory. The total is
        // BLOCK_SIZE times 1000 bytes, shown in whole MB through integer division by 2^20.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 250);
        Activity screen = open(R.id.memory_info);
        assertEquals("4.00 GB", text(screen, R.id.memory_ram_total));
        assertEquals(ShadowStatFs.BLOCK_SIZE * 1000L / (1 << 20) + " MB", text(screen, R.id.memory_internal_total));
        assertFilledAndUpCloses(screen);
    }
}

/*
 * Gathers hardware and system details from Android services, Build constants, system properties
 * and kernel files, and writes them into the caller's TextViews. Every public filler collects its
 * values in a fixed order and passes them to setAll, which pairs value i with view i and turns
 * null or blank into "Unknown"; word maps integer codes through the lookup arrays the same way.
 * The GPU filler alone is asynchronous: it attaches a tiny GLSurfaceView whose renderer reads GL
 * values on the render thread and posts them back to the UI thread. All methods are static and the
 * class holds only constant tables.
 */
package com.dalreren.iptotal.deviceinfoutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Reads the details that the info screens show. Each method fills the views it is handed, in the
 * order its comment gives; a value that the system doesn't give shows as unknown.
 */
public class SystemUtil {
    private static final String UNKNOWN = "Unknown";
    private static final String NOT_AVAILABLE = "Not available";
    /**
     * Sysfs directory of the first core's frequency driver; the clock speed and the governor are
     * read from files in it.
     */
    private static final String CPU0 = "/sys/devices/system/cpu/cpu0/cpufreq/";
    /**
     * Long, so byte arithmetic such as 1024 * MB stays out of int overflow.
     */
    private static final long MB = 1024 * 1024;

    /** Limits of the OpenGL ES 2 group, in the order of its views. */
    private static final int[] GL_HIGH = {GLES20.GL_MAX_VIEWPORT_DIMS, GLES20.GL_MAX_RENDERBUFFER_SIZE,
            GLES20.GL_MAX_CUBE_MAP_TEXTURE_SIZE, GLES20.GL_MAX_TEXTURE_SIZE, GLES20.GL_MAX_TEXTURE_IMAGE_UNITS,
            GLES20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS, GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS,
            GLES20.GL_MAX_VERTEX_ATTRIBS, GLES20.GL_MAX_VERTEX_UNIFORM_VECTORS, GLES20.GL_MAX_VARYING_VECTORS,
            GLES20.GL_MAX_FRAGMENT_UNIFORM_VECTORS};
    /** Values of the OpenGL ES 1 group, in the order of its views. */
    private static final int[] GL_LOW = {GL10.GL_MAX_VIEWPORT_DIMS, GL10.GL_MAX_TEXTURE_SIZE,
            GL10.GL_MAX_TEXTURE_STACK_DEPTH, GL11.GL_MAX_TEXTURE_UNITS, GL10.GL_DEPTH_BITS, GL10.GL_DEPTH_BUFFER_BIT,
            GL10.GL_LUMINANCE, GL10.GL_LUMINANCE_ALPHA, GL10.GL_MAX_LIGHTS, GL10.GL_MAX_MODELVIEW_STACK_DEPTH,
            GL10.GL_MAX_PROJECTION_STACK_DEPTH, GL10.GL_MAX_ELEMENTS_INDICES, GL10.GL_MAX_ELEMENTS_VERTICES};
    /** Sensor types in the order of the sensor screen's views; the second view lists them all. */
    private static final int[] SENSOR_TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ALL,
            Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_GAME_ROTATION_VECTOR,
            Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_GYROSCOPE_UNCALIBRATED, Sensor.TYPE_HEART_RATE, Sensor.TYPE_LIGHT,
            Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED,
            Sensor.TYPE_ORIENTATION, Sensor.TYPE_PRESSURE, Sensor.TYPE_PROXIMITY, Sensor.TYPE_RELATIVE_HUMIDITY,
            Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_SIGNIFICANT_MOTION, Sensor.TYPE_STEP_COUNTER,
            Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_TEMPERATURE};
    /**
     * Upper dpi of each bucket; DENSITY_TYPES has one more name, used for anything above the last
     * value.
     */
    private static final int[] DENSITY_DPI = {120, 160, 213, 240, 320, 480};
    private static final String[] DENSITY_TYPES = {"ldpi", "mdpi", "tvdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};
    /**
     * Indexed by BatteryManager health codes, which start at 1; the null at 0 makes code 0 show as
     * unknown.
     */
    private static final String[] BATTERY_HEALTH = {null, UNKNOWN, "Good", "Overheat", "Dead", "Over voltage",
            "Unspecified failure", "Cold"};
    /**
     * Indexed by the plugged code: 0 means running on battery, 1 AC, 2 USB, 4 wireless; the null
     * fills index 3 so that 4 lines up, and larger codes show as unknown.
     */
    private static final String[] BATTERY_PLUGGED = {"Battery", "AC charger", "USB", null, "Wireless"};
    /**
     * Indexed by battery status codes 1 to 5; the null at 0 shows code 0 as unknown.
     */
    private static final String[] BATTERY_STATUS = {null, UNKNOWN, "Charging", "Discharging", "Not charging",
            "Full"};
    /**
     * Indexed by TelephonyManager network type codes 0 to 20; a code beyond the array shows as
     * unknown.
     */
    private static final String[] NETWORK_TYPES = {UNKNOWN, "GPRS", "EDGE", "UMTS", "CDMA", "EVDO rev. 0",
            "EVDO rev. A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "iDEN", "EVDO rev. B", "LTE", "eHRPD", "HSPA+", "GSM",
            "TD-SCDMA", "IWLAN", "LTE CA", "NR"};
    /**
     * Indexed by SIM state codes 0 to 9.
     */
    private static final String[] SIM_STATES = {UNKNOWN, "Absent", "PIN required", "PUK required",
            "Network locked", "Ready", "Not ready", "Permanently disabled", "Card I/O error", "Card restricted"};
    /**
     * Indexed by the SignalStrength level, 0 to 4.
     */
    private static final String[] SIGNAL_LEVELS = {"None", "Poor", "Moderate", "Good", "Great"};

    /** Shows the value, or unknown where there is none. */
    static void set(TextView view, Object value) {
        // Null and whitespace-only values both end up as UNKNOWN; numbers and other objects go
        // through toString, so 0 shows as "0".
        String text = value == null ? "" : value.toString().trim();
        view.setText(text.isEmpty() ? UNKNOWN : text);
    }

    static void setAll(TextView[] views, Object... values) {
        // Loops over values, not views: value i goes to view i, surplus views stay untouched, and
        // a views array shorter than values throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            set(views[i], values[i]);
        }
    }

    /** The word for a code, or null (shown as unknown) for a code that has none. */
    static String word(int code, String... words) {
        // Codes below zero, including the -1 defaults that callers pass, and codes past the array
        // give null. Example: word(2, BATTERY_STATUS) is "Charging".
        return code >= 0 && code < words.length ? words[code] : null;
    }

    /** The first line of a system file, or null where it can't be read. */
    private static String readLine(String path) {
        // Try-with-resources closes the reader; a missing or unreadable file yields null, shown as
        // unknown.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    private static String systemProperty(String key) {
        try {
            // android.os.SystemProperties is reached by reflection; any reflective failure,
            // including an exception thrown inside get, gives null.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, key);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static String megabytes(long bytes) {
        // From 1 GiB upward the value is shown in GB with two decimals, else as whole MB;
        // Locale.US keeps the decimal point. Example: 3221225472 bytes gives "3.00 GB", 524288000
        // gives "500 MB".
        return bytes >= 1024 * MB ? String.format(Locale.US, "%.2f GB", bytes / (1024f * MB)) : bytes / MB + " MB";
    }

    /** Fills model, cores, clock speed, load average, instruction set, governor and Java heap limit. */
    public static void getCPUInfo(Activity activity, TextView... views) {
        // The file holds kHz, so "1800000" becomes "1800 MHz"; anything that is not all digits
        // shows as unknown.
        String maxFrequency = readLine(CPU0 + "cpuinfo_max_freq");
        String load = readLine("/proc/loadavg");
        // Load keeps the first three fields: "0.52 0.48 0.45 1/345 6789" becomes "0.52 0.48 0.45".
        // The heap figure is this process's maximum Java heap, not device RAM.
        setAll(views, getCPUModel(), Runtime.getRuntime().availableProcessors(),
                maxFrequency == null || !maxFrequency.matches("\\d+") ? null
                        : Long.parseLong(maxFrequency) / 1000 + " MHz",
                load == null ? null : load.replaceAll("^((\\S+ ){2}\\S+).*", "$1"),
                TextUtils.join(", ", Build.SUPPORTED_ABIS), readLine(CPU0 + "scaling_governor"),
                Runtime.getRuntime().maxMemory() / MB + " MB");
    }

    /** ARM kernels name the chip under "Hardware", others under "model name". */
    private static String getCPUModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Limit 2 keeps any later colons in the value; keys are trimmed because
                // /proc/cpuinfo pads them with tabs. The value is returned untrimmed and set trims
                // it; only the first matching line counts.
                String[] pair = line.split(":", 2);
                if (pair.length == 2 && pair[0].trim().matches("Hardware|model name")) {
                    return pair[1];
                }
            }
        } catch (IOException e) {
            // The build's hardware name follows.
        }
        // Reached when no line matches or the file can't be read.
        return Build.HARDWARE;
    }

    /**
     * Fills renderer, vendor, version, the eleven limits of the OpenGL ES 2 group, the thirteen of
     * the OpenGL ES 1 group, and the extensions. Only the group that fits the device shows. GL values
     * can only be read inside a GL context, so a {@link GPUInfoSurface} renders once for them.
     */
    public static void getGPUInfo(Activity activity, LinearLayout high, LinearLayout low, TextView... views) {
        // reqGlEsVersion keeps the major version in the high 16 bits, so 0x20000 is OpenGL ES 2.0
        // and anything at or above it uses the ES 2 group.
        boolean es2 = getActivityManager(activity).getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
        // Only one group of limit rows is shown; the other group's views are still passed and end
        // as unknown while hidden. The surface is then added 1 x 1 pixel at index 1 of the ES 2
        // group's parent.
        high.setVisibility(es2 ? View.VISIBLE : View.GONE);
        low.setVisibility(es2 ? View.GONE : View.VISIBLE);
        ((ViewGroup) high.getParent()).addView(new GPUInfoSurface(activity, es2, views), 1, 1);
    }

    /** Reads the GPU's values with the GL10 that it is handed, shows them and leaves the screen. */
    private static class GPUInfoSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
        private final Activity activity;
        private final boolean es2;
        /**
         * The full view array of getGPUInfo; its length fixes the size of the value array.
         */
        private final TextView[] views;

        GPUInfoSurface(Activity activity, boolean es2, TextView[] views) {
            super(activity);
            this.activity = activity;
            this.es2 = es2;
            this.views = views;
            if (es2) {
                // Requests an ES 2 context so the GLES20 limits can be queried; without it
                // GLSurfaceView makes an ES 1 context.
                setEGLContextClientVersion(2);
            }
            // setRenderer starts the render thread, which calls onSurfaceCreated once the surface
            // exists.
            setRenderer(this);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Layout: 0 to 2 renderer, vendor and version, 3 to 13 the ES 2 limits, 14 to 26 the
            // ES 1 limits, and the last slot the extensions, so 28 views are expected; the unused
            // group's slots stay null.
            final String[] values = new String[views.length];
            values[0] = gl.glGetString(GL10.GL_RENDERER);
            values[1] = gl.glGetString(GL10.GL_VENDOR);
            values[2] = gl.glGetString(GL10.GL_VERSION);
            values[values.length - 1] = gl.glGetString(GL10.GL_EXTENSIONS);
            int[] names = es2 ? GL_HIGH : GL_LOW;
            // ES 1 values start after the eleven ES 2 slots: 3 + 11 = 14.
            int first = es2 ? 3 : 3 + GL_HIGH.length;
            for (int i = 0; i < names.length; i++) {
                // Two ints because GL_MAX_VIEWPORT_DIMS returns width and height; other names fill
                // only the first.
                int[] value = new int[2];
                gl.glGetIntegerv(names[i], value, 0);
                // The viewport name has the same value in GL10 and GLES20, so one comparison
                // serves both groups.
                values[first + i] = names[i] == GL10.GL_MAX_VIEWPORT_DIMS ? value[0] + " x " + value[1]
                        : String.valueOf(value[0]);
            }
            // The renderer runs on the GL thread, and views may only be changed on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After filling, the surface is taken out of the layout, which also stops its
                    // rendering.
                    setAll(views, (Object[]) values);
                    ((ViewGroup) getParent()).removeView(GPUInfoSurface.this);
                }
            });
        }

        /**
         * Nothing is drawn; these callbacks exist only because Renderer requires them.
         */
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }

    /**
     * Fills version name, API level, bootloader, build fingerprint, build id, build time, code name,
     * incremental, OpenGL ES version, OpenGL version, platform version, RIL version, SDK version,
     * system encoding, system language, OS version and region.
     */
    public static void getAndroidInfo(Activity activity, TextView... views) {
        // Language and region come from the JVM default locale, which SettingsUtil.setLanguage
        // also changes.
        Locale locale = Locale.getDefault();
        // Build.TIME is in milliseconds, so it feeds Date directly; the three systemProperty keys
        // may be absent and then show as unknown.
        setAll(views, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.BOOTLOADER, Build.FINGERPRINT, Build.ID,
                DateFormat.getDateTimeInstance().format(new Date(Build.TIME)), Build.VERSION.CODENAME,
                Build.VERSION.INCREMENTAL, getActivityManager(activity).getDeviceConfigurationInfo().getGlEsVersion(),
                systemProperty("ro.opengles.version"), systemProperty("ro.build.version.release"),
                systemProperty("gsm.version.ril-impl"), Build.VERSION.SDK, System.getProperty("file.encoding"),
                locale.getDisplayLanguage(), System.getProperty("os.version"), locale.getDisplayCountry());
    }

    /** Fills VM version, class version, Java home, vendor, VM name, specification and its version. */
    public static void getJVMInfo(TextView... views) {
        // Keys follow the view order; this loop sets the seven views directly instead of going
        // through setAll.
        String[] keys = {"java.vm.version", "java.class.version", "java.home", "java.vendor", "java.vm.name",
                "java.vm.specification.name", "java.vm.specification.version"};
        for (int i = 0; i < keys.length; i++) {
            set(views[i], System.getProperty(keys[i]));
        }
    }

    /**
     * Fills level, capacity, health, power source, status, technology, temperature and voltage from
     * the battery's sticky broadcast.
     */
    public static void getBatteryInfo(Activity activity, TextView... views) {
        // A null receiver registers nothing and only returns the last sticky battery broadcast.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            // An empty intent makes every extra fall back to its default, so all battery rows show
            // as unknown instead of throwing.
            battery = new Intent();
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 of scale 100 gives 45; a missing level or scale gives -1.
        int percent = level >= 0 && scale > 0 ? level * 100 / scale : -1;
        // The charge counter is in µAh; the full capacity follows from the level.
        int charge = ((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // Integer.MIN_VALUE marks a missing temperature because real readings, in tenths of a
        // degree, can be negative; 312 shows as 31.2 °C.
        int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        int voltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        // Capacity is charge / 1000 × 100 / percent, computed as charge / 10 / percent in long:
        // 2000000 µAh at 50 % gives 4000 mAh. A zero percent is skipped, so there is no division
        // by zero.
        setAll(views, percent < 0 ? null : percent + " %",
                charge <= 0 || percent <= 0 ? null : charge / 10L / percent + " mAh",
                word(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1), BATTERY_HEALTH),
                word(battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1), BATTERY_PLUGGED),
                word(battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1), BATTERY_STATUS),
                battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY),
                temperature == Integer.MIN_VALUE ? null : temperature / 10f + " °C",
                voltage < 0 ? null : voltage + " mV");
    }

    /**
     * Fills brightness, density, density type, orientation, refresh rate, resolution, screen size and
     * touch screen type.
     */
    public static void getScreenInfo(Activity activity, TextView... views) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the resolution is the full panel size.
        display.getRealMetrics(metrics);
        Configuration configuration = activity.getResources().getConfiguration();
        // Brightness is the 0 to 255 system setting; -1 is used when the setting is absent.
        int brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        // Orientation 1 is portrait, 2 landscape and 0 undefined; touchscreen 1 is none, 2 stylus,
        // 3 finger. Diagonal example: 1080 x 2340 at 400 dpi gives 2.7 and 5.85 inches, hypot
        // 6.44, shown as "6.4 inches".
        setAll(views, brightness < 0 ? null : brightness + " / 255", metrics.densityDpi + " dpi",
                getDensityType(metrics.densityDpi),
                word(configuration.orientation, null, "Portrait", "Landscape"),
                Math.round(display.getRefreshRate()) + " Hz",
                metrics.widthPixels + " x " + metrics.heightPixels + " pixels",
                String.format(Locale.US, "%.1f inches",
                        Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi)),
                word(configuration.touchscreen, null, "No touch screen", "Stylus", "Finger"));
    }

    /** The smallest density bucket that covers the dpi. */
    static String getDensityType(int dpi) {
        int i = 0;
        // Stops at the first bucket whose dpi is at least the given one. Example: 200 stops at
        // 213, "tvdpi"; 640 passes all six and gets "xxxhdpi", so the index never exceeds
        // DENSITY_TYPES.
        while (i < DENSITY_DPI.length && dpi > DENSITY_DPI[i]) {
            i++;
        }
        return DENSITY_TYPES[i];
    }

    /**
     * Fills signal strength, baseband version, country, network type, operator id, operator name,
     * phone type, service state, SIM state and SIM serial. Needs READ_PHONE_STATE.
     */
    public static void getNetworkInfo(Activity activity, TextView... views) {
        TelephonyManager telephonyManager = DeviceInfoUtil.getTelephonyManager(activity);
        // getSignalStrength exists from API 28; on older releases the signal shows as unknown.
        SignalStrength signal = Build.VERSION.SDK_INT >= 28 ? telephonyManager.getSignalStrength() : null;
        ServiceState service = null;
        String simSerial = null;
        try {
            // getServiceState exists from API 26; both calls may throw SecurityException, which
            // leaves them null, and if the first throws the serial is not read.
            service = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getServiceState() : null;
            simSerial = telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            // From Android 10 only privileged apps may read the SIM serial.
        }
        // The country ISO is upper-cased with Locale.US so the result doesn't depend on the
        // default locale; phone type and service state codes index their inline word lists from 0.
        setAll(views, signal == null ? null : word(signal.getLevel(), SIGNAL_LEVELS), Build.getRadioVersion(),
                telephonyManager.getNetworkCountryIso().toUpperCase(Locale.US),
                word(telephonyManager.getNetworkType(), NETWORK_TYPES), telephonyManager.getNetworkOperator(),
                telephonyManager.getNetworkOperatorName(),
                word(telephonyManager.getPhoneType(), "None", "GSM", "CDMA", "SIP"),
                service == null ? null
                        : word(service.getState(), "In service", "Out of service", "Emergency only", "Power off"),
                word(telephonyManager.getSimState(), SIM_STATES), simSerial);
    }

    /**
     * Fills, for each sensor type in {@link #SENSOR_TYPES}, the sensor's name and vendor or that the
     * device has none; the second view gets the count and names of all sensors.
     */
    public static void getSensorInfo(Activity activity, TextView... views) {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The full list is built first so that the TYPE_ALL row can show the count and every name,
        // one per line.
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        StringBuilder all = new StringBuilder(sensors.size() + " sensors");
        for (Sensor sensor : sensors) {
            all.append('\n').append(sensor.getName());
        }
        // Runs over views, so views must not outnumber SENSOR_TYPES; view i pairs with type i.
        for (int i = 0; i < views.length; i++) {
            // For TYPE_ALL the prepared list is shown; otherwise the default sensor of that type
            // with its vendor, or NOT_AVAILABLE.
            Sensor sensor = sensorManager.getDefaultSensor(SENSOR_TYPES[i]);
            set(views[i], SENSOR_TYPES[i] == Sensor.TYPE_ALL ? all
                    : sensor == null ? NOT_AVAILABLE : sensor.getName() + " (" + sensor.getVendor() + ")");
        }
    }

    /**
     * Fills, for the back and then the front camera, the largest picture size, largest preview size,
     * flash modes and focus modes. The camera is opened for its parameters and released again.
     */
    public static void getCameraInfo(Activity activity, TextView... views) {
        // Back is 0 and front 1, so facing also selects the group of four views.
        for (int facing = Camera.CameraInfo.CAMERA_FACING_BACK; facing <= Camera.CameraInfo.CAMERA_FACING_FRONT; facing++) {
            // These defaults stay when no camera has this facing.
            Object[] values = {NOT_AVAILABLE, NOT_AVAILABLE, NOT_AVAILABLE, NOT_AVAILABLE};
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Only the first camera with the facing is opened; the break ends the scan after it.
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing != facing) {
                    continue;
                }
                Camera camera = Camera.open(id);
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    Camera.Size picture = getLargest(parameters.getSupportedPictureSizes());
                    // Example: 4000 x 3000 gives "12.0 MP (4000 x 3000)".
                    values[0] = String.format(Locale.US, "%.1f MP (%d x %d)",
                            picture.width * picture.height / 1e6, picture.width, picture.height);
                    Camera.Size preview = getLargest(parameters.getSupportedPreviewSizes());
                    values[1] = preview.width + " x " + preview.height;
                    List<String> flashModes = parameters.getSupportedFlashModes();
                    // A null flash list means the camera supports no flash modes.
                    values[2] = flashModes == null ? "None" : TextUtils.join(", ", flashModes);
                    values[3] = TextUtils.join(", ", parameters.getSupportedFocusModes());
                } finally {
                    // Released in finally, so the camera is freed even when reading its parameters
                    // throws.
                    camera.release();
                }
                break;
            }
            // Back fills views 0 to 3, front fills 4 to 7.
            for (int i = 0; i < values.length; i++) {
                set(views[facing * values.length + i], values[i]);
            }
        }
    }

    /**
     * Precondition: sizes is non-empty. Picks the largest pixel area; with equal areas the earlier
     * size wins.
     */
    private static Camera.Size getLargest(List<Camera.Size> sizes) {
        Camera.Size largest = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
        }
        return largest;
    }

    /** Fills total and available RAM, and total and free internal and external storage. */
    public static void getMemoryInfo(Activity activity, TextView... views) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object; totalMem and availMem are in bytes.
        getActivityManager(activity).getMemoryInfo(memory);
        StatFs internal = new StatFs(Environment.getDataDirectory().getPath());
        // StatFs gives both volumes' sizes in bytes, which megabytes formats the same way as RAM.
        StatFs external = new StatFs(Environment.getExternalStorageDirectory().getPath());
        setAll(views, megabytes(memory.totalMem), megabytes(memory.availMem), megabytes(internal.getTotalBytes()),
                megabytes(internal.getAvailableBytes()), megabytes(external.getTotalBytes()),
                megabytes(external.getAvailableBytes()));
    }
}

/*
 * Reads device identity for the device screen: build constants, the IMEI or device id, the line-1
 * number and the Android ID. getDeviceInfo collects them and hands them to SystemUtil.setAll, so
 * null or blank values show as unknown; SystemUtil's network filler also uses the package-private
 * getTelephonyManager.
 */
package com.dalreren.iptotal.deviceinfoutils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import static com.dalreren.iptotal.deviceinfoutils.SystemUtil.setAll;

/**
 * Device identity. The telephony values need READ_PHONE_STATE.
 */
public class DeviceInfoUtil {

    /** The SIM's line-1 number. */
    public static String getDevicePhonenumber(Context context) {
        return getTelephonyManager(context).getLine1Number();
    }

    /**
     * Fills, in this order: model, manufacturer, brand, board, hardware, device id (IMEI), phone
     * number and Android ID.
     */
    public static void getDeviceInfo(Activity activity, TextView... views) {
        String imei;
        try {
            TelephonyManager telephonyManager = getTelephonyManager(activity);
            // API 26 added getImei; older releases only have getDeviceId, so the SDK level picks
            // the call.
            imei = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei() : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // From Android 10 only privileged apps may read it.
            imei = null;
        }
        // Values follow the views one to one; setAll stops after these eight values, so any extra
        // views stay untouched.
        setAll(views, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.BOARD, Build.HARDWARE, imei,
                getDevicePhonenumber(activity),
                Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}

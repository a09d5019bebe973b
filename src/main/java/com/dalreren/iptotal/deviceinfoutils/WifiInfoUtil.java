package com.dalreren.iptotal.deviceinfoutils;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.TextView;

import static com.dalreren.iptotal.deviceinfoutils.SystemUtil.set;

/**
 * Wi-Fi connection details from WifiManager.
 */
public class WifiInfoUtil {

    /** The device's IPv4 address on Wi-Fi, dotted. */
    public static String getIPAddress(Context context) {
        return toDotted(getWifiManager(context).getConnectionInfo().getIpAddress());
    }

    /**
     * Fills, in this order: network name (SSID), BSSID, IP address, MAC address, link speed,
     * signal (RSSI), frequency, gateway and DNS.
     */
    public static void getWifiInfo(Activity activity, TextView... views) {
        WifiManager wifiManager = getWifiManager(activity);
        WifiInfo info = wifiManager.getConnectionInfo();
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        set(views[0], info.getSSID());
        set(views[1], info.getBSSID());
        set(views[2], getIPAddress(activity));
        set(views[3], info.getMacAddress());
        set(views[4], info.getLinkSpeed() + " Mbps");
        set(views[5], info.getRssi() + " dBm");
        set(views[6], Build.VERSION.SDK_INT >= 21 ? info.getFrequency() + " MHz" : null);
        set(views[7], dhcp == null ? null : toDotted(dhcp.gateway));
        set(views[8], dhcp == null ? null : toDotted(dhcp.dns1));
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Android keeps IPv4 addresses as ints with the first byte lowest. */
    private static String toDotted(int address) {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "."
                + (address >>> 24);
    }
}

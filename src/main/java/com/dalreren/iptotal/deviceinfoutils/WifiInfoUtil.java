package com.dalreren.iptotal.deviceinfoutils;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import static com.dalreren.iptotal.deviceinfoutils.SystemUtil.setAll;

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
        // Only the first DNS server is shown; a missing lease shows gateway and DNS as unknown.
        setAll(views, info.getSSID(), info.getBSSID(), toDotted(info.getIpAddress()), info.getMacAddress(),
                info.getLinkSpeed() + " Mbps", info.getRssi() + " dBm", info.getFrequency() + " MHz",
                dhcp == null ? null : toDotted(dhcp.gateway), dhcp == null ? null : toDotted(dhcp.dns1));
    }

    private static WifiManager getWifiManager(Context context) {
        // The service is taken from the application context, so the manager holds no reference to
        // the activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Android keeps IPv4 addresses as ints with the first byte lowest. */
    private static String toDotted(int address) {
        return (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "."
                + (address >>> 24);
    }
}

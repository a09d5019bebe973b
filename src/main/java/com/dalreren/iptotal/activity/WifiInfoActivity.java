/*
 * Shows the current Wi-Fi connection's name, access point, addresses, link speed, signal,
 * frequency, gateway and DNS. The nine views go to WifiInfoUtil.getWifiInfo, which reads
 * WifiManager once and fills them in the order passed.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.WifiInfoUtil;

/**
 * Wi-Fi connection details screen.
 */
public class WifiInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_info);
        initToolbar(R.string.wifi_information);

        // The view order must stay in step with the filler's list of values.
        WifiInfoUtil.getWifiInfo(this, (TextView) findViewById(R.id.wifi_ssid),
                (TextView) findViewById(R.id.wifi_bssid), (TextView) findViewById(R.id.wifi_ip),
                (TextView) findViewById(R.id.wifi_mac), (TextView) findViewById(R.id.wifi_link_speed),
                (TextView) findViewById(R.id.wifi_rssi), (TextView) findViewById(R.id.wifi_frequency),
                (TextView) findViewById(R.id.wifi_gateway), (TextView) findViewById(R.id.wifi_dns));
    }
}

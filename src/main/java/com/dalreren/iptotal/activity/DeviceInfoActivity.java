/*
 * Shows build identity, the telephony identifiers and the Android ID of the device. onCreate
 * inflates the layout and sets the toolbar title, then passes eight views to
 * DeviceInfoUtil.getDeviceInfo, which fills them in one pass; a value the system withholds shows
 * as unknown.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.DeviceInfoUtil;

/**
 * Device details screen. MainActivity opens it only after READ_PHONE_STATE is granted.
 */
public class DeviceInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        initToolbar(R.string.device_information);

        // Argument order must match the filler's value order; a swap mislabels rows rather than
        // failing.
        DeviceInfoUtil.getDeviceInfo(this, (TextView) findViewById(R.id.device_model),
                (TextView) findViewById(R.id.device_manufacturer), (TextView) findViewById(R.id.device_brand),
                (TextView) findViewById(R.id.device_board), (TextView) findViewById(R.id.device_hardware),
                (TextView) findViewById(R.id.device_imei), (TextView) findViewById(R.id.device_phone_number),
                (TextView) findViewById(R.id.device_android_id));
    }
}

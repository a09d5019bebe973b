/*
 * Shows battery details. Inflating activity_battery_info also starts the banner through
 * BannerActivity. A toolbar titled battery_information gets an up arrow that finishes the screen,
 * and SystemUtil.getBatteryInfo fills eight TextViews.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

public class BatteryInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);

        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.battery_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every argument has the same type, so nothing catches a swapped pair. The views must
        // follow this exact order: level, capacity, health, power source, status, technology,
        // temperature, voltage.
        SystemUtil.getBatteryInfo(this, (TextView) findViewById(R.id.battery_level),
                (TextView) findViewById(R.id.battery_capacity), (TextView) findViewById(R.id.battery_health),
                (TextView) findViewById(R.id.battery_power_source), (TextView) findViewById(R.id.battery_status),
                (TextView) findViewById(R.id.battery_technology), (TextView) findViewById(R.id.battery_temperature),
                (TextView) findViewById(R.id.battery_voltage));
    }
}

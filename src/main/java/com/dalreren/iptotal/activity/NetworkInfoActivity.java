/*
 * Shows SIM and network details. After inflating activity_network_info, which also starts the
 * banner, it sets up a toolbar titled sim_information whose up arrow finishes the screen. It then
 * passes ten TextViews to SystemUtil.getNetworkInfo to fill.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

public class NetworkInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_info);

        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.sim_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The argument order must be: signal, baseband, country, network type, operator id,
        // operator name, phone type, service mode, SIM, SIM serial. All ten are TextViews, so a
        // swap would go unnoticed.
        SystemUtil.getNetworkInfo(this, (TextView) findViewById(R.id.network_signal),
                (TextView) findViewById(R.id.network_base_band), (TextView) findViewById(R.id.network_country),
                (TextView) findViewById(R.id.network_network_type), (TextView) findViewById(R.id.network_operator_id),
                (TextView) findViewById(R.id.network_operator_name), (TextView) findViewById(R.id.network_phone_type),
                (TextView) findViewById(R.id.network_service_mode), (TextView) findViewById(R.id.network_sim),
                (TextView) findViewById(R.id.network_sim_serial));
    }
}

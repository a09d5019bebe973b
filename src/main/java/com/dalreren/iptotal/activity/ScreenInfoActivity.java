/*
 * Shows display details. After inflating activity_screen_info, which also starts the banner, it
 * sets up a toolbar titled screen_information whose up arrow finishes the screen. It then passes
 * eight TextViews to SystemUtil.getScreenInfo to fill.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

public class ScreenInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_info);

        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.screen_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The argument order must be: brightness, density, density type, orientation, refresh
        // rate, resolution, screen size, type. All eight are TextViews, so a swap would go
        // unnoticed.
        SystemUtil.getScreenInfo(this, (TextView) findViewById(R.id.screen_brightness),
                (TextView) findViewById(R.id.screen_density), (TextView) findViewById(R.id.screen_density_type),
                (TextView) findViewById(R.id.screen_orientation), (TextView) findViewById(R.id.screen_refresh_rate),
                (TextView) findViewById(R.id.screen_resolution), (TextView) findViewById(R.id.screen_screen_size),
                (TextView) findViewById(R.id.screen_type));
    }
}

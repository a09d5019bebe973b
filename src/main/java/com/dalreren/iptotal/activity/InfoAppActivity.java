/*
 * Shows the app name from resources and the installed version name read from the package manager,
 * once the layout and toolbar are set up.
 */
package com.dalreren.iptotal.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dalreren.iptotal.R;

/**
 * About screen: the app's name and its version from the package info.
 */
public class InfoAppActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_app);
        initToolbar(R.string.about);

        ((TextView) findViewById(R.id.info_app_name)).setText(R.string.app_name);
        try {
            // Flags 0 asks for no extra package data, since only versionName is read; if the
            // lookup throws, the version view keeps its layout text.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.info_app_version)).setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package.
        }
    }
}

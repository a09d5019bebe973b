/*
 * Shows Android build and runtime details alongside Java virtual machine properties. It sets up
 * the same closable toolbar as the sensor screen and looks up seventeen Android views and seven
 * JVM views from activity_system_info. It then passes each group to a SystemUtil method that
 * writes the values into them. All work happens once in onCreate, and no state is kept.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

/**
 * Displays such information as: java version, Android information
 */

public class SystemInfoActivity extends BannerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before the lookups below, which return null otherwise.
        setContentView(R.layout.activity_system_info);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.system_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow simply finishes this activity, returning to the screen that started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These seventeen views go to getAndroidInfo in exactly this order.
        TextView androidVersionName = (TextView) findViewById(R.id.android_version_name);
        TextView androidVersionCode = (TextView) findViewById(R.id.android_version_code);
        TextView androidBootloader = (TextView) findViewById(R.id.android_bootloader);
        TextView androidBuildFingerprint = (TextView) findViewById(R.id.android_build_fingerprint);
        TextView androidBuildId = (TextView) findViewById(R.id.android_build_id);
        TextView androidBuildTime = (TextView) findViewById(R.id.android_build_time);
        TextView androidCodeName = (TextView) findViewById(R.id.android_code_name);
        TextView androidIncremental = (TextView) findViewById(R.id.android_incremental);
        TextView androidOpenglEs = (TextView) findViewById(R.id.android_opengl_es);
        TextView androidOpenglVersion = (TextView) findViewById(R.id.android_opengl_version);
        TextView androidPlatformVersion = (TextView) findViewById(R.id.android_platform_version);
        TextView androidRilVersion = (TextView) findViewById(R.id.android_ril_version);
        TextView androidSdkVersion = (TextView) findViewById(R.id.android_sdk_version);
        TextView androidSystemEncoding = (TextView) findViewById(R.id.android_system_encoding);
        TextView androidSystemLanguage = (TextView) findViewById(R.id.android_system_language);
        TextView androidSystemOsVersion = (TextView) findViewById(R.id.android_system_os_version);
        TextView androidSystemRegion = (TextView) findViewById(R.id.android_system_region);

        // These seven views go to getJVMInfo, which, unlike getAndroidInfo, takes no Context.
        TextView jvmVersion = (TextView) findViewById(R.id.jvm_version);
        TextView jvmJavaClassVersion = (TextView) findViewById(R.id.jvm_java_class_version);
        TextView jvmJavaHome = (TextView) findViewById(R.id.jvm_java_home);
        TextView jvmJavaVendor = (TextView) findViewById(R.id.jvm_java_vendor);
        TextView jvmJavaVm = (TextView) findViewById(R.id.jvm_java_vm);
        TextView jvmSpecification = (TextView) findViewById(R.id.jvm_specification);
        TextView jvmSpecificationVersion = (TextView) findViewById(R.id.jvm_specification_version);
        // Matching is positional and every parameter is a TextView, so a reordered argument still
        // compiles but lands in the wrong row.
        SystemUtil.getAndroidInfo(this, androidVersionName, androidVersionCode, androidBootloader, androidBuildFingerprint,
                androidBuildId, androidBuildTime, androidCodeName, androidIncremental, androidOpenglEs, androidOpenglVersion, androidPlatformVersion,
                androidRilVersion, androidSdkVersion, androidSystemEncoding, androidSystemLanguage, androidSystemOsVersion, androidSystemRegion);
        // The two calls write to separate views, so their order doesn't change what is shown.
        SystemUtil.getJVMInfo(jvmVersion, jvmJavaClassVersion, jvmJavaHome, jvmJavaVendor, jvmJavaVm, jvmSpecification, jvmSpecificationVersion);
    }
}

/*
 * Shows the largest picture and preview sizes, flash modes and focus modes of the first back and
 * the first front camera. After the layout and toolbar are set up, the eight views go to
 * SystemUtil.getCameraInfo, which opens each camera in turn and fills the views before onCreate
 * returns.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

/**
 * Back and front camera details screen. MainActivity opens it only after CAMERA is granted.
 */
public class CameraInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_info);
        initToolbar(R.string.camera_information);

        // The order is back then front, four views each, because the filler writes view facing × 4
        // + i.
        SystemUtil.getCameraInfo(this, (TextView) findViewById(R.id.camera_back_picture),
                (TextView) findViewById(R.id.camera_back_preview), (TextView) findViewById(R.id.camera_back_flash),
                (TextView) findViewById(R.id.camera_back_focus), (TextView) findViewById(R.id.camera_front_picture),
                (TextView) findViewById(R.id.camera_front_preview), (TextView) findViewById(R.id.camera_front_flash),
                (TextView) findViewById(R.id.camera_front_focus));
    }
}

/*
 * Shows total and available RAM and the total and free space of internal and external storage. The
 * six views go to SystemUtil.getMemoryInfo, which formats each byte count as MB, or as GB from one
 * gigabyte up.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

/**
 * RAM and storage details screen.
 */
public class MemoryInfoActivity extends BannerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_info);
        initToolbar(R.string.memory_information);

        // Order is RAM pair, internal pair, external pair, as the filler expects.
        SystemUtil.getMemoryInfo(this, (TextView) findViewById(R.id.memory_ram_total),
                (TextView) findViewById(R.id.memory_ram_available), (TextView) findViewById(R.id.memory_internal_total),
                (TextView) findViewById(R.id.memory_internal_free), (TextView) findViewById(R.id.memory_external_total),
                (TextView) findViewById(R.id.memory_external_free));
    }
}

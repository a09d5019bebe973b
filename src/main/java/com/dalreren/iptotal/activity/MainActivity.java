/*
 * Home screen listing tiles that each open a detail screen. On creation it applies the stored
 * language, inflates the layout (which also starts the banner), shows the Wi-Fi IP address and
 * registers the tiles. It then asks for the phone state and camera permissions. Two flags record
 * which permissions are known to be granted. onRequestPermissionsResult sets them, and onClick
 * checks them before opening the camera, device and network screens. Clicks this class does not
 * handle, such as the custom banner image, go up to BannerActivity.onClick.
 */
package com.dalreren.iptotal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.DeviceInfoUtil;
import com.dalreren.iptotal.deviceinfoutils.SettingsUtil;
import com.dalreren.iptotal.deviceinfoutils.WifiInfoUtil;

public class MainActivity extends BannerActivity implements View.OnClickListener{

    /**
     * Both flags start false and are only ever set to true in this class. They are never cleared,
     * even if a permission is later revoked.
     */
    private boolean mCheckPermissonREADPHONESTATE = false, mCheckPermissonCAMERA = false;
    /**
     * These request codes tell onRequestPermissionsResult which request answered: phone state
     * alone, camera alone, or both together from onCreate.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 19951;
    private static final int PERMISSIONS_REQUEST_CAMERA = 19952;
    private static final int PERMISSIONS_REQUEST_ALL = 1212;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the string stored under the key "en", defaulting to "en", and passes it to
        // SettingsUtil.setLanguage before the layout is inflated.
        SettingsUtil.setLanguage(this, sharedPref.getString("en", "en"));

        setContentView(R.layout.activity_main);

        RelativeLayout chipset_info = (RelativeLayout) findViewById(R.id.chipset_info);
        RelativeLayout system_info = (RelativeLayout) findViewById(R.id.system_info);
        RelativeLayout device_info = (RelativeLayout) findViewById(R.id.device_info);
        RelativeLayout wifi_info = (RelativeLayout) findViewById(R.id.wifi_info);
        RelativeLayout network_info = (RelativeLayout) findViewById(R.id.network_info);
        RelativeLayout battery_info = (RelativeLayout) findViewById(R.id.battery_info);
        RelativeLayout screen_info = (RelativeLayout) findViewById(R.id.screen_info);
        RelativeLayout camera_info = (RelativeLayout) findViewById(R.id.camera_info);
        RelativeLayout memory_info = (RelativeLayout) findViewById(R.id.memory_info);
        RelativeLayout sensor_info = (RelativeLayout) findViewById(R.id.sensor_info);

        TextView wifiIP = (TextView)findViewById(R.id.wifi_ip_address);
        // The address is wrapped in an HTML u tag so it shows underlined, then colored. No click
        // listener is set on it.
        wifiIP.setText(Html.fromHtml("<u>" + WifiInfoUtil.getIPAddress(this) + "</u>"));
        wifiIP.setTextColor(Color.parseColor("#3f51b5"));

        // Each tile gets a listener only if the layout has it. Every tile routes to onClick, which
        // tells them apart by view id.
        if (chipset_info != null) {
            chipset_info.setOnClickListener(this);
        }

        if (system_info != null) {
            system_info.setOnClickListener(this);
        }

        if (device_info != null) {
            device_info.setOnClickListener(this);
        }

        if (network_info != null) {
            network_info.setOnClickListener(this);
        }

        if (wifi_info != null) {
            wifi_info.setOnClickListener(this);
        }

        if (battery_info != null) {
            battery_info.setOnClickListener(this);
        }

        if (screen_info != null) {
            screen_info.setOnClickListener(this);
        }

        if (camera_info != null) {
            camera_info.setOnClickListener(this);
        }

        if (memory_info != null) {
            memory_info.setOnClickListener(this);
        }

        if (sensor_info != null) {
            sensor_info.setOnClickListener(this);
        }

        // On API 23 and up, one dialog asks for both permissions if either is missing. The array
        // order, phone state then camera, fixes grantResults indexes 0 and 1 in the
        // PERMISSIONS_REQUEST_ALL case.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}
                , PERMISSIONS_REQUEST_ALL);

                // requestPermissions returns before the user answers. These checks therefore see
                // the state from before the dialog, and the answer arrives later in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    mCheckPermissonREADPHONESTATE = true;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    mCheckPermissonCAMERA = true;
                }
            }
        } else {
            // Below API 23 the permissions are granted at install, so both flags are set without
            // checking.
            mCheckPermissonREADPHONESTATE = true;
            mCheckPermissonCAMERA = true;
        }

        // This check runs on every path, so the flags are set when both permissions were already
        // held and the request block was skipped.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            mCheckPermissonREADPHONESTATE = true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCheckPermissonCAMERA = true;
        }

        // The phone number is filled now only if the permission is already held. Otherwise
        // setPhone runs from the PERMISSIONS_REQUEST_ALL result.
        if (mCheckPermissonREADPHONESTATE) {
            setPhone();
        }
    }

    private void setPhone() {
        String phone = DeviceInfoUtil.getDevicePhonenumber(this);
        ((TextView)findViewById(R.id.phone_number)).setText(phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_PHONE_STATE:
                // The single-permission results only set a flag. The screen the user tapped opens
                // on the next tap, not now.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCheckPermissonREADPHONESTATE = true;
                }
                break;

            case PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCheckPermissonCAMERA = true;
                }
                break;

            case PERMISSIONS_REQUEST_ALL:
                // Index 0 is phone state and index 1 is camera, matching the array sent in
                // onCreate. A phone grant also fills the number that onCreate skipped.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCheckPermissonREADPHONESTATE = true;
                    setPhone();
                }
                if (grantResults.length > 0
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mCheckPermissonCAMERA = true;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.camera_info :
                // Without the flag, the first tap only asks for the camera permission and then
                // stops. A tap after the grant opens CameraInfoActivity.
                if (!mCheckPermissonCAMERA) {
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}
                                , PERMISSIONS_REQUEST_CAMERA);
                    }
                    break;
                }
                startActivity(new Intent(this, CameraInfoActivity.class));
                break;
            case R.id.chipset_info :
                startActivity(new Intent(this, ChipsetInfoActivity.class));
                break;
            case R.id.wifi_info :
                startActivity(new Intent(this, WifiInfoActivity.class));
                break;
            case R.id.device_info :
                // Device info and network info both depend on phone state and follow the same
                // ask-first, open-later pattern as the camera tile.
                if (!mCheckPermissonREADPHONESTATE) {
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}
                                , PERMISSIONS_REQUEST_READ_PHONE_STATE);
                    }
                    break;
                }
                startActivity(new Intent(this, DeviceInfoActivity.class));
                break;
            case R.id.network_info :
                if (!mCheckPermissonREADPHONESTATE) {
                    if (Build.VERSION.SDK_INT >= 23
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}
                                , PERMISSIONS_REQUEST_READ_PHONE_STATE);
                    }
                    break;
                }
                startActivity(new Intent(this, NetworkInfoActivity.class));
                break;
            case R.id.battery_info :
                startActivity(new Intent(this, BatteryInfoActivity.class));
                break;
            case R.id.screen_info :
                startActivity(new Intent(this, ScreenInfoActivity.class));
                break;
            case R.id.memory_info :
                startActivity(new Intent(this, MemoryInfoActivity.class));
                break;
            case R.id.system_info :
                startActivity(new Intent(this, SystemInfoActivity.class));
                break;
            case R.id.sensor_info :
                startActivity(new Intent(this, SensorInfoActivity.class));
                break;
            default:
                // Any other id lands here. That includes the custom banner image, because
                // initBanner registered this activity as its listener. BannerActivity.onClick then
                // opens the image's tagged URL.
                super.onClick(v);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_more:
                // Rate and share both receive the Play Store details link built from this app's
                // package name.
                SettingsUtil.more(this);
                return true;
            case R.id.action_rate:
                SettingsUtil.rate(this, "http://play.google.com/store/apps/details?id=" + getPackageName());
                return true;
            case R.id.action_share:
                SettingsUtil.share(this, "http://play.google.com/store/apps/details?id=" + getPackageName());
                return true;
            case R.id.action_about:
                startActivity(new Intent(this, InfoAppActivity.class));
                return true;
            default:
                // Items not listed above also return true, so they are reported as handled.
                return true;
        }
    }

}

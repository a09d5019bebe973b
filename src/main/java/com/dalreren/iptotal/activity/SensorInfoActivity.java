/*
 * Shows the device's sensor details on one screen. After the base activity's setup, it inflates
 * the sensor layout and makes the toolbar the action bar, with an up arrow that closes the screen.
 * It then collects one TextView per sensor type, plus one for all sensors, and hands them to
 * SystemUtil.getSensorInfo to fill. Nothing is kept in fields, and all work happens once in
 * onCreate.
 */
package com.dalreren.iptotal.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.deviceinfoutils.SystemUtil;

/**
 * Displays list of sensors
 */

public class SensorInfoActivity extends BannerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_sensor_info);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // getSupportActionBar() refers to this toolbar only after this call, so the title and
        // up-arrow settings must come after it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.sensor_information));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow is handled directly by finishing, so the user returns to whatever screen
        // started this one rather than to a declared parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each ID must exist in activity_sensor_info, because findViewById returns null for a
        // missing one.
        TextView sensorTypeAccelerometer = (TextView) findViewById(R.id.sensor_type_accelerometer);
        TextView sensorTypeAll = (TextView) findViewById(R.id.sensor_type_all);
        TextView sensorTypeAmbientTemperature = (TextView) findViewById(R.id.sensor_type_ambient_temperature);
        TextView sensorTypeGameRotationVector = (TextView) findViewById(R.id.sensor_type_game_rotation_vector);
        TextView sensorTypeGeomagneticRotationVector = (TextView) findViewById(R.id.sensor_type_geomagnetic_rotation_vector);
        TextView sensorTypeGravity = (TextView) findViewById(R.id.sensor_type_gravity);
        TextView sensorTypeGyroscope = (TextView) findViewById(R.id.sensor_type_gyroscope);
        TextView sensorTypeGyroscopeUncalibrated = (TextView) findViewById(R.id.sensor_type_gyroscope_uncalibrated);
        TextView sensorTypeHeartRate = (TextView) findViewById(R.id.sensor_type_heart_rate);
        TextView sensorTypeLight = (TextView) findViewById(R.id.sensor_type_light);
        TextView sensorTypeLinearAcceleration = (TextView) findViewById(R.id.sensor_type_linear_acceleration);
        TextView sensorTypeMagneticField = (TextView) findViewById(R.id.sensor_type_magnetic_field);
        TextView sensorTypeMagneticFieldUncalibrated = (TextView) findViewById(R.id.sensor_type_magnetic_field_uncalibrated);
        TextView sensorTypeOrientation = (TextView) findViewById(R.id.sensor_type_orientation);
        TextView sensorTypePressure = (TextView) findViewById(R.id.sensor_type_pressure);
        TextView sensorTypeProximity = (TextView) findViewById(R.id.sensor_type_proximity);
        TextView sensorTypeRelativeHumidity = (TextView) findViewById(R.id.sensor_type_relative_humidity);
        TextView sensorTypeRotationVector = (TextView) findViewById(R.id.sensor_type_rotation_vector);
        TextView sensorTypeSignificantMotion = (TextView) findViewById(R.id.sensor_type_significant_motion);
        TextView sensorTypeStepCounter = (TextView) findViewById(R.id.sensor_type_step_counter);
        TextView sensorTypeStepDetector = (TextView) findViewById(R.id.sensor_type_step_detector);
        TextView sensorTypeTemperature = (TextView) findViewById(R.id.sensor_type_temperature);
        // Arguments are matched by position only and all are TextViews, so swapping two still
        // compiles but shows a sensor's data in the wrong row. Keep this order in step with
        // getSensorInfo's parameter list; the activity itself serves as the Context.
        SystemUtil.getSensorInfo(this, sensorTypeAccelerometer, sensorTypeAll, sensorTypeAmbientTemperature,
                sensorTypeGameRotationVector, sensorTypeGeomagneticRotationVector, sensorTypeGravity, sensorTypeGyroscope,
                sensorTypeGyroscopeUncalibrated, sensorTypeHeartRate, sensorTypeLight, sensorTypeLinearAcceleration,
                sensorTypeMagneticField, sensorTypeMagneticFieldUncalibrated, sensorTypeOrientation, sensorTypePressure,
                sensorTypeProximity, sensorTypeRelativeHumidity, sensorTypeRotationVector, sensorTypeSignificantMotion,
                sensorTypeStepCounter, sensorTypeStepDetector, sensorTypeTemperature
        );
    }
}

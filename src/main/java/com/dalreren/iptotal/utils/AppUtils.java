/*
 * Application subclass that calls SOMA.init once per process, after the base onCreate.
 */
package com.dalreren.iptotal.utils;

import android.app.Application;

import com.smaato.soma.SOMA;

public class AppUtils extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        SOMA.init(this);
    }
}

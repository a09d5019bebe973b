/*
 * Static logging helpers that write verbose messages, and exceptions with stack traces, under one
 * shared tag, each skipped when the isDebug constant is false.
 */
package com.dalreren.iptotal.billing;

import android.util.Log;

/**
 * Writes log only in debug mode
 */

public class L {
    private static final String TAG = "com.dalreren";
    /**
     * Enables logging
     */
    private static final boolean isDebug = true;

    public static void v(final String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void e(final Exception e) {
        if (isDebug) Log.e(TAG, e.getMessage(), e);
    }


}

package com.smaato.soma;

import android.app.Application;

/**
 * Stand-in for the Smaato ad SDK's entry point: there is no ad network here, so there is nothing
 * to set up.
 */
public class SOMA {
    public static void init(Application application) {
    }
}

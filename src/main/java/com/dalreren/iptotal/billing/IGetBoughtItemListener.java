/*
 * Callback receiving an owned item's response string, which may be null.
 */
package com.dalreren.iptotal.billing;

import android.support.annotation.Nullable;

public interface IGetBoughtItemListener {
    void onItemGet(@Nullable String response);
}

package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

/**
 * Stand-in for the Smaato ad SDK's result of a banner load.
 */
public interface ReceivedBannerInterface {
    BannerStatus getStatus();

    int getErrorCode();

    String getErrorMessage();
}

package com.smaato.soma.bannerutilities.constant;

/**
 * Stand-in for the Smaato ad SDK's banner load status.
 */
public enum BannerStatus {
    SUCCESS, ERROR
}

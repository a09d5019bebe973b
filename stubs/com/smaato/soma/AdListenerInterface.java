package com.smaato.soma;

/**
 * Stand-in for the Smaato ad SDK's listener for the outcome of a banner load.
 */
public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner);
}

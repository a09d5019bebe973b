package com.smaato.soma;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Smaato ad SDK's banner view. There is no ad network here, so every load fails
 * the way a failed download does: its listeners get an ERROR status later, on the main thread.
 */
public class BannerView extends TextView implements AdDownloaderInterface {
    private final AdSettings adSettings = new AdSettings();
    private final List<AdListenerInterface> listeners = new ArrayList<>();

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        listeners.add(listener);
    }

    public void asyncLoadNewBanner() {
        // Every load yields this same failure with fixed code 1 whatever the settings, while the
        // real SDK reports what its ad server returned.
        final ReceivedBannerInterface failed = new ReceivedBannerInterface() {
            @Override
            public BannerStatus getStatus() {
                return BannerStatus.ERROR;
            }

            @Override
            public int getErrorCode() {
                return 1;
            }

            @Override
            public String getErrorMessage() {
                return "No ad network can be reached";
            }
        };
        post(new Runnable() {
            @Override
            public void run() {
                for (AdListenerInterface listener : listeners) {
                    listener.onReceiveAd(BannerView.this, failed);
                }
            }
        });
    }
}

/*
 * Runs a banner slot for every screen that extends this activity. When a subclass calls
 * setContentView, the Smaato ad view is configured, shown and loaded. If the ad reports an ERROR
 * status, banner info is fetched through HttpUtils. When that info carries an image URL, the
 * custom ImageView takes its place and gets the image, with the redirect link stored as its tag. A
 * click on the tagged image goes through onClick, which opens that link with an ACTION_VIEW
 * intent. The inflated layout must hold banner_layout with custom_banner and smaato_banner inside
 * it.
 */
package com.dalreren.iptotal.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.http.HttpUtils;
import com.dalreren.iptotal.http.model.BannerInfo;
import com.koushikdutta.async.future.FutureCallback;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

public class BannerActivity extends AppCompatActivity implements View.OnClickListener{
    private BannerView smaato;
    private ImageView custom;
    private FrameLayout bannerLayout;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout has to be inflated before initBanner can look up the banner views, so this
        // order matters. If banner_layout is missing, findViewById returns null and initBanner
        // throws on its first call.
        super.setContentView(layoutResID);
        initBanner();
    }

    /** Shows the tool_bar with the title and an up arrow that finishes the screen. */
    protected void initToolbar(int titleId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(titleId));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In this class only the custom banner image gets a tag, in downloadCustomBanner, so
        // untagged views are ignored. The tag is cast to String and must be a URL.
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        openBrowser((String) tag);
    }

    private void openBrowser(String url) {
        // ACTION_VIEW with the parsed URI lets the system choose the app that handles the link,
        // such as a browser for an http address.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void initBanner() {
        bannerLayout = (FrameLayout) findViewById(R.id.banner_layout);
        custom = (ImageView) bannerLayout.findViewById(R.id.custom_banner);
        custom.setOnClickListener(this);
        smaato = (BannerView) bannerLayout.findViewById(R.id.smaato_banner);
        // The Smaato view starts visible and the custom image hidden. Only an ERROR status
        // followed by usable banner info swaps them.
        showSmaatoBanner(true);
        // The listener and the publisher and ad space ids are set before asyncLoadNewBanner. The
        // listener is what reacts to the load result.
        initSmaato(smaato);
        smaato.asyncLoadNewBanner();
    }

    private void showSmaatoBanner(boolean value) {
        // Exactly one of the two views is visible at a time: true shows Smaato and hides the
        // custom image, false does the reverse.
        smaato.setVisibility(value ? View.VISIBLE : View.GONE);
        custom.setVisibility(!value ? View.VISIBLE : View.GONE);
    }

    private void initSmaato(BannerView smaato){
        smaato.getAdSettings().setPublisherId(getInteger(R.integer.smaato_publisher_id));
        smaato.getAdSettings().setAdspaceId(getInteger(R.integer.smaato_ad_space_id));

        smaato.addAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloaderInterface, ReceivedBannerInterface receivedBannerInterface) {
                BannerStatus status = receivedBannerInterface.getStatus();
                // The error code and message are logged under the package name for every received
                // ad, including successful ones.
                Log.v(getPackageName(), "" + receivedBannerInterface.getErrorCode());
                Log.v(getPackageName(), receivedBannerInterface.getErrorMessage());
                // Any status other than ERROR keeps the Smaato view. Only ERROR starts the
                // fallback.
                if (status != BannerStatus.ERROR) {
                    showSmaatoBanner(true);
                } else {
                    checkCustomBanner();
                }
            }
        });
    }

    private int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    private void checkCustomBanner() {
        HttpUtils.getBannerInfo(this, new FutureCallback<BannerInfo>() {
            @Override
            public void onCompleted(Exception e, BannerInfo result) {
                // The exception argument is not read. Without a result that has a non-null image
                // URL, nothing changes, so the Smaato view stays shown.
                if (result != null && result.getUrl() != null) {
                    downloadCustomBanner(result);
                }
            }
        });
    }

    private void downloadCustomBanner(BannerInfo result) {
        // The redirect target is stored as the tag before the image is shown, so onClick already
        // finds it when the user taps.
        custom.setTag(result.getRedirectTo());
        showSmaatoBanner(false);
        HttpUtils.downloadImage(this, custom, result.getUrl());
    }
}

/*
 * Wraps Ion requests. One fetches a JSON endpoint and passes the parsed BannerInfo, or an error,
 * to the caller's callback asynchronously. The other loads any image URI straight into an
 * ImageView.
 */
package com.dalreren.iptotal.http;

import android.content.Context;
import android.widget.ImageView;

import com.dalreren.iptotal.http.model.BannerInfo;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class HttpUtils {

    public static final String DEV_INFO = "https://play.google.com/store/apps/developer?id=Sample+Developer";

    private static final String SERVER_HOST = "https://www.banner-server.example";
    private static final String SERVER_ADDR = SERVER_HOST + "/webapi/web/index.php";
    private static final String API_VERSION = "3";
    private static final String API_URL = "/api/v" + API_VERSION + "/";
    /**
     * Built by string concatenation, so the root ends with a slash and appended resource names
     * must not start with one.
     */
    private static final String SERVER_ROOT = SERVER_ADDR + API_URL;
    private static final String GET_BANNERS = SERVER_ROOT+"system-info-advertisement";

    /**
     * Returns immediately, and the callback runs later.
     */
    public static void getBannerInfo(Context ctx, FutureCallback<BannerInfo> callback) {
        Ion.with(ctx).load(GET_BANNERS).as(BannerInfo.class).setCallback(callback);
    }

    public static void downloadImage(Context ctx, ImageView view, String imageUri) {
        Ion.with(ctx).load(imageUri).intoImageView(view);
    }
}

/*
 * Banner response fields that Ion fills from JSON by matching field names.
 */
package com.dalreren.iptotal.http.model;

public class BannerInfo {
    private String url;
    private String redirect_to;

    public String getUrl() {
        return url;
    }

    public String getRedirectTo() {
        return redirect_to;
    }
}

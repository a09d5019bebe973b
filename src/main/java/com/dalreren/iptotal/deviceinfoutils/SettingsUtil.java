/*
 * Applies a chosen language to the app's resources and starts the store, share and developer-page
 * intents behind the home screen's menu. Each action builds one intent and starts it from the
 * given activity; nothing here keeps state.
 */
package com.dalreren.iptotal.deviceinfoutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.http.HttpUtils;

import java.util.Locale;

/**
 * Language and the home screen's menu actions.
 */
public class SettingsUtil {

    /**
     * Sets the JVM default locale, then the resources' configuration; only text loaded after this
     * call uses the new language, so screens already shown keep their old strings.
     */
    public static void setLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Opens the developer's page in the store. */
    public static void more(Activity activity) {
        rate(activity, HttpUtils.DEV_INFO);
    }

    /** Opens the app's store page. */
    public static void rate(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void share(Activity activity, String url) {
        // Sends the URL as plain text through a chooser titled with the share string, so the user
        // picks the receiving app each time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}

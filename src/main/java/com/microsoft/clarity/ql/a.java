package com.microsoft.clarity.ql;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

/** Opens a link in a Custom Tab when a browser on the device offers them, else through the fallback. */
public final class a {

    /** Opens the link some other way. */
    public interface b {
        void a(Activity activity, Uri uri);
    }

    private a() {
    }

    public static void a(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, b fallback) {
        String browser = customTabsBrowser(activity, uri);
        if (browser == null) {
            if (fallback != null) {
                fallback.a(activity, uri);
            }
            return;
        }
        customTabsIntent.intent.setPackage(browser);
        customTabsIntent.launchUrl(activity, uri);
    }

    /** A browser that can show the link and serves Custom Tabs, or null. */
    private static String customTabsBrowser(Activity activity, Uri uri) {
        PackageManager packageManager = activity.getPackageManager();
        for (ResolveInfo browser : packageManager.queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0)) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
                    .setPackage(browser.activityInfo.packageName);
            if (packageManager.resolveService(service, 0) != null) {
                return browser.activityInfo.packageName;
            }
        }
        return null;
    }
}

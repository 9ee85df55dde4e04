/*
 * Firebase dynamic-link success callback for MainActivity. It reads the user, email, sub, login
 * and code query parameters from the pending link and hands them to
 * MainActivity.handleBranchParams. When no link data arrived, it may fall back to the same default
 * registration used on failure.
 */
package com.selrovel.blappsta.activitys;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta.AppConfig;

class DynamicLinkSuccessListener implements OnSuccessListener {
    public final MainActivity activity;

    public DynamicLinkSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast is needed because the listener is declared without a type argument; a null
        // result means there is no pending link.
        PendingDynamicLinkData pendingDynamicLinkData = (PendingDynamicLinkData) o;
        // deepLink stays null unless the link string is present.
        if (pendingDynamicLinkData != null) {
            Uri deepLink = pendingDynamicLinkData.getLink();

            // A link without a path is ignored entirely, and no fallback registration runs in that
            // case.
            if (deepLink != null && deepLink.getPath() != null) {
                Log.w("MainActivity", "getDynamicLink: " + deepLink.getPath());
                String branch_user = deepLink.getQueryParameter("user");
                String branch_email = deepLink.getQueryParameter("email");
                String branch_eemail = deepLink.getQueryParameter("eemail");
                // "eemail" overrides "email": with both email=a and eemail=b present, b is passed
                // on.
                if (branch_eemail != null) branch_email = branch_eemail;
                String branch_sub = deepLink.getQueryParameter("sub");
                String branch_login = deepLink.getQueryParameter("login");
                String branch_code = deepLink.getQueryParameter("code");

                // Parameters missing from the URL reach handleBranchParams as null.
                MainActivity.handleBranchParams(activity, branch_user, branch_email, branch_sub, branch_login, branch_code);

            }
        } else {
            Log.w("MainActivity", "getDynamicLink: pendingDynamicLinkData == null");
            // The fallback runs only when AppConfig.defaultTrue is false and no "userhash" is
            // stored.
            if (!AppConfig.defaultTrue) {
                String hash = NHSharedPreferences.getString(activity.activity, "userhash");
                if (hash == null) {
                    activity.registerDefault(true);
                }
            }
        }
    }
}

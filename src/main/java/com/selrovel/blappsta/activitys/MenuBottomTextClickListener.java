/*
 * Counts taps on the menu's bottom text in the activity's shared retryCount and opens the dev
 * properties with the profile hash and package name once ten taps arrive before a reset.
 */
package com.selrovel.blappsta.activitys;

import android.os.Handler;
import android.view.View;

import com.selrovel.blappsta.utils.MainActivityUtils;

class MenuBottomTextClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Ten clicks within a short time open the dev properties
     */
    @Override
    public final void onClick(View v) {
        this.activity.retryCount++;

        if (this.activity.handler == null) {
            this.activity.handler = new Handler();
        }

        // Every tap schedules its own reset 2000 ms later, so the first tap's reset clears the
        // count; ten taps must land within two seconds of the first tap after the last reset.
        this.activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                MenuBottomTextClickListener.this.activity.retryCount = 0;
            }
        }, 2000L);

        if (this.activity.retryCount >= 10) {
            this.activity.retryCount = 0;
            MainActivityUtils.showDevProperties(this.activity.activity, this.activity.viewModel.getProfile().getHash(), this.activity.getApplicationContext().getPackageName());
        }
    }

    public MenuBottomTextClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}

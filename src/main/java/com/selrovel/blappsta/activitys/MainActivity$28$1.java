package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta.utils.BackgroundTaskListener;

/**
 * Completion listener for the support chat that does nothing.
 */
class MainActivity$28$1 implements BackgroundTaskListener {
    public MainActivity$28$1() {
    }

    @Override
    public final void onTaskCompleted() {
    }
}

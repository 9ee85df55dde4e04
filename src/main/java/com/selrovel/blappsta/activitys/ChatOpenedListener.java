/*
 * Background-task callback for MainActivity: when the task completes, it clears the activity's
 * chatOpening flag and drops the view model's stored profileTask reference.
 */
package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta.utils.BackgroundTaskListener;

class ChatOpenedListener implements BackgroundTaskListener {
    public final MainActivity activity;

    public ChatOpenedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompleted() {
        activity.chatOpening = false;
        activity.viewModel.profileTask = null;
    }
}

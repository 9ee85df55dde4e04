/*
 * Completion listener handed to Chat.openAppConnectingProblemChat; its callback body is empty.
 */
package com.selrovel.blappsta.activitys;

import com.selrovel.blappsta.utils.BackgroundTaskListener;

class SyncFailedChatCompletedListener implements BackgroundTaskListener {
    public SyncFailedChatCompletedListener() {
    }

    @Override
    public final void onTaskCompleted() {
    }
}

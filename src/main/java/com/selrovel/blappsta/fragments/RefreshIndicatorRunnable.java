/*
 * Turns on the StartView swipe-refresh spinner, reached through the save callback chain, when
 * posted to the refresh layout.
 */
package com.selrovel.blappsta.fragments;

class RefreshIndicatorRunnable implements Runnable {

    public final ProfileSaveResultCallback parent;

    public RefreshIndicatorRunnable(ProfileSaveResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.view.refreshLayout.setRefreshing(true);
    }
}

/*
 * Advances the start screen's teaser slider by one item on a timer. StartView.onViewCreated posts
 * it once, four seconds after the view is built. Each run reposts itself through the same Handler
 * until the fragment is no longer added. The userScrolled flag on StartView is shared:
 * OnScrollListener sets it, and each run reads and clears it.
 */
package com.selrovel.blappsta.fragments;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

// Moves the teaser slider on every four seconds unless the user scrolled in the meantime
class AutoScrollTask implements Runnable {

    public final StartView outer;
    public final LinearLayoutManager manager;
    public final Handler handler;

    public AutoScrollTask(StartView outer, LinearLayoutManager manager, Handler handler) {
        this.outer = outer;
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (outer.isAdded()) {
            if (!outer.userScrolled) {
                manager.smoothScrollToPosition(outer.gridRecycler, null, manager.findLastCompletelyVisibleItemPosition() + 1);
            }

            // Cleared on every tick, so the next tick skips its scroll only if a new scroll
            // happens during the coming four seconds.
            outer.userScrolled = false;
            handler.postDelayed(this, 4000);
        }
    }
}

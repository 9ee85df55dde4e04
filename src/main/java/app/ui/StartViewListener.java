/*
 * One class serves the start screen as refresh, load-more and item-click listener, and kind only
 * picks which list a click reads. Refresh and load-more both go through loadStartItems: refresh
 * passes TRUE and load-more passes FALSE. Load-more uses the item count to decide whether another
 * page can exist.
 */
package app.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.adapters.OnLoadMoreListener;
import com.selrovel.blappsta.adapters.StartviewGridAdapter;
import com.selrovel.blappsta.fragments.StartView;
import com.selrovel.blappsta.utils.ItemClickSupport;
import com.selrovel.blappsta.utils.analytics.AnalyticsTriggerPoints;
import com.selrovel.blappsta.viewModels.StartViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.TeaserItem;

import java.util.Objects;

public final class StartViewListener implements SwipeRefreshLayout.OnRefreshListener, ItemClickSupport.OnItemClickListener, OnLoadMoreListener {
    public final StartView fragment;
    public final int kind;

    @Override
    public void onRefresh() {
        final StartView startView = this.fragment;
        int ZERO_INDEX = StartView.ZERO_INDEX;
        ((MainActivity) startView.getActivity()).setSyncing(Boolean.FALSE);
        startView.loadStartItems(Boolean.TRUE);
    }

    @Override
    public void onLoadMore() {
        final StartView startView = this.fragment;
        // Removes any placeholders left by an earlier load-more before deciding what to do next.
        startView.gridAdapter.removeLoadingItems();
        // A count that is a whole multiple of pageSize means the last page was full, so another
        // page may exist. With pageSize 20, a count of 40 (or 0) loads more, while 45 does not.
        // pageSize must be non-zero, or the modulo throws.
        if (startView.startViewModel.getItems().size() % startView.startViewModel.pageSize == 0) {
            StartviewGridAdapter gridAdapter = startView.gridAdapter;
            Objects.requireNonNull(gridAdapter);
            // Two placeholder rows show the loading indicator while the next page loads
            for (int i = 0; i < 2; i++) {
                gridAdapter.items.add(null);
                gridAdapter.notifyItemInserted(gridAdapter.items.size() - 1);
            }
            startView.loadStartItems(Boolean.FALSE);
            return;
        }
        // After a partial last page, the completion overlay shows only when more than one page is
        // loaded: 45 items with pageSize 20 shows it, while 15 items does not.
        if (startView.getMainActivity() != null) {
            StartViewModel startViewModel = startView.startViewModel;
            if (startViewModel.pageSize < startViewModel.getItems().size()) {
                startView.getMainActivity().showRightImageButtonOverlay(startView.viewModel.getStrings().getListviewLoadingMoreDataCompleted());
            }
        }
    }

    public StartViewListener(StartView fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(int position, View view) {
        switch (this.kind) {
            // Kind 1 handles the teaser list: it opens the clicked teaser by its internal type and
            // logs an analytics event with that type, id and title.
            case 1: {
                StartView startView = this.fragment;
                int ZERO_INDEX = StartView.ZERO_INDEX;
                startView.getMainActivity().switchToFragment(startView.startViewModel.getTeasers().get(position).getInternalType(), null, startView.startViewModel.getTeasers().get(position), null);
                startView.getMainActivity().logger.logEvent(AnalyticsTriggerPoints.SLIDE_LINK_OPENED, startView.startViewModel.getTeasers().get(position).getInternalType(),
                        startView.startViewModel.getTeasers().get(position).getId(), startView.startViewModel.getTeasers().get(position).getTitle());
                break;
            }
            // Any other kind opens the clicked start item, and is skipped when no main activity is
            // attached.
            default: {
                StartView startView = this.fragment;
                int ZERO_INDEX = StartView.ZERO_INDEX;
                if (startView.getMainActivity() != null) {
                    startView.getMainActivity().switchToFragment(startView.startViewModel.getItems().get(position).getInternalType(), null, startView.startViewModel.getItems().get(position), null);
                }
                break;
            }
        }
    }
}

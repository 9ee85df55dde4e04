/*
 * Feeds a paged grid of start-view items, where a null entry in the list stands for a loading cell
 * with a spinner. The constructor attaches a scroll listener to the given RecyclerView. On each
 * scroll it records the visible range and, once the end of the list is near, calls the
 * OnLoadMoreListener and sets loadMoreRequested. That flag blocks further requests until
 * setLoadingDone clears it. removeLoadingItems takes up to two null placeholders out of the list,
 * and every method shares the same items list. The RecyclerView needs its LinearLayoutManager
 * before this adapter is constructed.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta.utils.customViews.OutlineTextview;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.Theme;

import java.util.List;

public class StartviewGridAdapter extends RecyclerView.Adapter{
    public final List<ItemRoot> items;
    public final Settings settings;
    public final Context context;

    /**
     * Both positions are rewritten on every scroll callback from the layout manager's visible
     * range.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Stays true from a load-more request until setLoadingDone, so each scroll event does not fire
     * the request again.
     */
    public boolean loadMoreRequested;
    public OnLoadMoreListener loadMoreListener;

    public StartviewGridAdapter(Context context, final List<ItemRoot> items, Settings settings, RecyclerView mRecyclerView){
        this.items = items;
        this.context = context;
        this.settings = settings;

        // Cast once, at construction. A layout manager that is not a LinearLayoutManager throws
        // ClassCastException here. A layout manager set later is not seen by the listener.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Example: with 40 items, the check below passes once the last visible position
                // reaches 30, because 40 <= 30 + 10.
                if (!loadMoreRequested) {
                    // The request is made once the last visible position comes within ten items
                    // of the end of the list.
                    if (getItemCount() <= lastVisiblePosition + 10){
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered. No further request is made
                        // until setLoadingDone is called.
                        loadMoreRequested = true;
                    }
                }
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Clears loadMoreRequested once a page has arrived, so scrolling can request the next one.
     */
    public void setLoadingDone() {
        loadMoreRequested = false;
    }

    /**
     * Returns null for a loading placeholder.
     */
    public ItemRoot getItem(int position) {
        return items.get(position);
    }

    /**
     * Removes at most two nulls, each time the last one remaining, and notifies RecyclerView of
     * each removal separately. With no placeholders present, nothing changes.
     */
    public void removeLoadingItems(){
        for (int i=0; i<2; i++) {
            // lastIndexOf runs again after each removal because the indices after the removed slot
            // shift down by one.
            int idx = items.lastIndexOf(null);
            if (idx >= 0) {
                items.remove(idx);
                notifyItemRemoved(idx);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            View view;
            // The theme picks one of two cell layouts. Both must contain the ids that
            // ViewHolderRow looks up.
            if (settings.getInternalTheme() == Theme.EVEREST){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_everest, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item, parent, false);
            }
            return new ViewHolderRow(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_progressbar, parent, false);
            return new ViewHolderLoading(view);
        }
        // Only for a view type other than 0 or 1, which getItemViewType does not produce.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null) {
            // A null entry is how the list marks a loading cell, so the adapter inserts no other
            // nulls.
            return 1; //progressbar at the end of the list
        } else {
            return 0; //normal cell
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderRow){
            final ItemRoot item = items.get(position);
            ((ViewHolderRow)holder).bindData(item);
        } else if (holder instanceof ViewHolderLoading){
            ((ViewHolderLoading) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's own pos value rather than its index in the list.
        return items.get(position).getPos();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolderRow extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final OutlineTextview titleView;
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public ViewHolderRow(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            titleView = view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.imageView);
            progressBar = view.findViewById(R.id.progressBar);
        }

        /**
         * Each bind resets the title's text, colors, appearance, padding and visibility, and
         * starts a new image load, so a recycled cell takes nothing from its previous item.
         */
        void bindData(ItemRoot item){
            titleView.setText(item.getTitle());
            // 0 is a fully transparent color, so the root draws no background of its own.
            rootLayout.setBackgroundColor(0);
            titleView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorGriditemTitleBackground()));
            titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorGriditemTitle()));
            titleView.setOutlineColor(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorGriditemTitleOutline()));

            titleView.setTextAppearance(context, R.style.TextAppearance_Startview_Grid_Cell_Title);
            // Padding comes in pixels from four dimension resources. It is set relative, so start
            // and end follow the layout direction.
            titleView.setPaddingRelative(
                    context.getResources().getDimensionPixelSize(R.dimen.startview_grid_cell_text_padding_start),
                    context.getResources().getDimensionPixelSize(R.dimen.startview_grid_cell_text_padding_top),
                    context.getResources().getDimensionPixelSize(R.dimen.startview_grid_cell_text_padding_end),
                    context.getResources().getDimensionPixelSize(R.dimen.startview_grid_cell_text_padding_bottom)
            );

            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorGriditemActivityindicator())));

            ImageUtils.loadImageWithoutListener(context, item.getImg(), imageView, progressBar, ImageView.ScaleType.CENTER_CROP);

            // Hides the title when the item asks for it or when the title is empty. The VISIBLE
            // branch is needed because a recycled cell may have come from a hidden one.
            if (item.getInternalHideTitle() == IntToBoolean.YES || StringUtils.isEmpty(item.getTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ViewHolderLoading extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ViewHolderLoading(final View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            // The tint is set once, when the holder is created, because no item data changes it.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorGridLoadMoreActivityindicator())));
        }
    }

}

/*
 * Shows search results as cards with an optional image, title, excerpt and extra info, plus a
 * loading spinner cell and a markdown hint cell. It asks for more results as the user scrolls near
 * the end. The list itself encodes each cell's kind: a null entry is the spinner, an entry without
 * searchItem is the hint, and anything else is a result. The constructor attaches a scroll
 * listener that records visible positions and calls onLoadMoreListener once, then sets loading;
 * nothing in this class sets loading back to false. Colours come from the search-view group of
 * Settings and are applied once per holder when it is created.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.SearchAdapterItem;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.SearchItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import java.util.List;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

public class SearchGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May hold null entries, which stand for the loading cell.
     */
    public final List<SearchAdapterItem> items;
    public final Context context;
    public final Settings settings;
    /**
     * Updated on each scroll callback; public so other code can read it.
     */
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    /**
     * Blocks further load requests while true. Nothing in this class clears it, so it must be
     * reset elsewhere before another request can fire.
     */
    public boolean loading;
    public OnLoadMoreListener onLoadMoreListener;

    public SearchGridAdapter(Context context, List<SearchAdapterItem> items, Settings settings, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.settings = settings;

        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
        // other manager throws ClassCastException here.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 30 items and last visible position 25, 30 <= 30 triggers a
                // request; at position 24, 30 <= 29 fails and nothing happens.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // request more items once the end is within 5 positions
                if (!loading && layoutManager.getItemCount() <= (lastVisiblePosition + 5)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is attached, so no request is tried until loading
                    // is cleared.
                    loading = true;
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Results use their position value from the search item. Hint entries without a searchItem
        // all get id 0.
        if (items.get(position).searchItem != null) {
            return items.get(position).searchItem.getPos();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The null check must come first, because reading .searchItem on a null entry would throw.
        if (items.get(position) == null) {
            return 1;
        } else if (items.get(position).searchItem == null) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderRow) {
            // Non-null here, because type 0 is given only to entries whose searchItem is set.
            SearchItem model = items.get(position).searchItem;
            ((ViewHolderRow) holder).title.setText(model.getTitle());
            ((ViewHolderRow) holder).excerpt.setText(model.getExcerpt());
            ((ViewHolderRow) holder).extraInfo.setText(model.getExtraInfo());
            // With no image URL, both the image and its progress spinner are hidden, and the
            // spinner's animation is cleared.
            if (StringUtils.isEmpty(model.getImg())) {
                ((ViewHolderRow) holder).image.setVisibility(View.GONE);
                ((ViewHolderRow) holder).imageProgress.clearAnimation();
                ((ViewHolderRow) holder).imageProgress.setVisibility(View.GONE);
            } else {
                // If either dimension is unknown (0), the image height falls back to wrap content
                // instead of a ratio.
                if (model.getImgHeight() == 0 || model.getImgWidth() == 0) {
                    ViewGroup.LayoutParams imageLayoutParams = ((ViewHolderRow) holder).image.getLayoutParams();
                    imageLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    ((ViewHolderRow) holder).image.setLayoutParams(imageLayoutParams);
                } else {
                    // Example: width 800 and height 600 give "800:600". The height of 0 set below
                    // makes the view match its constraints, so the ratio derives its height from
                    // its width.
                    String ratio = model.getImgWidth() + ":" + model.getImgHeight();
                    ConstraintSet set = new ConstraintSet();
                    // Cloning the current layout keeps all its other constraints; only the image's
                    // dimension ratio changes when applied.
                    set.clone(((ViewHolderRow) holder).layout);
                    set.setDimensionRatio(R.id.imageView, ratio);
                    set.applyTo(((ViewHolderRow) holder).layout);

                    ViewGroup.LayoutParams imageLayoutParams = ((ViewHolderRow) holder).image.getLayoutParams();
                    imageLayoutParams.height = 0;
                    ((ViewHolderRow) holder).image.setLayoutParams(imageLayoutParams);
                }
                // Hands the URL, the target view and the progress bar to ImageUtils, with
                // CENTER_INSIDE scaling; the image is made visible right after.
                ImageUtils.loadImageWithoutListener(context, model.getImg(), ((ViewHolderRow) holder).image, ((ViewHolderRow) holder).imageProgress, ImageView.ScaleType.CENTER_INSIDE);
                ((ViewHolderRow) holder).image.setVisibility(View.VISIBLE);
            }
            // The title is hidden when the item asks for it or has no title. Each text view's
            // visibility is set both ways because holders are recycled.
            if (model.getInternalHideTitle() == IntToBoolean.YES || StringUtils.isEmpty(model.getTitle())) {
                ((ViewHolderRow) holder).title.setVisibility(View.GONE);
            } else {
                ((ViewHolderRow) holder).title.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(model.getExcerpt())) {
                ((ViewHolderRow) holder).excerpt.setVisibility(View.GONE);
            } else {
                ((ViewHolderRow) holder).excerpt.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(model.getExtraInfo())) {
                ((ViewHolderRow) holder).extraInfo.setVisibility(View.GONE);
            } else {
                ((ViewHolderRow) holder).extraInfo.setVisibility(View.VISIBLE);
            }
            // The name is built from the result id, so each result's image gets its own transition
            // name.
            ViewCompat.setTransitionName(((ViewHolderRow) holder).image, model.getId() + "_image");
        } else if (holder instanceof ViewHolderLoading) {
            ((ViewHolderLoading) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof ViewHolderFooter) {
            // The hint is rendered as markdown with the link colour configured in the footer
            // holder.
            String hint = items.get(position).hint;
            Markwon.setMarkdown(((ViewHolderFooter) holder).text, ((ViewHolderFooter) holder).markdownConfig, hint);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The codes must agree with getItemViewType: 0 is a result card, 1 the loading spinner and
        // 2 the hint footer.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_view_item_3, viewGroup, false);
            return new ViewHolderRow(view);
        } else if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_view_item_progressbar, viewGroup, false);
            return new ViewHolderLoading(view);
        } else if (i == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_view_item_hint, viewGroup, false);
            return new ViewHolderFooter(view);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolderRow extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final TextView title;
        public final TextView excerpt;
        public final TextView extraInfo;
        public final ImageView image;
        public final ProgressBar imageProgress;

        public ViewHolderRow(@NonNull View itemView) {
            super(itemView);
            // The card view is looked up only to colour its background.
            CardView cardView = (CardView) itemView.findViewById(R.id.cardview);
            layout = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout);
            title = (TextView) itemView.findViewById(R.id.textView);
            excerpt = (TextView) itemView.findViewById(R.id.textView_2);
            extraInfo = (TextView) itemView.findViewById(R.id.textView_3);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            imageProgress = (ProgressBar) itemView.findViewById(R.id.progressBar);

            // Colours are read from the adapter's settings once, at holder creation, and are not
            // applied again in onBindViewHolder.
            cardView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGriditemBackground()));
            layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGriditemBackground()));
            title.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGriditemTitle()));
            excerpt.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGriditemExcerpt()));
            extraInfo.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGriditemExtraInfo()));
            imageProgress.setIndeterminateTintList(ColorStateList.valueOf(
                ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGriditemActivityindicator())
            ));

        }
    }

    public class ViewHolderLoading extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ViewHolderLoading(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // Tints the spinner of the loading cell with its own load-more colour, separate from
            // the per-image spinner colour.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorGridLoadMoreActivityindicator())));
        }
    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {
        public SpannableConfiguration markdownConfig;
        public TextView text;

        public ViewHolderFooter(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.textView);
            // Each footer holder builds its markdown configuration once, with the link colour from
            // settings, and reuses it on every bind.
            SpannableTheme.Builder themeBuilder = SpannableTheme.builderWithDefaults(context);
            themeBuilder.linkColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorFooterCellTextLink()));
            SpannableConfiguration.Builder builder = SpannableConfiguration.builder(context);
            builder.theme(themeBuilder.build());
            markdownConfig = builder.build();
            // Plain text colour; links keep the separate link colour from the theme.
            text.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSearchView().getColorFooterCellText()));
        }
    }
}

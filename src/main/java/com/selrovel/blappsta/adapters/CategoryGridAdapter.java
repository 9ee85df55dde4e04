/*
 * Shows category content in a RecyclerView that is laid out by a StaggeredGridLayoutManager, from
 * a list of CategoryAdapterItem entries in which a null entry is shown as a loading row.
 * getItemViewType picks one of five view types from each entry's flags, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then sets whether the item spans all
 * columns and binds either the entry's article or its title, with colors read from the shared
 * Settings. A scroll listener installed by the constructor calls onLoadMoreListener once the end
 * comes near and sets loadMoreRequested, and removeLoadingItem takes the null entry out again.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.CategoryAdapterItem;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.ArticlesItem;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;

import java.util.List;

/**
 * A custom adapter to display category items either in a list or a grid.
 */
public class CategoryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type values are returned by getItemViewType and compared in onCreateViewHolder, so
     * each constant must keep a distinct value.
     */
    private final static int VIEW_TYPE_SECTIONHEADER = 0;
    private final static int VIEW_TYPE_SUBCATEGORY_1 = 1;
    private final static int VIEW_TYPE_SUBCATEGORY_2 = 2;
    private final static int VIEW_TYPE_GRIDITEM_2 = 3;
    private final static int VIEW_TYPE_PROGRESSBAR = 4;

    /**
     * The field holds the caller's list itself, so entries the caller adds or removes show up here
     * once the matching notify call is made; a null entry is drawn as the loading row.
     */
    public final List<CategoryAdapterItem> items;
    public final Context context;
    public final Settings settings;
    /**
     * This class only ever sets the flag to true, after a load request; it has to be set back to
     * false from outside before the scroll listener asks for more items again.
     */
    public boolean loadMoreRequested;
    /**
     * May be null; the request flag is still set in that case, so no later request fires until the
     * flag is reset.
     */
    public OnLoadMoreListener onLoadMoreListener;

    public CategoryGridAdapter(Context context, List<CategoryAdapterItem> items, Settings settings, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.settings = settings;

        // The layout manager is read once here, so it must already be set on the RecyclerView and
        // be a StaggeredGridLayoutManager before the adapter is built, or the cast or the first
        // scroll fails.
        final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // requests more items once the last visible position comes within 5 items of the end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int totalItemCount = layoutManager.getItemCount();
                //now get last visible
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                //get maximum element within the list
                int lastVisibleItemPosition = 0;
                // Keeps the largest position over all spans; for example spans reporting 7 and 9
                // give 9.
                for (int i = 0; i < lastPositions.length; i++) {
                    if (i == 0) {
                        lastVisibleItemPosition = lastPositions[i];
                    } else if (lastPositions[i] > lastVisibleItemPosition) {
                        lastVisibleItemPosition = lastPositions[i];
                    }
                }
                // onScrolled runs on every scroll step, and the flag makes only the first step
                // past the threshold fire. For example, with 20 items a last visible position of
                // 15 gives 20 <= 20 and triggers, while 14 gives 20 <= 19 and does not.
                if (!loadMoreRequested && totalItemCount <= (lastVisibleItemPosition + 5)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    loadMoreRequested = true;
                }
            }
        });
    }

    /**
     * Holder for the full-width grid item layout, adding a card background and an excerpt line to
     * the shared title and image views.
     */
    public class ViewHolderRow extends BaseViewHolderRow {
        public final CardView cardView;
        public final TextView excerptView;

        public ViewHolderRow(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cardview);
            excerptView = (TextView) view.findViewById(R.id.textView_2);
        }

        @Override
        public void bindItem(ArticlesItem item) {
            super.bindItem(item);

            excerptView.setText(item.getExcerpt());

            cardView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorGriditemBackground()));
            excerptView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorGriditemExcerpt()));

            // The visibility is set in both branches because holders are reused, so an excerpt
            // hidden for one article must be shown again for the next.
            if (StringUtils.isEmpty(item.getExcerpt())) {
                excerptView.setVisibility(View.GONE);
            } else {
                excerptView.setVisibility(View.VISIBLE);
            }

            // Without an image URL, the image and its spinner are both hidden so no empty space or
            // endless spinner remains.
            if (StringUtils.isEmpty(item.getImg())) {
                imageView.setVisibility(View.GONE);
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            } else {
                // With known dimensions, the image keeps its aspect ratio; for an 800 by 600 image
                // the ratio string is "800:600". A height of 0 is the match-constraint size in
                // ConstraintLayout, which lets the ratio derive the height from the constrained
                // width.
                if (item.getImgHeight() != 0 && item.getImgWidth() != 0) {
                    String ratio = item.getImgWidth() + ":" + item.getImgHeight();

                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(layout);

                    constraintSet.setDimensionRatio(R.id.imageView, ratio);

                    constraintSet.applyTo(layout);

                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = 0;
                    imageView.setLayoutParams(params);
                } else {
                    // With a width or height of 0 no ratio can be formed, so the image view wraps
                    // the loaded picture's own height instead.
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    imageView.setLayoutParams(params);
                }
                // CENTER_INSIDE scales the picture down to fit without cropping; the loader also
                // receives the progress bar to show while loading.
                ImageUtils.loadImageWithoutListener(context, item.getImg(), imageView, progressBar, ImageView.ScaleType.CENTER_INSIDE);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ids equal positions, so an entry's id changes whenever entries before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder for section headers; its text and colors are set directly in onBindViewHolder rather
     * than through a bindItem method.
     */
    public class ViewHolderSectionHeader extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ConstraintLayout layout;

        public ViewHolderSectionHeader(View view) {
            super(view);
            layout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            titleView = (TextView) view.findViewById(R.id.textView);
        }
    }

    /**
     * Serves both subcategory layouts, and images are loaded with CENTER_CROP so they fill their
     * frame.
     */
    public class ViewHolderSubcategory extends BaseViewHolderRow {
        public final ImageView disclosureIndicator;

        public ViewHolderSubcategory(View view) {
            super(view);
            disclosureIndicator = (ImageView) view.findViewById(R.id.imageView_disclosureIndicator);
        }

        @Override
        public void bindItem(ArticlesItem item) {
            super.bindItem(item);
            // findViewById returns null when the inflated layout has no view with that id, so only
            // a layout that contains the indicator gets it tinted.
            if (disclosureIndicator != null) {
                // SRC_IN keeps the icon's shape and paints its opaque pixels in the configured
                // color.
                disclosureIndicator.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorSubcategoryitemDisclosureIndicator()), PorterDuff.Mode.SRC_IN);
            }

            titleView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorSubcategoryitemTitleBackground()));
            titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorSubcategoryitemTitle()));

            if (StringUtils.isEmpty(item.getImg())) {
                imageView.setVisibility(View.GONE);
                progressBar.clearAnimation();
                progressBar.setVisibility(View.GONE);
            } else {
                // As in ViewHolderRow, the image is made visible here, so a holder hidden for
                // an item without an image shows it again when reused.
                ImageUtils.loadImageWithoutListener(context, item.getImg(), imageView, progressBar, ImageView.ScaleType.CENTER_CROP);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The spinner tint is applied once at creation, since the settings object never changes for
     * this adapter.
     */
    public class ViewHolderLoading extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ViewHolderLoading(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorGridLoadMoreActivityindicator())));
        }
    }

    /**
     * Removes the last null entry, which is the loading row, and notifies the removal so the list
     * animates. lastIndexOf returns -1 when there is none, so the call then does nothing;
     * loadMoreRequested is left unchanged.
     */
    public void removeLoadingItem() {
        int loadingPosition = items.lastIndexOf(null);
        if (loadingPosition >= 0) {
            items.remove(loadingPosition);
            notifyItemRemoved(loadingPosition);
        }
    }

    /**
     * Base holder for article rows: subclasses call super.bindItem first for the title,
     * background, spinner tint and transition name, then add their own views.
     */
    public class BaseViewHolderRow extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView titleView;
        public ImageView imageView;
        public ProgressBar progressBar;

        public BaseViewHolderRow(View view) {
            super(view);
            layout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            titleView = (TextView) view.findViewById(R.id.textView);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }

        public void bindItem(ArticlesItem item) {
            titleView.setText(item.getTitle());

            layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorGriditemBackground()));
            titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorGriditemTitle()));
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorGriditemActivityindicator())));

            // The title is hidden when the article asks for it or has no title, and shown
            // otherwise so a reused holder does not stay hidden.
            if (item.getInternalHideTitle() == IntToBoolean.YES || StringUtils.isEmpty(item.getTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }

            // The article id plus "_image" gives each image a transition name that a shared
            // element transition to another screen can match.
            ViewCompat.setTransitionName(imageView, item.getId() + "_image");
        }
    }

    /**
     * Returns the view type of the item at the given position: the loading row for a <code>null</code> entry,
     * otherwise a section header, a subcategory or a grid item.
     *
     * @param position - position of the item in the data list
     * @return - one of the VIEW_TYPE constants
     */
    @Override
    public int getItemViewType(int position) {
        // The null check must come first, because the flag checks below would fail on a null
        // entry.
        if (items.get(position) == null) {
            return VIEW_TYPE_PROGRESSBAR;
        } else {
            final CategoryAdapterItem item = items.get(position);
            // Checks run in order: a section header wins over subcategory flags, and subcategories
            // with isLastSubCategory set use the first layout.
            if (item.isHeader) {
                return VIEW_TYPE_SECTIONHEADER;
            } else if (item.isSubCategory && item.isLastSubCategory) {
                return VIEW_TYPE_SUBCATEGORY_1;
            } else if (item.isSubCategory) {
                return VIEW_TYPE_SUBCATEGORY_2;
            } else {
                return VIEW_TYPE_GRIDITEM_2;
            }
        }
    }

    /**
     * Binds the item at the given position to the holder and sets whether it spans the full width of the grid.
     *
     * @param holder   holds the view of each entry
     * @param position current position in data array for which the holder is applied
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes the item view is laid out by a StaggeredGridLayoutManager; setFullSpan sets
        // whether the item spans all columns.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Each holder class matches exactly one branch, and every branch except the subcategory
        // one makes the item full width.
        if (holder instanceof ViewHolderSubcategory) {
            CategoryAdapterItem item = items.get(position);
            // Subcategories span the full width only when isLastSubCategory is set; headers, rows
            // and the loading row always do.
            layoutParams.setFullSpan(item.isLastSubCategory);
            ((ViewHolderSubcategory) holder).bindItem(item.article);
        } else if (holder instanceof ViewHolderRow) {
            CategoryAdapterItem item = items.get(position);
            layoutParams.setFullSpan(true);
            ((ViewHolderRow) holder).bindItem(item.article);
        } else if (holder instanceof ViewHolderSectionHeader) {
            CategoryAdapterItem item = items.get(position);
            layoutParams.setFullSpan(true);
            ViewHolderSectionHeader viewHolderSectionHeader = (ViewHolderSectionHeader) holder;
            // Headers use the entry's own title and have no article to bind.
            viewHolderSectionHeader.titleView.setText(item.title);
            viewHolderSectionHeader.layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorSectionHeaderBackground()));
            viewHolderSectionHeader.titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsCategoryView().getColorSectionHeaderTitle()));
        } else if (holder instanceof ViewHolderLoading) {
            // The loading row spans all columns so it sits alone below the grid.
            layoutParams.setFullSpan(true);
            ((ViewHolderLoading) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * The number of items in the list
     *
     * @return quantity of items currently in data
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no positions.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Inflates the layout for the given view type and wraps it in the matching ViewHolder.
     *
     * @param parent   parent View which is used to generate the row view
     * @param viewType one of the VIEW_TYPE constants
     * @return ViewHolder, or null for an unknown view type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Both subcategory types share one holder class but inflate different layouts; only the
        // first layout is bound full width.
        if (viewType == VIEW_TYPE_GRIDITEM_2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_2, parent, false);
            return new ViewHolderRow(view);
        } else if (viewType == VIEW_TYPE_SECTIONHEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sectionheader, parent, false);
            return new ViewHolderSectionHeader(view);
        } else if (viewType == VIEW_TYPE_SUBCATEGORY_1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_subcategoryitem_1, parent, false);
            return new ViewHolderSubcategory(view);
        } else if (viewType == VIEW_TYPE_SUBCATEGORY_2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_subcategoryitem_2, parent, false);
            return new ViewHolderSubcategory(view);
        } else if (viewType == VIEW_TYPE_PROGRESSBAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_progressbar, parent, false);
            return new ViewHolderLoading(view);
        }

        return null;
    }
}

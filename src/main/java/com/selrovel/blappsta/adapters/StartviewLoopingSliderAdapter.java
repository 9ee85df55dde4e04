/*
 * Shows teaser items as slider cells whose view type is itself a layout resource id, chosen by the
 * current theme. onCreateViewHolder inflates that id directly. On each bind, the position is
 * reduced modulo the teaser count and the cell's title is themed. A ConstraintSet is then cloned
 * from the same layout id and applied with a fixed 16:9 image ratio, and the image load starts
 * with the cell's progress bar.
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta.utils.customViews.OutlineTextview;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.TeaserItem;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.Theme;

import java.util.List;

public class StartviewLoopingSliderAdapter extends RecyclerView.Adapter{
    public final List<TeaserItem> teasers;
    public final Settings settings;
    public final Context context;

    public StartviewLoopingSliderAdapter(Context context, final List<TeaserItem> teasers, Settings settings){
        this.teasers = teasers;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, so it goes straight to inflate.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, which depends only on the theme.
        if (settings.getInternalTheme() == Theme.EVEREST){
            return R.layout.grid_view_item_everest;
        } else {
            return R.layout.grid_view_item;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The modulo maps any position back into the list. For example, with 5 teasers, position 7
        // binds teaser 2. With an empty list, getItemCount is 0, so no bind happens.
        final TeaserItem item = teasers.get(position % teasers.size());
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.titleView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorTeaseritemTitleBackground()));
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorTeaseritemTitle()));
        viewHolder.titleView.setOutlineColor(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorTeaseritemTitleOutline()));
        viewHolder.titleView.setTextAppearance(context, R.style.TextAppearance_Startview_Teaser_Cell_Title);

        ConstraintSet cs = new ConstraintSet();
        // The view type is the inflated layout's id, so this clones that layout's own constraints.
        // Applying the set resets the root's children to them, with the image ratio replaced by
        // 16:9.
        cs.clone(context, viewHolder.getItemViewType());
        cs.setDimensionRatio(R.id.imageView, "16:9");
        cs.applyTo(viewHolder.rootLayout);

        viewHolder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsStartView().getColorTeaseritemActivityindicator())));

        ImageUtils.loadImageWithoutListener(context, item.getImg(), viewHolder.imageView, viewHolder.progressBar, ImageView.ScaleType.CENTER_CROP);

        if (item.getInternalHideTitle() == IntToBoolean.YES || StringUtils.isEmpty(item.getTitle())) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Indexes teasers directly, without the modulo used in onBindViewHolder, so the position
        // must be below the teaser count.
        return teasers.get(position).getPos();
    }


    @Override
    public int getItemCount() {
        return teasers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout rootLayout;
        public final OutlineTextview titleView;
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public ViewHolder(final View view) {
            super(view);
            rootLayout = view.findViewById(R.id.constraintLayout);
            titleView = view.findViewById(R.id.textView);
            imageView = view.findViewById(R.id.imageView);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}

/*
 * Fills a grid of CameraAdapterItem entries in which a camera-button cell shows a tinted icon from
 * resources and every other cell shows an image loaded from a path with a progress spinner. Every
 * position uses the single camera_view_item layout: getItemViewType returns that layout id, and
 * onCreateViewHolder inflates whatever id it is given. The colours for the cell background, the
 * spinner and the icon tint come from the profile colours in Settings.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.adapters.utils.CameraAdapterItem;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class CameraGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<CameraAdapterItem> items;
    public final Settings settings;

    /**
     * The list is kept as given and must be non-null, because getItemCount reads its size
     * directly.
     */
    public CameraGridAdapter(Context context, List<CameraAdapterItem> items, Settings settings) {
        this.items = items;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CameraAdapterItem item = items.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        // The spinner tint is set on every bind, so recycled cells always take the current profile
        // colour.
        viewHolder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorActivityindicator())));

        // A camera-button item shows its icon resource tinted with the profile's header image
        // colour.
        if (item.isCameraButton) {
            ImageUtils.loadResourceImage(context, item.iconRes, viewHolder.image);
            viewHolder.image.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderItemImage()), PorterDuff.Mode.SRC_IN);
        } else {
            // Clearing the filter is needed because holders are recycled: a cell that last showed
            // the tinted camera icon would otherwise tint the loaded photo as well.
            viewHolder.image.clearColorFilter();
            ImageUtils.loadImageWithoutListener(context, item.path,
                    viewHolder.image, viewHolder.progressBar,
                    ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final ProgressBar progressBar;
        public final ConstraintLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.constraintLayout);
            image = itemView.findViewById(R.id.imageView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.camera_view_item;
    }

}

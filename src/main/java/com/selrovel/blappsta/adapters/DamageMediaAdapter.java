/*
 * Shows a grid of damage media entries, each as the bitmap of its media, with a delete icon that
 * is visible only while the entry is selected. There is one view type and one layout, and the
 * adapter keeps the caller's list, so the caller changes entries and notifies the adapter.
 */
package com.selrovel.blappsta.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.blappsta.adapters.utils.DamageMediaItem;

import java.util.List;

public class DamageMediaAdapter extends RecyclerView.Adapter {
    public final List<DamageMediaItem> items;

    /**
     * The raw List is stored unchecked, so it must hold DamageMediaItem objects or binding fails
     * with a ClassCastException.
     */
    public DamageMediaAdapter(List items) {
        this.items = items;
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView deleteImageView;

        public ViewHolderItem(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            deleteImageView = (ImageView) view.findViewById(R.id.imageView_delete);
        }
    }

    /**
     * Ids equal positions, so they change when entries are inserted or removed before them.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DamageMediaItem item = items.get(position);
        ViewHolderItem viewHolder = (ViewHolderItem) holder;
        Bitmap bitmap;
        // The image is cleared first, so a recycled holder shows no bitmap when the media or its
        // bitmap is null.
        viewHolder.imageView.setImageBitmap(null);
        if (item.media != null) {
            bitmap = item.media.bitmap;
            if (bitmap != null)
                viewHolder.imageView.setImageBitmap(bitmap);
        }

        // Both branches set visibility because a reused holder may still show the icon from an
        // earlier selected entry.
        if (item.selected) {
            viewHolder.deleteImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is still passed so the layout params are read.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.damagemedia_griditem, parent, false);
        return new ViewHolderItem(view);
    }
}

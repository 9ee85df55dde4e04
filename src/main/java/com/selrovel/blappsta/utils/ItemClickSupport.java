/*
 * Turns taps on RecyclerView rows into item-position callbacks. One instance is stored as a tag on
 * the RecyclerView, so getOrCreate returns the same object on later calls. The instance watches
 * child attach events and gives each newly attached row a shared click listener, which looks up
 * the row's adapter position at click time. removeFrom detaches the watcher and clears the tag.
 */
package com.selrovel.blappsta.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;

public class ItemClickSupport {

    public final RecyclerView recyclerView;
    /**
     * Checked at attach time and again at click time. Rows attached while it is null get no click
     * listener, so set it before rows appear.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (onItemClickListener != null) {
                // The clicked view must be a direct child of this RecyclerView. getAdapterPosition
                // can return NO_POSITION while the adapter has pending changes.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
            }
        }
    };

    public final RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public final void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {

        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is how getOrCreate and removeFrom find this instance later.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport getOrCreate(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport)recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }

    public static ItemClickSupport removeFrom(RecyclerView view) {
        ItemClickSupport itemClickSupport = (ItemClickSupport)view.getTag(R.id.item_click_support);
        if(itemClickSupport != null) {
            RecyclerView.OnChildAttachStateChangeListener listener = itemClickSupport.attachListener;
            view.removeOnChildAttachStateChangeListener(listener);

            // Rows that are already attached keep their click listener; only future attachments
            // stop being wired. Returns the removed instance, or null if none was tagged.
            view.setTag(R.id.item_click_support, null);
        }

        return itemClickSupport;
    }
}

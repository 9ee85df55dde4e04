package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview, not served here): a pager of the
 * media with a strip of thumbnails below it; a thumbnail tap shows its page, a page tap goes to the
 * click listener and, when set, hides or shows the thumbnails. Members as the app calls them.
 */
public class ScrollGalleryView extends LinearLayout {

    /** the page adapter */
    public final ScreenSlidePagerAdapter d;
    /** the gallery entries */
    public final List<MediaInfo> e = new ArrayList<>();
    /** thumbnails hidden */
    public boolean h;
    /** a page tap hides the thumbnails */
    public boolean i;
    /** a page tap shows hidden thumbnails again */
    public boolean n;
    /** the thumbnail strip */
    public final LinearLayout j;

    public final ViewPager pager;
    public final HorizontalScrollView thumbnailScroll;
    public int thumbnailSize;
    public boolean zoom;
    public FragmentManager fragmentManager;
    public OnImageClickListener onImageClickListener;

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        d = new ScreenSlidePagerAdapter(e, this);
        pager.setAdapter(d);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        thumbnailScroll = new HorizontalScrollView(context);
        j = new LinearLayout(context);
        thumbnailScroll.addView(j);
        addView(thumbnailScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ScrollGalleryView setThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        // This is only stored, so pages never zoom here, unlike in the library.
        this.zoom = zoom;
        return this;
    }

    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        // This is only stored, while the library needs it for its fragment pages.
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> media) {
        for (MediaInfo info : media) {
            final int position = e.size();
            e.add(info);
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(position);
                }
            });
            j.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
            info.loader.loadThumbnail(getContext(), thumbnail, new MediaLoader.SuccessCallback() {
                @Override
                public void onSuccess() {
                }
            });
        }
        d.notifyDataSetChanged();
        return this;
    }

    public ScrollGalleryView setCurrentItem(int position) {
        pager.setCurrentItem(position, false);
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /** hides the thumbnails */
    public void f() {
        h = true;
        thumbnailScroll.setVisibility(GONE);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void onImageClicked(int position) {
        if (onImageClickListener != null) {
            onImageClickListener.a(position);
        }
        if (h && n) {
            h = false;
            thumbnailScroll.setVisibility(VISIBLE);
        } else if (!h && i) {
            h = true;
            thumbnailScroll.setVisibility(GONE);
        }
    }

    public interface OnImageClickListener {
        /** a page was tapped */
        void a(int position);
    }
}

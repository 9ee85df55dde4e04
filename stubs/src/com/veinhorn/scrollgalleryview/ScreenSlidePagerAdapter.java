package com.veinhorn.scrollgalleryview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.List;

/**
 * Stand-in for ScrollGalleryView's page adapter (com.veinhorn.scrollgalleryview, not served here):
 * one image page per entry of a, loaded by the entry's loader; a tap on a page goes to the gallery,
 * unless the loader sets the page's own click listener (a video page starts its player).
 * Members as the app calls them.
 */
public class ScreenSlidePagerAdapter extends PagerAdapter {

    /** the gallery entries shown as pages */
    public final List<MediaInfo> a;
    public final ScrollGalleryView gallery;

    public ScreenSlidePagerAdapter(List<MediaInfo> media, ScrollGalleryView gallery) {
        this.a = media;
        this.gallery = gallery;
    }

    @Override
    public int getCount() {
        return a.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page is a plain ImageView, while the library's pages are fragments that can zoom.
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallery.onImageClicked(position);
            }
        });
        a.get(position).loader.loadMedia(container.getContext(), page, new MediaLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

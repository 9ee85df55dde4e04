/*
 * Shows a list of images, each with a name line and a caption line below it, loaded through
 * ImageUtils into views whose colors come from the article view settings. Only the first item, and
 * only when loadListener is set, is loaded with a listener; once its drawable is in place, the
 * listener gets the width and total height of the image plus both text lines, so the caller can
 * size the container. getItemViewType returns the layout resource id, which onCreateViewHolder
 * then inflates directly.
 */
package com.selrovel.blappsta.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ImageLoadListener;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {
    /**
     * Optional; when null every item is loaded without reporting progress.
     */
    public ImageLoadListener loadListener;

    public final List<ImagesAdapterItem> items;
    public final Context context;
    public final Settings settings;

    public ImageAdapter(Context context, List<ImagesAdapterItem> items, Settings settings) {
        this.items = items;
        this.context = context;
        this.settings = settings;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView captionView;
        public final TextView copyrightView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            captionView = (TextView) view.findViewById(R.id.textView1);
            copyrightView = (TextView) view.findViewById(R.id.textView2);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImagesAdapterItem item = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(settings.getColors().getColorsArticleView().getColorActivityindicator())));
        viewHolder.captionView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsArticleView().getColorImageCaptionText()));
        viewHolder.copyrightView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsArticleView().getColorImageCopyrightText()));
        viewHolder.captionView.setText(item.name);
        viewHolder.copyrightView.setText(item.caption);

        if (StringUtils.isEmpty(item.name)) {
            viewHolder.captionView.setVisibility(View.GONE);
        } else {
            viewHolder.captionView.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(item.caption)) {
            viewHolder.copyrightView.setVisibility(View.GONE);
        } else {
            viewHolder.copyrightView.setVisibility(View.VISIBLE);
        }

        // Only the first position reports its load, so measurements describe the first image
        // alone.
        if (position == 0 && loadListener != null) {
            ImageLoadListener listener = new ImageLoadListener() {
                @Override
                public void onLoadStarted() {
                    loadListener.onLoadStarted();
                }

                @Override
                public void onLoadFinished() {
                    // waits until the image is set, then reports the size of the image including both text views
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.imageView.getDrawable() == null) {
                                handler.postDelayed(this, 100);
                            } else {
                                int heightSum = 0;
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.captionView.getLayoutParams();
                                heightSum += layoutParams.topMargin + viewHolder.captionView.getHeight() + layoutParams.bottomMargin;

                                layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.copyrightView.getLayoutParams();
                                heightSum += layoutParams.topMargin + viewHolder.copyrightView.getHeight() + layoutParams.bottomMargin;

                                loadListener.onProgress(viewHolder.imageView.getWidth(), heightSum + viewHolder.imageView.getHeight());
                            }
                        }
                    });
                }

                // Progress reported by the image loader itself is not passed on.
                @Override
                public void onProgress(int maxWidth, int maxHeight) {
                }
            };

            ImageUtils.loadImage(context, item.url, viewHolder.imageView, viewHolder.progressBar, ImageView.ScaleType.FIT_CENTER, listener);
        } else {
            ImageUtils.loadImageWithoutListener(context, item.url, viewHolder.imageView, viewHolder.progressBar, ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All items share one type, and using the layout id as the type lets onCreateViewHolder
        // inflate it without a lookup.
        return R.layout.article_image_view_item;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }
}

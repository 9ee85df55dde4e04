/*
 * Toolbar that shows its content in child views of its layout rather than in the built-in Toolbar
 * title: title, subtitle, logo, a text button, two right-side image buttons with an overlay, and a
 * loading area with title, timer and spinner. Each child is found by id on first use and cached in
 * a field, and a lookup that finds nothing is retried on the next call. The title and subtitle
 * setters are routed to the custom text views, and setColors applies a whole colour model in one
 * go. Most setters skip silently when their view is absent from the layout.
 */
package com.selrovel.blappsta.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.colors.ColorsBaseModel;

public class NHToolbar extends Toolbar {

    /**
     * Cached child views, filled lazily by the matching getters. Read them through the getters,
     * because they stay null until the first lookup.
     */
    public ConstraintLayout loadingContainer;
    public TextView loadingTimeView, loadingTitleView;
    public ProgressBar loadingProgressBar;
    public ImageView imageView, rightImageButton, rightImageButton2, rightImageButtonOverlay;
    public ProgressBar progressBar;
    public LinearLayout toolbarTitleContainer;
    public TextView titleView, subTitleView, toolbarButton;

    @Override
    public void setSubtitle(CharSequence subtitle) {
        TextView subTitleView = getSubTitleView();
        // Empty text hides the subtitle view so it takes no room. The subtitle must be non-null,
        // and this method does not check that the view exists.
        if (subtitle.toString().isEmpty()) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
        }
        subTitleView.setText(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        getTitleView().setText(title);
    }

    @Override
    public void setSubtitle(int resId) {
        // Resolves the string and goes through the CharSequence overload, so the empty-text hiding
        // rule still applies.
        setSubtitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(int resId) {
        // Unlike setSubtitle(int), this sets the resource directly and changes no visibility.
        getTitleView().setText(resId);
    }

    public final void setBackIconColor(int color) {
        // Each call replaces the navigation icon with the back arrow before tinting, so it also
        // undoes setCloseIconColor. SRC_IN keeps the icon's shape and alpha and paints it in the
        // given colour.
        setNavigationIcon(R.drawable.arrow_left);
        Drawable drawable = getNavigationIcon();
        if(drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public final void setCloseIconColor(int color) {
        // Same as setBackIconColor, but installs the close icon.
        setNavigationIcon(R.drawable.ic_close_white_24dp);
        Drawable drawable = getNavigationIcon();
        if(drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Marker interfaces over View.OnClickListener. Each setter below accepts only its own type, so
     * a listener meant for one control cannot be passed to another by mistake.
     */
    public interface OnNavigationIconClickedListener extends OnClickListener {
    }

    public interface OnRightNavigationButtonClickedListener extends OnClickListener {
    }

    public interface OnLoadingContainerClickedListener extends OnClickListener {
    }

    public NHToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the built-in title through super, so only the custom title shows and the custom
        // title view is not touched during construction.
        super.setTitle("");
    }

    public final void enableToolbarButton() {
        int textColor = getToolbarButton().getCurrentTextColor();
        // Keeps the current RGB and sets alpha to 255; for example, 0x64336699 becomes 0xFF336699.
        textColor = Color.argb(255, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        getToolbarButton().setTextColor(textColor);
        getToolbarButton().setClickable(true);
    }

    public final void disableToolbarButton() {
        int textColor = getToolbarButton().getCurrentTextColor();
        // Alpha 100 of 255 dims the text to about 39 percent; for example, 0xFF336699 becomes
        // 0x64336699. Both this method and enableToolbarButton need the toolbar button in the
        // layout.
        textColor = Color.argb(100, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        getToolbarButton().setTextColor(textColor);
        getToolbarButton().setClickable(false);
    }

    public final void showRightImageButton(@DrawableRes int buttonResourceId, @ColorInt int color) {
        if (this.getToolbarRightImageButton() != null) {
            this.getToolbarRightImageButton().setVisibility(View.VISIBLE);
            // The tinted drawable is set as the background rather than the image, because that is
            // where startRightIconAnimations looks for an AnimationDrawable.
            Drawable drawable = this.getResources().getDrawable(buttonResourceId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            this.getToolbarRightImageButton().setBackground(drawable);
        }
    }

    public final void showRightImageButton2(@DrawableRes int buttonResourceId, @ColorInt int color) {
        if (this.getToolbarRightImageButton2() != null) {
            this.getToolbarRightImageButton2().setVisibility(View.VISIBLE);
            Drawable drawable = this.getResources().getDrawable(buttonResourceId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            this.getToolbarRightImageButton2().setBackground(drawable);
        }
    }

    /**
     * Unlike the two button methods, this does not change the overlay's visibility, and it always
     * uses the animated bell drawable.
     */
    public final void showRightImageButtonOverlay(@ColorInt int color) {
        if (this.getToolbarRightImageButtonOverlay() != null) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.animation_bell_fill);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            this.getToolbarRightImageButtonOverlay().setBackground(drawable);
        }
    }

    public final void setToolbarButton(String text, OnClickListener onClickListener) {
        // Needs the button view in the layout, since there is no null check here.
        this.getToolbarButton().setVisibility(View.VISIBLE);
        this.getToolbarButton().setText(text);
        this.getToolbarButton().setOnClickListener(onClickListener);
    }

    /**
     * Animates only the first right button and the overlay, and only when their background is an
     * AnimationDrawable; the second right button is never started. Both views must exist, since
     * there is no null check.
     */
    public final void startRightIconAnimations() {
        if (getToolbarRightImageButton().getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getToolbarRightImageButton().getBackground()).start();
        }

        if (getToolbarRightImageButtonOverlay().getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getToolbarRightImageButtonOverlay().getBackground()).start();
        }
    }

    /**
     * Counterpart of startRightIconAnimations, with the same view and type conditions.
     */
    public final void stopRightIconAnimations() {
        if (getToolbarRightImageButton().getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getToolbarRightImageButton().getBackground()).stop();
        }

        if (getToolbarRightImageButtonOverlay().getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getToolbarRightImageButtonOverlay().getBackground()).stop();
        }
    }

    /**
     * Each getter follows the same pattern: it caches the view on the first successful lookup and
     * calls findViewById again while the result is null.
     */
    public ImageView getImageView() {
        if (imageView == null) {
            imageView = (ImageView) findViewById(R.id.toolbar_imageView);
        }
        return imageView;
    }

    public ConstraintLayout getLoadingContainer() {
        if (loadingContainer == null) {
            loadingContainer = (ConstraintLayout) findViewById(R.id.loading_container);
        }

        return loadingContainer;
    }

    public ProgressBar getLoadingProgressbar() {
        if (loadingProgressBar == null) {
            loadingProgressBar = (ProgressBar) findViewById(R.id.loadingTitle_progressBar);
        }
        return loadingProgressBar;
    }

    public TextView getLoadingTimeView() {
        if (loadingTimeView == null) {
            loadingTimeView = (TextView) findViewById(R.id.loadingTime);
        }

        return loadingTimeView;
    }

    public TextView getLoadingTitleView() {
        if (loadingTitleView == null) {
            loadingTitleView = (TextView) findViewById(R.id.loadingTitle);
        }

        return loadingTitleView;
    }

    public ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.toolbar_progressBar);
        }
        return progressBar;
    }

    public TextView getSubTitleView() {
        if (subTitleView == null) {
            subTitleView = (TextView) findViewById(R.id.toolbarSubTitle);
        }
        return subTitleView;
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.toolbarTitle);
        }
        return titleView;
    }

    public TextView getToolbarButton() {
        if (toolbarButton == null) {
            toolbarButton = (TextView) findViewById(R.id.toolbarButton);
        }
        return toolbarButton;
    }

    public ImageView getToolbarRightImageButton() {
        if (rightImageButton == null) {
            rightImageButton = (ImageView) findViewById(R.id.toolbar_rightbutton);
        }

        return rightImageButton;
    }

    public ImageView getToolbarRightImageButton2() {
        if (rightImageButton2 == null) {
            rightImageButton2 = (ImageView) findViewById(R.id.toolbar_rightbutton2);
        }

        return rightImageButton2;
    }

    public ImageView getToolbarRightImageButtonOverlay() {
        if (rightImageButtonOverlay == null) {
            rightImageButtonOverlay = (ImageView) findViewById(R.id.toolbar_rightbutton_overlay);
        }

        return rightImageButtonOverlay;
    }

    public LinearLayout getToolbarTitleContainer() {
        if (toolbarTitleContainer == null) {
            toolbarTitleContainer = (LinearLayout) findViewById(R.id.toolbarTitleContainer);
        }
        return toolbarTitleContainer;
    }

    /**
     * Clears any background so that only the text colour carries the button's colour.
     */
    public void setButtonColor(@ColorInt int color) {
        if (getToolbarButton() != null) {
            getToolbarButton().setBackgroundColor(getResources().getColor(android.R.color.transparent));
            getToolbarButton().setTextColor(color);
        }
    }

    public void setColors(ColorsBaseModel colors) {
        // setBackIconColor also resets the navigation icon to the back arrow, so a close icon set
        // earlier is replaced. Each colour string goes through ColorUtils.parseColor, and the
        // right-icon colour is used for the text button.
        setBackIconColor(ColorUtils.parseColor(colors.getColorToolbarIconLeft()));
        setBackgroundColor(ColorUtils.parseColor(colors.getColorToolbarBackground()));
        setTitleColor(ColorUtils.parseColor(colors.getColorToolbarTitle()));
        setSubtitleColor(ColorUtils.parseColor(colors.getColorToolbarSubTitle()));
        setButtonColor(ColorUtils.parseColor(colors.getColorToolbarIconRight()));
        setLoadingTitleColor(ColorUtils.parseColor(colors.getColorToolbarLoadingText()));
        setLoadingTimeColor(ColorUtils.parseColor(colors.getColorToolbarLoadingTimer()));
        setLoadingIndicator(ColorUtils.parseColor(colors.getColorToolbarLoadingActivityindicator()));
    }
    /**
     * Applies to whichever navigation icon is currently set, back arrow or close.
     */
    public void setBackIconListener(OnNavigationIconClickedListener listener) {
        this.setNavigationOnClickListener(listener);
    }

    public void setLoadingContainerListener(OnLoadingContainerClickedListener listener) {
        if (getLoadingContainer() != null) {
            getLoadingContainer().setOnClickListener(listener);
        }
    }

    public void setLoadingIndicator(@ColorInt int color) {
        if (getLoadingProgressbar() != null) {
            // Tints only the loading area's spinner; setLogoImage tints the logo progress bar.
            getLoadingProgressbar().setIndeterminateTintList(ColorStateList.valueOf(color));
        }

    }

    /**
     * Loads the logo from url into the toolbar image; the progress bar, tinted with the given
     * colour, shows until the image has loaded.
     */
    public void setLogoImage(String url, String progressColor) {
        if (getImageView() != null) {
            if (getProgressBar() != null) {
                // Tinted before the load, so the bar already has this colour when loadImage makes
                // it visible.
                getProgressBar().setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(progressColor)));
            }
            // The progress bar may be null here, because loadImage and its listener check for
            // that.
            ImageUtils.loadImageWithoutListener(getContext(), url, getImageView(), getProgressBar(), ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void setLoadingTime(int time) {
        if (getLoadingTimeView() != null) {
            // time is in seconds and hours are dropped. For example, 3725 gives 3725 % 3600 = 125,
            // which is 2 minutes and 5 seconds, shown as 02:05.
            int minutes = (time % 3600 / 60);
            int seconds = (time % 60);
            // Each field is zero-padded to two digits, using the default locale.
            final String formattedTime = String.format("%02d:%02d", minutes, seconds);
            getLoadingTimeView().setText(formattedTime);
        }
    }

    public void setLoadingTimeColor(@ColorInt int color) {
        if (getLoadingTimeView() != null) {
            getLoadingTimeView().setTextColor(color);
        }
    }

    public void setLoadingTitle(String title) {
        if (getLoadingTitleView() != null) {
            getLoadingTitleView().setText(title);
        }
    }

    public void setLoadingTitleColor(@ColorInt int color) {
        if (getLoadingTitleView() != null) {
            getLoadingTitleView().setTextColor(color);
        }
    }

    public void setRightIcon2Listener(OnRightNavigationButtonClickedListener listener) {
        if (getToolbarRightImageButton2() != null) {
            getToolbarRightImageButton2().setOnClickListener(listener);
        }
    }

    public void setRightIconListener(OnRightNavigationButtonClickedListener listener) {
        if (getToolbarRightImageButton() != null) {
            getToolbarRightImageButton().setOnClickListener(listener);
        }
    }

    public void setSubtitleColor(@ColorInt int color) {
        if (getSubTitleView() != null) {
            getSubTitleView().setTextColor(color);
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (getTitleView() != null) {
            getTitleView().setTextColor(color);
        }
    }

}

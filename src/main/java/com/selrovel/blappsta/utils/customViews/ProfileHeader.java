/*
 * Shows a profile header with a title, a subtitle and, in the same spot, either an initials badge
 * or an image. The constructor inflates the layout, clears every text through setTexts and colours
 * each part from the profile colours in Settings. Callers later call setTexts again to fill the
 * header and choose between badge and image.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DrawableUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

public class ProfileHeader extends LinearLayout
{
    public final View rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView initialsView;

    public ProfileHeader(Context context, Settings settings)
    {
        super(context);

        rootView = inflate(context, R.layout.profile_header, this);
        imageView = rootView.findViewById(R.id.imageView);
        titleView = rootView.findViewById(R.id.textView);
        subtitleView = rootView.findViewById(R.id.textView2);
        initialsView = rootView.findViewById(R.id.textView_initials);

        setTexts("", "", "");
        setColor(settings);
    }

    private void setColor(Settings settings)
    {
        //set color
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderBackground()));
        // The badge's background drawable from the layout is tinted rather than replaced, so it
        // keeps its shape but takes the configured colour.
        DrawableUtils.tintDrawable(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderItemInitialsBackground()), initialsView.getBackground());
        initialsView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderItemInitialsTitle()));
        // SRC_IN keeps the image's shape and paints every visible pixel in the configured colour.
        imageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderItemImage()),  PorterDuff.Mode.SRC_IN);
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderTitle()));
        subtitleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderSubTitle()));
    }

    /**
     * Empty initials show the image and hide the badge; otherwise the badge is shown and the image
     * hidden. INVISIBLE rather than GONE keeps the hidden view's space, so the header does not
     * shift between the two states. The image resource and both texts are set on every call,
     * whichever view is visible.
     */
    public final void setTexts(final String title, final String subtitle, final String initials)
    {
        if (StringUtils.isEmpty(initials))
        {
            initialsView.setVisibility(INVISIBLE);
            imageView.setVisibility(VISIBLE);
        }
        else
        {
            initialsView.setVisibility(VISIBLE);
            imageView.setVisibility(INVISIBLE);
        }

        initialsView.setText(initials);
        imageView.setImageResource(2131231366);
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }
}

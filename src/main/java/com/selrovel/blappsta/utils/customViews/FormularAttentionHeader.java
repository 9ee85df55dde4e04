/*
 * A header view that shows an exclamation icon next to a text. It takes its background, icon tint
 * and text colors from the profile header colors in the given settings. The constructor must look
 * up both child views before setData and setColor run, because both methods use them.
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
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

public class FormularAttentionHeader extends LinearLayout {
    public final View rootView;
    public final ImageView imageView;
    public final TextView textView;

    public FormularAttentionHeader(Context context, Settings settings) {
        super(context);
        // Passing this as the root attaches the layout to the header and returns the header, so
        // rootView is this view.
        rootView = inflate(context, R.layout.formular_image_text, this);
        imageView = rootView.findViewById(R.id.imageView);
        textView = rootView.findViewById(R.id.textView);

        //initialisation of view colors
        setData("");
        // If the settings lack colors or the profile colors, this throws during construction.
        setColor(settings);
    }

    /**
     * Sets the colors of the header elements
     */
    private void setColor(Settings settings) {
        this.rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderBackground()));
        this.imageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderItemImage()), PorterDuff.Mode.SRC_IN);
        this.textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorHeaderTitle()));
    }

    public void setData(String text) {
        // The icon is set again on every call, together with the text.
        this.imageView.setImageResource(R.drawable.ic_exclamation_circle);
        this.textView.setText(text);
    }
}

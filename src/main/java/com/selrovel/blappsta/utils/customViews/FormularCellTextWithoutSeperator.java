/*
 * A read-only title-and-value row with no divider. The title is the section item's label. The
 * value is the item's own value or, if that is empty, the data entry named by the item key. Unlike
 * the long text row, neither line is ever hidden, even when empty or duplicated. Colours come from
 * the settings' colour profile.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellTextWithoutSeperator extends ConstraintLayout {

    public final View container;
    public final TextView titleView;
    public final TextView valueView;

    public FormularCellTextWithoutSeperator(Context context, Settings settings, SectionItemBase sectionItem, JsonObject data) {
        super(context);
        container = inflate(context, R.layout.formular_text_withoutseperator, this);
        titleView = container.findViewById(R.id.textView);
        valueView = container.findViewById(R.id.textView2);

        titleView.setText(sectionItem.getLabel());
        if (!StringUtils.isEmpty(sectionItem.getValue())) {
            valueView.setText(sectionItem.getValue());
        } else {
            // A null data object, a missing key or a non-primitive value is logged and leaves the
            // value view with the text from its layout.
            try {
                valueView.setText(data.get(sectionItem.getItemKey()).getAsString());
            } catch (NullPointerException | UnsupportedOperationException e) {
                Crashlytics.logException(e);
            }
        }

        setColor(settings);

    }

    private void setColor(Settings settings) {
        container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
    }

    /**
     * Overwrites only the value line, and turns null into an empty string so the view is cleared
     * instead of failing.
     */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        valueView.setText(text);
    }
}

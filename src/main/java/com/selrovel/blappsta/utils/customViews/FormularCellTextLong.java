/*
 * A read-only form row that shows a title and a longer value. The title is hidden when the section
 * item has no label. The value is taken from the item's own value or, if that is empty, from the
 * data entry named by the item key. The value line is hidden when it is empty or equal to the
 * label, so a label is never shown twice. For example, label "Notes" with value "Notes" shows only
 * the title. Colours come from the settings' colour profile.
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

public class FormularCellTextLong extends ConstraintLayout {
    public final View container;
    public final TextView valueView;
    public final TextView titleView;
    public final View separator;

    public FormularCellTextLong(Context context, Settings settings, SectionItemBase sectionItem, JsonObject data) {
        super(context);
        container = inflate(context, R.layout.formular_textlong, this);
        separator = container.findViewById(R.id.seperator);
        titleView = container.findViewById(R.id.textView);
        valueView = container.findViewById(R.id.textView2);

        // Holds "" when the label is empty, so the equals check below still works. An empty value
        // is then hidden by the first condition anyway.
        final String displayLabel;
        if (StringUtils.isEmpty(sectionItem.getLabel())) {
            titleView.setVisibility(GONE);
            displayLabel = "";
        } else {
            titleView.setVisibility(VISIBLE);
            displayLabel = sectionItem.getLabel();
            titleView.setText(displayLabel);
        }
        String value;
        if (!StringUtils.isEmpty(sectionItem.getValue())) {
            value = sectionItem.getValue();
        } else {
            // A null data object, a missing key or a non-primitive value is logged and treated as
            // an empty value, which hides the value line.
            try {
                value = data.get(sectionItem.getItemKey()).getAsString();
            } catch (NullPointerException | UnsupportedOperationException e) {
                Crashlytics.logException(e);
                value = "";
            }
        }
        if (StringUtils.isEmpty(value) || displayLabel.equals(value)) {
            valueView.setVisibility(GONE);
        } else {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value);
        }

        setColor(settings);
    }

    private void setColor(Settings settings) {
        container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        valueView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
    }

    /**
     * Replaces only the value text and leaves its visibility unchanged, so text set here may stay
     * hidden if the constructor hid the value line.
     */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        valueView.setText(text);
    }
}

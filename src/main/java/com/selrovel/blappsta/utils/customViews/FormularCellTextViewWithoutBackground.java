/*
 * A plain label row that shows the section item's label in the list-item title colour. Its
 * background uses the list background colour rather than the list-item colour, so it blends with
 * the surrounding list. setData ignores a null item, and setText replaces the label and turns null
 * into an empty string.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellTextViewWithoutBackground extends ConstraintLayout {
    public final View container;
    public final TextView textView;

    public FormularCellTextViewWithoutBackground(Context context, Settings settings, SectionItemBase sectionItem) {
        super(context);
        container = inflate(context, R.layout.formular_text_withoutbackground, this);
        textView = container.findViewById(R.id.textView);

        setData(sectionItem);
        setColor(settings);
    }


    private void setColor(Settings settings) {
        // getColorListBackground here, versus getColorListitemBackground in the other rows, is
        // what gives this row no card-like background.
        container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListBackground()));
        textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
    }

    public void setData(SectionItemBase sectionItem) {
        if (sectionItem != null) {
            textView.setText(sectionItem.getLabel());
        }
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }
}

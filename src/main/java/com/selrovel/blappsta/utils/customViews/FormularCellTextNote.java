/*
 * A read-only note row that shows the section item's label as a single text, coloured with the
 * profile's input-hint colour over the list-item background and divider colours. The constructor
 * sets the text before the colours. setData and setText both replace the shown text later, and
 * setText turns null into an empty string.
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

public class FormularCellTextNote extends ConstraintLayout {
    public final View container;
    public final TextView noteView;
    public final View separator;


    public FormularCellTextNote(Context context, Settings settings, SectionItemBase sectionItem) {
        super(context);
        container = inflate(context, R.layout.formular_textnote, this);
        separator = container.findViewById(R.id.seperator);
        noteView = container.findViewById(R.id.textView);

        setData(sectionItem);
        setColor(settings);

    }


    private void setColor(Settings settings) {
        container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        noteView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
    }

    /**
     * Reads only the label. Placeholder, value and item key of the section item are not used.
     */
    public void setData(SectionItemBase sectionItem) {
        noteView.setText(sectionItem.getLabel());
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        noteView.setText(text);
    }
}

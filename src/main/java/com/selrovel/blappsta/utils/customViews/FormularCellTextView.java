/*
 * An editable form row with only an input field and a divider, and no title. It starts from the
 * section item's own value or, if that is empty, from the data entry named by the item key. After
 * that, every edit is written back into the JsonObject under the item key and passed to the
 * optional DialogListener. Unlike the titled input row, it sets no input filters or keyboard type
 * and does no validation on focus loss.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

public class FormularCellTextView extends ConstraintLayout {
    public final View container;
    public final EditText inputField;
    public final View separator;
    public final SectionItemBase sectionItem;
    public final JsonObject data;
    public DialogListener dialogListener;


    public FormularCellTextView(Context context, Settings settings, final SectionItemBase sectionItem, final JsonObject data) {
        super(context);
        this.sectionItem = sectionItem;
        this.data = data;
        container = inflate(context, R.layout.formular_inputview, this);
        separator = container.findViewById(R.id.seperator);
        inputField = container.findViewById(R.id.editText);

        inputField.setHint(sectionItem.getPlaceholder());
        // When the item supplies its own value, that text is shown but not copied into data. The
        // data entry changes only after the first edit or a setText call.
        if (!StringUtils.isEmpty(sectionItem.getValue())) {
            inputField.setText(sectionItem.getValue());
        } else {
            // A null data object, a missing key or a non-primitive value is logged and leaves the
            // field empty with its hint.
            try {
                inputField.setText(data.get(sectionItem.getItemKey()).getAsString());
            } catch (NullPointerException | UnsupportedOperationException e) {
                Crashlytics.logException(e);
            }
        }

        setColor(settings);

        // Attached after the initial fill, so loading the value does not write back or notify the
        // listener.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the full current text under the item key. The listener
                // receives the item type, key and text, with null as its last argument.
                if (data != null) {
                    data.addProperty(sectionItem.getItemKey(), s.toString());
                }
                if (dialogListener != null) {
                    dialogListener.onItemSaved(sectionItem.getInternalItemType(), sectionItem.getItemKey(), s.toString(), null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void setColor(Settings settings) {
        container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        inputField.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
        inputField.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
    }

    /**
     * The EditText's setText triggers the watcher above, so the listener is also notified. The
     * explicit write stores the same text in data.
     */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        inputField.setText(text);
        if (data != null) {
            data.addProperty(sectionItem.getItemKey(), text);
        }
    }

    public SectionItemBase getSectionItem() {
        return sectionItem;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}

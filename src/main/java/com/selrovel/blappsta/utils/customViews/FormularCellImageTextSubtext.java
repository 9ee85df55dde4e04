/*
 * A form row that shows an image, a title and a subtitle for a section item. For tire items the
 * image is taken from the item's Base64 data or its image reference. The constructor inflates the
 * layout into this view, fills the views from the item, applies the list colors and makes the
 * whole row clickable. When the item is a SectionItem, a tap reports its id and internal type to
 * the DialogListener set through setDialogListener. That listener therefore has to be set before
 * such a row can be tapped.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;
import com.selrovel.blappsta_backend_sdk.data.models.tires.SectionItem;

public class FormularCellImageTextSubtext extends ConstraintLayout {

    public final SectionItemBase sectionItem;
    public final View rootView;

    public final View separator;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * This field stays null until setDialogListener is called. The click listener uses it without
     * a check.
     */
    public DialogListener dialogListener;

    public final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only SectionItem items report the tap; other SectionItemBase types ignore it.
            if (sectionItem instanceof SectionItem){
                dialogListener.onInputConfirmed(sectionItem.getId(), sectionItem.getInternalItemType());
            }
        }
    };

    public FormularCellImageTextSubtext(Context context, Settings settings, final SectionItemBase sectionItem) {
        super(context);
        this.sectionItem = sectionItem;

        // The layout is inflated into this view, so rootView is this view.
        rootView = View.inflate(context, R.layout.formular_image_text_subtext, this);
        separator = rootView.findViewById(R.id.seperator);
        imageView = rootView.findViewById(R.id.imageView);
        titleView = rootView.findViewById(R.id.textView);
        subtitleView = rootView.findViewById(R.id.textView2);

        setData(sectionItem);
        setColor(settings);

        rootView.setOnClickListener(clickListener);
    }

    private void setColor(Settings settings) {
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        subtitleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemSubTitle()));
        // The image background uses the row background color, so areas the image leaves uncovered
        // blend into the row.
        imageView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
    }

    public void setData(SectionItemBase sectionItem) {
        titleView.setText(sectionItem.getLabel());
        // The title shows the item's label and the subtitle shows its value.
        subtitleView.setText(sectionItem.getValue());

        if (sectionItem instanceof SectionItem){
            SectionItem item = (SectionItem)sectionItem;
            String tireImageBase64 = item.getTireImageBase64();
            String tireImage = item.getTireImage();
            // Base64 data takes precedence over the image reference. If both are empty, the image
            // view keeps its current content.
            if(!StringUtils.isEmpty(tireImageBase64)){
                ImageUtils.loadEncodedImage(getContext(), tireImageBase64, imageView);
            } else if(!StringUtils.isEmpty(tireImage)){
                // The image is loaded with center-crop scaling, and null is passed for the
                // argument before the scale type.
                ImageUtils.loadImageWithoutListener(getContext(), tireImage, imageView, null, ImageView.ScaleType.CENTER_CROP);
            }
        }
    }

    public void setDialogListener(DialogListener dialogListener){
        this.dialogListener = dialogListener;
    }

    /**
     * A null text clears the title instead of being passed to the TextView.
     */
    public void setText(String text) {
        if(null == text){
            text = "";
        }

        titleView.setText(text);
    }
}

/*
 * Builds a list cell that loads the register entry's image from its URL into the image view, with
 * a progress bar passed to the loader alongside it, and paints the cell background from the
 * settings. It takes no listener, so the cell reports no clicks.
 */
package com.selrovel.blappsta.utils.customViews.smartLoyalty;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyRegister;

public class SmartLoyaltyCellImage extends ConstraintLayout {
    
    public final View layout;
    
    public SmartLoyaltyCellImage(final Context context, final Settings settings, final SmartLoyaltyRegister smartLoyaltyRegister) {
        super(context);
        layout = inflate(context, R.layout.smartloyalty_cell_image, this);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
        ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
        
        // CENTER_INSIDE scales the image down evenly until it fits inside the view, never
        // enlarging or cropping it.
        ImageUtils.loadImageWithoutListener(getContext(),
                smartLoyaltyRegister.getImageUrl(),
                imageView,
                progressBar, ImageView.ScaleType.CENTER_INSIDE);
        
        this.setColor(settings);
        
    }
    
    private void setColor(Settings settings) {
        layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemBackground()));
    }
}

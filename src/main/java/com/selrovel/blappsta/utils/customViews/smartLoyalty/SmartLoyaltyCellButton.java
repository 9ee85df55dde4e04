/*
 * Builds a list cell holding one material button whose label comes from the register entry and
 * whose clicks report the entry's internal type to the listener. The constructor inflates the
 * layout, wires the click, sets the text and applies colours from the settings. The button then
 * starts disabled, and the owner turns it on later through setButtonEnabled.
 */
package com.selrovel.blappsta.utils.customViews.smartLoyalty;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.android.material.button.MaterialButton;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyRegister;

public class SmartLoyaltyCellButton extends ConstraintLayout {
    
    /**
     * Because inflate is given this as its root, the view it returns is this cell itself, so a
     * background set on layout colours the whole cell.
     */
    public final View layout;
    
    public final MaterialButton button;
    
    public SmartLoyaltyCellButton(final Context context, final Settings settings, final SmartLoyaltyRegister smartLoyaltyRegister, final SmartLoyaltyListener listener) {
        super(context);
        layout = inflate(context, R.layout.smartloyalty_cell_button, this);
        button = (MaterialButton) layout.findViewById(R.id.button);
        // Passes an empty string as the second argument, since a button cell has no link or value
        // of its own to report.
        button.setOnClickListener(view -> listener.onClickItem(smartLoyaltyRegister.getInternalType(), ""));
        button.setText(smartLoyaltyRegister.getText());
        setColor(settings);
        // Starts disabled, so the unselected colours from setColor show until the owner enables
        // the button.
        setButtonEnabled(false);
        
    }
    
    private void setColor(Settings settings) {
        layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemBackground()));
        // ColorStateList uses the first state set that matches, so index 0 is the disabled entry
        // and index 1 the enabled one. Example: a disabled button gets buttonBackgroundColors[0],
        // the unselected background.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{android.R.attr.state_enabled} // enabled
        };

        // Both colour arrays must stay parallel to states, with the unselected colour first and
        // the normal colour second.
        int[] buttonBackgroundColors = new int[]{
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorButtonBackgroundUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorButtonBackground())
        };
        int[] buttonTextColors = new int[]{
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorButtonTitleUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorButtonTitle())
        };
        
        ColorStateList buttonBackgroundColorStateList = new ColorStateList(
                states,
                buttonBackgroundColors
        );
        ColorStateList buttonTextColorStateList = new ColorStateList(
                states,
                buttonTextColors
        );
        button.setBackgroundTintList(buttonBackgroundColorStateList);
        button.setTextColor(buttonTextColorStateList);
    }

    /**
     * Switches both colour lists between their two entries. A disabled button also does not
     * respond to taps, so the click callback cannot fire.
     */
    public void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}

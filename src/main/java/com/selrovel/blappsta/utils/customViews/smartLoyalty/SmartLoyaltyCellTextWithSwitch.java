/*
 * Builds a list cell that combines Markdown text with a confirmation switch. Toggling the switch
 * reports the entry's internal type and the new checked state to the listener, and link taps in
 * the text go to the listener's web-link callback. The switch starts unchecked, and
 * setSwitchChecked lets the owner change it later. Colours for the background, text, switch label,
 * thumb and track all come from the settings.
 */
package com.selrovel.blappsta.utils.customViews.smartLoyalty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.ComponentUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyRegister;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

public class SmartLoyaltyCellTextWithSwitch extends ConstraintLayout {
    
    public final View layout;
    
    public TextView textView;
    
    public final SwitchCompat switchView;
    
    public SmartLoyaltyCellTextWithSwitch(final Context context, final Settings settings, final SmartLoyaltyRegister smartLoyaltyRegister, final SmartLoyaltyListener listener) {
        super(context);
        layout = inflate(context, R.layout.smartloyalty_cell_text_with_switch, this);
        textView = (TextView) layout.findViewById(R.id.textView);
        textView = (TextView) layout.findViewById(R.id.textView);
        switchView = (SwitchCompat) layout.findViewById(R.id.simpleSwitch);
        
        // Sets the initial state before the listener is attached, so this first change produces no
        // callback.
        switchView.setChecked(false);
        // The callback fires on every change of state, including changes made in code through
        // setSwitchChecked.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            listener.onSwitchCheckedChanged(smartLoyaltyRegister.getInternalType(), isChecked);
        });
        
        // Theme and link handling match the plain text cell: default styling, a link colour from
        // the settings, and link taps passed to the listener.
        SpannableTheme.Builder spannableTheme = SpannableTheme.builderWithDefaults(getContext());
        {
            spannableTheme.linkColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorTextLink()));
        }
        SpannableConfiguration configuration = SpannableConfiguration.builder(getContext())
                .theme(spannableTheme.build())
                .linkResolver((view, link) -> {
                    listener.onClickWebLink(link);
                })
                .build();
        
        Markwon.setMarkdown(textView, configuration, smartLoyaltyRegister.getTextFormated());
        
        // The switch title goes on the switch's own label, separate from the Markdown text above
        // it.
        this.switchView.setText(smartLoyaltyRegister.getSwitchTitle());
        
        this.setColor(settings);
        
    }
    
    private void setColor(Settings settings) {
        layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemBackground()));
        textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemTitle()));
        switchView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemSwitchFieldTitle()));
        // Arguments go in the order thumb unselected, thumb selected, track unselected, track
        // selected.
        ComponentUtils.tintSwitch(switchView,
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemSwitchFieldThumbUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemSwitchFieldThumbSelected()),
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemSwitchFieldTrackUnselected()),
                ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemSwitchFieldTrackSelected())
        );
    }
    
    /**
     * Changing the state here calls onSwitchCheckedChanged. Example: calling
     * setSwitchChecked(true) on an unchecked switch reports the internal type with true; calling
     * it again reports nothing, because the state does not change.
     */
    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }
}

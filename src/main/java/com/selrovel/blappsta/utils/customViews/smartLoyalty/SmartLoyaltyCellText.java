/*
 * Builds a list cell that renders the register entry's formatted text as Markdown with Markwon.
 * Links take their colour from the settings, and taps on them go to the listener's web-link
 * callback. The constructor inflates the layout, builds the theme and configuration, sets the
 * markdown, and then applies the background and text colours.
 */
package com.selrovel.blappsta.utils.customViews.smartLoyalty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyRegister;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;
import ru.noties.markwon.spans.SpannableTheme;

public class SmartLoyaltyCellText extends ConstraintLayout {
    
    public final View layout;
    
    public final TextView textView;
    
    public SmartLoyaltyCellText(final Context context, final Settings settings, final SmartLoyaltyRegister smartLoyaltyRegister, final SmartLoyaltyListener listener) {
        super(context);
        layout = inflate(context, R.layout.smartloyalty_cell_text, this);
        textView = (TextView) layout.findViewById(R.id.textView);
        // Starts from the library's default theme so that only the link colour differs from normal
        // Markdown styling.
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
        
        this.setColor(settings);
        
    }
    
    private void setColor(Settings settings) {
        layout.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemBackground()));
        // Plain text takes this colour, while links keep the link colour set in the theme.
        textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsSmartLoyaltyRegisterView().getColorListitemTitle()));
    }
}

/*
 * Renders a form section's title as a header row in the profile section-header colors, and removes
 * the row from layout when the title is empty.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.ItemBase;

/**
 * section header in detail view
 */
public class FormularSectionHeader extends LinearLayout {
	public final View rootView;
	public final TextView titleView;
	
	public FormularSectionHeader(Context context, Settings settings, ItemBase data) {
		super(context);

		rootView = inflate(context, R.layout.list_sectionheader, this);
		titleView = rootView.findViewById(R.id.textView);
		setData(data);
		setColor(settings);
	}
	
	private void setColor(Settings settings){
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListSectionHeaderBackground()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListSectionHeaderTitle()));
	}	
	
	/**
	 * set ItemBase to display
	 */
	public void setData(ItemBase newSectionItem){
		// The text is set before the check, so an empty title still replaces older text. No branch
		// sets the row back to VISIBLE, so a later call with a title leaves it hidden.
		titleView.setText(newSectionItem.getTitle());
		if(StringUtils.isEmpty(newSectionItem.getTitle())){
			rootView.setVisibility(GONE);
		}
	}			
}

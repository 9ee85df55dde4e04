/*
 * Renders a section title as a larger header row. It uses the same profile section-header colors
 * and hiding rule as FormularSectionHeader, differing only in the inflated layout.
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
 * bigger section item in detail.
 */
public class FormularSectionHeaderBig extends LinearLayout {
	public final View rootView;
	public final TextView titleView;
	
	public FormularSectionHeaderBig(Context context, Settings settings, ItemBase data) {
		super(context);

		rootView = inflate(context, R.layout.list_sectionheaderbig, this);
		titleView = rootView.findViewById(R.id.textView);
		setData(data);
		setColor(settings);	}
	
	private void setColor(Settings settings){
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListSectionHeaderBackground()));
		titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListSectionHeaderTitle()));
	}
	
	/**
	 * set Section item to display
	 */
	public void setData(ItemBase newSectionItem){
		// GONE, unlike INVISIBLE, frees the space the header would take. Nothing here sets it back
		// to VISIBLE when a later item has a title.
		titleView.setText(newSectionItem.getTitle());
		if(StringUtils.isEmpty(newSectionItem.getTitle())){
			rootView.setVisibility(GONE);
		}
	}			
}

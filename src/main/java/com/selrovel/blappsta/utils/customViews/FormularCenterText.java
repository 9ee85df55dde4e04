/*
 * Shows a single caller-given text line colored with the vehicle delete-button colors, and removes
 * itself from layout when the text is empty.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

/**
 * centered text cell in detail view
 */
public class FormularCenterText extends LinearLayout {
	public final View rootView;
	public final TextView textView;
	
	public FormularCenterText(Context context, Settings settings, String data) {
		super(context);

		rootView = inflate(context, R.layout.formular_centertext, this);
		textView = rootView.findViewById(R.id.textView);
		setData(data);
		setColor(settings);
	}
	
	private void setColor(Settings settings){
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsVehicle().getColorDeleteButtonBackground()));
		textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsVehicle().getColorDeleteButtonTitle()));
	}
	
	/**
	 * set Text to display
	 */
	public void setData(String data){
		textView.setText(data);
		// data must be non-null because equals is called on it. An empty string sets the row to
		// GONE, and no branch sets it visible again, so a later non-empty call leaves it hidden.
		if(data.equals("")){
			rootView.setVisibility(GONE);
		}
	}
}

/*
 * Builds a vehicle header with a licence-plate label, a title and a subtitle, all starting empty.
 * The constructor inflates the layout, looks up the views, clears their texts and colours the
 * background, title and subtitle from the vehicle colours in Settings.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;

public class VehicleHeader extends LinearLayout
{
    public final View rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView licensePlateView;


    public VehicleHeader(Context context, Settings settings)
    {
        super(context);

        rootView = inflate(context, R.layout.vehicle_header, this);
        LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout_licenseplate);
        licensePlateView = rootView.findViewById(R.id.textView_licenseplate);
        titleView = rootView.findViewById(R.id.textView);
        subtitleView = rootView.findViewById(R.id.textView2);

        // Nothing in this class fills these texts later; callers set them through the public view
        // fields.
        licensePlateView.setText("");
        titleView.setText("");
        subtitleView.setText("");

        setColor(settings);
    }

    private void setColor(Settings settings)
    {
        //set color
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsVehicle().getColorHeaderBackground()));
        // The plate text is drawn black whatever the configured colours; only the background,
        // title and subtitle follow Settings.
        licensePlateView.setTextColor(ColorUtils.parseColor("#000000"));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsVehicle().getColorHeaderTitle()));
        subtitleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsVehicle().getColorHeaderSubTitle()));
    }
}

/*
 * Shows how much of a guarantee or inspection period is left for a vehicle, using a circular
 * progress bar, an icon, a title and a subtitle under the licence plate. The constructor inflates
 * the layout, sizes the bar from dimension resources, draws an initial status through
 * updateStatus, then applies the guarantee colours from Settings. updateStatus takes the remaining
 * days that GuaranteeTools derives from the dates and day count. It picks icon and texts from the
 * item type and animates the bar to the share of the period already used.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blappsta.ahebert.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.blappsta.utils.GuaranteeTools;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;

import java.util.Date;

public class VehicleRemainingDaysHeader extends LinearLayout
{
    public final View rootView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView progressImageView;
    public final CircularProgressBar progressBar;
    public final TextView licensePlateView;

    public VehicleRemainingDaysHeader(Context context, Settings settings, Language language)
    {
        super(context);

        rootView = inflate(context, R.layout.carguarantee_header, this);
        LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout_licenseplate);
        licensePlateView = rootView.findViewById(R.id.textView_licenseplate);
        titleView = rootView.findViewById(R.id.textView);
        subtitleView = rootView.findViewById(R.id.textView2);
        progressBar = rootView.findViewById(R.id.circularprogressbar);
        progressImageView = rootView.findViewById(R.id.circularprogressbar_imageview);

        progressBar.setProgressBarWidth(getResources().getDimension(R.dimen.carguarantee_progressBarWidth));
        progressBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen.carguarantee_backgroundProgressBarWidth));

        // This first call passes no end date and the UNKNOWN type, so it clears the plate text and
        // animates the bar to full. None of the type branches match, so title, subtitle and icon
        // stay as the layout defines them.
        updateStatus(settings, language, "", FormularItemType.UNKNOWN, null, null, 0, "");
        setColor(settings);
    }

    private void setColor(Settings settings)
    {
        //set color
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderBackground()));
        licensePlateView.setTextColor(ColorUtils.parseColor("#000000"));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderTitle()));
        subtitleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderSubTitle()));
        progressBar.setProgressBarColor(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderProgressBar()));
        progressBar.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderProgressBarBackground()));
    }

    /**
     * Without an end date the bar is full and the title reports an unknown status for the type.
     * With an end date, each of the three handled types has three states: at least the whole
     * period left (bar empty), zero or fewer days (bar full, expired text), or in between (bar at
     * the used share). Other types change nothing but the plate text, plus the full bar when there
     * is no end date.
     */
    public void updateStatus(Settings settings, Language language, final String licensePlate, final FormularItemType baseGuaranteeBaseItemType, final Date startDate, final Date endDate, final int days, String itemsText)
    {
        // Every progress animation in this method runs for 2.5 seconds.
        final long APNIMATION_DURATION = 2500l;

        licensePlateView.setText(licensePlate);

        if (endDate == null)
        {
            // The subtitle is not set in this unknown-status path, so it keeps whatever an earlier
            // call showed.
            progressBar.setProgressWithAnimation(100, APNIMATION_DURATION);

            if (baseGuaranteeBaseItemType == FormularItemType.GUARANTEE)
            {
                progressImageView.setImageResource(2131231151);
                // Only the guarantee icons get a colour filter; the inspection branches set none,
                // so those icons keep any filter applied earlier on this view.
                progressImageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderProgressImageUnActive()),  PorterDuff.Mode.SRC_IN);

                titleView.setText(language.getGaranteeStatusUnknown());
            }
            else if (baseGuaranteeBaseItemType == FormularItemType.HUINSPECTION)
            {
                progressImageView.setImageResource(2131231385);

                titleView.setText(language.getVehicleDetailHuInspectionUnknown());
            }
            else if (baseGuaranteeBaseItemType == FormularItemType.GENERALINSPECTION)
            {
                progressImageView.setImageResource(2131231213);

                titleView.setText(language.getVehicleDetailInspectionUnknown());
            }
        }
        else
        {
            // This method only counts zero or fewer remaining days as expired.
            final long remainingDays = GuaranteeTools.calculateRemainingDays(startDate, endDate, days) ;
            final long overallDays;
            float progress;

            if (baseGuaranteeBaseItemType == FormularItemType.GUARANTEE)
            {
                overallDays = 100;
                // Guarantees use a fixed 100-day scale: with 40 days left, progress is 100 - 40 *
                // 100 / 100 = 60, so the bar shows 60 percent used.
                progress = 100 - ((remainingDays * 100) / (float) overallDays);

                //check if guarantee is still running
                if (remainingDays >= overallDays)
                {
                    // Reached when 100 or more days remain. The bar is set to empty instead of the
                    // negative progress the formula would give, while the title shows the real
                    // count, for example 150.
                    progressImageView.setImageResource(2131231150);
                    progressImageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderProgressImageActive()),  PorterDuff.Mode.SRC_IN);
                    progressBar.setProgressWithAnimation(0, APNIMATION_DURATION);
                    titleView.setText(language.getGaranteeDayLeft().replace("##", String.valueOf(remainingDays)));
                    subtitleView.setText(itemsText);
                }
                else if (remainingDays <= 0)
                {
                    progressImageView.setImageResource(2131231151);
                    progressImageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderProgressImageUnActive()),  PorterDuff.Mode.SRC_IN);
                    progressBar.setProgressWithAnimation(100, APNIMATION_DURATION);
                    titleView.setText(language.getGaranteeFinished1());
                    subtitleView.setText(language.getGaranteeFinished2());
                }
                else
                {
                    progressImageView.setImageResource(2131231150);
                    progressImageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsCarGuarantee().getColorHeaderProgressImageActive()),  PorterDuff.Mode.SRC_IN);
                    progressBar.setProgressWithAnimation(progress, APNIMATION_DURATION);

                    // A single remaining day gets its own text; other counts replace the ##
                    // placeholder with the number.
                    if (remainingDays == 1)
                        titleView.setText(language.getGaranteeDayLeftOne());
                    else
                        titleView.setText(language.getGaranteeDayLeft().replace("##", String.valueOf(remainingDays)));
                    subtitleView.setText(itemsText);
                }
            }
            else if (baseGuaranteeBaseItemType == FormularItemType.HUINSPECTION)
            {
                // Inspections use a 365-day scale. With 73 days left, progress is 100 - 7300 / 365
                // = 80. Because the division is done in float, 100 days left gives about 72.6
                // rather than a truncated value.
                overallDays = 365;
                progress = 100 - ((remainingDays * 100) / (float) overallDays);

                progressImageView.setImageResource(2131231385);

                if (remainingDays >= overallDays)
                {
                    progressBar.setProgressWithAnimation(0, APNIMATION_DURATION);
                    titleView.setText(language.getVehicleDetailExpiresInDays().replace("##", String.valueOf(remainingDays)));
                    subtitleView.setText(itemsText);
                }
                else if (remainingDays <= 0)
                {
                    // Unlike a finished guarantee, an expired inspection keeps itemsText as its
                    // subtitle instead of a fixed message.
                    progressBar.setProgressWithAnimation(100, APNIMATION_DURATION);
                    titleView.setText(language.getVehicleDetailHuInspectionIsExpired());
                    subtitleView.setText(itemsText);
                }
                else
                {
                    progressBar.setProgressWithAnimation(progress, APNIMATION_DURATION);
                    if (remainingDays == 1)
                        titleView.setText(language.getVehicleDetailExpiresInOneDay());
                    else
                        titleView.setText(language.getVehicleDetailExpiresInDays().replace("##", String.valueOf(remainingDays)));
                    subtitleView.setText(itemsText);
                }
            }
            else if (baseGuaranteeBaseItemType == FormularItemType.GENERALINSPECTION)
            {
                // Same 365-day scale and the same three states as the previous branch; only the
                // icon and the expired title differ.
                overallDays = 365;
                progress = 100 - ((remainingDays * 100) / (float) overallDays);

                progressImageView.setImageResource(2131231213);

                if (remainingDays >= overallDays)
                {
                    progressBar.setProgressWithAnimation(0, APNIMATION_DURATION);
                    titleView.setText(language.getVehicleDetailExpiresInDays().replace("##", String.valueOf(remainingDays)));
                    subtitleView.setText(itemsText);
                }
                else if (remainingDays <= 0)
                {
                    progressBar.setProgressWithAnimation(100, APNIMATION_DURATION);
                    titleView.setText(language.getVehicleDetailInspectionIsExpired());
                    subtitleView.setText(itemsText);
                }
                else
                {
                    progressBar.setProgressWithAnimation(progress, APNIMATION_DURATION);
                    if (remainingDays == 1)
                        titleView.setText(language.getVehicleDetailExpiresInOneDay());
                    else
                        titleView.setText(language.getVehicleDetailExpiresInDays().replace("##", String.valueOf(remainingDays)));
                    subtitleView.setText(itemsText);
                }
            }
        }
    }
}

/*
 * A form row that shows an icon and a label for a section item. When the item is of the calendar
 * type, a tap opens a calendar app's new-event screen, prefilled with the item's times, title,
 * note and location. The constructor inflates the layout into this view and looks up the child
 * views. It then fills the text and icon from the item, applies the list colors from the settings
 * and attaches the click listener to the whole row. setText can later replace the label.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.util.Calendar;

public class FormularCellImageText extends ConstraintLayout {

    public final Context context;
    public final SectionItemBase sectionItem;
    public final View rootView;

    public final View separator;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * The listener acts only for CALENDAR items. A tap on any other item type does nothing.
     */
    public final OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (sectionItem.getInternalItemType() == FormularItemType.CALENDAR) {
                // The start time is parsed from the check-in string and converted to a Calendar. A
                // check-in time is required for calendar items.
                Calendar startTime = TimeUtils.toCalendar(DateFormatter.parseDateTime(context, sectionItem.getCheckInTime()));
                Calendar endTime = Calendar.getInstance();
                // The end time is the check-out time if one is present. Otherwise it is the start
                // plus the total duration in seconds, and failing both it is one hour after the
                // start.
                if (sectionItem.getCheckOutTime() != null){
                    endTime = TimeUtils.toCalendar(DateFormatter.parseDateTime(context, sectionItem.getCheckOutTime()));
                }
                else if (sectionItem.getTotalDurationTime() != null){
                    // The duration is in seconds and is scaled to milliseconds. For example, a
                    // duration of 5400 adds 5,400,000 ms, so the event ends 90 minutes after it
                    // starts.
                    endTime.setTimeInMillis(startTime.getTimeInMillis() + sectionItem.getTotalDurationTime().intValue() * 1000);
                }
                else {
                    // 1000 * 60 * 60 = 3,600,000 ms, so the default event length is one hour.
                    endTime.setTimeInMillis(startTime.getTimeInMillis() + 1000 * 60 * 60);
                }

                String title = sectionItem.getTitle();
                String description = sectionItem.getNote();
                String eventLocation = sectionItem.getLocation();
                // An ACTION_INSERT on Events.CONTENT_URI hands the data to a calendar app as a
                // prefilled new event marked busy. The user confirms the event in that app, and
                // this view writes nothing itself.
                context.startActivity(new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                        .putExtra(CalendarContract.Events.TITLE, title)
                        .putExtra(CalendarContract.Events.DESCRIPTION, description)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY));
            }
        }
    };

    public FormularCellImageText(Context context, Settings settings, final SectionItemBase sectionItem) {
        super(context);
        this.context = context;
        this.sectionItem = sectionItem;

        // Passing this as the root attaches the layout to this view. The returned rootView is
        // therefore this view itself.
        rootView = View.inflate(context, R.layout.formular_image_text2, this);
        separator = rootView.findViewById(R.id.seperator);
        imageView = rootView.findViewById(R.id.imageView);
        textView = rootView.findViewById(R.id.textView);

        setData(sectionItem);
        setColor(settings);


        // The listener sits on the root, so a tap anywhere on the row triggers it.
        rootView.setOnClickListener(clickListener);
    }

    private void setColor(Settings settings) {
        // Each color is a string from the settings' color profile, parsed by ColorUtils. The
        // settings, its colors and its profile must therefore be non-null.
        rootView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        textView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        // SRC_IN tints only the icon's opaque pixels with the title color, so the icon keeps its
        // shape.
        imageView.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()), PorterDuff.Mode.SRC_IN);
    }

    public void setData(SectionItemBase sectionItem) {
        // Only calendar items get an icon here. For other types the image view keeps whatever the
        // layout gives it.
        textView.setText(sectionItem.getLabel());

        if (sectionItem.getInternalItemType() == FormularItemType.CALENDAR) {
            // icon for calendar items
            imageView.setImageResource(2131230899);
        }
    }


    /**
     * A null text clears the label instead of being passed to the TextView.
     */
    public void setText(String text) {
        if(null == text){
            text = "";
        }

        textView.setText(text);
    }
}

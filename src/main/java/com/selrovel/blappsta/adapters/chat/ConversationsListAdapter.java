/*
 * Lists chat conversations, one row per conversation, showing a round avatar, the channel title,
 * the last message text and a timestamp. When the last message is unread for the app user, both
 * its text and the timestamp are shown in bold through HTML markup. The timestamp is the parsed
 * creation time of the last message: a time if it falls on the current day, a date otherwise. Row
 * colours are applied once per holder in its constructor, while the separator and avatar
 * background are set on each bind, as in the contact list.
 */
package com.selrovel.blappsta.adapters.chat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;
import com.vanniktech.emoji.EmojiTextView;

import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ConversationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Conversation> conversations;
    public final Settings settings;

    public ConversationsListAdapter(List<Conversation> conversations, Settings settings) {
        this.conversations = conversations;
        this.settings = settings;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderRow) {
            Conversation conversation = conversations.get(position);
            ViewHolderRow viewHolderRow = (ViewHolderRow) holder;

            viewHolderRow.separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowSeperator()));

            Drawable drawable = viewHolderRow.itemView.getContext().getResources().getDrawable(R.drawable.circle_shape_avatarbackground);
            drawable.setColorFilter(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowImageBackground()), PorterDuff.Mode.SRC_IN);
            // Tinted with SRC_IN so the round background keeps its shape and takes the configured
            // colour.
            viewHolderRow.recipientPicture.setBackground(drawable);
            RequestOptions requestOptions = new RequestOptions().placeholder(2131231181).transform(new CropCircleTransformation());
            Glide.with(viewHolderRow.itemView.getContext()).load("").apply(requestOptions).into(viewHolderRow.recipientPicture);

            String name = conversation.getChannel().getTitle();
            viewHolderRow.recipientName.setText(name);

            String content = conversation.getLastmessage().getMessage();

            // The same unread flag is checked again below for the timestamp, so text and time turn
            // bold together.
            if (conversation.getLastmessage().getIsUnreadForAppuser()) {
                // Message text is escaped so it is shown as plain text inside the bold markup
                String escapedContent = content == null ? null : TextUtils.htmlEncode(content);
                viewHolderRow.lastMessageText.setText(Html.fromHtml("<b>" + escapedContent + "</b>"));
            } else {
                // Read rows set the raw string, so no markup in the message is interpreted.
                viewHolderRow.lastMessageText.setText(content);
            }

            Context context = viewHolderRow.itemView.getContext();
            // When parsing yields null, the timestamp stays empty and the row shows no time.
            Date date = DateFormatter.parseDateTime(context, conversation.getLastmessage().getCrdate());
            String timestamp = "";

            if (date != null) {
                // Messages from today show only the time, older ones the date
                Date startOfDateOfTimestamp = TimeUtils.startOfDay(date);
                Date currentDate = TimeUtils.startOfDay(new Date());

                // Both dates are cut to the start of their day, so any time today matches. A
                // message at 08:15 today shows its time through formatTime, and one from yesterday
                // at 23:59 shows its date through formatDate.
                if (currentDate.equals(startOfDateOfTimestamp)) {
                    timestamp = DateFormatter.formatTime(context, date);
                } else {
                    timestamp = DateFormatter.formatDate(context, date);
                }
            }

            if (conversation.getLastmessage().getIsUnreadForAppuser()) {
                // An empty timestamp still gives an empty bold span, so an unread row without a
                // date shows nothing here.
                viewHolderRow.timestampText.setText(Html.fromHtml("<b>" + timestamp + "</b>"));
            } else {
                viewHolderRow.timestampText.setText(timestamp);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row_conversation, parent, false);
        return new ViewHolderRow(view);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return conversations == null ? 0 : conversations.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so it moves with the list order rather than with the
        // conversation.
        return position;
    }

    /**
     * An inner class, so the constructor reads settings; the colours set here stay for every
     * conversation the row is recycled for.
     */
    public class ViewHolderRow extends RecyclerView.ViewHolder {
        public final View separator;
        public final ImageView recipientPicture;
        public final TextView recipientName;
        public final EmojiTextView lastMessageText;
        public final TextView timestampText;

        public ViewHolderRow(View itemView) {
            super(itemView);

            separator = itemView.findViewById(R.id.seperator);
            recipientPicture = itemView.findViewById(R.id.recipient_picture);
            recipientName = itemView.findViewById(R.id.recipient_display_name);
            // Only coloured here and not kept as a field, so binding never sets its text.
            TextView senderName = itemView.findViewById(R.id.sender_display_name);
            lastMessageText = itemView.findViewById(R.id.last_text_message);
            timestampText = itemView.findViewById(R.id.last_message_timestamp);

            itemView.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowBackground()));
            recipientName.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowText1()));
            senderName.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowText1()));
            timestampText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowText2()));
            // The message text uses the third row text colour, separate from the name and
            // timestamp colours.
            lastMessageText.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsChatview().getColorRowText3()));
        }
    }
}

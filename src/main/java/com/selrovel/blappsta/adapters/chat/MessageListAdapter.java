/*
 * Shows chat messages in a RecyclerView and picks one of two row layouts for each message, based
 * on whether it came from the internal sender. Each holder's bind first runs the shared
 * RootViewHolder.bind, which sets the text, timestamp and media preview. It then applies that
 * side's colors and a tinted bubble, taken from the color strings in Settings. The adapter keeps
 * the caller's list itself, so addMessage changes that same list and reports one insertion.
 * Tapping a media preview opens the video player or the gallery, or calls the file listener,
 * depending on how many attachments there are and their type.
 */
package com.selrovel.blappsta.adapters.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.DateFormatter;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.androidutils.TimeUtils;
import com.selrovel.blappsta.activitys.GalleryActivity;
import com.selrovel.blappsta.activitys.VideoPlayerActivity;
import com.selrovel.blappsta.adapters.OnFileClickedListener;
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem;
import com.selrovel.blappsta.utils.ImageUtils;
import com.selrovel.blappsta.utils.MediaFileUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.IntToBoolean;
import com.selrovel.blappsta_backend_sdk.data.models.enums.MediaFileType;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.MediaFile;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Message;
import com.vanniktech.emoji.EmojiTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list given to the constructor, held by reference rather than copied, so changes made
     * from outside must be followed by the matching notify call.
     */
    public final List<Message> messages;
    public final Context context;
    public final Settings settings;
    /**
     * Called with the row's adapter position when a message with exactly one attachment that is
     * neither image nor video is tapped. It has to be set before such a tap, because the click
     * handler calls it directly.
     */
    public OnFileClickedListener fileClickedListener;

    public MessageListAdapter(Context context, List<Message> messageList, Settings settings) {
        this.context = context;
        this.messages = messageList;
        this.settings = settings;
    }

    public void setFileClickedListener(OnFileClickedListener fileClickedListener) {
        this.fileClickedListener = fileClickedListener;
    }

    /**
     * Appends a message, e.g. the placeholder of one being sent, and shows it.
     */
    public void addMessage(Message message) {
        messages.add(message);
        // The add appends, so the new item sits at size minus one; for example, after adding to a
        // list of three the new row is index 3.
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        Message item = messages.get(position);
        // Type 0 is only for YES; every other value, including any further IntToBoolean value,
        // falls to type 1. These codes must match the ones onCreateViewHolder checks.
        if (item.isInternalSender() == IntToBoolean.YES) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Message item = messages.get(position);

        // The holder classes come from onCreateViewHolder, so the instanceof test sends each row
        // to its side's bind.
        if (holder instanceof SenderViewHolder) {
            ((SenderViewHolder) holder).bind(item, position);
        } else if (holder instanceof RecipientViewHolder) {
            ((RecipientViewHolder) holder).bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the sender row and any other value inflates the recipient row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_row_sender, parent, false);
            return new SenderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_row_recipient, parent, false);
            return new RecipientViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero when no list was given.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; addMessage only appends, so the ids of rows already shown
        // do not shift.
        return position;
    }

    /**
     * Row for messages from the internal sender, adding an upload spinner to the shared views.
     */
    public class SenderViewHolder extends RootViewHolder {

        public final ProgressBar loadingProgress;

        public SenderViewHolder(final View itemView) {
            super(itemView);
            loadingProgress = itemView.findViewById(R.id.progressbar_loading);
        }

        @Override
        public final void bind(Message item, int itemindex) {
            // The shared content is bound first, and the sender colors and bubble are laid over
            // it.
            super.bind(item, itemindex);


            // Color.parseColor throws IllegalArgumentException if the settings string is not a
            // color it can parse.
            dateView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewSenderText()));
            messageView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewSenderText()));
            timestampView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewSenderTimestamp()));

            Drawable balloon = ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.balloon_outgoing_normal);
            balloon.setColorFilter(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewSenderBubbleBackground()), PorterDuff.Mode.SRC_IN);
            layoutMessage.setBackground(balloon);

            // Both branches set visibility because holders are recycled; a row reused from an
            // uploading message would otherwise keep its spinner.
            if (item.getUploading()) {
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                loadingProgress.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Row for messages from other participants, which also shows the sender's name.
     */
    public class RecipientViewHolder extends RootViewHolder {

        public final TextView senderNameView;

        public RecipientViewHolder(final View itemView) {
            super(itemView);
            senderNameView = itemView.findViewById(R.id.textView_senderName);
        }

        @Override
        public final void bind(Message item, int index) {
            super.bind(item, index);

            dateView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewRecipientText()));
            messageView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewRecipientText()));
            timestampView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewRecipientTimestamp()));
            // The sender name uses the recipient timestamp color, not the text color.
            senderNameView.setTextColor(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewRecipientTimestamp()));

            Drawable balloon = ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.balloon_incoming_normal);
            balloon.setColorFilter(Color.parseColor(settings.getColors().getColorsChatview().getColorChatMessageViewRecipientBubbleBackground()), android.graphics.PorterDuff.Mode.SRC_IN);
            layoutMessage.setBackground(balloon);

            senderNameView.setText(item.getCombinedFrontenduserName());
        }
    }

    /**
     * Looks up the views that both row layouts share; subclasses override bind and call it first.
     */
    public class RootViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateView;
        public final EmojiTextView messageView;
        public final TextView timestampView;
        public final ConstraintLayout layoutMessage;
        public final ConstraintLayout imageLayout;
        public final ImageView previewImage;
        public final ProgressBar imageProgress;
        public final TextView mediaCountView;
        public final ImageView playButton;

        public RootViewHolder(final View itemView) {
            super(itemView);

            layoutMessage = itemView.findViewById(R.id.layout_message);
            dateView = itemView.findViewById(R.id.textView_date);
            messageView = itemView.findViewById(R.id.textView_message);
            timestampView = itemView.findViewById(R.id.textView_timestamp);
            TextView senderNameView = itemView.findViewById(R.id.textView_senderName);
            imageLayout = itemView.findViewById(R.id.layout_image);
            previewImage = itemView.findViewById(R.id.imageView_preview);
            imageProgress = itemView.findViewById(R.id.progressbar_image);
            mediaCountView = itemView.findViewById(R.id.textView_mediacount);
            playButton = itemView.findViewById(R.id.imageView_playbutton);

        }

        /**
         * Resets every shared view for the given message, because recycled holders keep the
         * previous row's state. The index is the adapter position, which is handed to the file
         * listener.
         */
        public void bind(final Message item, final int index) {

            // The date view is hidden for every row; only the timestamp is shown.
            dateView.setVisibility(View.GONE);

            // The message body is read as HTML, so markup in it is rendered instead of shown as
            // text.
            messageView.setText(Html.fromHtml(item.getMessage()));

            Date sendDate;
            String formatedDate = "";
            Context context = itemView.getContext();

            // If parsing returns null, formatedDate stays empty and the timestamp is blank.
            sendDate = DateFormatter.parseDateTime(context, item.getCrdate());
            if (sendDate != null) {
                Date sendDateDay = TimeUtils.startOfDay(sendDate);
                Date today = TimeUtils.startOfDay(new Date());
                // A message sent on today's calendar day shows only its time. Older ones get
                // two-digit day, month and year plus 24-hour time.
                if (today.equals(sendDateDay)) {
                    formatedDate = DateFormatter.formatTime(context, sendDate);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy HH:mm", context.getResources().getConfiguration().locale);
                    formatedDate = formatter.format(sendDate);
                }
            }
            timestampView.setText(formatedDate);

            // mediacount stays 0 when there are no assets. items collects the URL and type of
            // every file for the click handlers.
            int mediacount = 0;
            ArrayList<ImagesAdapterItem> items = new ArrayList<>();

            if (item.getAssets() != null) {
                mediacount = item.getAssets().getAllMediaFiles().size();
                if (mediacount > 0) {
                    imageLayout.setVisibility(View.VISIBLE);
                    // Only the first file decides the preview's shape and image.
                    Integer thumbnailWidth = item.getAssets().getAllMediaFiles().get(0).getThumbnailWidth();
                    Integer thumbnailHeight = item.getAssets().getAllMediaFiles().get(0).getThumbnailHeight();
                    // "H,w:h" lets the preview height follow the thumbnail's aspect ratio
                    String ratio = thumbnailHeight != 0 && thumbnailWidth != 0
                            ? "H," + thumbnailWidth + ":" + thumbnailHeight : "H,16:9";
                    // A 400×300 thumbnail gives "H,400:300"; if either side is 0 the ratio falls
                    // back to "H,16:9".
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
                    lp.dimensionRatio = ratio;
                    previewImage.setLayoutParams(lp);

                    // The preview is chosen in order: the thumbnail, else the URL of a video or
                    // image file, else the generic file icon.
                    String previewUrl = null; // corresponding to placeholder
                    if (!StringUtils.isEmpty(item.getAssets().getAllMediaFiles().get(0).getThumbnail())) {
                        previewUrl = item.getAssets().getAllMediaFiles().get(0).getThumbnail();
                    } else if (MediaFileUtils.isVideo(item.getAssets().getAllMediaFiles().get(0).getInternalFiletype())) {
                        previewUrl = item.getAssets().getAllMediaFiles().get(0).getUrl();
                    } else if (MediaFileUtils.isImage(item.getAssets().getAllMediaFiles().get(0).getInternalFiletype())) {
                        previewUrl = item.getAssets().getAllMediaFiles().get(0).getUrl();
                    }
                    if (previewUrl != null) {
                        ImageUtils.loadImageWithoutListener(MessageListAdapter.this.context, previewUrl, previewImage, imageProgress, ImageView.ScaleType.FIT_CENTER);
                    } else {
                        ImageUtils.loadResourceImage(MessageListAdapter.this.context, R.drawable.ic_file_300, previewImage);
                    }

                    // Every file, the first included, goes into items, so the gallery gets the
                    // full set.
                    for (MediaFile res : item.getAssets().getAllMediaFiles()) {
                        String url = res.getUrl();
                        MediaFileType fileType = res.getInternalFiletype();
                        ImagesAdapterItem adapterItem = new ImagesAdapterItem();
                        adapterItem.url = url;
                        adapterItem.fileType = fileType;
                        items.add(adapterItem);
                    }
                } else {
                    // The image is cleared so a recycled row doesn't show the previous message's
                    // preview.
                    previewImage.setImageDrawable(null);
                    imageLayout.setVisibility(View.GONE);
                }
            } else {
                previewImage.setImageDrawable(null);
                imageLayout.setVisibility(View.GONE);
            }

            // The count shows files beyond the preview; for example, three files give "+2" and a
            // single file gives empty text.
            if (mediacount > 1) {
                String text = "+" + (mediacount - 1);
                mediaCountView.setText(text);
            } else {
                mediaCountView.setText("");
            }

            // items.get(0) is reached only when mediacount > 0, and in that case the loop above
            // has filled items.
            if (mediacount > 0 && MediaFileUtils.isVideo(items.get(0).fileType)) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

            if (mediacount > 0) {
                // One video opens the player and one file of another type calls the listener. A
                // single image, or any group of two or more files, opens the gallery.
                if (mediacount == 1 && MediaFileUtils.isVideo(items.get(0).fileType)) {
                    imageLayout.setOnClickListener(view -> {
                        Context ctx = RootViewHolder.this.itemView.getContext();
                        String videoUrl = items.get(0).url;
                        Intent intent = new Intent(ctx, VideoPlayerActivity.class);
                        intent.putExtra("VideoPlayerActivity_params", videoUrl);
                        RootViewHolder.this.itemView.getContext().startActivity(intent);
                    });
                } else if (mediacount == 1 && !MediaFileUtils.isVideo(items.get(0).fileType) && !MediaFileUtils.isImage(items.get(0).fileType)) { // anything else => file
                    // fileClickedListener is read when the tap happens, so a listener set after
                    // binding is still used.
                    imageLayout.setOnClickListener((View view) -> fileClickedListener.onFileClicked(index));
                } else {
                    imageLayout.setOnClickListener((View view) -> {
                        Intent intent1 = new Intent(RootViewHolder.this.itemView.getContext(), GalleryActivity.class);
                        // ImagesAdapterItem is Parcelable, which lets the whole list go into the
                        // Intent.
                        intent1.putParcelableArrayListExtra("galleryactivity_imagelist", items);
                        RootViewHolder.this.itemView.getContext().startActivity(intent1);
                    });
                }
            } else {
                // The click is cleared so a recycled row without media doesn't keep the old
                // handler.
                imageLayout.setOnClickListener(null);
            }
        }
    }
}

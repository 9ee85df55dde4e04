/*
 * Runs a video call over the OpenTok SDK. Once internet, camera and microphone permissions are
 * held, it connects a Session with the api key, session id and token from the intent, publishes
 * the local camera after the connection succeeds, and shows up to four remote streams in fixed
 * subscriber slots. Session, publisher and subscriber-video callbacks all land on this activity
 * and update the shared flags connected, hasSubscriberStream and subscriberReceived, which drive
 * the layout swap, preview dragging and the timed waiting messages. The hang-up button and both
 * dialogs call notifyCallEnded and then endCall. onPause does the same when finishing, and
 * onDestroy calls endCall.
 */
package com.selrovel.blappsta.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import com.blappsta.ahebert.R;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class VideoChatActivity extends MasterActivity
        implements EasyPermissions.PermissionCallbacks, PublisherKit.PublisherListener, Session.SessionListener, View.OnTouchListener, SubscriberKit.VideoListener {

    public static final int UNUSED_CONSTANT = 0;

    /**
     * Set in onConnected, cleared in onDisconnected and at the start of the full teardown in
     * endCall.
     */
    public boolean connected = false;
    /**
     * Filled from the intent in onCreate before requestPermissions builds the session with them;
     * sessionId is also what notifyCallEnded reports. With no extras bundle they stay empty, and a
     * missing key in a present bundle gives null.
     */
    public String apiKey = "";
    public String sessionId = "";
    public String token = "";

    /**
     * Distance from the touch point to the preview's position, captured on ACTION_DOWN and reused
     * on each ACTION_MOVE.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    public Session session;
    public FrameLayout publisherView;
    public Publisher publisher;
    /**
     * Holds exactly four SubscriberContainer entries built in onCreate, in slot order.
     */
    public ArrayList subscriberContainers;

    /**
     * Both become true on the first received stream and are never reset. hasSubscriberStream
     * selects the subscriber layout and enables dragging; subscriberReceived stops the waiting
     * messages and hides the waiting card in applyLayout.
     */
    public boolean hasSubscriberStream = false;
    public boolean subscriberReceived = false;

    public CardView waitingCard;
    public TextView waitingText;
    /**
     * 0 and 1 change the waiting text, 2 asks about an appointment; higher values match no case.
     */
    public int waitingStage = 0;
    public ToggleButton camToggle;
    /**
     * The 'call canceled' dialog from onStreamDropped, kept so onStreamReceived can dismiss it
     * when a stream comes back.
     */
    public AlertDialog dialog;

    /**
     * A subscriber slot view paired with the Subscriber shown in it; a null subscriber marks the
     * slot as free.
     */
    public static class SubscriberContainer {
        public FrameLayout subscriberLayout;
        public Subscriber subscriber;

        public SubscriberContainer(FrameLayout subscriberContainerLayout) {
            subscriberLayout = subscriberContainerLayout;
            subscriber = null;
        }
    }

    /**
     * If all three permissions are held, it builds the session, makes this activity its listener
     * and connects with token; the outcome arrives in onConnected or onError. Otherwise it asks
     * under request code 124, and the annotation makes EasyPermissions run this method again once
     * that request is fully granted, which then takes the connect branch.
     */
    @AfterPermissionGranted(124)
    private void requestPermissions() {
        String[] perms = { Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
        if (EasyPermissions.hasPermissions(this, perms)) {

            session = new Session.Builder(this, apiKey, sessionId).build();

            session.setSessionListener(this);
            session.connect(token);
        }
        else {
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 124, perms);
            builder.setTheme(R.style.MyAlertDialogStyle);
            // The video-specific rationale is used; the library's generic text is only its
            // fallback. The library asks only for what is still missing and reports an all-granted
            // result straight to the callbacks below.
            builder.setRationale(R.string.rationale_video_app);
            EasyPermissions.requestPermissions(builder.build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videochat_activity_publisher_active);

        Bundle data = getIntent().getExtras();
        if(data!=null)
        {
            apiKey = data.getString("arg_chat_apikey");
            sessionId = data.getString("arg_chat_sessionid");
            token = data.getString("arg_chat_token");
        }


        publisherView = (FrameLayout)findViewById(R.id.publisherview);
        publisherView.setOnTouchListener(this);

        waitingCard = (CardView)findViewById(R.id.container_waiting);
        waitingText = (TextView)findViewById(R.id.textView_waiting);
        waitingText.setText(R.string.videoChat_waitingdialog_first_text);
        // The first run comes at 10 s, and stages 0 and 1 each repost after 15 s, so the text
        // changes at 10 s and 25 s and the appointment question appears at 40 s. Each run needs
        // isActive and no received stream; when either check fails nothing reposts, and the chain
        // ends.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isActive && !subscriberReceived) {
                    switch (waitingStage) {
                        case 0:
                            waitingText.setText(R.string.videoChat_waitingdialog_second_text);
                            handler.postDelayed(this, 15000);
                            break;
                        case 1:
                            waitingText.setText(R.string.videoChat_waitingdialog_third_text);
                            handler.postDelayed(this, 15000);
                            break;
                        case 2:
                            // Accepting notifies the backend, ends the call, sets RESULT_OK with
                            // key_chat_open_getappointment set to true, then leaves via
                            // onBackPressed. Declining keeps the screen open, but no later stage
                            // is scheduled.
                            MessageUtils.showTwoButtonDialog(VideoChatActivity.this, "", getString(R.string.videoChat_waitingdialog_appointment_question), getString(R.string.videoChat_waitingdialog_appointment_question_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    notifyCallEnded(VideoChatActivity.this);
                                    endCall();
                                    Intent i = new Intent();
                                    i.putExtra("key_chat_open_getappointment", true);
                                    VideoChatActivity.this.setResult(RESULT_OK, i);
                                    onBackPressed();

                                }
                            }, getString(R.string.videoChat_waitingdialog_appointment_question_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // no-op here
                                }
                            });
                            // The text changes as soon as the question is shown, before any
                            // answer.
                            waitingText.setText(R.string.videoChat_waitingdialog_after_appointment_question);
                            break;
                    }
                    waitingStage++;
                }
            }
        }, 10000);

        ImageButton changeViews = (ImageButton)findViewById(R.id.button_changeViews);
        changeViews.setVisibility(View.INVISIBLE);
        changeViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // publisher exists only after onConnected, so the camera switch, mic and cam controls do
        // nothing until the session connects.
        ImageButton changeCam = (ImageButton)findViewById(R.id.button_changeCam);
        changeCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publisher == null) {
                    return;
                }
                publisher.cycleCamera();
            }
        });

        ImageButton hangUp = (ImageButton)findViewById(R.id.button_closeCall);
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCallEnded(VideoChatActivity.this);
                endCall();
                onBackPressed();
            }
        });

        ToggleButton muteToggle = (ToggleButton)findViewById(R.id.toggle_mic);
        muteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (publisher == null) {
                    return;
                }

                // Checked sends microphone audio; unchecked mutes by stopping audio publishing.
                publisher.setPublishAudio(isChecked);
            }
        });

        camToggle = (ToggleButton)findViewById(R.id.toggle_cam);
        camToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (publisher == null) {
                    return;
                }

                // Video publishing and the visibility of the local preview are switched together.
                if (isChecked) {
                    publisher.setPublishVideo(true);
                    setPublisherVisible(VideoChatActivity.this, true);
                }
                else {
                    publisher.setPublishVideo(false);
                    setPublisherVisible(VideoChatActivity.this, false);
                }
            }
        });

        // Slot views are looked up by the resource names subscriberview0 to subscriberview3, so
        // the layout must define these four ids. Other code uses this list's size rather than the
        // number 4.
        subscriberContainers = new ArrayList<SubscriberContainer>();
        for (int i = 0; i < 4 /* MAX_NUM_SUBSCRIBERS */; i++) {
            int container_id = getResources().getIdentifier("subscriberview" + new Integer(i).toString(), "id", getPackageName());
            subscriberContainers.add(new SubscriberContainer((FrameLayout)findViewById(container_id)));
        }



        // Called last, so every view that the session callbacks touch is already bound.
        requestPermissions();

    }
    /* Activity lifecycle methods */

    @Override
    public void onPause() {
        super.onPause();

        if (session == null) {
            return;
        }



        // Passes the pause to the SDK session; onResume below passes the matching resume.
        session.onPause();

        // When the activity is finishing, the backend is told and the call is torn down here,
        // before onDestroy runs.
        if (isFinishing()) {
            notifyCallEnded(VideoChatActivity.this);
            endCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // There is no session before permissions are granted or after onDisconnected clears it.
        if (session == null) {
            return;
        }

        session.onResume();
    }


    /**
     * Matches by stream id rather than object identity and skips free slots; returns null when no
     * slot shows the stream.
     */
    public SubscriberContainer findContainer(Stream stream) {
        for (Object obj : subscriberContainers) {
            SubscriberContainer subContainer = (SubscriberContainer)obj;
            if (subContainer.subscriber != null && subContainer.subscriber.getStream().getStreamId().equals(stream.getStreamId())) {
                return subContainer;
            }
        }

        return null;
    }

    /**
     * Copies the constraints of the given layout resource onto the root ConstraintLayout with an
     * animated transition, so the resource must use the same view ids as the live layout.
     */
    public void applyLayout(int id) {
        ConstraintLayout root = (ConstraintLayout)findViewById(R.id.contentContainer);
        TransitionManager.beginDelayedTransition(root, null);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this, id);
        constraintSet.applyTo(root);

        if(subscriberReceived) {
            waitingCard.setVisibility(View.GONE);
        }

    }

    /**
     * A cloned ConstraintSet also carries each view's visibility from the resource, so the live
     * visibility of every slot is written back first. Otherwise applyTo would show empty slots or
     * hide filled ones.
     */
    public void applySubscriberLayout(int id) {
        ConstraintLayout hostView = (ConstraintLayout)findViewById(R.id.subscribercontainer);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this, id);

        // keep the current visibility of every child
        for (int i = 0; i < hostView.getChildCount(); ++i) {
            View child = hostView.getChildAt(i);
            int child_id = child.getId();
            constraintSet.setVisibility(child_id, child.getVisibility());
        }

        constraintSet.applyTo(hostView);
    }

    /**
     * Before any remote stream, the publisher-only layout is used. After one arrives, the
     * subscriber layout is applied plus the portrait or landscape slot arrangement for the current
     * orientation.
     */
    public void updateLayout() {
        if (!hasSubscriberStream) {
            applyLayout(R.layout.videochat_activity_publisher_active);
        }
        else {
            applyLayout(R.layout.videochat_activity_subscriber_active);
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applySubscriberLayout(R.layout.subscribercontainer_land);
            }
            else {
                applySubscriberLayout(R.layout.subscribercontainer);
            }
        }
    }

    /**
     * Requires a non-null publisher; its only caller, the cam toggle listener, checks this first.
     */
    public static void setPublisherVisible(VideoChatActivity activity, boolean visible) {
        if(visible) {
            activity.publisher.getView().setVisibility(View.VISIBLE);
        }
        else {
            activity.publisher.getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * bringToFront lifts the placeholder above the subscriber view just added to the same slot. It
     * is shown only while the stream has no video, and the video enabled and disabled callbacks
     * rerun this.
     */
    public void updateNoStreamImage(SubscriberContainer subContainer, Stream stream) {
        FrameLayout parentLayout = subContainer.subscriberLayout;
        ImageView noStreamImage = (ImageView)parentLayout.findViewById(R.id.image_nostream);

        noStreamImage.bringToFront();

        if(stream.hasVideo()) {
            noStreamImage.setVisibility(View.GONE);
        }
        else {
            noStreamImage.setVisibility(View.VISIBLE);
        }

    }

    // SessionListener methods

    @Override
    public void onConnected(Session session) {
        session.getSessionId();
        connected = true;

        // Only one publisher is created; a later onConnected with one present does nothing more.
        // endCall resets it to null.
        if (publisher == null) {
            Publisher.Builder builder = new Publisher.Builder(getApplicationContext());
            builder.name("publisher");
            publisher = builder.build();
            session.publish(publisher);

            // The GL surface is placed on top so the draggable preview draws over the subscriber
            // video.
            publisher.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FIT");
            publisherView.addView(publisher.getView());

            if (publisher.getView() instanceof GLSurfaceView) {
                ((GLSurfaceView)publisher.getView()).setZOrderOnTop(true);
            }
            // setChecked fires the listener only if the state actually changes. In that case the
            // toggle's handler stops video publishing and hides the preview.
            camToggle.setChecked(false);
        }
    }

    @Override
    public void onDisconnected(Session session) {
        session.getSessionId();

        connected = false;
        // With the field cleared, onPause, onResume and endCall treat the activity as having no
        // session.
        this.session = null;
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        stream.getStreamId();
        session.getSessionId();

        // Set before a free slot is sought, so the waiting messages stop even when all four slots
        // are taken.
        subscriberReceived = true;

        Subscriber subscriber = new Subscriber.Builder(this, stream).build();
        this.session.subscribe(subscriber);

        SubscriberContainer subContainer = null;
        // Takes the first free slot in index order; when all four are busy, the new stream gets no
        // view.
        for (Object obj : subscriberContainers) {
            SubscriberContainer sub = (SubscriberContainer)obj;
            if (sub.subscriber == null) {
                subContainer = sub;
                break;
            }
        }

        if (subContainer == null) {
            MessageUtils.showLongToast(this, "New subscriber ignored. " +
                    "MAX_NUM_SUBSCRIBERS limit reached.");
        }
        else {
            // The video listener lets onVideoEnabled and onVideoDisabled update this slot's
            // placeholder.
            subscriber.setVideoListener(this);
            subContainer.subscriber = subscriber;
            subContainer.subscriberLayout.addView(subscriber.getView());
            subContainer.subscriberLayout.setVisibility(View.VISIBLE);
            updateNoStreamImage(subContainer, subscriber.getStream());

            subscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FIT");

            hasSubscriberStream = true;
            updateLayout();
        }

        // Closes a 'call canceled' dialog left over from an earlier drop.
        if(dialog !=null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        stream.getStreamId();
        session.getSessionId();

        // The view is removed, the slot hidden and the listener detached before the reference is
        // cleared, which makes the slot free for onStreamReceived.
        SubscriberContainer subContainer = findContainer(stream);
        if (subContainer != null) {
            subContainer.subscriberLayout.removeView(subContainer.subscriber.getView());
            subContainer.subscriberLayout.setVisibility(View.GONE);
            subContainer.subscriber.setVideoListener(null);
            subContainer.subscriber = null;
        }

        // When no slot holds a subscriber, a dialog offers only ending the call.
        // hasSubscriberStream stays true, so the subscriber layout remains.
        boolean allSubscribersStopped = true;
        for (Object obj : subscriberContainers) {
            if (((SubscriberContainer)obj).subscriber != null) {
                allSubscribersStopped = false;
                break;
            }
        }

        if(allSubscribersStopped) {
            dialog = MessageUtils.showOneButtonDialog(this, getResources().getString(R.string.dialog_chat_canceled_title), getResources().getString(R.string.dialog_chat_canceled_text), getResources().getString(R.string.dialog_chat_canceled_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    notifyCallEnded(VideoChatActivity.this);
                    endCall();
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        opentokError.getMessage();
        session.getSessionId();

        // Closes the screen. Because the activity is then finishing, onPause notifies the backend
        // and ends the call.
        MessageUtils.showLongToast(this, "Session error. See the logcat please.");
        finish();
    }

    // PublisherListener methods

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        stream.getStreamId();
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        stream.getStreamId();
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        opentokError.getMessage();
        MessageUtils.showLongToast(this, "Session error. See the logcat please.");
        finish();
    }

    /**
     * Full teardown order: each occupied slot is unsubscribed and its subscriber destroyed, then
     * the publisher is removed from its view, unpublished and destroyed, and finally the session
     * disconnects.
     */
    public void endCall() {
        // The connected check makes repeat calls from the buttons, onPause and onDestroy skip the
        // teardown after the first.
        if (session != null && connected) {
            connected = false;

            if (subscriberContainers.size() > 0) {
                for (Object obj : subscriberContainers) {
                    SubscriberContainer subContainer = (SubscriberContainer) obj;
                    if (subContainer.subscriber != null) {
                        session.unsubscribe(subContainer.subscriber);
                        subContainer.subscriber.destroy();
                    }
                }
            }

            if (publisher != null) {
                publisherView.removeView(publisher.getView());
                session.unpublish(publisher);
                publisher.destroy();
                publisher = null;
            }

            session.disconnect();
        }
        else if (session != null) {
            // Still connecting: cancel the pending connection so it cannot publish later.
            session.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        endCall();

        super.onDestroy();
    }

    /**
     * Drags the local preview. Example: a view at x=100 touched at raw x=150 gives an offset of
     * -50, and moving the finger to 300 puts the view at 250, so the grabbed point stays under the
     * finger. Returning true for down, up and move keeps the gesture's events coming here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = v.getX() - event.getRawX();
                dragOffsetY = v.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                if(hasSubscriberStream) {
                    v.setY(event.getRawY() + dragOffsetY);
                    v.setX(event.getRawX() + dragOffsetX);
                }
                break;
            default:
                return false;
        }



        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation decides which slot arrangement updateLayout applies, so the layout is
        // recomputed on each configuration change.
        updateLayout();
    }


    // permissions granted
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        perms.size();
    }

    // permissions denied
    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        perms.size();

        // A denied permission whose rationale may no longer be shown counts as permanently denied.
        // The dialog then leads to the app settings screen, with request code 123. If a rationale
        // can still be shown for every denied permission, nothing happens here and the call stays
        // unconnected.
        PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(this);
        boolean permanentlyDenied = false;
        for (Object perm : perms) {
            if (!helper.shouldShowRequestPermissionRationale((String) perm)) {
                permanentlyDenied = true;
                break;
            }
        }

        if(permanentlyDenied) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setThemeResId(R.style.MyAlertDialogStyle);
            builder.setTitle(getString(R.string.title_settings_dialog));
            builder.setRationale(getString(R.string.rationale_ask_again));
            builder.setPositiveButton(getString(R.string.setting));
            builder.setNegativeButton(getString(R.string.cancel));
            builder.setRequestCode(123);
            AppSettingsDialog appSettingsDialog = builder.build();

            // open the app settings screen from the dialog's host
            appSettingsDialog.show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        // A stream without a slot, for example one that arrived while all four slots were full, is
        // ignored.
        SubscriberContainer subContainer = findContainer(subscriberKit.getStream());
        if (subContainer == null) {
            return;
        }
        updateNoStreamImage(subContainer, subscriberKit.getStream());
    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {

    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {

    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {

    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        SubscriberContainer subContainer = findContainer(subscriberKit.getStream());
        if (subContainer == null) {
            return;
        }
        updateNoStreamImage(subContainer, subscriberKit.getStream());
    }
    /**
     * Asks the backend to stop the session identified by act.sessionId. Success and error are both
     * ignored, so the call ends locally either way. It is static and takes the activity, so the
     * button and dialog listeners can call it with VideoChatActivity.this.
     */
    public static void notifyCallEnded(VideoChatActivity act) {
        NH_Application.backendApi.stopVideoChatSession(act.sessionId, new Callback<String>() {
            @Override
            public void onSuccess(String id, Boolean custom) {
            }

            @Override
            public void onError(final Error error, final RootBaseModel returnedObjModel) {

            }
        });
    }


}

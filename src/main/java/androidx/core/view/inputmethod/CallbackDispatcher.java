/*
 * Routes callbacks from several unrelated sources through one class. The kind value and owner
 * object, both fixed at construction, decide what each callback does. In execute, then and
 * onChanged, kind picks a branch that casts owner, and sometimes the incoming value, to one
 * concrete type and acts on it. onCommitContent ignores kind and always treats owner as a View,
 * and timeUsToTargetTime always treats it as FlacStreamMetadata. Nothing changes after
 * construction, so a dispatcher behaves the same on every call, and the creator must pair each
 * kind with an owner of the matching type.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.MetaInstancesActivity;
import com.selrovel.blappsta.activitys.chat.ChatActivity;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;
import com.selrovel.blappsta.adapters.MetaInstancesAdapter;
import com.selrovel.blappsta.adapters.utils.PushAdapterItem;
import com.selrovel.blappsta.adapters.utils.VideoChatAppointmentsAdapterItem;
import com.selrovel.blappsta.fragments.NotificationsView;
import com.selrovel.blappsta.fragments.PushCenterView;
import com.selrovel.blappsta.fragments.VideoChatAppointmentView;
import com.selrovel.blappsta.fragments.VideoChatAppointmentsView;
import com.selrovel.blappsta.models.Notifications;
import com.selrovel.blappsta.utils.push.PushCategoriesManager;
import com.selrovel.blappsta.viewModels.VideoChatAppointmentsViewModel;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.CategoriesItem;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Appointment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/*
 * Shared callback implementation; "kind" selects which owner type and behaviour apply. The
 * callbacks that reach private library state are in LibraryPrivateCallbacks, out of the build.
 */
public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection,
        Continuation,
        Observer {

    /**
     * Selects the branch in execute, then and onChanged; a value that matches no case in a given
     * method falls to that method's default branch, which casts owner to its own type.
     */
    public final int kind;

    /**
     * The object each callback acts on; its runtime type must match the cast made by the branch
     * that kind selects, or the callback throws ClassCastException when it runs.
     */
    public final Object owner;

    /**
     * Nothing here checks that kind fits owner's type; a mismatch only shows up when a callback
     * fires.
     */
    public CallbackDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Turns IME-committed content into a ContentInfoCompat and passes it to the owner View's
     * receive-content handling; it returns true only when performReceiveContent returns null,
     * meaning no part of the content was left unconsumed.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        View view = (View) owner;
        // On API 25 and newer, when the lowest flag bit is set, permission on the content URI is
        // requested first; if that throws, the content is rejected with false and nothing is
        // delivered.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The caller's bundle is copied, or a new one is made when it is null, so the
            // unwrapped InputContentInfo can be attached without altering the caller's extras.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (InputContentInfo) inputContentInfoCompat.unwrap());
        }
        // Wraps the content URI as a single-item ClipData described by the content's description,
        // then carries the link URI and the possibly augmented extras into the builder.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(opts);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    /**
     * Returns the store call's result for kinds 1 and 3; the default branch returns null after
     * scheduling.
     */
    @Override
    public final Object execute() {
        // Kinds 1 and 3 need the matching owner type; any other kind expects a WorkInitializer
        // (kind 2, the Uploader's, is in LibraryPrivateCallbacks).
        switch (kind) {
            case 1:
                return ((EventStore) owner).cleanUp();
            case 3:
                return ((ClientHealthMetricsStore) owner).loadClientMetrics();
            default:
                WorkInitializer workInitializer = (WorkInitializer) owner;
                workInitializer.ensureContextsScheduled();
                return null;
        }
    }

    /**
     * Continuation for a Task: kind 9 reports whether a Crashlytics report was enqueued, and every
     * other kind releases one count of the owner's latch and returns null.
     */
    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 9:
                SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) owner;
                Objects.requireNonNull(sessionReportingCoordinator);
                // A successful task deletes the report file and returns true even when deletion
                // fails, only logging a warning then; a failed task logs its exception and returns
                // false.
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
                    Logger logger = Logger.getLogger();
                    crashlyticsReportWithSessionId.getSessionId();
                    File reportFile = crashlyticsReportWithSessionId.getReportFile();
                    if (reportFile.delete()) {
                        reportFile.getPath();
                        return true;
                    }
                    logger.w("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    return true;
                }
                Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
            default:
                // Counts down whether or not the task succeeded, so a thread waiting on the latch
                // is released either way.
                CountDownLatch countDownLatch = (CountDownLatch) owner;
                countDownLatch.countDown();
                return null;
        }
    }

    /**
     * LiveData observer: kind picks which screen is refreshed from the new value, and each branch
     * casts changed to the type that screen expects.
     */
    @Override
    public final void onChanged(Object changed) {
        switch (kind) {
            case 14:
                MainActivity mainActivity = (MainActivity) owner;
                List<Conversation> conversations = (List<Conversation>) changed;

                // The badge is updated only while the chat FAB is shown or about to be, and is
                // hidden otherwise; a null or empty conversation list leaves the badge as it was.
                if (mainActivity.fabBadge != null && mainActivity.chatFab != null && mainActivity.chatFab.isOrWillBeShown()) {

                    if (conversations != null && conversations.size() > 0) {
                        // Counts conversations whose last message is unread for the app user; for
                        // example, three conversations with two unread show "2", while zero unread
                        // hides the badge.
                        int unread = 0;
                        for (Conversation c : conversations) {
                            if (c.getLastmessage().getIsUnreadForAppuser()) {
                                ++unread;
                            }
                        }
                        if (unread > 0) {
                            mainActivity.fabBadge.setText(String.valueOf(unread));
                            mainActivity.fabBadge.setVisibility(View.VISIBLE);
                        } else {
                            mainActivity.fabBadge.setVisibility(View.GONE);
                        }
                    }

                } else if (mainActivity.fabBadge != null){
                    mainActivity.fabBadge.setVisibility(View.GONE);
                }
                return;
            case 15:
                MetaInstancesActivity metaInstancesActivity = (MetaInstancesActivity) owner;
                List metainstances = (List) changed;

                // The adapter's list is emptied and refilled in place before the adapter is
                // notified, so the adapter keeps the same list instance.
                MetaInstancesAdapter adapter = metaInstancesActivity.adapter;
                adapter.items.clear();
                adapter.items.addAll(metainstances);
                metaInstancesActivity.adapter.notifyDataSetChanged();

                return;
            case 16:
                ChatActivity chatActivity = (ChatActivity) owner;
                List<Conversation> chatConversations = (List<Conversation>) changed;
                // Acts only while a target conversation id is pending. It opens the message list
                // for each conversation whose uid matches, then clears locationId so that later
                // updates do not open it again.
                if (chatActivity.viewModel.locationId != null) {
                    for (Conversation conversation : chatConversations) {
                        if (conversation.getUid().equals(chatActivity.viewModel.locationId)) {
                            chatActivity.startActivity(ChatMessageListActivity.createIntent(chatActivity, conversation.getUid(), conversation.getChannel(), chatActivity.viewModel.profile));
                        }
                    }
                    chatActivity.viewModel.locationId = null;
                }
                return;
            case 17:
                ChatMessageListActivity.updateMessages((ChatMessageListActivity) owner, (List) changed);
                return;
            case 18:
                NotificationsView notificationsView = (NotificationsView) owner;
                Notifications notifications = (Notifications) changed;
                // The list is refilled before the empty-state check, so the "no items" text
                // reflects the new data; the loading overlay is hidden in both cases.
                notificationsView.notifications.clear();
                notificationsView.notifications.addAll(notifications.items);
                notificationsView.adapter.notifyDataSetChanged();

                if (notificationsView.notifications != null && notificationsView.notifications.size() > 0) {
                    notificationsView.noItemsText.setVisibility(View.GONE);
                } else {
                    notificationsView.noItemsText.setVisibility(View.VISIBLE);
                }

                notificationsView.hideLoadingOverlay();
                return;
            case 19:
                PushCenterView pushCenterView = (PushCenterView) owner;
                Categories categories = (Categories) changed;

                int defaultCategoryLevel = PushCenterView.DEFAULT_VALUE;
                // IDs with active push; every category or subcategory whose id is in this set is
                // marked selected.
                Set<String> selected = PushCategoriesManager.getActivePushIds(pushCenterView.getContext());
                pushCenterView.items.clear();

                // Flattens the tree into one list with each top-level item directly followed by
                // its subcategories flagged isSubcategory. For example, A with subs A1 and A2,
                // then B, gives A, A1, A2, B. A null item list or subcategory list is skipped.
                if (categories.getItems() != null) {
                    for (CategoriesItem item : categories.getItems()) {
                        PushAdapterItem pushAdapterItem = new PushAdapterItem();
                        pushAdapterItem.category = item;
                        pushCenterView.items.add(pushAdapterItem);
                        if (selected.contains(item.getId())) {
                            pushAdapterItem.selected = true;
                        }

                        if (item.getSubcategories() != null) {
                            for (CategoriesItem subCat : item.getSubcategories()) {
                                PushAdapterItem subPushAdapterItem = new PushAdapterItem();
                                subPushAdapterItem.category = subCat;
                                subPushAdapterItem.isSubcategory = true;
                                pushCenterView.items.add(subPushAdapterItem);
                                if (selected.contains(subCat.getId())) {
                                    subPushAdapterItem.selected = true;
                                }
                            }
                        }
                    }
                }
                pushCenterView.adapter.notifyDataSetChanged();

                if (pushCenterView.items != null && pushCenterView.items.size() > 0) {
                    pushCenterView.noItemsView.setVisibility(View.GONE);
                } else {
                    pushCenterView.noItemsView.setVisibility(View.VISIBLE);
                }

                pushCenterView.hideLoadingOverlay();

                return;
            case 20:
                VideoChatAppointmentView appointmentView = (VideoChatAppointmentView) owner;
                Boolean sent = (Boolean) changed;
                int defaultState = VideoChatAppointmentView.DEFAULT_INDEX;
                Objects.requireNonNull(appointmentView);

                // sent is unboxed, so the value must be non-null. True shows the success toast and
                // returns to home; false shows the failure toast and stays on this view.
                if (sent) {
                    MessageUtils.showLongToast(appointmentView.getMainActivity(), appointmentView.mainViewModel.getLanguage().getVideoChat_appointment_appointment_sent_successfully());
                    appointmentView.getMainActivity().popBackStackToHome();
                } else {
                    MessageUtils.showLongToast(appointmentView.getMainActivity(), appointmentView.mainViewModel.getLanguage().getVideoChat_appointment_appointment_sent_failed());
                }

                appointmentView.hideLoadingOverlay();
                return;
            default:
                // Any other kind rebuilds the appointment list from the view model's current
                // appointments value.
                VideoChatAppointmentsView appointmentsView = (VideoChatAppointmentsView) owner;
                List<Appointment> appointments = (List<Appointment>) changed;
                VideoChatAppointmentsViewModel viewModel = appointmentsView.viewModel;
                Objects.requireNonNull(viewModel);

                // Only days that offer at least one time slot are listed
                ArrayList<Appointment> availableAppointments = new ArrayList<>();
                LiveData appointmentsData = viewModel.appointments;
                // A missing LiveData, a null value or an empty list all leave
                // availableAppointments empty, so the view ends up with no items.
                if (appointmentsData != null && appointmentsData.getValue() != null && viewModel.appointments.getValue() != null && viewModel.appointments.getValue().size() > 0) {
                    for (Appointment appointment : viewModel.appointments.getValue()) {
                        if (appointment.getTimes() != null && appointment.getTimes().size() > 0) {
                            availableAppointments.add(appointment);
                        }
                    }
                }

                // A header item per day followed by one item per time slot
                ArrayList<VideoChatAppointmentsAdapterItem> adapterItems = new ArrayList<>();
                for (Appointment appointment : availableAppointments) {
                    String day = appointment.getDay();
                    String dayLabel = appointment.getDay();
                    int size = appointment.getTimes().size();
                    VideoChatAppointmentsAdapterItem headerItem = new VideoChatAppointmentsAdapterItem();
                    // For a day with two times this yields three items: the day header, flagged
                    // allDay and carrying the slot count 2, then two time items flagged reminder.
                    headerItem.end = new VideoChatAppointmentsAdapterItem.Item(day, dayLabel, size);
                    headerItem.allDay = true;
                    adapterItems.add(headerItem);
                    for (String time : appointment.getTimes()) {
                        String timeDay = appointment.getDay();
                        String timeDayLabel = appointment.getDay();
                        VideoChatAppointmentsAdapterItem timeItem = new VideoChatAppointmentsAdapterItem();
                        timeItem.start = new VideoChatAppointmentsAdapterItem.Item(time, time);
                        timeItem.end = new VideoChatAppointmentsAdapterItem.Item(timeDay, timeDayLabel);
                        timeItem.reminder = true;
                        VideoChatAppointmentsAdapterItem selectedItem = appointmentsView.viewModel.selectedItem;
                        // A time item is flagged recurring when it matches the view model's
                        // selected item on both time and day, so the earlier selection carries
                        // over into the rebuilt list.
                        if (selectedItem != null && selectedItem.start.value.equals(time) && appointmentsView.viewModel.selectedItem.end.value.equals(appointment.getDay())) {
                            timeItem.recurring = true;
                        }
                        adapterItems.add(timeItem);
                    }
                }
                ((ArrayList) appointmentsView.viewModel.getAdapterItems()).clear();
                ((ArrayList) appointmentsView.viewModel.getAdapterItems()).addAll(adapterItems);
                appointmentsView.adapter.notifyDataSetChanged();
                appointmentsView.hideLoadingOverlay();
        }
    }

    /**
     * Converts a time in microseconds to a sample number via the owner; valid only when owner is a
     * FlacStreamMetadata.
     */
    public final long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) owner).getSampleNumber(timeUs);
    }
}

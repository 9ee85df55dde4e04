/*
 * Static helpers that open an inquiry chat screen and build the text that prefills it. openChat
 * loads the profile's messenger locations, then its channels, and merges them through
 * ChatActivitysRootViewModel.filterLocationsByChannels. The merged list goes to a local callback
 * that picks the location whose key equals locationId and the channel whose type equals the
 * inquiry type's value. When both are found, it starts ChatMessageListActivity with every
 * parameter as an intent extra and notifies the listener; otherwise it shows a localized toast.
 * buildInquiryText fills a localized template by replacing #token# placeholders.
 */
package com.selrovel.blappsta.utils;

import android.content.Intent;

import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.AppConfig;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta.activitys.MainActivity;
import com.selrovel.blappsta.activitys.chat.ChatMessageListActivity;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta.viewModels.ChatActivitysRootViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ChatType;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;

import java.util.List;

public class Chat
{
    /**
     * Opens the chat with an empty multipurpose id, the APPCONNECTINGPROBLEM type and automatic
     * sending off.
     */
    static public void openAppConnectingProblemChat(MainActivity activity, Settings settings, Profile profile, String locationId, String prefillText, BackgroundTaskListener backgroundTaskListener)
    {
        openChat(activity, settings, profile, locationId, "", InqueryChatType.APPCONNECTINGPROBLEM, prefillText, false, backgroundTaskListener);
    }

    /**
     * Same as openChat, but with automaticSend set to true.
     */
    static public void openChatWithAutomaticSend(MainActivity activity, Settings settings, Profile profile, String locationId, String multipurposeId, InqueryChatType type, String prefillText, BackgroundTaskListener backgroundTaskListener)
    {
        openChat(activity, settings, profile, locationId, multipurposeId, type, prefillText, true, backgroundTaskListener);
    }

    /**
     * The AppConfig flags and the settings' chat type gate all the work. If the gate fails, the
     * method returns silently and the listener is never called. settings, profile and the
     * profile's id must not be null, because they are dereferenced before any request is made.
     */
    static public void openChat(MainActivity activity, Settings settings, Profile profile, String locationId, String multipurposeId, InqueryChatType type, String prefillText, boolean automaticSend, BackgroundTaskListener backgroundTaskListener)
    {
        if (AppConfig.trueValue)
        {
            if (AppConfig.defaultFalse || settings.getInternalChatType() == ChatType.TYPO3)
            {
                // The loading indicator stays up until the local callback finishes, on either its
                // success path or its error path.
                activity.showLoading();
                // The id is captured as final so that the anonymous callbacks can use it. If it is
                // null, id.toString() throws before any request is sent.
                final Integer id = profile.getId();
                // This callback is defined first but runs only after both backend requests have
                // returned, or as soon as either one fails.
                final Callback<List<Location>> callback = new Callback<List<Location>>()
                {
                    @Override
                    public void onSuccess(List<Location> result, Boolean fromCache)
                    {
                        NH_Application application = (NH_Application) activity.getApplication();

                        Language language = application.language;

                        Location selectedLocation = null;
                        // The loop never breaks, so if several locations share the key, the last
                        // match wins.
                        for (Location location : result)
                        {
                            if (location.getLocationKey().equals(locationId))
                            {
                                selectedLocation = location;
                            }
                        }
                        if (selectedLocation!=null)
                        {
                            Channel selectedChannel = null;
                            // As with locations, the last channel whose type matches type.value is
                            // the one kept.
                            for (Channel channel : selectedLocation.getMessengerChannelObjects())
                            {
                                if (channel.getChanneltype() == type.value)
                                {
                                    selectedChannel = channel;
                                }
                            }
                            if (selectedChannel!=null)
                            {
                                Intent intent = new Intent(activity, ChatMessageListActivity.class);
                                intent.putExtra("chatmessagelist_param_profile", profile);
                                intent.putExtra("chatmessagelist_param_channel", selectedChannel);
                                intent.putExtra("chatmessagelist_param_prefilltext", prefillText);
                                intent.putExtra("chatmessagelist_param_automaticsend", automaticSend);
                                intent.putExtra("chatmessagelist_param_locationid", locationId);
                                intent.putExtra("chatmessagelist_param_multipurposeid", multipurposeId);
                                intent.putExtra("chatmessagelist_param_inquerychattype", type.value);
                                // FLAG_ACTIVITY_NEW_TASK makes Android start the chat screen in a
                                // new task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                // The listener is notified only after a successful launch. The
                                // toast branches and the error path never call it.
                                backgroundTaskListener.onTaskCompleted();
                            }else{
                                MessageUtils.showLongToast(activity, language.getChatGroupsIdNotFound());
                            }
                        }else{
                            MessageUtils.showLongToast(activity, language.getChatGroupsLocationNotFound());
                        }
                        // This runs after either branch, so the indicator is hidden whether a chat
                        // opened or a toast was shown.
                        activity.hideLoading();
                    }

                    @Override
                    public void onError(Error error, RootBaseModel errorModel)
                    {
                        error.toString();
                        NH_Application application = (NH_Application) activity.getApplication();

                        Language language = application.language;
                        // Any failure in either request ends here, with a localized "cannot be
                        // opened" message and the loading indicator removed.
                        activity.showRequestError(language.getChat_canNotBeOpened(), error, false);
                        activity.hideLoading();
                    }
                };

                // Load the chat locations, then combine them with the native chat locations before opening the chat
                NH_Application.backendApi.getMessengerLocations(id.toString(), new Callback<List<Location>>()
                {
                    @Override
                    public void onSuccess(final List<Location> locations, Boolean fromCache)
                    {
                        // Channels are requested only after locations succeed, so the two calls
                        // run one after the other, not in parallel.
                        NH_Application.backendApi.getMessengerChannels(id.toString(), new Callback<List<Channel>>()
                        {
                            @Override
                            public void onSuccess(List<Channel> nativeLocations, Boolean fromCache)
                            {
                                List<Location> result = ChatActivitysRootViewModel.filterLocationsByChannels(locations, nativeLocations, true);
                                // fromCache is always passed as true, whatever the source of the
                                // data. The local callback does not read it.
                                callback.onSuccess(result, true);
                            }

                            @Override
                            public void onError(Error error, RootBaseModel errorModel)
                            {
                                callback.onError(error, errorModel);
                            }
                        });


                    }

                    @Override
                    public void onError(Error error, RootBaseModel errorModel)
                    {
                        callback.onError(error, errorModel);
                    }
                });
            }
        }
    }


    /**
     * Picks a localized template by inquiry type, then substitutes each non-null argument into its
     * placeholders. String.replace substitutes every occurrence literally. For a type without a
     * case, text stays "", so the result is an empty string. The time, point and other optional
     * arguments may be null, which leaves their tokens in place.
     */
    public static String buildInquiryText(MainActivity activity, InqueryChatType type, String date, String time, String location, String additionaltext, String point, String checkoutMobileId, String checkInTimePreference, String selectedOptionsString,
                                   String licensePlate, String make, String model)
    {
        NH_Application application = (NH_Application) activity.getApplication();

        Language language = application.language;
        String text="";
        switch (type) {
            case DEFECT:
                text = language.getInqueryform1();
                break;
            case PARKMANAGEMENTPARKINGBEGINNING:
                text = language.getInqueryform2();
                break;
            case PARKMANAGEMENTPARKINGEND:
                text = language.getInqueryform10();
                break;
            case SERVICEBOOKING:
                text = language.getInqueryform11();
                break;
            case REMOTEPAYMENTDEREGISTER:
                text = language.getInqueryform13();
                break;
            case REMOTEPAYMENTREGISTER:
                text = language.getInqueryform14();
                break;
            default:
                break;
        }

        if(date!=null)
            text = text.replace("#date#", date);
        if(time!=null)
            text = text.replace("#time#", time);

        // location is substituted without a null check, so a null location throws
        // NullPointerException.
        text = text.replace("#location#", location);

        // A non-empty note is first wrapped in the note template. For "gate broken", #note# inside
        // inqueryform1_note becomes "gate broken", and that wrapped text replaces #note# in the
        // main template. An empty note replaces #note# with nothing, and a null note leaves the
        // token.
        if(additionaltext != null){
            if(!StringUtils.isEmpty(additionaltext))
                additionaltext = language.getInqueryform1_note().replace("#note#", additionaltext);

            text = text.replace("#note#", additionaltext);
        }

        if(point!=null)
            text = text.replace("#title#", point);
        if(checkoutMobileId!=null)
            text = text.replace("#MOBILEID#", checkoutMobileId);
        // One licensePlate value fills three token spellings: #GARANTEELICENSEPLATE#,
        // #licenceplate# and #licenseplate#.
        if(licensePlate!=null)
            text = text.replace("#GARANTEELICENSEPLATE#", licensePlate);
        if(checkInTimePreference!=null)
            text = text.replace("#checkInTimePreferenceGerman#", checkInTimePreference);

        if(selectedOptionsString!=null)
            text = text.replace("#operationTitles#",selectedOptionsString);

        if(licensePlate!=null)
            text = text.replace("#licenceplate#", licensePlate);
        if(licensePlate!=null)
            text = text.replace("#licenseplate#", licensePlate);
        if(make!=null)
            text = text.replace("#make#", make);
        if(model!=null)
            text = text.replace("#model#", model);
        // This needs both values. Make "VW" and model "Golf" give "VW-Golf". The earlier #make#
        // and #model# replacements cannot touch this token, because it has no "#" right after
        // "make".
        if(make!=null && model!=null)
            text = text.replace("#make-model#", make + "-" + model);

        // The same date and time preference fill second token names, so templates may use either
        // spelling.
        if(date!=null)
            text = text.replace("#checkInDate#", date);
        if(checkInTimePreference!=null)
            text = text.replace("#checkInTimePreference#", checkInTimePreference);

        // The callback preference token is always removed, because no argument supplies it.
        text = text.replace("#callbackPreference#", "");

        return text;
    }
}

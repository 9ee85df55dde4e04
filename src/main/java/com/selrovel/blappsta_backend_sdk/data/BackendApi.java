/*
 * Exposes the app backend as asynchronous methods, each of which builds a request from its
 * arguments and often from the user hash kept in shared preferences. The request goes through the
 * inherited request helpers or networkUtils to one of four base URLs (clientsUrl, serverUrl,
 * videoChatUrl, registrationUrl). The response is parsed with JsonUtils, and a model or part of
 * one is handed to the caller's Callback. Most authenticated calls derive a key as the MD5 hex of
 * the user hash followed by appId and send both in the query or the JSON body. Failures usually
 * pass through showNoInternetError and showServerError before reaching the caller, though several
 * methods skip one or both. The one mutable field, saveRunning, orders profile traffic:
 * saveProfile raises it for the length of its request, and the profile loaders and deleteVehicle
 * refuse to start while it is up.
 */
package com.selrovel.blappsta_backend_sdk.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.androidutils.MD5Utils;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Article;
import com.selrovel.blappsta_backend_sdk.data.models.Articles;
import com.selrovel.blappsta_backend_sdk.data.models.ArticlesItem;
import com.selrovel.blappsta_backend_sdk.data.models.DamageReport;
import com.selrovel.blappsta_backend_sdk.data.models.Homepresets;
import com.selrovel.blappsta_backend_sdk.data.models.HomepresetsItem;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Menu;
import com.selrovel.blappsta_backend_sdk.data.models.MenuItem;
import com.selrovel.blappsta_backend_sdk.data.models.Onboarding;
import com.selrovel.blappsta_backend_sdk.data.models.OnboardingItem;
import com.selrovel.blappsta_backend_sdk.data.models.Profile;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.Search;
import com.selrovel.blappsta_backend_sdk.data.models.SearchSorting;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.Teaser;
import com.selrovel.blappsta_backend_sdk.data.models.TeaserItem;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.AppointmentOperations;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointmentmakes;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.Appointments;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.ExtraOptions;
import com.selrovel.blappsta_backend_sdk.data.models.appointment.RegisterAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Inquery;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoice;
import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoices;
import com.selrovel.blappsta_backend_sdk.data.models.metaData.MetaDataInstances;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Conversation;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Location;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Message;
import com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Messenger;
import com.selrovel.blappsta_backend_sdk.data.models.notifications.Notification;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.RequiredFields;
import com.selrovel.blappsta_backend_sdk.data.models.smartLoyalty.SmartLoyaltyData;
import com.selrovel.blappsta_backend_sdk.data.models.testdriveAppointment.TestdriveAppointment;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tire;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tires;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Appointment;
import com.selrovel.blappsta_backend_sdk.data.models.videoChat.Channel;
import com.selrovel.blappsta_backend_sdk.data.remote.RetrofitClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adds endpoint methods on top of BackendApiRoot. Every member used here without being declared in
 * this class comes from there: context, appId, gson, the base URLs, apiUtils, networkUtils, the
 * request and load helpers, and the two error helpers.
 */
public class BackendApi extends BackendApiRoot {

    /**
     * Public flag shared by the profile calls. saveProfile sets it to true before sending and back
     * to false in both of its result handlers. While it is true, loadProfile, fetchProfile,
     * getProfile and deleteVehicle answer at once with Error.SAVEREQUEST_ISRUNNING and send
     * nothing.
     */
    public boolean saveRunning = false;

    /**
     * Passes all three arguments to BackendApiRoot unchanged. The context stored there is the one
     * every method below reads the userhash preference from.
     */
    public BackendApi(Context activity, String appId, com.google.gson.Gson gson) {
        super(activity, appId, gson);
    }

    /**
     * Posts one messenger message as a multipart request to clientsUrl and returns the Messenger
     * part of the response data. Text fields travel as text parts in messageMap and attachments as
     * a separate part list; both go to networkUtils.uploadFiles together with a URL that carries
     * the auth params.
     */
    public void sendMessage(String id,
                                   String message,
                                   String channel,
                                   List<File> files,
                                   String locationId,
                                   String requestId,
                                   int requestType,
                                   final Callback<Messenger> callback){

        // The stored userhash, id and appId are turned into the auth query params by
        // BackendApiUtils. The messenger and location methods below build their params with the
        // same call.
        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(id, userhash, appId);

        // create a map of data to pass along
        HashMap<String, RequestBody> messageMap = new HashMap();
        messageMap.put("appuser", RetrofitClient.createTextPart(id));
        messageMap.put("channel", RetrofitClient.createTextPart(channel));
        // The message part is always present. A null message is sent as an empty text, so an
        // attachment-only send still carries the field.
        if(message != null) {
            messageMap.put("message", RetrofitClient.createTextPart(message));
        }else{
            messageMap.put("message", RetrofitClient.createTextPart(""));
        }
        // Optional request fields are added only when they hold a value: null or empty locationId
        // and requestId are skipped, and requestType 0 counts as absent, so type 0 itself is never
        // sent. Example: locationId "5", requestId "" and requestType 2 produce
        // request[locationId]=5 and request[type]=2 only.
        if(!StringUtils.isEmpty(locationId))
            messageMap.put("request[locationId]", RetrofitClient.createTextPart(locationId));
        if(!StringUtils.isEmpty(requestId))
            messageMap.put("request[id]", RetrofitClient.createTextPart(requestId));
        if(requestType != 0)
            messageMap.put("request[type]", RetrofitClient.createTextPart(String.valueOf(requestType)));
        List<MultipartBody.Part> fileParts = new ArrayList<>();

        // Each file becomes one part under the repeated field name files[], with the file's own
        // name as the filename. A null or empty list sends the text parts alone.
        if (files != null) {
            for (File file : files){
            // Parsing any Media type file
            RequestBody requestBody = RetrofitClient.createFilePart(file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("files[]", file.getName(), requestBody);
            fileParts.add(fileToUpload);
            }
        }

        String url = this.apiUtils.buildUrl("/api/2.0/messenger/message", null, false, null, null, null, params);

        // Declared with the raw Callback type. On success the body is parsed as RootBaseModel and
        // only data.messenger is passed on, with the flag uploadFiles reported.
        Callback callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getMessenger(), fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                // The error first goes to both display helpers and then to the caller. Most
                // methods in this class repeat this same sequence.
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        };

        networkUtils.uploadFiles(clientsUrl, url, messageMap, fileParts, callback1);
    }

    /**
     * Fetches the user's messenger conversation list from clientsUrl as plain JSON and passes on
     * data.messenger.conversations. The auth params come from userId, the stored userhash and
     * appId.
     */
    public void getConversations(String userId,
                                        final Callback<List<Conversation>> callback){

        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(userId, userhash, appId);

        requestData(clientsUrl ,NetworkUtils.DataType.JSON, "/api/2.0/messenger/conversations", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getMessenger().getConversations(), fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    public void getConversation(String userId,
                                       String channel,
                                       final Callback<List<Message>> callback){

        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(userId, userhash, appId);

        // The channel is given to requestData in both id positions, the same way other calls here
        // pass a location or client id twice. The caller receives only data.messenger.messages.
        requestData(clientsUrl ,NetworkUtils.DataType.JSON, "/api/2.0/messenger/conversation", null, channel, channel, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getMessenger().getMessages(), fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Returns the messenger channel list. The Channel type here is the native-chat one, written
     * fully qualified because the imported Channel belongs to the video chat models.
     */
    public void getMessengerChannels(String id, final Callback<List<com.selrovel.blappsta_backend_sdk.data.models.nativeChat.Channel>> callback){

        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(id, userhash, appId);

        requestData(clientsUrl ,NetworkUtils.DataType.JSON, "/api/2.0/messenger/channels", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getMessenger().getChannels(), fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Sends the same locations request as getLocations, with identical auth params, and passes on
     * data.locations from the parsed root model.
     */
    public void getMessengerLocations(String id, final Callback<List<Location>> callback) {

        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(id, userhash, appId);

        requestData(clientsUrl ,NetworkUtils.DataType.JSON, "/api/2.0/locations/locations", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getLocations(), fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Requests the location list from clientsUrl with the id, userhash and appId auth params and
     * passes on data.locations from the parsed root model.
     */
    public void getLocations(String id, final Callback<List<Location>> callback) {

        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(id, userhash, appId);

        requestData(clientsUrl ,NetworkUtils.DataType.JSON, "/api/2.0/locations/locations", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getLocations(), fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Posts a JSON body naming user, vehicle, location and product type, plus hash and privateKey,
     * to the webviewUrl endpoint. The query carries app, app_code and bts[settings]. Only
     * data.blitztermin.url reaches the caller, as a plain string.
     */
    public void getWebViewUrl(String appCode, String bts, final String locationId, String userId, String vehicleId, String productType, final Callback<String> callback){

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("UserID", userId);
        jsonParams.addProperty("VehicleID", vehicleId);
        jsonParams.addProperty("LocationID", locationId);
        jsonParams.addProperty("productType", productType);

        String userhash = NHSharedPreferences.getString(context, "userhash");

        jsonParams.addProperty("hash",userhash);
        // privateKey is the MD5 hex of userhash followed by appId. Example: userhash "abc" and
        // appId 7 hash the text "abc7". A null userhash is concatenated as the text null.
        jsonParams.addProperty("privateKey", MD5Utils.md5Hex(userhash + appId));

        Map<String, String> params = new HashMap<>();
        params.put("app", String.valueOf(appId));
        params.put("app_code", appCode);
        params.put("bts[settings]", bts);

        // locationId is handed to buildUrl as its fifth argument, the position the other
        // appointment calls use for their location or group id.
        String url = apiUtils.buildUrl("/api/2.0/blitzterminappapi/webviewUrl", null, false, null, locationId, null, params);

        networkUtils.postJson(clientsUrl, url, jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {
                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getBlitztermin().getUrl(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Loads the appointment makes list and parses the whole body straight into Appointmentmakes,
     * without going through RootBaseModel.
     */
    public void getAppointmentLocations(final Callback<Appointmentmakes> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Appointmentmakes.class, new JsonCallback<Appointmentmakes>() {
                    @Override
                    public void onParsed(Appointmentmakes rootModel) {
                        // The flag is always false here, whatever loadData reported.
                        callback.onSuccess(rootModel, false);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        };

        // loadData is always called with forceRefresh true and with appointmentmakes as the model
        // name, and it sends no query params.
        loadData(true, clientsUrl, null, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "/api/2.0/appointments/locations", "appointmentmakes", null, null, null, callback1);
    }

    /**
     * Posts user, vehicle and location ids to the requiredfields endpoint and returns
     * data.requiredFields. The same MD5 key is written under both spellings, privateKey and
     * privatekey.
     */
    public void getAppointmentRequiredFields(String locationId, String userId, String vehicleId, final Callback<RequiredFields> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("UserID", userId);
        jsonParams.addProperty("VehicleID", vehicleId);
        jsonParams.addProperty("LocationID", locationId);

        String userhash = NHSharedPreferences.getString(context, "userhash");

        jsonParams.addProperty("hash",userhash);
        jsonParams.addProperty("privateKey", MD5Utils.md5Hex(userhash + appId));
        jsonParams.addProperty("privatekey", MD5Utils.md5Hex(userhash + appId));

        String url = apiUtils.buildUrl("/api/2.0/appointments/requiredfields", null, false, null, locationId, null, null);

        networkUtils.postJson(clientsUrl, url, jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getRequiredFields(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Same request shape as getAppointmentRequiredFields, aimed at the services endpoint. It
     * returns data.appointmentOperations, the operations a user can pick for the appointment.
     */
    public void getAppointmentServices(String locationId, String userId, String vehicleId, final Callback<AppointmentOperations> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("UserID", userId);
        jsonParams.addProperty("VehicleID", vehicleId);
        jsonParams.addProperty("LocationID", locationId);

        String userhash = NHSharedPreferences.getString(context, "userhash");

        jsonParams.addProperty("hash",userhash);
        jsonParams.addProperty("privateKey", MD5Utils.md5Hex(userhash + appId));
        jsonParams.addProperty("privatekey", MD5Utils.md5Hex(userhash + appId));

        String url = apiUtils.buildUrl("/api/2.0/appointments/services", null, false, null, locationId, null, null);

        networkUtils.postJson(clientsUrl, url, jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getAppointmentOperations(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Adds groupid and the selected operation ids to the usual user, vehicle and location body,
     * then returns data.extraOptions. groupId, not locationId, goes into the URL.
     */
    public void getExtraOptions(String groupId, String locationId, String userId, String vehicleId, List<String> bookingIds,final Callback<ExtraOptions> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("UserID", userId);
        jsonParams.addProperty("VehicleID", vehicleId);
        jsonParams.addProperty("LocationID", locationId);
        jsonParams.addProperty("groupid", groupId);

        String userhash = NHSharedPreferences.getString(context, "userhash");

        jsonParams.addProperty("hash",userhash);
        jsonParams.addProperty("privateKey", MD5Utils.md5Hex(userhash + appId));
        jsonParams.addProperty("privatekey", MD5Utils.md5Hex(userhash + appId));

        JsonArray bookingIdsArray = new JsonArray();
        // bookingIds must not be null. Its order is kept in the Operations array, and an empty
        // list sends an empty array.
        for(int i = 0; i < bookingIds.size(); i++){
            bookingIdsArray.add(bookingIds.get(i));
        }

        jsonParams.add("Operations", bookingIdsArray);

        String url = apiUtils.buildUrl("/api/2.0/appointments/extrafields", null, false, null, groupId, null, null);

        networkUtils.postJson(clientsUrl, url, jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getExtraOptions(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Posts the chosen operations to the dates endpoint and returns data.appointments. The caller
     * may pass a prepared jsonParams with extra fields; otherwise a fresh object is used.
     */
    public void getAppointmentDates(String groupId, String locationId, String userId, String vehicleId, List<String> bookingIds, JsonObject jsonParams,final Callback<Appointments> callback) {

        if (jsonParams == null){
            jsonParams = new JsonObject();
        }

        // These writes change the caller's object in place. A key the caller already set under one
        // of these names is replaced, because Gson's addProperty overwrites members of the same
        // name.
        jsonParams.addProperty("UserID", userId);
        jsonParams.addProperty("VehicleID", vehicleId);
        jsonParams.addProperty("LocationID", locationId);
        jsonParams.addProperty("groupid", groupId);

        String userhash = NHSharedPreferences.getString(context, "userhash");

        jsonParams.addProperty("hash",userhash);
        jsonParams.addProperty("privateKey", MD5Utils.md5Hex(userhash + appId));
        jsonParams.addProperty("privatekey", MD5Utils.md5Hex(userhash + appId));

        JsonArray bookingIdsArray = new JsonArray();
        for(int i = 0; i < bookingIds.size(); i++){
            bookingIdsArray.add(bookingIds.get(i));
        }

        jsonParams.add("Operations", bookingIdsArray);

        String url = apiUtils.buildUrl("/api/2.0/appointments/dates", null, false, null, groupId, null, null);

        networkUtils.postJson(clientsUrl, url, jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getAppointments(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Books the appointment: the same body as getAppointmentDates plus the caller's model element
     * under model. It returns data.registerAppointment. A null model is stored by Gson as JSON
     * null.
     */
    public void bookAppointment(String groupId, String locationId, String userId, String vehicleId, List<String> bookingIds, JsonObject jsonParams, JsonElement model, final Callback<RegisterAppointment> callback) {

        if (jsonParams == null){
            jsonParams = new JsonObject();
        }

        jsonParams.addProperty("UserID", userId);
        jsonParams.addProperty("VehicleID", vehicleId);
        jsonParams.addProperty("LocationID", locationId);
        jsonParams.addProperty("groupid", groupId);

        String userhash = NHSharedPreferences.getString(context, "userhash");

        jsonParams.addProperty("hash",userhash);
        jsonParams.addProperty("privateKey", MD5Utils.md5Hex(userhash + appId));
        jsonParams.addProperty("privatekey", MD5Utils.md5Hex(userhash + appId));

        JsonArray bookingIdsArray = new JsonArray();
        for(int i = 0; i < bookingIds.size(); i++){
            bookingIdsArray.add(bookingIds.get(i));
        }

        jsonParams.add("Operations", bookingIdsArray);
        jsonParams.add("model", model);

        // The booking URL gets no id argument, unlike the date and option calls that pass groupId.
        String url = apiUtils.buildUrl("/api/2.0/appointments/booking", null, false, null, null, null, null);

        networkUtils.postJson(clientsUrl, url, jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getRegisterAppointment(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Loads the settings through loadDataSimple with the caller's forceRefresh and params, and
     * parses the whole body as Settings. Errors skip showServerError.
     */
    public void getSettings(Boolean forceRefresh, Map<String, String> params, final Callback<Settings> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Settings.class, new JsonCallback<Settings>() {
                    @Override
                    public void onParsed(Settings setting) {
                        callback.onSuccess(setting, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        loadDataSimple(forceRefresh, serverUrl, "settings", params, callback1);
    }

    /**
     * Requests metamode from serverUrl as plain JSON with no params and parses the whole body into
     * MetaDataInstances.
     */
    public void getMetaData(final Callback<MetaDataInstances> callback) {

        this.requestData(serverUrl, NetworkUtils.DataType.JSON, "metamode", null, null, null, null, null, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, MetaDataInstances.class, new JsonCallback<MetaDataInstances>() {
                    @Override
                    public void onParsed(MetaDataInstances metaData) {
                        callback.onSuccess(metaData, fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    /**
     * Loads the language resource as a root-model response and parses it into Language, passing on
     * the caller's forceRefresh. Only the no-internet helper runs on failure.
     */
    public void getLanguage(Boolean forceRefresh, final Callback<Language> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Language.class, new JsonCallback<Language>() {
                    @Override
                    public void onParsed(Language language) {
                        callback.onSuccess(language, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        loadData(forceRefresh, serverUrl, null, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "language", null, null, null, null, callback1);
    }

    /**
     * Loads onboarding items with the user's hash and key and passes on onboarding.items.
     * forceRefresh is always true, so no caller choice reaches loadDataSimple.
     */
    public void getOnboarding(final Callback<List<OnboardingItem>> callback) {

        Boolean forceRefresh = true;

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        loadDataSimple(forceRefresh, serverUrl, "onboarding", params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Onboarding.class, new JsonCallback<Onboarding>() {
                    @Override
                    public void onParsed(Onboarding onboarding) {
                        callback.onSuccess(onboarding.getItems(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Loads teaser items, passing on teaser.items. A null locationId leaves the params map empty,
     * so no locationid is sent. Errors skip showServerError.
     */
    public void getTeasers(Boolean forceRefresh, String locationId, final Callback<List<TeaserItem>> callback) {

        Map<String, String> params = new HashMap<>();
        if(locationId != null) {
            params.put("locationid", locationId);
        }
        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Teaser.class, new JsonCallback<Teaser>() {
                    @Override
                    public void onParsed(Teaser teaser) {
                        callback.onSuccess(teaser.getItems(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        loadDataSimple(forceRefresh, serverUrl, "teaser", params, callback1);
    }

    /**
     * Loads home presets with the caller's params and forceRefresh and passes on
     * homepresets.items.
     */
    public void getHomePresets(Boolean forceRefresh, Map<String, String> params, final Callback<List<HomepresetsItem>> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Homepresets.class, new JsonCallback<Homepresets>() {
                    @Override
                    public void onParsed(Homepresets homepresets) {
                        // A body that parses to null is reported as RESOURCE_DESERIALIZATION with
                        // no error model, instead of failing on getItems.
                        if (homepresets != null) {
                            callback.onSuccess(homepresets.getItems(), isCache);
                        } else {
                            callback.onError(Error.RESOURCE_DESERIALIZATION, null);
                        }
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        };

        loadDataSimple(forceRefresh, serverUrl, "homepresets", params, callback1);
    }

    /**
     * Loads the menu as a root-model response and passes on menu.items. The params map carries
     * only the optional locationid.
     */
    public void getMenu(Boolean forceRefresh, String locationId, final Callback<List<MenuItem>> callback) {

        Map<String, String> params = new HashMap<>();
        // A null locationId sends no locationid, giving the general menu.
        if(locationId != null) {
            params.put("locationid", locationId);
        }
        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Menu.class, new JsonCallback<Menu>() {
                    @Override
                    public void onParsed(Menu menu) {
                        callback.onSuccess(menu.getItems(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        };

        loadData(forceRefresh, serverUrl, null, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "menu", null, null, null, params, callback1);
    }

    /**
     * Fetches test-drive makes and models with a raw Callback, so the caller receives a
     * TestdriveAppointment as Object. forceRefresh is always false, and groupId is handed to
     * loadDataWithBody as its body argument.
     */
    public void getTestDriveMakeModels(String groupId, final Callback callback) {

        Boolean forceRefresh = false;

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, TestdriveAppointment.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {

                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        loadDataWithBody(forceRefresh, serverUrl, "v2/testdriveAppointment/getmakemodels", "testdriveAppoinment", params, groupId, callback1);
    }

    /**
     * Posts the test-drive appointment list request to serverUrl, with hash and key in the query
     * and uid, location and the caller's make object in the body. It returns data.appointments.
     */
    public void getAppointments(String uid, String lcationID, JsonObject makeObj, final Callback<Appointments> callback) {

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        JsonObject object = new JsonObject();
        object.addProperty("key", "YOUR_TESTDRIVE_KEY");
        object.addProperty("uid", uid);
        object.addProperty("lcationID", lcationID);
        object.add("makeObj", makeObj);

        String url = apiUtils.buildUrl("v2/testdriveAppointment/appointmentlist", null, false,null, null, null, params);

        networkUtils.postJson(serverUrl, url, object, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getAppointments(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Registers a test-drive appointment in two async steps. First scheduledOption is parsed into
     * a JsonObject. Only inside that parse callback is the request built and posted, with the
     * parsed object as makeObj and the three time strings as given.
     */
    public void registerAppointment(String uid, String lcationID, String scheduledOption, String checkInTime_, String checkInTime, String checkOutTime, final Callback<RegisterAppointment> callback) {

        JsonUtils jsonUtils =  new JsonUtils(gson);
        JsonCallback<JsonObject> jsonCallback = new JsonCallback<JsonObject>() {
            @Override
            public void onParsed(JsonObject rootModel) {

                Map<String, String> params = new HashMap<>();
                String userhash = NHSharedPreferences.getString(context, "userhash");
                params.put("hash", userhash);
                params.put("key", MD5Utils.md5Hex(userhash + appId));

                JsonObject object = new JsonObject();
                object.addProperty("key", "YOUR_TESTDRIVE_KEY");
                object.addProperty("uid", uid);
                object.addProperty("lcationID", lcationID);
                object.addProperty("checkInTime_", checkInTime_);
                object.addProperty("checkInTime", checkInTime);
                object.addProperty("checkOutTime", checkOutTime);
                object.add("makeObj", rootModel);

                String url = apiUtils.buildUrl("v2/testdriveAppointment/registerAppointment", null, false,null, null, null, params);

                networkUtils.postJson(serverUrl, url, object, new Callback<String>() {
                    @Override
                    public void onSuccess(String body, Boolean isCache) {

                        new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                            @Override
                            public void onParsed(RootBaseModel rootModel) {
                                callback.onSuccess(rootModel.getData().getRegisterAppointment(), isCache);
                            }
                        });
                    }

                    @Override
                    public void onError(Error error, RootBaseModel errorModel) {

                        showNoInternetError(error);
                        showServerError(error, errorModel);
                        callback.onError(error, errorModel);
                    }
                });
            }
        };

        // Starts the chain described above. If scheduledOption never yields a parsed object,
        // nothing is posted and the caller's callback is not reached from here.
        jsonUtils.stringToJsonObjectAsync(scheduledOption, JsonObject.class, jsonCallback);
    }

    /**
     * Requests the test-drive required fields with hash, key and uid as query params, and parses
     * the body directly into RequiredFields.
     */
    public void getTestDriveRequiredFields(String uid, final Callback<RequiredFields> callback) {

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        params.put("uid", uid);

        this.requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "v2/testdriveAppointment/requiredFields", "fields", null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, RequiredFields.class, new JsonCallback<RequiredFields>() {
                    @Override
                    public void onParsed(RequiredFields requiredFields) {

                        callback.onSuccess(requiredFields, fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Loads a content page as HTML and passes the string on unparsed. locationId is given to
     * loadData in two positions, with contentId as the item id. Errors skip showServerError.
     */
    public void getContent(Boolean forceRefresh, String locationId, String contentId, final Callback<String> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                callback.onSuccess(data, isCache);
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        loadData(forceRefresh, serverUrl, locationId, NetworkUtils.DataType.HTML, "content", null, locationId, contentId, null, callback1);
    }

    /**
     * Loads one article as a root-model response, with the caller's params and forceRefresh, and
     * parses the whole payload into Article.
     */
    public void getArticle(Boolean forceRefresh, String locationId, String articleId, Map<String, String> params, final Callback<Article> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Article.class, new JsonCallback<Article>() {
                    @Override
                    public void onParsed(Article article) {
                        callback.onSuccess(article, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        };

        loadData(forceRefresh, serverUrl, locationId, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL,"article", null, locationId, articleId, params, callback1);
    }

    /**
     * Loads the articles of one category, parses them as Articles and passes on only the item
     * list.
     */
    public void getCategories(Boolean forceRefresh, String locationId, String categoryId, Map<String, String> params, final Callback<List<ArticlesItem>> callback) {

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Articles.class, new JsonCallback<Articles>() {
                    @Override
                    public void onParsed(Articles articles) {

                        callback.onSuccess(articles.getItems(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        };

        loadData(forceRefresh, serverUrl, locationId, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "categories", null, locationId, categoryId, params, callback1);
    }

    /**
     * Loads the full Categories model with the caller's params. forceRefresh is always false, and
     * errors skip showServerError.
     */
    public void loadCategories(Map<String, String> params, final Callback<Categories> callback) {

        loadDataSimple(false, serverUrl, "categories", params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                new JsonUtils(gson).stringToJsonObjectAsync(data, Categories.class, new JsonCallback<Categories>() {
                    @Override
                    public void onParsed(Categories categories) {
                        callback.onSuccess(categories, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Loads one page of articles.
     */
    public void getArticles(Boolean forceRefresh, int offset, int limit, Map<String, String> params, final Callback<List<ArticlesItem>> callback) {

        // These writes change the caller's map, which must not be null. option and sorttype are
        // always 1. Example: offset 20 and limit 10 add limit=10, offset=20, option=1 and
        // sorttype=1, and the offset sends the request through requestData.
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("option", String.valueOf(1));
        params.put("sorttype", String.valueOf(1));

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Articles.class, new JsonCallback<Articles>() {
                    @Override
                    public void onParsed(Articles articles) {
                        callback.onSuccess(articles.getItems(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        // further pages are always requested from the network
        if (offset > 0) {
            requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "articles", "articles", null, null, null, params, callback1);
        } else {
            // The first page uses loadDataWithModel with the caller's forceRefresh, and its own
            // callback also runs showServerError on failure.
            loadDataWithModel(forceRefresh, serverUrl, null, "articles", "articles", null, null, params, new Callback<String>() {

                @Override
                public void onSuccess(String data, Boolean isCache) {

                    new JsonUtils(gson).stringToJsonObjectAsync(data, Articles.class, new JsonCallback<Articles>() {
                        @Override
                        public void onParsed(Articles articles) {
                            callback.onSuccess(articles.getItems(), isCache);
                        }
                    });
                }

                @Override
                public void onError(Error error, RootBaseModel errorModel) {

                    showNoInternetError(error);
                    showServerError(error, errorModel);
                    callback.onError(error, errorModel);
                }
            });
        }
    }

    /**
     * Loads articles, or the newsfeed for ItemType.NEWSFEED and ItemType.SMARTLOAYLTY_COUPONS.
     */
    public void getArticlesOrNewsfeed(Boolean forceRefresh, ItemType type, String locationId, String settings, Map<String, String> params, int offset, int limit, final Callback<List<ArticlesItem>> callback) {
        // Example: ItemType.NEWSFEED with locationId "3" requests newsfeed with no location. Any
        // other type requests articles for location "3".
        String endpoint = null;
        if(type == ItemType.NEWSFEED || type == ItemType.SMARTLOAYLTY_COUPONS){
            endpoint = "newsfeed";
            locationId = null;
        } else {
            endpoint = "articles";
        }
        // The caller's params map receives limit and offset and must not be null.
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));

        Callback<String> callback1 = new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Articles.class, new JsonCallback<Articles>() {
                    @Override
                    public void onParsed(Articles articles) {

                        callback.onSuccess(articles.getItems(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        };

        // As in getArticles, a positive offset sends the request through requestData and offset 0
        // through loadDataWithModel, which also passes settings, locationId and the caller's
        // forceRefresh.
        if (offset > 0) {
            requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, endpoint, "articles", locationId, locationId, settings, params, callback1);
        } else {
            loadDataWithModel(forceRefresh, serverUrl, locationId, endpoint, "articles", locationId, settings, params, new Callback<String>() {

                @Override
                public void onSuccess(String data, Boolean isCache) {

                    new JsonUtils(gson).stringToJsonObjectAsync(data, Articles.class, new JsonCallback<Articles>() {
                        @Override
                        public void onParsed(Articles articles) {
                            callback.onSuccess(articles.getItems(), isCache);
                        }
                    });
                }

                @Override
                public void onError(Error error, RootBaseModel errorModel) {

                    showNoInternetError(error);
                    showServerError(error, errorModel);
                    callback.onError(error, errorModel);
                }
            });
        }
    }

    /**
     * Loads notifications from the WordPress REST path on serverUrl with a fixed key param and
     * parses them into Notification.
     */
    public void getNotification(Boolean forceRefresh, final Callback<Notification> callback){
        Map<String, String> params = new HashMap<>();
        params.put("key", "YOUR_NOTIFICATION_KEY");

        loadDataWithModel(forceRefresh, serverUrl, null, "/wp-json/mapppn/v1/notifications", "notification", null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Notification.class, new JsonCallback<Notification>() {
                    @Override
                    public void onParsed(Notification notification) {

                        callback.onSuccess(notification, isCache);

                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Same as loadProfile with useModel true, so failures also go through both error helpers.
     */
    public void reloadProfile(Boolean forceRefresh, final Callback<Profile> callback){
        loadProfile(true, forceRefresh, callback);
    }

    /**
     * Loads the user's profile with hash and key and parses it into Profile. useModel only decides
     * whether errors pass through the display helpers first.
     */
    public void loadProfile(Boolean useModel, Boolean forceRefresh, final Callback<Profile> callback){

        // A running saveProfile makes this call fail at once, with no request and a null error
        // model.
        if(saveRunning){
            callback.onError(Callback.Error.SAVEREQUEST_ISRUNNING, null);
            return;
        }

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        loadDataSimple(forceRefresh, serverUrl, "profile", params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Profile.class, new JsonCallback<Profile>() {
                    @Override
                    public void onParsed(Profile profile) {
                        callback.onSuccess(profile, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                // With useModel false the error goes straight to the caller, with no display
                // helpers.
                if(useModel) {
                    showNoInternetError(error);
                    showServerError(error, errorModel);
                    callback.onError(error, errorModel);
                }else{
                    callback.onError(error, errorModel);
                }
            }
        });
    }

    /**
     * Same request and parse as loadProfile, with the same save guard. Errors always go straight
     * to the caller without the display helpers.
     */
    public void fetchProfile(Boolean forceRefresh, final Callback<Profile> callback){

        if(saveRunning){
            callback.onError(Callback.Error.SAVEREQUEST_ISRUNNING, null);
            return;
        }

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        loadDataSimple(forceRefresh, serverUrl, "profile", params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Profile.class, new JsonCallback<Profile>() {
                    @Override
                    public void onParsed(Profile profile) {
                        callback.onSuccess(profile, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * The profile as JSON, for the screens that edit it as a form. A profile from the server (the
     * callback flag is true then, see Callback) also stores its hash and location id, unless a
     * save is running.
     */
    public void getProfile(Boolean forceRefresh, final Callback<JsonObject> callback){

        // The same guard as loadProfile: while a save is running, the caller gets
        // SAVEREQUEST_ISRUNNING and no request is made.
        if(saveRunning){
            callback.onError(Callback.Error.SAVEREQUEST_ISRUNNING, null);
            return;
        }

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        loadDataSimple(forceRefresh, serverUrl, "profile", params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                // saveRunning is checked again here because a save may have started while this
                // load was on its way. The preference writes come from a separate Profile parse of
                // the same body; the caller's JsonObject parse below does not wait for it.
                if(isCache && !saveRunning) {
                    new JsonUtils(gson).stringToJsonObjectAsync(data, Profile.class, new JsonCallback<Profile>() {
                        @Override
                        public void onParsed(Profile profile) {
                            NHSharedPreferences.putString(context, "userhash", profile.getHash());
                            NHSharedPreferences.putString(context, "userlocationid", profile.getLocationid());
                        }
                    });
                }
                new JsonUtils(gson).stringToJsonObjectAsync(data, JsonObject.class, new JsonCallback<JsonObject>() {
                    @Override
                    public void onParsed(JsonObject profile) {
                        callback.onSuccess(profile, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                // A missing profile is left to the caller, which offers to create a new one.
                if(errorModel != null && errorModel.getInternalCodeStatus() != JsonCode.PROFILE_NOT_FOUND) {
                    // Reached only with a non-null error model whose code is not
                    // PROFILE_NOT_FOUND; a null error model also skips this helper.
                    showServerError(error, errorModel);
                }
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Requests the loyalty card transactions as smart-loyalty JSON for one location, with no
     * params. It parses them into SmartLoyaltyData, handed to the raw callback as Object.
     */
    public void getCardTransactions(String locationId, final Callback callback) {
        Map<String, String> params = null;
        requestData(serverUrl, NetworkUtils.DataType.JSON_SMARTLOYALTY, "v1/cardTransactions",null, locationId, locationId, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, SmartLoyaltyData.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object cardTransactions) {
                        callback.onSuccess(cardTransactions, isCache);
                    }
                });

            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);}
        });
    }

    /**
     * Same shape as getCardTransactions against the loyalty card endpoint. The caller's params,
     * which may be null, go into the query.
     */
    public void getLoyaltyCard(String locationId, Map<String, String> params, final Callback callback) {
        requestData(serverUrl, NetworkUtils.DataType.JSON_SMARTLOYALTY, "v1/loyalityCard", null, locationId, locationId, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, SmartLoyaltyData.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object loyaltyCard) {
                        callback.onSuccess(loyaltyCard, isCache);
                    }
                });

            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Requests the loyalty required fields for a location and parses them into RequiredFields. The
     * flag passed on is always false.
     */
    public void getLoyaltyRequiredFields(String locationId, final Callback callback) {
        requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "v1/requiredFields",
                "fields", locationId, locationId, null, null, new Callback<String>() {
                    @Override
                    public void onSuccess(String body, Boolean isCache) {
                        new JsonUtils(gson).stringToJsonObjectAsync(body, RequiredFields.class, new JsonCallback() {
                            @Override
                            public void onParsed(Object requiredFields) {
                                callback.onSuccess(requiredFields, false);                            }
                        });
                    }

                    @Override
                    public void onError(Error error, RootBaseModel error2) {
                        showNoInternetError(error);
                        showServerError(error, error2);
                        callback.onError(error, error2);
                    }
        });
    }

    /**
     * Loads the profile sequence with no params and passes it on as a raw JsonObject. Errors reach
     * the caller without the display helpers.
     */
    public void getProfileSequence(Boolean forceRefresh, final Callback<JsonObject> callback){
        loadDataSimple(forceRefresh, serverUrl, "profileSequence", null, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                new JsonUtils(gson).stringToJsonObjectAsync(data, JsonObject.class, new JsonCallback<JsonObject>() {
                    @Override
                    public void onParsed(JsonObject profileSequence) {
                        callback.onSuccess(profileSequence, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Loads the vehicle sequence as a JsonObject. forceRefresh is always false, and errors go
     * straight to the caller.
     */
    public void getVehicleSequence(final Callback<JsonObject> callback){

        Boolean forceRefresh = false;

        loadDataSimple(forceRefresh, serverUrl, "vehicleSequence", null, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                new JsonUtils(gson).stringToJsonObjectAsync(data, JsonObject.class, new JsonCallback<JsonObject>() {
                    @Override
                    public void onParsed(JsonObject vehicleSequence) {
                        callback.onSuccess(vehicleSequence, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                callback.onError(error, errorModel);
            }
        });
    }

    public void getFilterSequence(Boolean forceRefresh, final Callback<JsonObject> callback){

        // The filter form comes from the vehiclemarket form endpoint on clientsUrl, with an empty
        // body and filterSequence as the model name.
        loadDataWithBody(forceRefresh, clientsUrl, "/api/2.0/vehiclemarket/form", "filterSequence", null, "", new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                new JsonUtils(gson).stringToJsonObjectAsync(data, JsonObject.class, new JsonCallback<JsonObject>() {
                    @Override
                    public void onParsed(JsonObject filterSequence) {
                        callback.onSuccess(filterSequence, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                callback.onError(error, errorModel);
            }
        });
    }

    public void getSearchSorting(Boolean forceReload, final Callback<SearchSorting> callback){

        Map<String, String> params = new HashMap<>();

        // Uses the same form endpoint as getFilterSequence but with searchsorting as the model
        // name, and parses the result into SearchSorting.
        loadDataWithBody(forceReload, clientsUrl, "/api/2.0/vehiclemarket/form", "searchsorting", params, "", new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                new JsonUtils(gson).stringToJsonObjectAsync(data, SearchSorting.class, new JsonCallback<SearchSorting>() {
                    @Override
                    public void onParsed(SearchSorting searchSorting) {
                        callback.onSuccess(searchSorting, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Loads one marketplace vehicle as an Article. clientID goes to loadDataWithModel in two
     * positions and vehicleID as the item id.
     */
    public void getVehicleDetail(Boolean forceReload, final String clientID, final String vehicleID, final Callback<Article> callback){

        loadDataWithModel(forceReload, clientsUrl, clientID, "/api/2.0/vehiclemarket/detail", "article", clientID, vehicleID, null, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Article.class, new JsonCallback<Article>() {
                    @Override
                    public void onParsed(Article vehicle) {

                        callback.onSuccess(vehicle, fromCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    /**
     * Loads the vehicle detail page as HTML from clientsUrl and passes the raw string on.
     * vehicleId goes in two positions and wpId as the item id.
     */
    public void getVehicleDetailHtml(Boolean forceReloadFromNetwork, String vehicleId, String wpId, final Callback<String> callback){

        loadData(forceReloadFromNetwork, clientsUrl, vehicleId, NetworkUtils.DataType.HTML, "/api/2.0/vehiclemarket/detailhtml", null, vehicleId, wpId, null, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                callback.onSuccess(data, isCache);
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Searches the vehicle market. The caller's filter object is extended with paging and
     * extraRequestParam, flattened into form-style pairs, and sent with requestSearchJson. The
     * caller receives data.search.
     */
    public void searchVehicles(String wpId, int offset, int limit, String extraRequestParam, JsonObject filterParams, final Callback<Search> callback){

        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        // add the extraParam to the wpId
        String wpIdWithExtraParam = wpId;
        // Example: wpId "12" with extraRequestParam "-used" gives "12-used"; a null or empty extra
        // keeps "12". The combined value is both written into the filter and passed to buildUrl.
        if(!StringUtils.isEmpty(extraRequestParam)){
            wpIdWithExtraParam = wpId + extraRequestParam;
        }
        // filterParams must not be null and is changed in place. limit and offset are copied into
        // it as strings, and same-named keys the caller set are replaced.
        filterParams.addProperty("extraRequestParam", wpIdWithExtraParam);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            filterParams.addProperty(entry.getKey(), entry.getValue());
        }
        JsonUtils.createGson();
        QueryObjectConverter converter = new QueryObjectConverter();
        QueryObjectConverter.ParamsMap paramsMap = new QueryObjectConverter.ParamsMap();

        if ((Object) filterParams instanceof JsonArray) {
            int i = 0;
            for (JsonElement elem : filterParams.getAsJsonArray()) {
                converter.flattenInto(Integer.toString(i++), elem, paramsMap);
            }
        } else {
            // Each top-level member of the filter object is flattened under its own key into
            // paramsMap by QueryObjectConverter, which builds the search request's parameters.
            for (Map.Entry<String, JsonElement> entry : filterParams.getAsJsonObject().entrySet()) {
                converter.flattenInto(entry.getKey(), entry.getValue(), paramsMap);
            }
        }

        String url = apiUtils.buildUrl("/api/2.0/vehiclemarket/search", null, false, null, null, wpIdWithExtraParam, params);

        networkUtils.requestSearchJson(clientsUrl, url, paramsMap, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel search) {
                        callback.onSuccess(search.getData().getSearch(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Saves, creates or code-logs-in the profile by posting body to the profile endpoint. On
     * success it stores the returned profile data and hands the caller the saved profile as
     * JsonObject.
     */
    public void saveProfile(JsonObject body, String code, Map<String, String> params, final Callback<JsonObject> callback){

        // Set before any request so loadProfile, fetchProfile and deleteVehicle refuse to run
        // while this save is in flight; both onSuccess and onError clear it again.
        saveRunning = true;
        // A null params map is replaced by a fresh one. A map the caller passed in is filled with
        // action, hash and key in place.
        if(params == null){
            params = new HashMap<>();
        }

        String userhash = NHSharedPreferences.getString(context, "userhash");
        // Example: a non-empty code gives action=codelogin. Without a code, a null userhash or one
        // equal to the stored tempUserhash gives action=add, and any other hash gives action=save.
        if(!StringUtils.isEmpty(code)){
            params.put("action", "codelogin");
            params.put("code", code);
        }else {
            String tempUserhash = NHSharedPreferences.getString(context, "tempUserhash");
            if (userhash == null || userhash.equals(tempUserhash)) {
                params.put("action", "add");
            } else {
                params.put("action", "save");
            }
        }
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        String url = apiUtils.buildUrl("profile", null, false, null, null, null, params);

        networkUtils.postJson(serverUrl, url, body, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).fetchDataField(body, "profile", new JsonCallback<String>() {
                    @Override
                    public void onParsed(String profileData) {

                        // cache the returned profile data
                        new CacheUtils().saveToCache(context, BackendApiUtils.buildCacheKey("profile", null, null), profileData);
                    }
                });

                // The caller receives the saved profile as JSON; its hash (from the server) and
                // location id are stored first.
                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        Profile profile = rootModel.getData().getProfile();
                        // The returned hash replaces the stored userhash only when the callback
                        // flag is true. The location id is stored in every case.
                        if (isCache) {
                            NHSharedPreferences.putString(context, "userhash", profile.getHash());
                        }
                        NHSharedPreferences.putString(context, "userlocationid", profile.getLocationid());
                        new JsonUtils(gson).toJsonObjectAsync(profile, new JsonCallback<JsonObject>() {
                            @Override
                            public void onParsed(JsonObject profileJson) {
                                callback.onSuccess(profileJson, isCache);
                            }
                        });
                    }
                });

                saveRunning = false;
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);

                saveRunning = false;
            }
        });
    }

    /**
     * Saves the given Profile with action=save and sendmail=true. The profile is first converted
     * to JSON asynchronously, and the request is posted only from inside that callback. The raw
     * response string is passed on, and saveRunning is neither checked nor set.
     */
    public void saveProfileAndSendMail(Profile profile, final Callback callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("action", "save");
        params.put("sendmail", "true");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        new JsonUtils(gson).toJsonObjectAsync(profile, new JsonCallback<JsonObject>() {
            @Override
            public void onParsed(JsonObject body) {

                String url = apiUtils.buildUrl("profile", null, false, null, null, null, params);

                networkUtils.postJson(serverUrl, url, body, new Callback<String>() {
                    @Override
                    public void onSuccess(String data, Boolean isCache) {
                        callback.onSuccess(data, isCache);
                    }

                    @Override
                    public void onError(Error error, RootBaseModel errorModel) {
                        showNoInternetError(error);
                        showServerError(error, errorModel);
                        callback.onError(error, errorModel);
                    }
                });
            }
        });
    }

    /**
     * Checks an invitation code through the profile endpoint with action=checkInvitation and the
     * URL-encoded code as value. It returns the response parsed as Profile and passes errors on
     * without the display helpers.
     */
    public void checkInvitation(final String code, final Callback callback){
        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("action", "checkInvitation");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        String codeEnc = "";
        try{
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; value would then be empty. A null code makes URLEncoder throw a
            // NullPointerException before any request.
            codeEnc = URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("value", codeEnc);

        requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "profile", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Profile.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Same request shape as checkInvitation with action=resendCode. Unlike there, errors also go
     * through both display helpers.
     */
    public void resendCode(final String code, final Callback callback){
        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("action", "resendCode");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        String codeEnc = "";
        try{
            codeEnc = URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("value", codeEnc);

        requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "profile", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Profile.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Sends action=logout with the current hash and key to the profile endpoint and passes on the
     * response parsed as Profile.
     */
    public void logout(final Callback<Profile> callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("action", "logout");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "profile", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(data, Profile.class, new JsonCallback<Profile>() {
                    @Override
                    public void onParsed(Profile profile) {
                        callback.onSuccess(profile, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    public void deleteVehicle(String autoId, final Callback callback){

        // Refused while a profile save is running, like the profile loads.
        if(saveRunning){
            callback.onError(Callback.Error.SAVEREQUEST_ISRUNNING, null);
            return;
        }

        // The delete goes out as a profile load with action=vehicledelete and the vehicle id,
        // forced past any earlier result. The response is parsed as Profile and passed on through
        // the raw callback.
        Boolean forceRefresh = true;
        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        params.put("action", "vehicledelete");
        params.put("vehicleid", autoId);

        loadDataSimple(forceRefresh, serverUrl, "profile", params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Profile.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Posts category changes to the profile endpoint with action=updateCategories. The caller
     * receives only the profile field of the response.
     */
    public void updateCategories(JsonObject body, final Callback<JsonObject> callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("action", "updateCategories");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        String url = apiUtils.buildUrl("profile", null, false, null, null, null, params);

        networkUtils.postJson(serverUrl, url, body, new Callback<String>() {
            @Override
            public void onSuccess(final String data, final Boolean isCache) {

                new JsonUtils(gson).fetchDataField(data, "profile", new JsonCallback<String>() {
                    @Override
                    public void onParsed(String profileData) {
                        // A missing profile field gives null. Otherwise it is parsed into a
                        // JsonObject; Gson's getAsJsonObject throws if that field is not a JSON
                        // object.
                        callback.onSuccess(profileData == null ? null : JsonParser.parseString(profileData).getAsJsonObject(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {

                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Sends an inquiry form and parses the response into Inquery. userID is always set to clientId
     * in params, which are created when null and changed in place when passed in.
     */
    public void sendInquiry(String kind, String clientId, String wpId, Map<String, String> params, final Callback callback){

        if(params == null){
            params = new HashMap<>();
        }

        params.put("userID", clientId);

        String metaName = "inquery";
        String endpoint;
        String key;
        String url;
        boolean forceRefresh = true;
        // Example: kind "1" requests the test-drive cars list on clientsUrl with no key. Any other
        // kind, say "4", requests v1/inqueryform on serverUrl with "4" as the key. kind must not
        // be null.
        if(kind.equals("1")) {
            endpoint = "/api/2.0/testdrive/cars";
            url = clientsUrl;
            key = null;
        }
        else {
            endpoint = "v1/inqueryform";
            url = serverUrl;
            key = kind;
        }

        loadDataWithModel(forceRefresh, url, key, endpoint, metaName, key, wpId, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Inquery.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });

            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Requests the user's invoices for wpId with hash and key and parses them into Invoices,
     * passed on as Object.
     */
    public void getInvoices(String wpId, final Callback callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "v1/invoices", "invoices", wpId, wpId, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Invoices.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    public void getInvoice(String wpId, String invoiceId, final Callback callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));

        // Example: wpId "7" and invoiceId "42" give the endpoint id "7/42". wpId is still passed
        // separately as the second id.
        String endpoint = wpId + "/" + invoiceId;

        requestData(serverUrl, NetworkUtils.DataType.JSON_WITH_ROOTBASEMODEL, "v1/invoice", "Rechnung", endpoint, wpId, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Invoice.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Loads the wheelsets for wpId with hash, key and appid and parses them into Tires.
     * forceRefresh is always false.
     */
    public void getWheelsets(String wpId, final Callback callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        params.put("appid", String.valueOf(appId));

        loadDataWithModel(Boolean.FALSE,serverUrl, wpId, "v1/wheelsets", "tires", wpId, null, params, new Callback<String>() {
        @Override
        public void onSuccess(String body, Boolean isCache) {

            new JsonUtils(gson).stringToJsonObjectAsync(body, Tires.class, new JsonCallback() {
                @Override
                public void onParsed(Object rootModel) {
                    callback.onSuccess(rootModel, isCache);
                }
            });
        }

        @Override
        public void onError(Error error, RootBaseModel error2) {

            showNoInternetError(error);
            showServerError(error, error2);
            callback.onError(error, error2);

        }
    });
    }

    public void getTire(String wheelId, String tireId, final Callback callback){

        Map<String, String> params = new HashMap<>();
        String userhash = NHSharedPreferences.getString(context, "userhash");
        params.put("hash", userhash);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        params.put("appid", String.valueOf(appId));

        // Example: wheelId "3" and tireId "9" give "3/9", used in both id positions. Unlike
        // getWheelsets, this load is always forced.
        String endpoint = wheelId + "/" + tireId;

        loadDataWithModel(Boolean.TRUE,this.serverUrl, endpoint, "v1/tire", "tire", endpoint, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {

                new JsonUtils(gson).stringToJsonObjectAsync(body, Tire.class, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(rootModel, isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {

                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);

            }
        });
    }

    /**
     * Posts a damage report. The caller's JSON object gets verifykey, hash, key and wpId added in
     * place and is sent to clientsUrl. The query holds the auth params plus key and appid. The
     * caller receives data.damageReport.
     */
    public void sendDamageReport(String id, JsonObject params, final Callback<DamageReport> callback){
        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> getParams = BackendApiUtils.buildAuthParams(id, userhash, appId);
        // put replaces any key that buildAuthParams may already have placed in the map, so key is
        // always the MD5 of userhash and appId.
        getParams.put("key", MD5Utils.md5Hex(userhash + appId));
        getParams.put("appid", String.valueOf(appId));

        // verifykey is the MD5 hex of appId followed by serverUrl, so it changes when either value
        // changes.
        params.addProperty("verifykey", MD5Utils.md5Hex(appId + serverUrl));
        params.addProperty("hash", userhash);
        params.addProperty("key", MD5Utils.md5Hex(userhash + appId));
        params.addProperty("wpId", id);

        String endPoint = "/api/2.0/accidentreport/accidentreport";

        String url = apiUtils.buildUrl(endPoint, null, false, userhash, null, null, getParams);

        networkUtils.postJson(clientsUrl, url, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getDamageReport(), fromCache);
                    }
                });

            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    /**
     * Sends a stored damage report, identified by reportId in the auth params, through
     * postJsonBody. The body holds only verifykey, hash and key, and the URL gets userhash and
     * wpId joined by a slash.
     */
    public void sendDamageReportById(String reportId, String wpId,  final Callback<DamageReport> callback){
        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> params = BackendApiUtils.buildAuthParams(reportId, userhash, appId);
        params.put("key", MD5Utils.md5Hex(userhash + appId));
        params.put("appid", String.valueOf(appId));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("verifykey", MD5Utils.md5Hex(appId + serverUrl));
        jsonObject.addProperty("hash", userhash);
        jsonObject.addProperty("key", MD5Utils.md5Hex(userhash + appId));

        String endPoint =  "/api/2.0/accidentreport/accidentreportsend";

        String url = apiUtils.buildUrl(endPoint, null, false, userhash + "/" + wpId, null, null, params);

        networkUtils.postJsonBody(clientsUrl, url, jsonObject, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getDamageReport(), fromCache);
                    }
                });

            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    /**
     * Uploads one file for a damage report as multipart. The text parts carry verifykey, hash, key
     * and the given filename, and the URL holds userhash/wpId. The caller receives
     * data.damageReport.
     */
    public void uploadDamageFile(String id, String wpId, String filename, File file, final Callback<DamageReport> callback){

        String userhash = NHSharedPreferences.getString(context, "userhash");
        Map<String, String> getParams = BackendApiUtils.buildAuthParams(id, userhash, appId);
        getParams.put("key", MD5Utils.md5Hex(userhash + appId));
        getParams.put("appid", String.valueOf(appId));

        // create a map of data to pass along
        HashMap<String, RequestBody> postParams = new HashMap();
        postParams.put("verifykey", RetrofitClient.createTextPart(MD5Utils.md5Hex(appId + serverUrl)));
        postParams.put("hash", RetrofitClient.createTextPart(userhash));
        postParams.put("key", RetrofitClient.createTextPart(MD5Utils.md5Hex(userhash + appId)));
        postParams.put("filename", RetrofitClient.createTextPart(filename));
        // Parsing any Media type file
        RequestBody requestBody = RetrofitClient.createFilePart(file);
        // The form part is named file and uses the file's own name. A file body is also placed in
        // postParams under the same name, and both go to uploadFile.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        postParams.put("file", RetrofitClient.createFilePart(file));

        String endPoint =  "/api/2.0/accidentreport/accidentreportfile";

        String url = apiUtils.buildUrl(endPoint, null, false, userhash + "/" + wpId, null, null, getParams);

        networkUtils.uploadFile(clientsUrl, url, postParams, fileToUpload, new Callback<String>() {

            @Override
            public void onSuccess(String response, Boolean isCache){
                new JsonUtils(gson).parseRootModel(response, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getDamageReport(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel){
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Fetches the damage report form from clientsUrl with only appid as a param, so no user hash
     * is sent.
     */
    public void getAccidentreport(final Callback<DamageReport> callback){

        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("appid", String.valueOf(appId));

        String endPoint =  "/api/2.0/accidentreport/accidentreport";

        requestData(clientsUrl ,NetworkUtils.DataType.JSON, endPoint, null, null, null, null, getParams, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getDamageReport(), fromCache);
                    }
                });

            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    /**
     * Registers the device for push by posting the caller's params to registrationUrl. The raw
     * response is passed on, and errors skip showServerError.
     */
    public void registerDevice(JsonObject params, final Callback<String> callback) {

        // Example: a package name "com.example.app" becomes "comexampleapp". The key is the MD5
        // hex of the MD5 hex of that string, and the stripped name is also sent as param.
        String packageName = this.apiUtils.packageName.replace(".", "");
        String hash1 = MD5Utils.md5Hex(packageName);
        String hash2 = MD5Utils.md5Hex(hash1);

        // The query is built by plain concatenation with no URL encoding, so apiBase and the
        // package name are inserted exactly as they stand.
        String endpoint = "/?" + "bas=register_device" + "&id=" + apiUtils.appId + "&key=" + hash2 + "&param=" + packageName + "&url=" + apiUtils.apiBase;

        networkUtils.postJson(registrationUrl, endpoint, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                callback.onSuccess(data, isCache);
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Takes back a registration made by registerDevice: same key and parameters, and the server
     * drops the device whose push token params carry.
     */
    public void unregisterPushDevice(JsonObject params, final Callback<String> callback) {

        String packageName = this.apiUtils.packageName.replace(".", "");
        // The same two MD5 passes as registerDevice, in one expression, so both requests send the
        // same key for a given package.
        String hash2 = MD5Utils.md5Hex(MD5Utils.md5Hex(packageName));

        String endpoint = "/?" + "bas=unregister_device" + "&id=" + apiUtils.appId + "&key=" + hash2 + "&param=" + packageName + "&url=" + apiUtils.apiBase;

        networkUtils.postJson(registrationUrl, endpoint, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean isCache) {
                callback.onSuccess(data, isCache);
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Lists the video chat channels for a widget from videoChatUrl and passes on
     * data.videochat.channels. The flag is always false.
     */
    public void getVideoChatChannels(String widgetId, final Callback<List<Channel>> callback) {

        Map<String, String> params = new HashMap<>();
        params.put("widgetid", widgetId);

        requestData(videoChatUrl, NetworkUtils.DataType.JSON, "/api/3.0/videochatmobilapp/channelsforwidget", null, null, null, null, params, new Callback<String>() {
            @Override
            public void onSuccess(String data, Boolean fromCache) {
                new JsonUtils(gson).parseRootModel(data, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getVideochat().getChannels(), false);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel error2) {
                showNoInternetError(error);
                showServerError(error, error2);
                callback.onError(error, error2);
            }
        });
    }

    /**
     * Posts holding, channel and widget to list video chat appointments and passes on
     * data.videochat.appointment. The flag is always false.
     */
    public void getVideoChatAppointments(String holding, String channel, String widget, final Callback<List<Appointment>> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("holding", holding);
        jsonParams.addProperty("channel", channel);
        jsonParams.addProperty("widget", widget);

        networkUtils.postJson(videoChatUrl, "/api/3.0/videochatmobilapp/appgetappointments", jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {
                new JsonUtils(gson).parseRootModel(body, new JsonCallback<RootBaseModel>() {
                    @Override
                    public void onParsed(RootBaseModel rootModel) {
                        callback.onSuccess(rootModel.getData().getVideochat().getAppointment(), false);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Books a video chat appointment with the contact details, date, time and the caller's
     * Firebase token. The raw response body is passed on with the flag always true.
     */
    public void addVideoChatAppointment(String firebaseToken, String holding, String channel, String widget, String name, String email, String phone, String comment, String date, String time, final Callback<String> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("holding", holding);
        jsonParams.addProperty("channel", channel);
        jsonParams.addProperty("widget", widget);
        jsonParams.addProperty("name", name);
        jsonParams.addProperty("email", email);
        jsonParams.addProperty("phone", phone);
        jsonParams.addProperty("comment", comment);
        jsonParams.addProperty("date", date);
        jsonParams.addProperty("time", time);
        jsonParams.addProperty("firebaseToken", firebaseToken);

        networkUtils.postJson(videoChatUrl, "/api/3.0/videochatmobilapp/appaddappointment", jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {
                callback.onSuccess(body, Boolean.TRUE);
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Starts a live video chat session for the named user, always with an empty phone. It passes
     * the parsed data.videochat object to the raw callback with the flag postJson reported.
     */
    public void startVideoChatSession(String holding, String channel, String widget, String name, String email, final Callback callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("holding", holding);
        jsonParams.addProperty("channel", channel);
        jsonParams.addProperty("widget", widget);
        jsonParams.addProperty("name", name);
        jsonParams.addProperty("email", email);
        jsonParams.addProperty("phone", "");

        networkUtils.postJson(videoChatUrl, "/api/3.0/videochatmobilapp/startappsession", jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {
                new JsonUtils(gson).parseRootModel(body, new JsonCallback() {
                    @Override
                    public void onParsed(Object rootModel) {
                        callback.onSuccess(((RootBaseModel) rootModel).getData().getVideochat(), isCache);
                    }
                });
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }

    /**
     * Ends the session identified by tokSession and passes the raw response body on with the flag
     * always true.
     */
    public void stopVideoChatSession(String tokSession, final Callback<String> callback) {

        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("tokSession", tokSession);

        networkUtils.postJson(videoChatUrl, "/api/3.0/videochatmobilapp/stopappsession", jsonParams, new Callback<String>() {
            @Override
            public void onSuccess(String body, Boolean isCache) {
                callback.onSuccess(body, Boolean.TRUE);
            }

            @Override
            public void onError(Error error, RootBaseModel errorModel) {
                showNoInternetError(error);
                showServerError(error, errorModel);
                callback.onError(error, errorModel);
            }
        });
    }
}

/*
 * Converts between JSON text, Gson JsonObject trees and model objects, mostly off the main thread.
 * Each async method starts an AsyncTask subclass that holds this instance's Gson. Its
 * doInBackground does the conversion, and onPostExecute hands the result to the JsonCallback.
 * Parse failures are logged to Crashlytics and reported as null, or as an empty string when
 * serializing. fetchDataField and parseRootModel add empty-input checks on top of
 * stringToJsonObjectAsync, and toJsonObjectAsync chains two tasks.
 */
package com.selrovel.blappsta_backend_sdk.data;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

public class JsonUtils {
    public final Gson gson;

    public JsonUtils() {
        gson = createGson();
    }

    /**
     * Registers UnknownPropertiesTypeAdapterFactory, so that factory is consulted for each type
     * this Gson handles; the no-argument constructor uses this Gson.
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(UnknownPropertiesTypeAdapterFactory.INSTANCE);
        return gsonBuilder.create();
    }

    /**
     * Lets a caller supply its own Gson, which every conversion and task started by this instance
     * then uses.
     */
    public JsonUtils(Gson gson) {
        this.gson = gson;
    }

    /**
     * Delivers the member named str2 inside the top-level "data" object, re-serialized as text, or
     * null. For str {"data":{"user":{"id":1}}} and str2 "user", the callback receives {"id":1}. A
     * null or empty str calls back null at once, without starting a task.
     */
    public final void fetchDataField(final String str, final String str2, final JsonCallback<String> jsonCallback) {
        if (str == null || str.equals("")) {
            jsonCallback.onParsed(null);
            return;
        }
        try {
            stringToJsonObjectAsync(str, JsonObject.class, new JsonCallback() {
                @Override
                public final void onParsed(Object obj) {
                    // A parse failure gives a null obj, and a missing "data" or str2 member gives
                    // null from getAsJsonObject. Either way null is passed on.
                    JsonObject data = obj == null ? null : ((JsonObject) obj).getAsJsonObject("data");
                    JsonObject member = data == null ? null : data.getAsJsonObject(str2);
                    jsonCallback.onParsed(member == null ? null : member.toString());
                }
            });
        } catch (JsonParseException | ClassCastException e) {
            // Only exceptions thrown while starting the task land here; parse errors in the
            // background are caught by the task and arrive as a null obj.
            jsonCallback.onParsed(null);
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Parses str into a RootBaseModel in the background; null or empty input, or a parse failure,
     * gives the callback null.
     */
    public final void parseRootModel(String str, final JsonCallback<RootBaseModel> jsonCallback) {
        if (str == null || str.equals("")) {
            jsonCallback.onParsed(null);
            return;
        }
        try {
            stringToJsonObjectAsync(str, RootBaseModel.class, new JsonCallback() {
                @Override
                public final void onParsed(Object obj) {
                    jsonCallback.onParsed((RootBaseModel) obj);
                }
            });
        } catch (JsonParseException | ClassCastException e) {
            jsonCallback.onParsed(null);
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Synchronous variant of jsonObjectToObjectAsync; the JsonTreeReader lets Gson read the tree
     * directly instead of re-serializing it to text.
     */
    public final <T> T fromJsonObject(JsonObject jsonObject, Class<T> cls) {
        T t;
        try {
            t = (T) this.gson.fromJson(new JsonTreeReader(jsonObject), cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            t = null;
        }
        // wrap maps a primitive class to its boxed type, e.g. int.class to Integer.class, so the
        // cast works for primitives; casting null returns null.
        return Primitives.wrap(cls).cast(t);
    }

    /**
     * The cast requires obj to serialize to a JSON object, such as a model class, rather than a
     * list or a string.
     */
    public final JsonObject toJsonObject(Object obj) {
        JsonObject jsonObject;
        try {
            jsonObject = (JsonObject) this.gson.toJsonTree(obj);
        } catch (JsonParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            jsonObject = null;
        }
        return jsonObject;
    }

    public final <T> void jsonObjectToObjectAsync(JsonObject jsonObject, Class<T> cls, JsonCallback<T> jsonCallback) {
        new JsonObjectToObjectTask(this.gson, jsonObject, cls, jsonCallback).execute(new Object[0]);
    }

    public final void jsonObjectToStringAsync(Object obj, JsonCallback<String> jsonCallback) {
        new JsonObjectToStringTask(this.gson, obj, jsonCallback).execute(new String[0]);
    }

    /**
     * Serializes obj to text in one task, then parses that text into a JsonObject in a second
     * task, whose result goes to jsonCallback. If serialization fails, the empty string makes Gson
     * return null, so the callback receives null.
     */
    public final void toJsonObjectAsync(Object obj, final JsonCallback<JsonObject> jsonCallback) {
        jsonObjectToStringAsync(obj, new JsonCallback() {
            @Override
            public final void onParsed(Object obj) {
                JsonUtils.this.stringToJsonObjectAsync((String) obj, JsonObject.class, jsonCallback);
            }
        });
    }

    public final <T> void stringToJsonObjectAsync(String str, Class<T> cls, JsonCallback<T> jsonCallback) {
        new StringToJsonObjectTask(this.gson, str, cls, jsonCallback).execute(new Object[0]);
    }

    /**
     * Maps an existing JsonObject onto type in doInBackground; a null jsonObject skips Gson and
     * yields null.
     */
    public static class JsonObjectToObjectTask<T> extends AsyncTask<Object, Integer, T> {
        public final JsonCallback<T> callback;
        public final Gson gson;
        public final JsonObject jsonObject;
        public final Class<T> type;

        public JsonObjectToObjectTask(Gson gson2, JsonObject jsonObject2, Class<T> cls, JsonCallback<T> jsonCallback) {
            this.gson = gson2;
            this.jsonObject = jsonObject2;
            this.type = cls;
            this.callback = jsonCallback;
        }

        @Override // android.os.AsyncTask
        public final T doInBackground(Object... objArr) {
            T t;
            try {
                if (this.jsonObject != null) {
                    t = (T) this.gson.fromJson(new JsonTreeReader(this.jsonObject), this.type);
                } else {
                    t = null;
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                t = null;
            }
            return Primitives.wrap(this.type).cast(t);
        }

        /**
         * AsyncTask runs onPostExecute on the main thread, so the callback may touch UI state.
         */
        @Override
        public final void onPostExecute(T t) {
            this.callback.onParsed(t);
        }
    }

    /**
     * Serializes any object to JSON text; on JsonParseException the callback receives an empty
     * string, not null.
     */
    public static class JsonObjectToStringTask extends AsyncTask<String, Object, String> {
        public final JsonCallback<String> callback;
        public final Gson gson;
        public final Object object;

        public JsonObjectToStringTask(Gson gson2, Object obj, JsonCallback<String> jsonCallback) {
            this.gson = gson2;
            this.object = obj;
            this.callback = jsonCallback;
        }

        @Override
        public final String doInBackground(String... strArr) {
            try {
                return this.gson.toJson(this.object);
            } catch (JsonParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return "";
            }
        }

        @Override
        public final void onPostExecute(String str) {
            this.callback.onParsed(str);
        }
    }

    /**
     * Gson returns null for null or empty text, and malformed text is logged and also yields null.
     */
    public static class StringToJsonObjectTask<T> extends AsyncTask<Object, Integer, T> {
        public final JsonCallback<T> callback;
        public final Gson gson;
        public final String jsonString;
        public final Class<T> type;

        public StringToJsonObjectTask(Gson gson2, String str, Class<T> cls, JsonCallback<T> jsonCallback) {
            this.gson = gson2;
            this.jsonString = str;
            this.type = cls;
            this.callback = jsonCallback;
        }

        @Override // android.os.AsyncTask
        public final T doInBackground(Object... objArr) {
            T t;
            try {
                t = (T) this.gson.fromJson(this.jsonString, this.type);
            } catch (JsonParseException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                t = null;
            }
            return Primitives.wrap(this.type).cast(t);
        }

        @Override
        public final void onPostExecute(T t) {
            this.callback.onParsed(t);
        }
    }
}

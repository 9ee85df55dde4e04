/*
 * Stores and reads cached response strings under cache keys. The profile key is kept in shared
 * preferences, and every other key is a file in the app cache directory under nh_cache, named
 * after the key with slashes turned into dots. isCached, the loader task and the saver task all
 * apply this same split, so a key stored one way is never looked up the other way. Loading and
 * saving run on AsyncTask background threads and report through CacheCallback on the main thread.
 */
package com.selrovel.blappsta_backend_sdk.data;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.blappsta_backend_sdk.data.models.DataBaseModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CacheUtils {

    /**
     * prefix is used as the cache key unchanged, so lookups find it only if it is the full key
     * that buildCacheKey produces. The model is serialized asynchronously and saved once the JSON
     * string arrives.
     */
    public final void saveModel(Gson gson, Context context, String prefix, DataBaseModel model) {
        final Context context2 = context;
        final String prefix2 = prefix;
        new JsonUtils(gson).jsonObjectToStringAsync(model, new JsonCallback() {
            @Override
            public void onParsed(Object result) {
                String responseString = (String)result;
                saveToCache(context2, prefix2, responseString);
            }
        });
    }

    public final void saveToCache(Context context, String cacheKey, String content) {
        new SaveStringtoCacheTask(context, cacheKey, content, null).execute();
    }

    /**
     * Creates the cache directory if needed. The key ...SaveName.v1/invoice_7 maps to the file
     * ...SaveName.v1.invoice_7.
     */
    public static File getCacheFile(Context context, String cacheKey) {
        File dir = new File(getCacheDirPath(context));
        if(!dir.exists()) {
            dir.mkdirs();
        }
        cacheKey = cacheKey.replace("/", ".");
        return new File(getCacheDirPath(context), cacheKey);
    }

    public static boolean isCached(Context context, String cacheKey) {
        boolean isCached = false;
        // For profile, any stored value, even an empty one, counts as cached; only a missing
        // preference does not.
        if(cacheKey.equals(BackendApiUtils.buildCacheKey("profile", null, null))) {
            isCached = (NHSharedPreferences.getString(context, cacheKey) != null);
        } else {
            File dir = new File(getCacheDirPath(context));
            // Unlike getCacheFile, this never creates the directory, and a missing directory means
            // nothing is cached.
            if(!dir.exists()) {
                return isCached;
            }
            cacheKey = cacheKey.replace("/", ".");
            File cacheFile = new File(getCacheDirPath(context), cacheKey);
            isCached = cacheFile.exists();
        }
        return isCached;
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir() + "/nh_cache/";
    }

    public static class LoadFromCacheTask extends AsyncTask<String, Void, String> {

        public final Context context;
        public final String cacheKey;
        public final CacheCallback callback;

        public LoadFromCacheTask(Context context, String cacheKey, CacheCallback callback) {
            this.context = context;
            this.cacheKey = cacheKey;
            this.callback = callback;
        }
        @Override
        public final String doInBackground(String... params) {
            String result = "";
            if(cacheKey.equals(BackendApiUtils.buildCacheKey("profile", null, null))) {
                // May be null when the preference is absent.
                result = NHSharedPreferences.getString(context, cacheKey);
            } else {
                StringBuilder text = new StringBuilder();
                try {
                    FileInputStream fIn = new FileInputStream(CacheUtils.getCacheFile(context, cacheKey));
                    InputStreamReader isr = new InputStreamReader(fIn);
                    BufferedReader br = new BufferedReader(isr);
                    String line;
                    // readLine drops line breaks, so multi-line content comes back joined into one
                    // line. On an IOException the text read so far, possibly empty, is returned.
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                    }
                    br.close();
                    isr.close();
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                result = text.toString();
            }
            return result;
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the main thread, and callback must not be null.
            callback.onCacheLoaded(result);
        }
    }

    public static class SaveStringtoCacheTask extends AsyncTask<String, Void, String> {

        public final Context context;
        public final String cacheKey;
        public final String content;
        public final CacheCallback callback;

        public SaveStringtoCacheTask(Context context, String cacheKey, String content, CacheCallback callback) {
            this.context = context;
            this.cacheKey = cacheKey;
            this.content = content;
            this.callback = callback;
        }
        @Override
        public final String doInBackground(String... params) {
            String result = null;

            if(cacheKey.equals(BackendApiUtils.buildCacheKey("profile", null, null))) {
                NHSharedPreferences.putString(context, cacheKey, content);
                result = content;
            } else {
                try {
                    // FileOutputStream truncates the file, so a save replaces the previous content
                    // for the key.
                    FileOutputStream fos = new FileOutputStream(CacheUtils.getCacheFile(context, cacheKey));
                    fos.write(content.getBytes());
                    fos.close();
                    result = content;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // null signals a failed file write, and the callback is optional.
            return result;
        }

        @Override
        public final void onPostExecute(String result) {
            if(callback != null) {
                callback.onCacheLoaded(result);
            }
        }
    }

}

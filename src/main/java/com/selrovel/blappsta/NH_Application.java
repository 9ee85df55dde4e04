/*
 * Sets up process-wide services once, when the application starts: Firebase, the display size, the
 * backend API client, Branch, emoji support and toast defaults. onCreate records the screen size
 * before configureBackendApi runs, because that method copies the size into the API utilities.
 * configureBackendApi picks a base URL, either from a stored preference or from
 * AppConfig.configUrls by device language, and then publishes a new BackendApi in the static
 * backendApi field, which other code reads globally.
 */
package com.selrovel.blappsta;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import com.blappsta.ahebert.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.selrovel.androidutils.NHSharedPreferences;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.BackendApi;
import com.selrovel.blappsta_backend_sdk.data.BackendApiUtils;
import com.selrovel.blappsta_backend_sdk.data.JsonUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import es.dmoral.toasty.Toasty;

import io.branch.referral.Branch;

import java.util.Locale;

/**
 * Configurable application class, prepared for multiple languages.
 */
public class NH_Application extends MultiDexApplication {

    // Global access to API
    public static BackendApi backendApi;

    // Configurable settings
    public Settings settings = null;
    public Language language = null;
    /**
     * The base URL in use; it is null when neither a stored value nor any config entry provides
     * one.
     */
    public String baseUrl;
    public int screenHeight;
    public int screenWidth;

    @Override
    public final void onCreate()
    {
        super.onCreate();

        // Initialize Firebase
        FirebaseApp.initializeApp(this);
        FirebaseDatabase database = FirebaseDatabase.a();
        // Acquire and release the database locks
        synchronized (database)
        {
            synchronized (database.a) {}
        }

        // Figure out display size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // These are the pixel sizes in the orientation at launch; nothing here updates them if the
        // device is rotated later.
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // Use language and API URL to connect API
        configureBackendApi();

        // Set up Branch
        Branch.getAutoInstance(this);

        // iOS-style emoji
        EmojiManager.install(new IosEmojiProvider());

        // Enhanced toast messages
        int textSize = (int) this.getResources().getDimension(R.dimen.font_size_toast);
        new Toasty.Config();
        Toasty.a = Typeface.DEFAULT;
        // textSize is the font_size_toast dimension in pixels, truncated by the int cast, so 42.75
        // becomes 42.
        Toasty.b = textSize;
        Toasty.c = true;
        Toasty.d = false;
    }

    /**
     * Each successful call builds a new client and replaces the global one, so earlier references
     * to backendApi keep the old client.
     */
    public final void configureBackendApi()
    {
        String storedUrl = NHSharedPreferences.getString(this, "baseurl");
        // A stored URL wins over AppConfig; an empty stored value falls through to the language
        // lookup.
        if(StringUtils.isEmpty(storedUrl))
        {
            this.baseUrl = null;
            if(AppConfig.configUrls != null && AppConfig.configUrls.size() > 0)
            {
                // The loop never breaks, so if several entries share the device language the last
                // of them wins. With entries for languages x, y, x and a device language of x, the
                // third entry's URL is used.
                for (int i = 0; i < AppConfig.configUrls.size(); i++)
                {
                    if (Locale.getDefault().getLanguage().equals(AppConfig.configUrls.get(i).language))
                    {
                        this.baseUrl = AppConfig.configUrls.get(i).url;
                    }
                }
                // This also covers a matching entry whose url is empty; in that case the first
                // entry's URL is used.
                if (this.baseUrl == null || this.baseUrl.isEmpty())
                {
                    // fallback to first one
                    this.baseUrl = AppConfig.configUrls.get(0).url;
                }
            }
        }
        else
        {
            this.baseUrl = storedUrl;
        }
        // When no URL was found, backendApi keeps its previous value, which is null if it was
        // never set.
        if(this.baseUrl != null && !this.baseUrl.isEmpty())
        {
            BackendApi api = new BackendApi(getApplicationContext(), this.baseUrl, JsonUtils.createGson());
            NH_Application.backendApi = api;
            api.apiUtils.screenWidth = screenWidth;
            api.apiUtils.screenHeight = screenHeight;
            BackendApiUtils apiUtils = api.apiUtils;
            apiUtils.screenWidth = screenWidth;
            apiUtils.screenHeight = screenHeight;
            apiUtils.appVersionName = "5.2.45";
            apiUtils.buildNumberValue = 5245;
        }
    }
}

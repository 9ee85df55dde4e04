/*
 * Continues a token refresh once push categories have loaded. It stores them, starts the Azure
 * registration and then re-registers the device with the backend. A load error ends the chain with
 * no registration.
 */
package com.selrovel.blappsta.utils.push;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.NH_Application;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class TokenRefreshCategoriesListener implements Callback {

    public final MyFirebaseMessagingService service;

    public TokenRefreshCategoriesListener(final MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(Object result, Boolean reloaded) {
        Categories categories = (Categories) result;
        // Saving comes first because the Azure tags and the request body both read the active ids
        // it updates.
        PushCategoriesManager.saveCategories(this.service, categories);
        AzureRegistrationIntentService.startRegistration(this.service);

        JsonObject data = BlappstaPushRegistration.buildRequestBody(this.service, ((NH_Application) this.service.getApplication()).baseUrl);
        // Unregister, then register with the same body once the unregister is answered.
        BlappstaPushRegistration.unregisterPush(data);
    }

    @Override
    public final void onError(Error error, RootBaseModel model) {
        // nothing

    }
}

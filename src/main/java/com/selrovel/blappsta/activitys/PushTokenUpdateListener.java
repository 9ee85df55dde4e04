/*
 * Handles the push categories returned after a token update: saves them through
 * PushCategoriesManager, registers push notifications again, and publishes them to the view
 * model's categories LiveData, creating it on first use. Errors are ignored.
 */
package com.selrovel.blappsta.activitys;

import androidx.lifecycle.MutableLiveData;

import com.selrovel.blappsta.utils.push.PushCategoriesManager;
import com.selrovel.blappsta.viewModels.MainActivityViewModel;
import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.Categories;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;

class PushTokenUpdateListener implements Callback {
    public final MainActivity activity;

    @Override
    public final void onSuccess(Object data, Boolean dataFromCache) {
        Categories categories = (Categories) data;
        MainActivity activity = this.activity;
        PushCategoriesManager.saveCategories(activity, categories);
        activity.registerPushNotifications();
        MainActivityViewModel viewModel = this.activity.viewModel;
        if (viewModel.categoriesLiveData == null) {
            viewModel.categoriesLiveData = new MutableLiveData<>();
        }
        // LiveData.setValue must be called on the main thread, so this callback has to be
        // delivered there.
        viewModel.categoriesLiveData.setValue(categories);
    }

    @Override
    public final void onError(Error error, RootBaseModel categories) {
    }

    public PushTokenUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
}

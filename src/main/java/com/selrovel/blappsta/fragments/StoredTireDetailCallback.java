/*
 * Receives the response to the single-tire request started by StoredTireDetailView and feeds it
 * into that fragment. On success it may prepend a section holding the tire image, stores the tire
 * in the fragment's view model, rebuilds the content and hides the loading overlay. On error it
 * hides the overlay and navigates back. Both paths return at once when the fragment is no longer
 * added, so a late response leaves a detached fragment alone.
 */
package com.selrovel.blappsta.fragments;

import com.selrovel.blappsta_backend_sdk.data.Callback;
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel;
import com.selrovel.blappsta_backend_sdk.data.models.enums.FormularItemType;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Item;
import com.selrovel.blappsta_backend_sdk.data.models.tires.SectionItem;
import com.selrovel.blappsta_backend_sdk.data.models.tires.Tire;

import java.util.ArrayList;
import java.util.List;

class StoredTireDetailCallback implements Callback {
    @Override
    public void onSuccess(Object object, Boolean fromCache) {
        Tire tire = (Tire) object;
        if (!this.fragment.isAdded()) return;
        // A URL takes priority: when both the URL and the base64 image are set, only setImageUrl
        // is called.
        if (tire.getTireImage() != null || tire.getTireImageBase64() != null) {
            // The tire image is added as an extra section item at position 0.
            SectionItem imageItem = new SectionItem();
            // This type is what populateContent hands to FormularLink.create for the item.
            imageItem.setInternalItemType(FormularItemType.IMAGE);
            if (tire.getTireImage() != null) {
                imageItem.setImageUrl(tire.getTireImage());
            } else if (tire.getTireImageBase64() != null) {
                imageItem.setImageBase64(tire.getTireImageBase64());
            }

            List<SectionItem> sectionItemList = new ArrayList<>();
            sectionItemList.add(imageItem);

            Item imageWrapperItem = new Item();
            imageWrapperItem.setSectionItems(sectionItemList);

            // Assumes getItems() is mutable when it is non-null; inserting at 0
            // puts the image section above all others.
            if (tire.getItems() != null) {
                tire.getItems().add(0, imageWrapperItem);
            }
        }
        // The tire is stored even when getItems() is null, and in that case the image section is
        // dropped.
        this.fragment.viewModel.tire = tire;

        this.fragment.populateContent();
        this.fragment.hideLoadingOverlay();
    }

    @Override
    public void onError(Error error, RootBaseModel errBody) {
        if (!this.fragment.isAdded()) return;
        this.fragment.hideLoadingOverlay();
        // On error, just navigate back.
        this.fragment.navigateBack();
    }

    public StoredTireDetailCallback(StoredTireDetailView fragment) {
        this.fragment = fragment;
    }

    public final StoredTireDetailView fragment;

}

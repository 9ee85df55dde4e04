package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SequenceBaseModel;

/**
 * Holds the documents screen's title, its item, the document sequence and the form data its cells
 * write into.
 */
public class DocumentsViewModel extends ViewModel {
    public String title;
    public ItemRoot params;
    public SequenceBaseModel sequence;
    /**
     * The cells write their values into this object under their item keys.
     */
    public JsonObject formData;
}

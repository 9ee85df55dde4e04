package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta.adapters.utils.MetaInstancesAdapterItem;

import java.util.List;

/**
 * Holds the backend instances offered for selection, with their selection state.
 */
public class MetaInstancesActivityViewModel extends ViewModel {
    /**
     * Holds null until the first list is posted.
     */
    public final MutableLiveData<List<MetaInstancesAdapterItem>> items = new MutableLiveData<>();
}

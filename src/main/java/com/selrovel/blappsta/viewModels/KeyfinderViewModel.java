package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the title of the key finder screen.
 */
public class KeyfinderViewModel extends ViewModel {
    /**
     * Only the title survives a rebuild of the view.
     */
    public String title;
}

package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the title of the notifications screen.
 */
public class NotificationsViewModel extends ViewModel {
    /**
     * Only the title survives a rebuild of the view.
     */
    public String title;
}

package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * Holds the title of the connect-your-app screen.
 */
public class ConnectYourAppViewModel extends ViewModel {
    /**
     * Only the title survives a rebuild of the view.
     */
    public String title;
}

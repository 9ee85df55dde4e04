package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.selrovel.blappsta_backend_sdk.data.models.enums.AppJoinDmsStatus;

/**
 * Holds the title and the verification status the e-mail status screen shows.
 */
public class EMailVerificationStatusViewModel extends ViewModel {
    public String title;
    /**
     * Stays UNKNOWN until a real status has been set.
     */
    public AppJoinDmsStatus status = AppJoinDmsStatus.UNKNOWN;
}

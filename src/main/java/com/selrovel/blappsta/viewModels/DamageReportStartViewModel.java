/*
 * Holds one description string for the damage report start screen.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

public class DamageReportStartViewModel extends ViewModel {
    public String description;
}

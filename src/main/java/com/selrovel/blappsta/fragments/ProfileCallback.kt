/*
 * Fills the damage report screen from a loaded profile, then chains the accident report request
 * whose result ReportPhoneCallback shows. On success and on failure, while the fragment is still
 * added, the loading overlay is hidden and that request is started; a failure marked as
 * profile-not-found also opens the profile-invalid dialog.
 */
package com.selrovel.blappsta.fragments

import com.selrovel.androidutils.StringUtils
import com.selrovel.blappsta.NH_Application
import com.selrovel.blappsta_backend_sdk.data.Callback
import com.selrovel.blappsta_backend_sdk.data.models.Profile
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel
import com.selrovel.blappsta_backend_sdk.data.models.Vehicle
import com.selrovel.blappsta_backend_sdk.data.models.enums.JsonCode

class ProfileCallback(val view: DamageReportView) : Callback<Profile> {

    /**
     * Does nothing once the fragment is detached, so neither the fields nor the follow-up request
     * are touched.
     */
    override fun onSuccess(responseData: Profile?, withPagination: Boolean?) {
        val profile = responseData as Profile
        if (view.isAdded) {
            view.viewModel.profile = profile

            if (view.mainActivity != null) {
                // The dialog's button navigates back; the field filling below still runs right
                // after the dialog is shown.
                view.mainActivity.showSyncBlockedDialog { _, _ -> view.navigateBack() }
            }

            // and show to the user
            var name = if (StringUtils.isEmpty(view.viewModel.profile.firstname)) "" else view.viewModel.profile.firstname + " "
            // Joins first name and surname with one space and drops a blank part: a first name
            // with an empty surname gives the first name plus a space, which the trim below
            // removes.
            name += if (StringUtils.isEmpty(view.viewModel.profile.name)) "" else view.viewModel.profile.name

            view.nameField?.setText(name.trim { it <= ' ' })
            view.phoneField?.setText(view.viewModel.profile.mobiltel)
            view.mailField?.setText(view.viewModel.profile.mail)
            view.streetField?.setText(view.viewModel.profile.street)
            view.zipField?.setText(view.viewModel.profile.zip)
            view.locationField?.setText(view.viewModel.profile.town)
            // get the first vehicle from the list
            if (view.viewModel.profile.vehicles != null && view.viewModel.profile.vehicles.size > 0) {
                // Only the first vehicle's plate is shown; a null or empty list leaves the plate
                // field untouched.
                val vehicle = view.viewModel.profile.vehicles[0] as Vehicle
                view.licensePlateField?.setText(vehicle.licenseplate)
            }

            view.hideLoadingOverlay()

            NH_Application.backendApi.getAccidentreport(ReportPhoneCallback(view))
        }
    }

    override fun onError(error: Callback.Error?, responseErrorData: RootBaseModel?) {
        if (!view.isAdded) {
            return
        }

        view.hideLoadingOverlay()
        // Requested on failure as well, so the phone line is filled whether or not the profile
        // loaded.
        NH_Application.backendApi.getAccidentreport(ReportPhoneCallback(view))

        // if the profile cannot be found, show create profile
        if (responseErrorData != null && responseErrorData.internalCodeStatus == JsonCode.PROFILE_NOT_FOUND && view.mainActivity != null) {
            view.mainActivity.showProfileInvalidDialog()
        }
    }

}

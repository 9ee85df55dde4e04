/*
 * Writes the accident report's phone number into the success view, showing "-" when the number is
 * empty or the request fails, and ignores results that arrive after the fragment is detached.
 */
package com.selrovel.blappsta.fragments

import com.selrovel.androidutils.StringUtils
import com.selrovel.blappsta_backend_sdk.data.Callback
import com.selrovel.blappsta_backend_sdk.data.models.DamageReport
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel

class ReportPhoneCallback(val view: DamageReportView) : Callback<DamageReport> {

    override fun onSuccess(responseData: DamageReport?, withPagination: Boolean?) {
        val report = responseData as DamageReport
        if (!view.isAdded) {
            return
        }

        // An empty phone falls back to the same "-" placeholder the error path uses.
        if (StringUtils.isEmpty(report.phone)) {
            view.successPhoneView!!.text = "-"
        } else {
            view.successPhoneView!!.text = report.phone
        }
    }

    override fun onError(error: Callback.Error?, responseErrorData: RootBaseModel?) {
        if (!view.isAdded) {
            return
        }
        view.successPhoneView!!.text = "-"
    }

}

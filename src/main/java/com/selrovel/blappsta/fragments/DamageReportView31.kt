/*
 * Opens a chat for the profile's location id, using the view model's settings and profile. The
 * calling code passes empty strings, the UNKNOWN chat type and false, and gives a listener whose
 * completion does nothing.
 */
package com.selrovel.blappsta.fragments

import android.view.View
import com.selrovel.blappsta.models.enums.InqueryChatType
import com.selrovel.blappsta.utils.BackgroundTaskListener
import com.selrovel.blappsta.utils.Chat

internal class DamageReportView31(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        val locationid = a.viewModel.getProfile().getLocationid()
        Chat.openChat(
            a.getMainActivity(),
            a.viewModel.getSettings(),
            a.viewModel.getProfile(),
            locationid,
            "",
            InqueryChatType.UNKNOWN,
            "",
            false,
            object : BackgroundTaskListener {
                override fun onTaskCompleted() {}
            }
        )
    }
}

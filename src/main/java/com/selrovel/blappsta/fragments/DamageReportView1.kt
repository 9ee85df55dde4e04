/*
 * Handles the main button of the multi-step damage report. On any step but the last it calls
 * updateSummary and then validateAndAdvance. On the last step it asks for confirmation, builds a
 * JSON report from the fragment's fields and damageViewModel, and sends it through the backend
 * API. A reply must carry a UUID, which then keys one uploadMedia call per media item, or a single
 * uploadReport call when there is no media.
 */
package com.selrovel.blappsta.fragments

import android.content.DialogInterface
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selrovel.androidutils.MessageUtils
import com.selrovel.androidutils.StringUtils
import com.selrovel.blappsta.NH_Application
import com.selrovel.blappsta_backend_sdk.data.Callback
import com.selrovel.blappsta_backend_sdk.data.models.DamageReport
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel

internal class DamageReportView1(private val a: DamageReportView) : View.OnClickListener {
    override fun onClick(view: View) {
        // Steps are zero-based, so with stepCount 4 only currentStep 3 takes the send path; steps
        // 0 to 2 go to the else branch.
        if (a.stepIndicator!!.currentStep == a.stepIndicator!!.stepCount - 1) {
            // Finalize & send
            MessageUtils.showTwoButtonDialog(
                a.getContext(),
                "Schadensmeldung abschicken",
                "Möchten Sie Ihre Schadensmeldung abschicken?",
                "Senden",
                DialogInterface.OnClickListener { di, i ->
                    a.showLoadingOverlay()

                    // The report is built only inside the confirm handler, so it holds the field
                    // contents at the moment the user presses send.
                    val report = JsonObject()

                    // Create JSON data from user inputs
                    // Personal data
                    report.addProperty("name", a.summaryNameView!!.getText().toString())
                    // The name is read from a summary view, while mail, phone and street come
                    // straight from input fields, so the summary views must already hold current
                    // values on the last step.
                    report.addProperty("mail", a.mailField!!.getText().toString())
                    report.addProperty("phone", a.phoneField!!.getText().toString())
                    report.addProperty("street", a.streetField!!.getText().toString())
                    // Zip and location are joined with one space: "12345" and "Town" give "12345
                    // Town", and an empty zip leaves a leading space.
                    report.addProperty(
                        "city",
                        a.zipField!!.getText().toString() + " " + a.locationField!!.getText()
                            .toString()
                    )

                    // Vehicle data
                    report.addProperty(
                        "licenseplate",
                        a.summaryLicensePlateView!!.getText().toString()
                    )
                    report.addProperty("insurance", a.summaryInsuranceView!!.getText().toString())

                    // Damage data
                    report.addProperty(
                        "accidentNote",
                        a.summaryDamageDescriptionView!!.getText().toString()
                    )
                    report.addProperty("accidentStreet", a.damageStreetField!!.getText().toString())
                    report.addProperty("accidentCity", a.damageLocationField!!.getText().toString())
                    // accidentDate is left out entirely when comment is null or empty, while
                    // accidentTime below is always sent as the string form of step.
                    if (!StringUtils.isEmpty(a.damageViewModel!!.comment)) {
                        report.addProperty("accidentDate", a.damageViewModel!!.comment)
                    }
                    report.addProperty("accidentTime", a.damageViewModel!!.step.toString())

                    // Add other parties and witnesses
                    if (a.damageViewModel!!.getOtherParties().size > 0) {
                        // Other parties
                        val otherPartiesArray = JsonArray()
                        // DamageReportView25 fills these Person fields from the add-person form
                        // with the same pairing, so a change to either mapping must be mirrored in
                        // the other. person_city rejoins city and phone with a space, as the
                        // reporter's city is built above.
                        for (person in a.damageViewModel!!.getOtherParties()) {
                            val participant = JsonObject()
                            participant.addProperty("person_name", person.firstName)
                            participant.addProperty("person_phone", person.lastName)
                            participant.addProperty("person_street", person.street)
                            participant.addProperty("person_city", person.city + " " + person.phone)
                            otherPartiesArray.add(participant)
                        }
                        // The involved key, like witness below, is left out when its list is empty
                        // rather than sent as an empty array.
                        report.add("involved", otherPartiesArray)
                    }

                    if (a.damageViewModel!!.getWitnesses().size > 0) {
                        // Witnesses
                        val witnessArray = JsonArray()
                        for (person in a.damageViewModel!!.getWitnesses()) {
                            val witness = JsonObject()
                            witness.addProperty("person_name", person.firstName)
                            witness.addProperty("person_phone", person.lastName)
                            witness.addProperty("person_street", person.street)
                            witness.addProperty("person_city", person.city + " " + person.phone)
                            witnessArray.add(witness)
                        }
                        report.add("witness", witnessArray)
                    }

                    // Send report
                    NH_Application.backendApi.sendDamageReport(
                        a.viewModel.getProfile().id.toString(),
                        report,
                        object : Callback<DamageReport> {
                            override fun onSuccess(
                                obj: DamageReport?,
                                override: Boolean?
                            ) {
                                // isAdded is checked first so that a reply arriving after the
                                // fragment has left its host touches no views, and in that case
                                // nothing else happens.
                                val damageReport = obj as DamageReport?
                                if (!a.isAdded) return
                                // A null report or an empty UUID ends the flow here with the
                                // overlay hidden and nothing uploaded.
                                if (damageReport == null || StringUtils.isEmpty(damageReport.getUuid())) {
                                    a.hideLoadingOverlay()
                                    return
                                }

                                val newsUuid: String = damageReport.getUuid()

                                // Upload media (photos and videos)
                                if (a.damageViewModel!!.getAllMedia().size > 0) {
                                    // Upload each media item
                                    for (media in a.damageViewModel!!.getAllMedia()) {
                                        // Uploads start one per item in getAllMedia order, all
                                        // keyed by the same UUID. Only the no-media branch calls
                                        // uploadReport here, with 0 as its second argument.
                                        a.uploadMedia(newsUuid, media)
                                    }
                                } else {
                                    // No media to upload, just upload report
                                    a.uploadReport(newsUuid, 0)
                                }
                            }

                            override fun onError(
                                error: Callback.Error?,
                                model: RootBaseModel?
                            ) {
                                // The error is not shown to the user; the overlay is only hidden,
                                // and only while the fragment is still added.
                                if (!a.isAdded) return
                                a.hideLoadingOverlay()
                            }
                        })
                },
                "Abbrechen",
                DialogInterface.OnClickListener { dialogInterface, i -> })
        } else {
            // updateSummary runs before validateAndAdvance on every non-final press, even one that
            // then fails validation.
            a.updateSummary()
            a.validateAndAdvance()
        }
    }
}

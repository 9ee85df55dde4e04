/*
 * Runs a five-page damage report wizard in which a horizontal header list, a ViewFlipper of input
 * pages and a StepperIndicator move together one page at a time, and the indicator's currentStep
 * is the one position they all follow. Persons and images are kept in DamageReportViewModel and
 * copied into the item lists behind the adapters by the refresh methods. The typed fields are read
 * back only by updateSummary. Images come from the camera or the document picker and are filed by
 * addPhotoFile. uploadMedia uploads each media item, and when every item is UPLOADED, uploadReport
 * sends the report and advances the wizard.
 */
package com.selrovel.blappsta.fragments

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.transition.TransitionManager
import com.blappsta.ahebert.R
import com.google.android.material.button.MaterialButton
import com.selrovel.androidutils.ActivityUtils
import com.selrovel.androidutils.ColorUtils
import com.selrovel.androidutils.Crashlytics
import com.selrovel.androidutils.DateFormatter
import com.selrovel.androidutils.FileUtils
import com.selrovel.androidutils.ImageUtils
import com.selrovel.androidutils.InputCheckUtils
import com.selrovel.androidutils.KeyboardUtils
import com.selrovel.androidutils.MessageUtils
import com.selrovel.androidutils.StringUtils
import com.selrovel.blappsta.AppConfig
import com.selrovel.blappsta.NH_Application
import com.selrovel.blappsta.activitys.GalleryActivity
import com.selrovel.blappsta.adapters.DamageMediaAdapter
import com.selrovel.blappsta.adapters.DamagePersonAdapter
import com.selrovel.blappsta.adapters.DamageReportHeaderAdapter
import com.selrovel.blappsta.adapters.utils.DamageMediaItem
import com.selrovel.blappsta.adapters.utils.DamagePersonItem
import com.selrovel.blappsta.adapters.utils.DamageReportHeaderItem
import com.selrovel.blappsta.adapters.utils.ImagesAdapterItem
import com.selrovel.blappsta.utils.ItemClickSupport
import com.selrovel.blappsta.viewModels.DamageReportViewModel
import com.selrovel.blappsta.viewModels.DamageReportViewModel.ImageType
import com.selrovel.blappsta.viewModels.DamageReportViewModel.ImageUploadStatus
import com.selrovel.blappsta_backend_sdk.data.Callback
import com.selrovel.blappsta_backend_sdk.data.models.DamageReport
import com.selrovel.blappsta_backend_sdk.data.models.RootBaseModel
import com.rakshakhegde.stepperindicator.StepperIndicator
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.ui.ToolbarStyler
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements the date and time listener interfaces itself, so the pickers opened from the damage
 * page report back into onDateSet and onTimeSet of this same instance.
 */
class DamageReportView : MainActivityToolbarFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	/**
	 * Passed as the second argument to logScreenView in onResume.
	 */
	val className = javaClass.simpleName
	
	var topCornersOverlay: FrameLayout? = null
	var cardView: CardView? = null
	var rootView: View? = null
	/**
	 * Header strip with one item per wizard page; it is moved only from code, by
	 * smoothScrollToPosition with the step index, never by the user.
	 */
	var recyclerView: RecyclerView? = null
	/**
	 * Holds the page views in step order; showNext and showPrevious are called in lockstep with
	 * the indicator, so the child order has to match the header items and step numbers.
	 */
	var viewFlipper: ViewFlipper? = null
	/**
	 * Its currentStep is the wizard position read by validateAndAdvance, navigateBack and
	 * updateStepButton; with stepCount set to 4, the valid steps run from 0 to 4.
	 */
	var stepIndicator: StepperIndicator? = null
	var nextButton: MaterialButton? = null
	/**
	 * The same adapter instance is attached to the damage page list and to the summary list, so
	 * one notifyDataSetChanged redraws both.
	 */
	var participantAdapter: DamagePersonAdapter? = null
	var witnessAdapter: DamagePersonAdapter? = null
	/**
	 * Shared by the photo grid on the damage page and the summary photo grid, like the person
	 * adapters.
	 */
	var photoAdapter: DamageMediaAdapter? = null
	var policeReportAdapter: DamageMediaAdapter? = null
	/**
	 * Display wrappers rebuilt from the view model by the refresh methods; they are cleared and
	 * refilled in place, keeping the list object the adapters were constructed with, and their
	 * positions equal the view-model indices.
	 */
	var participants : ArrayList<DamagePersonItem> = ArrayList<DamagePersonItem>()
	var witnesses : ArrayList<DamagePersonItem> = ArrayList<DamagePersonItem>()
	var photos : ArrayList<DamageMediaItem> = ArrayList<DamageMediaItem>()
	var policeReportPhotos : ArrayList<DamageMediaItem> = ArrayList()
    /**
     * Fragment-scoped view model created in onCreateView; it holds the persons, media, report id
     * and the pending media object used while an image is being added.
     */
    var damageViewModel: DamageReportViewModel? = null
	/**
	 * -1 means the person form adds a new entry; any other value is the position in participants
	 * or witnesses being edited, read by showAddPersonForm and reset to -1 by clearAddPersonForm.
	 */
	var editIndex : Int = -1
	
	// Step 1 - personal data
	var nameField : EditText? = null
	var phoneField : EditText? = null
	var mailField : EditText? = null
	var streetField : EditText? = null
	var zipField : EditText? = null
	var locationField : EditText? = null
	
	// Step 2 - vehicle data
	var licensePlateField : EditText? = null
	var insuranceField : EditText? = null
	var registrationFrontImage : ImageView? = null
	var registrationBackImage : ImageView? = null
	
	// Step 3 - damage information
	var dateField : TextView? = null
	var timeField : TextView? = null
	var damageStreetField : EditText? = null
	var damageLocationField : EditText? = null
	var damageDescriptionField : EditText? = null
	
	/**
	 * One flag per list: while a flag is set, the next tap on an item of that list deletes it
	 * instead of opening it, and the flag is then cleared; validateAndAdvance clears all four on a
	 * successful step.
	 */
	var participantDeleteMode = false
	var witnessDeleteMode = false
	var photoDeleteMode = false
	var policeReportDeleteMode = false

    // Summary
    var summaryNameView: TextView? = null
    var summaryPersonDataView: TextView? = null
    var summaryLicensePlateView: TextView? = null
    var summaryInsuranceView: TextView? = null
    var summaryRegistrationFrontView: ImageView? = null
    var summaryRegistrationBackView: ImageView? = null
    var summaryDamageDateView: TextView? = null
    var summaryDamageLocationView: TextView? = null
    var summaryDamageDescriptionView: TextView? = null

    // Success
    var successPhoneView: TextView? = null
	
	var addPersonOverlay : ImageView? = null
	var addPersonTitle : TextView? = null
	var addPersonNameField : EditText? = null
	var addPersonPhoneField : EditText? = null
	var addPersonStreetField : EditText? = null
	var addPersonZipField : EditText? = null
	var addPersonLocationField : EditText? = null
	var addPersonButton : MaterialButton? = null
	
	/**
	 * Which list the person form works on; handlePersonClick sets it from the list that was
	 * tapped.
	 */
	var personType : PersonType? = null
	
	/**
	 * Chooses the list, flag and adapter that toggleDeleteMode works on.
	 */
	enum class DeleteType {
		PARTICIPANT,
		WITNESS,
		PHOTO,
		POLICEREPORT
	}
	
	/**
	 * Binds, colours and wires the views of all five pages, then reloads the profile; it depends
	 * on damageViewModel, which onCreateView creates before this runs.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		rootView = view

        // The id is cleared first and read from the arguments only on a fresh start; after
        // recreation savedInstanceState is non-null, so reportId stays null here and the title
        // falls back to the fixed text below.
        damageViewModel?.reportId = null
        if (savedInstanceState == null) {
            val args = arguments
            if (args != null)
                damageViewModel?.reportId = args.getString("damagerreport_title")
        }

        ActivityUtils.setSystemBarsColor(activity, viewModel.getSettings().colors.colorsDamageReport.colorToolbarBackground)

		toolbar.setColors(viewModel.getSettings().colors.colorsDamageReport)
		ToolbarStyler.showSyncTitle(viewModel, toolbar)
		if (!StringUtils.isEmpty(damageViewModel?.reportId))
			setToolbarTitle(damageViewModel?.reportId)
		else
			setToolbarTitle("Schadensmeldung")

		setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorActivityindicator))

		showLoadingOverlay()
		
		view.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorDataBackground))
		
		val headerContainer : ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.headerContainer)!!
		headerContainer.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorHeaderBackground))

        topCornersOverlay = view.findViewById(R.id.cardView_topcorners_overlay)
        topCornersOverlay?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorHeaderBackground))

        cardView = view.findViewById(R.id.cardView)
		
		stepIndicator = view.findViewById(R.id.pageIndicator)
		stepIndicator?.setCircleColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorPageIndicatorUnselectedColor))
		stepIndicator?.setLineColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorPageIndicatorUnselectedColor))
		stepIndicator?.setLineDoneColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorPageIndicatorSelectedColor))
		stepIndicator?.setIndicatorColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorPageIndicatorSelectedColor))
		stepIndicator?.setDoneIconColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorPageIndicatorIconColor))
		stepIndicator!!.d = true
		// Layout and redraw are requested after the colours and flags are set, so the indicator is
		// drawn again with them.
		stepIndicator!!.requestLayout()
		stepIndicator!!.invalidate()
		
		
		
		// One header item per page in page order: personal data, vehicle, accident, summary,
		// success; the list size also sets the indicator's step count.
		val items : ArrayList<DamageReportHeaderItem> = ArrayList<DamageReportHeaderItem>()
		items.add(DamageReportHeaderItem.create("Ihre Daten", "Bitte ergänzen Sie die fehlenden Daten als Unfallbeteiligte/r."))
		items.add(DamageReportHeaderItem.create("Ihr Fahrzeug", "Bitte ergänzen Sie die fehlenden Angaben und machen Sie ein Foto von Ihrem Fahrzeugschein."))
		items.add(DamageReportHeaderItem.create("Unfall", "Gibt es Zeugen für den Unfall? Sichern Sie Beweismaterial und machen Sie Fotos."))
		items.add(DamageReportHeaderItem.create("Zusammenfassung", "Bitte kontrollieren Sie Ihre Schadensmeldung"))
		items.add(DamageReportHeaderItem.create("Schaden gemeldet!", "Sie haben Ihren Schaden erfolgreich gemeldet"))
		
		// Five header items give a step count of 4, so the steps are 0 to 4; updateStepButton
		// treats step 3 as the send step and step 4 as the closing step.
		stepIndicator?.setStepCount(items.size - 1)
		stepIndicator!!.currentStep = START_INDEX

		recyclerView = view.findViewById(R.id.recyclerView)
		// Horizontal, non-reversed layout, so position n of the header strip is the header of step
		// n.
		val layoutManager : RecyclerView.LayoutManager? = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setEnabled(false)

		// Snap helper
		val snapHelper : SnapHelper = PagerSnapHelper()
		snapHelper.attachToRecyclerView(recyclerView)
		val adapter : DamageReportHeaderAdapter = DamageReportHeaderAdapter(items, viewModel.getSettings())
		recyclerView?.setAdapter(adapter)
		
		viewFlipper = view.findViewById(R.id.view_flipper)
		viewFlipper?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorDataBackground))
		// Page changes in the flipper fade out the old page and fade in the new one.
		viewFlipper?.setInAnimation(activity, R.anim.fade_in)
		viewFlipper?.setOutAnimation(activity, R.anim.fade_out)
		
		nextButton = view.findViewById(R.id.button)
		nextButton?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorButtonBackground))
		nextButton?.setTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorButtonText))
		nextButton?.text = "weiter"
		// One button serves every step; updateStepButton changes its label as the step changes,
		// starting from "weiter" on step 0.
		nextButton?.setOnClickListener(DamageReportView1(this))
		
		// Step 1 - Personal data
		val personalDataTitle = view.findViewById<TextView>(R.id.textView_personaldata_title)
		val nameTitle = view.findViewById<TextView>(R.id.textView_title_name)
		nameField = view.findViewById(R.id.editText_name)
		val phoneTitle = view.findViewById<TextView>(R.id.textView_title_phone)
		phoneField = view.findViewById(R.id.editText_phone)
		val mailTitle = view.findViewById<TextView>(R.id.textView_title_mail)
		mailField = view.findViewById(R.id.editText_mail)
		val streetTitle = view.findViewById<TextView>(R.id.textView_title_street)
		streetField = view.findViewById(R.id.editText_street)
		val zipTitle = view.findViewById<TextView>(R.id.textView_title_zip)
		zipField = view.findViewById(R.id.editText_zip)
		val locationTitle = view.findViewById<TextView>(R.id.textView_title_location)
		locationField = view.findViewById(R.id.editText_location)
		
		styleSectionTitle(personalDataTitle)
		styleInputTitle(nameTitle)
		styleInputField(nameField!!)
		styleInputTitle(phoneTitle)
		styleInputField(phoneField!!)
		styleInputTitle(mailTitle)
		styleInputField(mailField!!)
		styleInputTitle(streetTitle)
		styleInputField(streetField!!)
		styleInputTitle(zipTitle)
		styleInputField(zipField!!)
		styleInputTitle(locationTitle)
		styleInputField(locationField!!)
		
		// Step 2 - Vehicle Data
		val vehicleDataTitle = view.findViewById<TextView>(R.id.textView_vehicledata_title)
		val licensePlateTitle = view.findViewById<TextView>(R.id.textView_title_licenseplate)
		licensePlateField = view.findViewById(R.id.editText_licenseplate)
		val insuranceTitle = view.findViewById<TextView>(R.id.textView_title_insurance)
		insuranceField = view.findViewById(R.id.editText_insurance)
		val vehicleRegistrationTitle = view.findViewById<TextView>(R.id.textView_vehicleregistration_title)
		val vehicleRegistrationFrontTitle = view.findViewById<TextView>(R.id.textView_vehicleregistration_front_title)
		registrationFrontImage = view.findViewById(R.id.imageView_vehicleregistration_front_title)
		val vehicleRegistrationBackTitle = view.findViewById<TextView>(R.id.textView_vehicleregistration_back_title)
		registrationBackImage = view.findViewById(R.id.imageView_vehicleregistration_back_title)
		
		styleSectionTitle(vehicleDataTitle)
		styleInputTitle(licensePlateTitle)
		styleInputField(licensePlateField!!)
		styleInputTitle(insuranceTitle)
		styleInputField(insuranceField!!)
		styleSectionTitle(vehicleRegistrationTitle)
		styleInputTitle(vehicleRegistrationFrontTitle)
        styleImageBackground(registrationFrontImage!!)
        styleInputTitle(vehicleRegistrationBackTitle)
        styleImageBackground(registrationBackImage!!)
		
		// Each registration image opens the add-image dialog with its own side; addPhotoFile later
		// uses that type to replace any earlier image of the same side.
		registrationFrontImage?.setOnClickListener { v -> showAddImageDialog(ImageType.VEHICLEREGISTRATION_FRONT) }
		registrationBackImage?.setOnClickListener { v -> showAddImageDialog(ImageType.VEHICLEREGISTRATION_BACK) }
		
		// Step 3 - Damage Data
		val damageDataTitle = view.findViewById<TextView>(R.id.textView_damageinformation_title)
		val dateTitle = view.findViewById<TextView>(R.id.textView_title_date)
		dateField = view.findViewById(R.id.editText_date)
		val timeTitle = view.findViewById<TextView>(R.id.textView_title_time)
		timeField = view.findViewById(R.id.editText_time)
		val damageStreetTitle = view.findViewById<TextView>(R.id.textView_title_damagestreet)
		damageStreetField = view.findViewById(R.id.editText_damagestreet)
		val damageLocationTitle = view.findViewById<TextView>(R.id.textView_title_damagelocation)
		damageLocationField = view.findViewById(R.id.editText_damagelocation)
		val damageDescriptionTitle = view.findViewById<TextView>(R.id.textView_title_damagedescription)
		damageDescriptionField = view.findViewById(R.id.editText_damagedescription)
		
		val participantTitle = view.findViewById<TextView>(R.id.textView_damage_participants_title)
		val btnAddParticipant = view.findViewById<ImageView>(R.id.btn_participants_add)!!
		val btnDeleteParticipant = view.findViewById<ImageView>(R.id.btn_participants_delete)!!
		val participantRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_participants)!!
		
		val witnessesTitle = view.findViewById<TextView>(R.id.textView_damage_witnesses_title)
		val btnAddWitness = view.findViewById<ImageView>(R.id.btn_witnesses_add)!!
		val btnDeleteWitness = view.findViewById<ImageView>(R.id.btn_witnesses_delete)!!
		val witnessRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_witnesses)!!
		
		val photosTitle = view.findViewById<TextView>(R.id.textView_damage_photos_title)
		val btnAddPhoto = view.findViewById<ImageView>(R.id.btn_photos_add)!!
		val btnDeletePhoto = view.findViewById<ImageView>(R.id.btn_photos_delete)!!
		val photoRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_photos)!!
		
		val policeReportsTitle = view.findViewById<TextView>(R.id.textView_damage_photos_policereport_title)
		val btnAddPolicereport = view.findViewById<ImageView>(R.id.btn_photos_policereport_add)!!
		val btnDeletePolicereport = view.findViewById<ImageView>(R.id.btn_photos_policereport_delete)!!
		val policeReportRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_photos_policereport)!!
		
		styleSectionTitle(damageDataTitle)
		styleInputTitle(dateTitle)
		styleInputText(dateField!!)
		styleInputTitle(timeTitle)
		styleInputText(timeField!!)
		styleInputTitle(damageStreetTitle)
		styleInputField(damageStreetField!!)
		styleInputTitle(damageLocationTitle)
		styleInputField(damageLocationField!!)
		styleInputTitle(damageDescriptionTitle)
		styleInputField(damageDescriptionField!!)
		
		styleSectionTitle(participantTitle)
		styleImageBackground(btnAddParticipant as ImageView)
		styleImageBackground(btnDeleteParticipant as ImageView)
		styleSectionTitle(witnessesTitle)
		styleImageBackground(btnAddWitness as ImageView)
		styleImageBackground(btnDeleteWitness as ImageView)
		styleSectionTitle(photosTitle)
		styleImageBackground(btnAddPhoto as ImageView)
		styleImageBackground(btnDeletePhoto as ImageView)
		styleSectionTitle(policeReportsTitle)
		styleImageBackground(btnAddPolicereport as ImageView)
		styleImageBackground(btnDeletePolicereport as ImageView)
		
		// The picker opens on today's date and reports to onDateSet, because this fragment is
		// passed as the listener.
		dateField?.setOnClickListener { v ->
			val calendar = Calendar.getInstance()
			DatePickerDialog(requireContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
		}
		timeField?.setOnClickListener { v ->
			val calendar = Calendar.getInstance()
			// Opens on the current hour and minute; the final true asks for a 24-hour clock, and
			// the result goes to onTimeSet.
			TimePickerDialog(requireContext(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
		}
		btnAddParticipant.setOnClickListener(DamageReportView12(this))
		// The delete buttons only switch a mode; the removal itself happens on the next tap on an
		// item, in handlePersonClick or handleMediaClick.
		btnDeleteParticipant.setOnClickListener { v -> toggleDeleteMode(DeleteType.PARTICIPANT) }
		btnAddWitness.setOnClickListener(DamageReportView14(this))
		btnDeleteWitness.setOnClickListener { v -> toggleDeleteMode(DeleteType.WITNESS) }
		btnAddPhoto.setOnClickListener { v -> showAddImageDialog(ImageType.PHOTO) }
		btnDeletePhoto.setOnClickListener { v -> toggleDeleteMode(DeleteType.PHOTO) }
		btnAddPolicereport.setOnClickListener { v -> showAddImageDialog(ImageType.PHOTO_POLICEREPORT) }
		btnDeletePolicereport.setOnClickListener { v -> toggleDeleteMode(DeleteType.POLICEREPORT) }
		
		// Nested scrolling is turned off so the enclosing page does the scrolling rather than this
		// inner list.
		participantRecycler.isNestedScrollingEnabled = false
		// A one-column grid, which lays the persons out as a plain vertical list.
		val participantLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 1)
		participantRecycler.setVerticalScrollBarEnabled(false)
		participantRecycler.setLayoutManager(participantLayoutManager)
		participantAdapter = DamagePersonAdapter(participants, viewModel.getSettings())
		participantRecycler.setAdapter(participantAdapter)
		// Passes the tapped position and list type; handlePersonClick decides between deleting and
		// editing.
		ItemClickSupport.getOrCreate(participantRecycler).onItemClickListener =
				object: ItemClickSupport.OnItemClickListener {
					override fun onItemClick(position: Int, v: View) {
						handlePersonClick(position, PersonType.PARTICIPANT)
					}
				}
		
		witnessRecycler.isNestedScrollingEnabled = false
		val witnessLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 1)
		witnessRecycler.setVerticalScrollBarEnabled(false)
		witnessRecycler.setLayoutManager(witnessLayoutManager)
		witnessAdapter = DamagePersonAdapter(witnesses, viewModel.getSettings())
		witnessRecycler.setAdapter(witnessAdapter)
		ItemClickSupport.getOrCreate(witnessRecycler).onItemClickListener =
				object: ItemClickSupport.OnItemClickListener {
					override fun onItemClick(position: Int, v: View) {
						handlePersonClick(position, PersonType.WITNESS)
					}
				}
		
		photoRecycler.isNestedScrollingEnabled = false
		// Three columns of thumbnails.
		val photoLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 3)
		photoRecycler.setVerticalScrollBarEnabled(false)
		photoRecycler.setLayoutManager(photoLayoutManager)
		photoAdapter = DamageMediaAdapter(photos)
		photoRecycler.setAdapter(photoAdapter)
		// The photos list is passed along so that a tap outside delete mode can find the file path
		// at the same position.
		ItemClickSupport.getOrCreate(photoRecycler).onItemClickListener =
				object: ItemClickSupport.OnItemClickListener {
					override fun onItemClick(position: Int, v: View) {
						handleMediaClick(position, photos, ImageType.PHOTO)
					}
				}
		
		policeReportRecycler.isNestedScrollingEnabled = false
		val policeReportLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 3)
		policeReportRecycler.setVerticalScrollBarEnabled(false)
		policeReportRecycler.setLayoutManager(policeReportLayoutManager)
		policeReportAdapter = DamageMediaAdapter(policeReportPhotos)
		policeReportRecycler.setAdapter(policeReportAdapter)
		ItemClickSupport.getOrCreate(policeReportRecycler).onItemClickListener =
				object: ItemClickSupport.OnItemClickListener {
					override fun onItemClick(position: Int, v: View) {
						handleMediaClick(position, policeReportPhotos, ImageType.PHOTO_POLICEREPORT)
					}
				}
		
		
		
		// The add-person overlay views; the form is shown by showAddPersonForm and filled or
		// emptied through these fields.
		addPersonOverlay = view.findViewById(R.id.addperson_overlay)
		val addPersonCloseButton = view.findViewById<ImageView>(R.id.imageView_addperson_close)!!
		addPersonTitle = view.findViewById(R.id.textView_addperson_title)
		val addPersonNameTitle = view.findViewById<TextView>(R.id.textView_addperson_title_name)
		addPersonNameField = view.findViewById(R.id.editText_addperson_name)
		val addPersonPhoneTitle = view.findViewById<TextView>(R.id.textView_addperson_title_phone)
		addPersonPhoneField  = view.findViewById(R.id.editText_addperson_phone)
		val addPersonStreetTitle = view.findViewById<TextView>(R.id.textView_addperson_title_street)
		addPersonStreetField = view.findViewById(R.id.editText_addperson_street)
		val addPersonZipTitle = view.findViewById<TextView>(R.id.textView_addperson_title_zip)
		addPersonZipField  = view.findViewById(R.id.editText_addperson_zip)
		val addPersonLocationTitle = view.findViewById<TextView>(R.id.textView_addperson_title_location)
		addPersonLocationField   = view.findViewById(R.id.editText_addperson_location)
		addPersonButton = view.findViewById<MaterialButton>(R.id.button_addperson)
		
		styleSectionTitle(addPersonTitle!!)
		styleInputTitle(addPersonNameTitle)
		styleInputText(addPersonNameField!!)
		styleInputTitle(addPersonPhoneTitle)
		styleInputText(addPersonPhoneField!!)
		styleInputTitle(addPersonStreetTitle)
		styleInputText(addPersonStreetField!!)
		styleInputTitle(addPersonZipTitle)
		styleInputText(addPersonZipField!!)
		styleInputTitle(addPersonLocationTitle)
		styleInputText(addPersonLocationField!!)
		
		addPersonButton!!.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorButtonBackground))
		addPersonButton!!.setTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorButtonText))
		addPersonButton!!.text = "hinzufügen"
		
		addPersonCloseButton.setOnClickListener(DamageReportView24(this))
		
		addPersonButton!!.setOnClickListener(DamageReportView25(this))
		
		// Step 4 - Summary
		
		val summaryPersonalDataTitle = view.findViewById<TextView>(R.id.textView_summary_personal_title)
		val summaryPersonalImage = view.findViewById<ImageView>(R.id.imageView_summary_personaldata)
		val summaryPersonalLayout = view.findViewById<LinearLayout>(R.id.linearLayout_summary_personaldata)
		summaryNameView = view.findViewById(R.id.textView_summary_name)
		summaryPersonDataView  = view.findViewById(R.id.textView_summary_persondata)
		
		val summaryVehicleTitle = view.findViewById<TextView>(R.id.textView_summary_vehicle_title)
		val summaryVehicleImage = view.findViewById<ImageView>(R.id.imageView_summary_vehicle)
		val summaryVehicleLayout = view.findViewById<LinearLayout>(R.id.linearLayout_summary_vehicle)
		summaryLicensePlateView = view.findViewById<TextView>(R.id.textView_summary_licenseplate)
		summaryInsuranceView  = view.findViewById(R.id.textView_summary_insurance)
		val summaryVehicleRegistrationTitle = view.findViewById<TextView>(R.id.textView_summary_vehicleregistration_title)
		val summaryVehicleRegistrationFrontTitle = view.findViewById<TextView>(R.id.textView_summary_vehicleregistration_front_title)
		summaryRegistrationFrontView = view.findViewById(R.id.imageView_summary_vehicleregistration_front)
		val summaryVehicleRegistrationBackTitle = view.findViewById<TextView>(R.id.textView_summary_vehicleregistration_back_title)
		summaryRegistrationBackView  = view.findViewById(R.id.imageView_summary_vehicleregistration_back)
		
		val summaryDamageTitle = view.findViewById<TextView>(R.id.textView_summary_damage_title)
		val summaryDamageImage = view.findViewById<ImageView>(R.id.imageView_summary_damage)
		val summaryDamageLayout = view.findViewById<LinearLayout>(R.id.linearLayout_summary_damage)
		summaryDamageDateView = view.findViewById<TextView>(R.id.textView_summary_damagedate)
		summaryDamageLocationView = view.findViewById<TextView>(R.id.textView_summary_damagelocation)
		summaryDamageDescriptionView = view.findViewById<TextView>(R.id.textView_summary_damagedescription)

		val summaryParticipantsTitle = view.findViewById<TextView>(R.id.textView_summary_participants_title)
		val summaryParticipantsRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_summary_participants)!!
		val summaryWitnessesTitle = view.findViewById<TextView>(R.id.textView_summary_witnesses_title)
		val summaryWitnessesRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_summary_witnesses)!!
		val summaryPhotosTitle = view.findViewById<TextView>(R.id.textView_summary_photos_title)
		val summaryPhotosRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_summary_photos)!!
		val summaryPolicereportsTitle = view.findViewById<TextView>(R.id.textView_summary_photos_policereport_title)
		val summaryPolicereportsRecycler = view.findViewById<RecyclerView>(R.id.recyclerView_summary_photos_policereport)!!
		
		styleSectionTitle(summaryPersonalDataTitle)
		styleImageBackground(summaryPersonalImage as ImageView)
		styleGroupBackground(summaryPersonalLayout as ViewGroup)
		styleInputText(summaryNameView!!)
		styleInputText(summaryPersonDataView!!)
		styleSectionTitle(summaryVehicleTitle)
		styleImageBackground(summaryVehicleImage as ImageView)
		styleGroupBackground(summaryVehicleLayout as ViewGroup)
		styleInputText(summaryLicensePlateView!!)
		styleInputText(summaryInsuranceView!!)
		styleSectionTitle(summaryVehicleRegistrationTitle)
		styleInputTitle(summaryVehicleRegistrationFrontTitle)
		styleImageBackground(summaryRegistrationFrontView!!)
		styleInputTitle(summaryVehicleRegistrationBackTitle)
		styleImageBackground(summaryRegistrationBackView!!)
		styleSectionTitle(summaryDamageTitle)
		styleImageBackground(summaryDamageImage as ImageView)
		styleGroupBackground(summaryDamageLayout as ViewGroup)
		styleInputText(summaryDamageDateView!!)
		styleInputText(summaryDamageLocationView!!)
		styleInputText(summaryDamageDescriptionView!!)
		styleSectionTitle(summaryParticipantsTitle)
		styleSectionTitle(summaryWitnessesTitle)
		styleSectionTitle(summaryPhotosTitle)
		styleSectionTitle(summaryPolicereportsTitle)
		
		
		// Looks through the stored images for the first front registration entry and opens its
		// file in the gallery; if none has been added yet, the tap does nothing.
		summaryRegistrationFrontView?.setOnClickListener({ v ->
			var photoPath: String? = null
			for (media: DamageReportViewModel.Media? in damageViewModel!!.getImages()) {
				if (media!!.imageType === ImageType.VEHICLEREGISTRATION_FRONT) {
					photoPath = media.file!!.absolutePath
					break
				}
			}
			if (photoPath != null)
				openGallery(photoPath)
		})
		summaryRegistrationBackView?.setOnClickListener({ v ->
			var photoPath: String? = null
			for (media: DamageReportViewModel.Media? in damageViewModel!!.getImages()) {
				if (media!!.imageType === ImageType.VEHICLEREGISTRATION_BACK) {
					photoPath = media.file!!.absolutePath
					break
				}
			}
			if (photoPath != null)
				openGallery(photoPath)
		})
		
		summaryParticipantsRecycler.isNestedScrollingEnabled = false
		val summaryParticipantsLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 1)
		summaryParticipantsRecycler.setVerticalScrollBarEnabled(false)
		summaryParticipantsRecycler.setLayoutManager(summaryParticipantsLayoutManager)
		// The summary reuses the damage page's adapter, so it lists the same participants without
		// a refresh of its own.
		summaryParticipantsRecycler.setAdapter(participantAdapter)
		
		summaryWitnessesRecycler.isNestedScrollingEnabled = false
		val summaryWitnessesLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 1)
		summaryWitnessesRecycler.setVerticalScrollBarEnabled(false)
		summaryWitnessesRecycler.setLayoutManager(summaryWitnessesLayoutManager)
		summaryWitnessesRecycler.setAdapter(witnessAdapter)
		
		summaryPhotosRecycler.isNestedScrollingEnabled = false
		val summaryPhotosLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 3)
		summaryPhotosRecycler.setVerticalScrollBarEnabled(false)
		summaryPhotosRecycler.setLayoutManager(summaryPhotosLayoutManager)
		summaryPhotosRecycler.setAdapter(photoAdapter)
		// Summary taps always open the gallery; the delete-mode flags are not checked on this
		// page.
		ItemClickSupport.getOrCreate(summaryPhotosRecycler).onItemClickListener =
				object: ItemClickSupport.OnItemClickListener {
					override fun onItemClick(position: Int, v: View) {
						openGallery(photos.get(position).media.file!!.absolutePath)
					}
				}
		
		summaryPolicereportsRecycler.isNestedScrollingEnabled = false
		val summaryPolicereportsLayoutManager : RecyclerView.LayoutManager? = GridLayoutManager(context, 3)
		summaryPolicereportsRecycler.setVerticalScrollBarEnabled(false)
		summaryPolicereportsRecycler.setLayoutManager(summaryPolicereportsLayoutManager)
		summaryPolicereportsRecycler.setAdapter(policeReportAdapter)
		ItemClickSupport.getOrCreate(summaryPolicereportsRecycler).onItemClickListener =
				object: ItemClickSupport.OnItemClickListener {
					override fun onItemClick(position: Int, v: View) {
						openGallery(policeReportPhotos.get(position).media.file!!.absolutePath)
					}
				}

		// Step 5 - Success
		
		val successTitle = view.findViewById<TextView>(R.id.textView_summary_title)
		val successText = view.findViewById<TextView>(R.id.textView_summary_text)
		
		val successPhoneCell = view.findViewById<LinearLayout>(R.id.cell_success_phone)!!
		val successPhoneImage = view.findViewById<ImageView>(R.id.imageView_success_phone)
		val successPhoneLayout = view.findViewById<LinearLayout>(R.id.linearLayout_success_phone)
		val successPhoneTitle = view.findViewById<TextView>(R.id.textView_success_phone_title)
		successPhoneView = view.findViewById(R.id.textView_success_phone)
		
		val successChatCell = view.findViewById<LinearLayout>(R.id.cell_success_chat)!!
		val successChatImage = view.findViewById<ImageView>(R.id.imageView_success_chat)
		val successChatLayout = view.findViewById<LinearLayout>(R.id.linearLayout_success_chat)
		val successChatTitle = view.findViewById<TextView>(R.id.textView_success_chat_title)
		val successChatView = view.findViewById<TextView>(R.id.textView_success_chat)
		
		styleSectionTitle(successTitle)
		styleInputTitle(successText)
		styleImageBackground(successPhoneImage as ImageView)
		styleGroupBackground(successPhoneLayout as ViewGroup)
		styleInputText(successPhoneTitle)
		styleInputText(successPhoneView!!)
		styleImageBackground(successChatImage as ImageView)
		styleGroupBackground(successChatLayout as ViewGroup)
		styleInputText(successChatTitle)
		styleInputText(successChatView)
		
		
		// Dials only when the success page has a number; ACTION_DIAL opens the dialer with the
		// number filled in and does not place the call itself.
		successPhoneCell.setOnClickListener { v ->
			if (!StringUtils.isEmpty(successPhoneView!!.text.toString())) {
				KeyboardUtils.hideKeyboard(activity)
				val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", successPhoneView!!.text.toString(), null))
				startActivity(intent)
			}
		}
		// The chat cell is shown only when both the config flag and the main activity's
		// chatButtonShown are true; otherwise it is removed from layout with GONE.
		if (AppConfig.trueValue && mainActivity!!.chatButtonShown) {
			successChatCell.setVisibility(View.VISIBLE)
		} else {
			successChatCell.visibility = View.GONE
		}
		successChatCell.setOnClickListener(DamageReportView31(this))
		
		// The header card and the add-person controls are hidden while the keyboard is open.
		KeyboardVisibilityEvent.setEventListener(activity!!, viewLifecycleOwner, DamageReportView2(this))
		
		showLoadingOverlay()

		// The profile fills in the personal data; then the report data gives the phone number of the
		// success page.
		NH_Application.backendApi.reloadProfile(true, ProfileCallback(this))
	}
	
	/**
	 * Offers camera, picker or cancel; the chosen ImageType is handed to both action handlers so
	 * the resulting image can be filed under it.
	 */
	fun showAddImageDialog(type: ImageType) {
		MessageUtils.showThreeButtonDialog(context, "Neues Bild", "Wie möchten Sie das Foto hinzufügen?",
				"Foto aufnehmen", DamageReportView33(this, type),
				"Foto auswählen", DamageReportView34(this, type),
				"Abbrechen", DamageReportView35())
	}
	
	/**
	 * Flips the flag for one list, then sets every item of that list to selected or unselected to
	 * match and redraws it; for example, two taps on the photo delete button turn photoDeleteMode
	 * and every photo's selected flag on and then off again.
	 */
	fun toggleDeleteMode(type: DeleteType) {
		when (type) {
			DeleteType.PARTICIPANT -> participantDeleteMode = !participantDeleteMode
			DeleteType.WITNESS -> witnessDeleteMode = !witnessDeleteMode
			DeleteType.PHOTO -> photoDeleteMode = !photoDeleteMode
			DeleteType.POLICEREPORT -> policeReportDeleteMode = !policeReportDeleteMode
			else -> {}
		}
		when (type) {
			DeleteType.PARTICIPANT -> {
                for (item: DamagePersonItem? in participants) {
                    item!!.selected = participantDeleteMode
                }
				participantAdapter?.notifyDataSetChanged()
			}
			DeleteType.WITNESS -> {
                for (item: DamagePersonItem? in witnesses) {
                    item!!.selected = witnessDeleteMode
                }
				witnessAdapter?.notifyDataSetChanged()
			}
			DeleteType.PHOTO -> {
                for (item: DamageMediaItem? in photos) {
                    item!!.selected = photoDeleteMode
                }
				photoAdapter?.notifyDataSetChanged()
			}
			DeleteType.POLICEREPORT -> {
                for (item: DamageMediaItem? in policeReportPhotos) {
                    item!!.selected = policeReportDeleteMode
                }
				policeReportAdapter?.notifyDataSetChanged()
			}
			else -> {}
		}
	}
	
	/**
	 * In delete mode the entry at the tapped index is removed from the view-model list, which
	 * works because the display list is built from it in the same order; the list is rebuilt and
	 * delete mode ends after that one removal. Outside delete mode the tap opens the person form
	 * to edit that entry.
	 */
	fun handlePersonClick(index: Int, type: PersonType?) {
		if (if (type === PersonType.PARTICIPANT) participantDeleteMode else witnessDeleteMode) {
			// The cast requires the view model to return an ArrayList; the display list is rebuilt
			// right after so that positions match again.
			if (type === PersonType.PARTICIPANT) {
                (damageViewModel?.getOtherParties() as ArrayList<DamageReportViewModel.Person?>).removeAt(index)
				refreshParticipants()
				participantDeleteMode = false
			} else {
                (damageViewModel?.getWitnesses() as ArrayList<DamageReportViewModel.Person?>).removeAt(index)
				refreshWitnesses()
				witnessDeleteMode = false
			}
		} else {
			personType = type
			editIndex = index
			showAddPersonForm()
		}
	}
	
	/**
	 * Same scheme as handlePersonClick for images: delete from the view model at the index and
	 * leave delete mode, or open the image at that position of the given list in the gallery.
	 */
	fun handleMediaClick(index: Int, list: List<DamageMediaItem>, type: ImageType) {
		if (if (type === ImageType.PHOTO) photoDeleteMode else policeReportDeleteMode) {
			if (type === ImageType.PHOTO) {
                (damageViewModel?.getPhotoMedia() as ArrayList<DamageReportViewModel.Media?>).removeAt(index)
				refreshPhotos()
				photoDeleteMode = false
			} else {
                (damageViewModel?.getPoliceReportMedia() as ArrayList<DamageReportViewModel.Media?>).removeAt(index)
				refreshPoliceReportPhotos()
				policeReportDeleteMode = false
			}
		} else {
			openGallery(list[index].media.file!!.absolutePath)
		}
	}
	
	/**
	 * Sets the label from the position; with stepCount 4, step 4 shows "schließen" and removes the
	 * toolbar navigation icon, step 3 shows the send label, and steps 0 to 2 show "weiter".
	 */
	fun updateStepButton() {
		if (stepIndicator!!.currentStep === stepIndicator!!.stepCount) {
			nextButton?.text = "schließen"
			toolbar.setNavigationIcon(null)
		} else if (stepIndicator!!.currentStep === stepIndicator!!.stepCount - 1) {
			nextButton?.text = "Schadensmeldung senden"
		} else {
			nextButton?.text = "weiter"
		}
	}
	
	// Returns true only when the next step has been shown
	fun validateAndAdvance(): Boolean {
		// result records whether the checks of the current step passed; advanced becomes true only
		// when the page actually moves.
		var result = true
		var advanced = false
		// Step 0 reports only the first failing rule, so at most one toast appears: blank fields
		// are checked first, then the phone format, then the e-mail format.
		if (stepIndicator!!.currentStep === 0) {
			if (!ToolbarStyler.isTextNotBlank(nameField) ||
					!ToolbarStyler.isTextNotBlank(phoneField) ||
					!ToolbarStyler.isTextNotBlank(mailField) || 
					!ToolbarStyler.isTextNotBlank(streetField) || 
					!ToolbarStyler.isTextNotBlank(zipField) || 
					!ToolbarStyler.isTextNotBlank(locationField)) {
				result = false
				MessageUtils.showLongToast(context, "Bitte vervollständigen Sie ihre Daten!")
			}
			else if (!InputCheckUtils.isValidPhoneNumber(phoneField?.text.toString())) {
				result = false
				MessageUtils.showLongToast(context, "Bitte geben Sie eine gültige Telefonnummer an!");
			}
			else if (!InputCheckUtils.isValidEmail(mailField?.text.toString())) {
				result = false
				MessageUtils.showLongToast(context, "Bitte geben Sie eine gültige E-Mail an!");
			}
		}
		// Step 1 requires only the license plate; steps 2 and later have no checks here and always
		// pass.
		if (stepIndicator!!.currentStep === 1) {
			if (!ToolbarStyler.isTextNotBlank(licensePlateField)) {
				result = false
				MessageUtils.showLongToast(context, "Bitte füllen Sie das Kennzeichenfeld aus!")
			}
		}
		// A passed step clears all four delete modes and hides the keyboard before the page
		// changes.
		if (result) {
            participantDeleteMode = false
            witnessDeleteMode = false
            photoDeleteMode = false
            policeReportDeleteMode = false

            KeyboardUtils.hideKeyboard(activity)
            // On the last step (4), the button leaves through the base class navigateBack,
            // skipping this class's page-by-page override, and advanced stays false.
            if (stepIndicator!!.currentStep === stepIndicator!!.stepCount) {
                super.navigateBack()
            }
            else if (stepIndicator!!.currentStep < stepIndicator!!.stepCount) {
                // Header, flipper and indicator all move by one so they stay on the same index;
                // from step 1, the header scrolls to item 2, the flipper shows its third child and
                // currentStep becomes 2.
                recyclerView?.smoothScrollToPosition(stepIndicator!!.currentStep + 1)
                viewFlipper?.showNext()
                stepIndicator!!.setCurrentStep(stepIndicator!!.currentStep + 1)
                updateStepButton()
                advanced = true
            }
		}
		return advanced
	}
	
	/**
	 * Back goes one page back while the step is above START_INDEX; only on step 0 does it leave
	 * through the base class. From step 2 it returns to step 1 and the label becomes "weiter"
	 * again.
	 */
	override fun navigateBack() {
        KeyboardUtils.hideKeyboard(activity)
		var handled = false
        if (stepIndicator!!.currentStep > START_INDEX) {
            handled = true
			recyclerView?.smoothScrollToPosition(stepIndicator!!.currentStep - 1)
            viewFlipper?.showPrevious()
            stepIndicator!!.currentStep = stepIndicator!!.currentStep - 1
            updateStepButton()
        }
		if (!handled)
			super.navigateBack()
	}
	
	/**
	 * The month arrives zero-based from DatePickerDialog and is passed unchanged to both
	 * formatters: a dotted German date for the field, and an ISO form stored in the view model.
	 */
	override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
		dateField?.text = DateFormatter.formatGermanDateDotted(year, month, day)
		damageViewModel!!.comment = DateFormatter.formatIsoDate(year, month, day)
	}
	
	/**
	 * The time is also stored as seconds after midnight: 14:30 gives 14*3600 + 30*60 = 52200.
	 */
	override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
		timeField?.text = DateFormatter.formatHourMinute(hourOfDay, minute)
		damageViewModel!!.step = hourOfDay * 60 * 60 + minute * 60
	}
	
	/**
	 * Inflates the layout variant with the person overlay hidden, tags the root view and creates
	 * the fragment-scoped view model, which onViewCreated then uses.
	 */
	@Override
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		val view = inflater.inflate(R.layout.damagereport_view_addperson_hidden, container, false);
		view.tag = "DamageReportView"
		setHasOptionsMenu(false)

        damageViewModel = ViewModelProvider(this)[DamageReportViewModel::class.java]
		return view
	}
	
	/**
	 * Gives an input the damage-report background, text and hint colours; a null view is ignored,
	 * and each colour is parsed from the settings on every call.
	 */
	fun styleInputField(editText: EditText?) {
		editText?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputBackground))
		editText?.setTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputText))
		editText?.setHintTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputHint))
	}
	
	/**
	 * Same three colours as styleInputField, applied to TextViews such as the date and time fields
	 * and the summary texts.
	 */
	fun styleInputText(textView: TextView?) {
		textView?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputBackground))
		textView?.setTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputText))
		textView?.setHintTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputHint))
	}
	
	fun styleInputTitle(textView: TextView?) {
		textView?.setTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputTitle))
	}
	
	fun styleSectionTitle(textView: TextView?) {
		textView?.setTextColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorSectionTitle))
	}
	
	fun styleImageBackground(iv: ImageView?) {
		iv?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputBackground))
	}
	
	fun styleGroupBackground(group: ViewGroup?) {
		group?.setBackgroundColor(ColorUtils.parseColor(viewModel.getSettings().colors.colorsDamageReport.colorInputBackground))
	}
	
	/**
	 * Opens the document picker for one local image, with read permission on the returned URI; the
	 * result comes back in onActivityResult under REQUEST_CODE_PICK_IMAGES.
	 */
	fun pickImages() {
		val intent = Intent()
		intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
		intent.setType("image/*")
		intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
		intent.addCategory(Intent.CATEGORY_OPENABLE)
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
		intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGES)
	}
	
	/**
	 * Creates the target file before the camera starts and stores it in the pending media object;
	 * with EXTRA_OUTPUT the camera writes to that file, and onActivityResult takes the file from
	 * there.
	 */
	fun takePhoto() {
		val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (context != null && activity != null) {
			try {
				var photoFile: File? = null
				// A file from createPictureFile is tried first; if that throws IOException,
				// createImageFile is tried, and if both fail the file stays null.
				try {
					photoFile = ImageUtils.createPictureFile(context)
				}
				catch (ex: IOException) {
					Log.e("DamageReportView", "Error occurred while creating the Public File", ex)
				}
				if (photoFile == null) {
					try {
						photoFile = ImageUtils.createImageFile(context)
					}
					catch (ex: IOException) {
						Log.e("DamageReportView", "Error occurred while creating the File", ex)
					}
				}
				var photoUri: Uri? = null
				if (photoFile != null) {
					damageViewModel!!.getVehicleMedia().file = photoFile
					photoUri = FileUtils.getFileUri(context, photoFile)
				}
				// Without a file or URI the camera is never started, and no result comes back.
				if (photoUri != null) {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
					startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PHOTO)
				}
			}
			catch (e: ActivityNotFoundException) {
				// A device with no camera app only produces a logged exception.
				Crashlytics.logException(e)
			}
		}
	}
	
	/**
	 * Sends each result to the right handler by request code; any other code goes to the base
	 * class.
	 */
	@TargetApi(19)
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == REQUEST_CODE_PICK_IMAGES) {
			if (data != null) {
				if (resultCode == Activity.RESULT_OK) {
					var fileUri: Uri? = null
					// A single pick arrives as data; its content is copied into the cache
					// directory so the image is held as a local File, and a failed copy is
					// skipped.
					if (data.getData() != null) {
						fileUri = data.data
						val file = FileUtils.copyUriToFile(activity!!.contentResolver, fileUri!!, activity!!.cacheDir)
						if (file != null)
							addPhotoFile(file)
					}
					else if (data.getClipData() != null) {
						// Several picks arrive as clip data; every item is copied, but only the
						// first successful copy is added.
						val mClipData = data.clipData
						val fileList = ArrayList<File>()
						for (i in 0 until mClipData!!.getItemCount()) {
							val item = mClipData.getItemAt(i)
							fileUri = item.uri
							val file = FileUtils.copyUriToFile(activity!!.contentResolver, fileUri, activity!!.cacheDir)
							if (file != null)
								fileList.add(file);
						}
						if (fileList.size > 0)
							addPhotoFile(fileList[0])
					}
				}
			}
		}
		else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
			// The camera returns no file, so the one stored by takePhoto is used; it goes through
			// ImageUtils.fixRotation and scanMediaFile before being added.
			if (resultCode == Activity.RESULT_OK) {
				val file = damageViewModel!!.getVehicleMedia().file
				if (file != null) {
					ImageUtils.fixRotation(activity, file)
					ImageUtils.scanMediaFile(context, file)
					addPhotoFile(file)
				}
			}
		}
		else
			super.onActivityResult(requestCode, resultCode, data)
	}
	
	/**
	 * Puts the file and a square thumbnail on the pending media object, then files it by that
	 * object's imageType: it replaces a registration side, or it is appended to the photo or
	 * police report list.
	 */
	fun addPhotoFile(file: File) {
		damageViewModel!!.getVehicleMedia().file = file
		val bitmap: Bitmap = ImageUtils.createSquareThumbnail(file)
		damageViewModel!!.getVehicleMedia().bitmap = bitmap
		when (damageViewModel!!.getVehicleMedia().imageType) {
			ImageType.VEHICLEREGISTRATION_FRONT, ImageType.VEHICLEREGISTRATION_BACK -> {
				// Iterate through previous front/back images and remove them from the list
                val iterator = damageViewModel!!.getImages().iterator()
                while (iterator.hasNext()) {
                    val media: DamageReportViewModel.Media? = iterator.next()
					// An entry is removed only if it has the same registration side as the new
					// image: with FRONT and BACK stored, a new FRONT removes the old FRONT, keeps
					// BACK and is then appended.
					if (media!!.imageType === ImageType.VEHICLEREGISTRATION_FRONT && 
							media.imageType === damageViewModel!!.getVehicleMedia().imageType ||
							(media.imageType === ImageType.VEHICLEREGISTRATION_BACK && 
							media.imageType === damageViewModel!!.getVehicleMedia().imageType))
                        iterator.remove()
                }
                damageViewModel!!.getImages().add(damageViewModel!!.getVehicleMedia())
                // Both the vehicle page and the summary show the thumbnails of whichever front and
                // back entries remain after the replacement.
                for (media: DamageReportViewModel.Media? in damageViewModel!!.getImages()) {
					when (media!!.imageType) {
						ImageType.VEHICLEREGISTRATION_FRONT -> {
							registrationFrontImage?.setImageBitmap(media.bitmap)
							summaryRegistrationFrontView?.setImageBitmap(media.bitmap)
						}
						ImageType.VEHICLEREGISTRATION_BACK -> {
							registrationBackImage?.setImageBitmap(media.bitmap)
							summaryRegistrationBackView?.setImageBitmap(media.bitmap)
						}
						else -> {}
					}
				}
			}
			ImageType.PHOTO -> {
				// The media is appended to the view-model list, and the display list is rebuilt
				// from it.
				damageViewModel!!.getPhotoMedia().add(damageViewModel!!.getVehicleMedia())
				refreshPhotos()
			}
			ImageType.PHOTO_POLICEREPORT -> {
				damageViewModel!!.getPoliceReportMedia().add(damageViewModel!!.getVehicleMedia())
				refreshPoliceReportPhotos()
			}
			else -> {}
		}
	}
	
	/**
	 * With editIndex -1 the title and button show add mode for the selected person type; otherwise
	 * they switch to edit mode and the fields are filled from the entry at editIndex in
	 * participants or witnesses.
	 */
	fun showAddPersonForm() {
		if (editIndex == -1) {
			if (personType === PersonType.PARTICIPANT) {
				addPersonTitle?.setText("Fügen Sie eine/n Unfallbeteiligte/n hinzu.")
				addPersonButton?.setText("hinzufügen")
			} else {
				addPersonTitle?.setText("Fügen Sie eine/n Zeugin/en hinzu.")
				addPersonButton?.setText("hinzufügen")
			}
		} else {
			var list: List<DamagePersonItem>
			if (personType === PersonType.PARTICIPANT) {
				addPersonTitle?.setText("Bearbeiten Sie die/den Unfallbeteiligte/n.")
				addPersonButton?.setText("sichern")
				list = participants
			} else {
				addPersonTitle?.setText("Bearbeiten Sie die/den Zeugin/en.")
				addPersonButton?.setText("sichern")
				list = witnesses
			}
			addPersonNameField?.setText(list[editIndex]!!.person.firstName)
			addPersonPhoneField?.setText(list[editIndex]!!.person.lastName)
			addPersonStreetField?.setText(list[editIndex]!!.person.street)
			addPersonZipField?.setText(list[editIndex]!!.person.city)
			addPersonLocationField?.setText(list[editIndex]!!.person.phone)
		}

        // Switches rootLayout to the constraints of damagereport_view, with an animated
        // transition.
        applyLayoutTransition(R.layout.damagereport_view)
	}
	
	/**
	 * Animates rootLayout from its current constraints to those read from the given layout
	 * resource; ConstraintSet.clone matches views by id, so the resource must use the same ids as
	 * the children of rootLayout.
	 */
	fun applyLayoutTransition(resource: Int) {
        val constraintLayout = rootView!!.findViewById<ConstraintLayout>(R.id.rootLayout)!!

        // The delayed transition must begin before applyTo, so the constraint change is recorded
        // and animated instead of applied at once.
        TransitionManager.beginDelayedTransition(constraintLayout, null)

        val newConstraints = ConstraintSet()
        newConstraints.clone(activity, resource)
        newConstraints.applyTo(constraintLayout)
    }
	
	/**
	 * Empties the form and sets editIndex back to -1, so the next showAddPersonForm starts in add
	 * mode.
	 */
	fun clearAddPersonForm() {
		addPersonNameField?.setText("")
		addPersonPhoneField?.setText("")
		addPersonStreetField?.setText("")
		addPersonZipField?.setText("")
		addPersonLocationField?.setText("")
		editIndex = -1
	}
	
	/**
	 * Only the first grant result counts; a granted read permission opens the picker and a granted
	 * camera permission starts takePhoto.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			REQUEST_READ_EXTERNAL_STORAGE_FOR_IMAGES -> {
				// An empty grantResults array means the request was cancelled; it falls through
				// and nothing happens.
				if (grantResults.isNotEmpty()) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						pickImages()
					}
					return
				}
			}
			REQUEST_CAMERA_PERMISSION -> {
				if (grantResults.isNotEmpty()) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						takePhoto()
					}
					return
				}
			}
			else -> {
			}
		}
	}
	
	/**
	 * Rebuilds the display list from the view model in the same order, so item positions equal
	 * view-model indices; handlePersonClick relies on this when it calls removeAt.
	 */
	fun refreshParticipants() {
		participants.clear()
		// The cast needs a non-null view model returning an ArrayList; a null result makes the
		// cast throw.
		for (person in damageViewModel?.getOtherParties() as ArrayList<DamageReportViewModel.Person>) {
			val item = DamagePersonItem()
			item.person =(person)
			participants.add(item)
		}
		participantAdapter?.notifyDataSetChanged()
	}
	
	fun refreshWitnesses() {
		witnesses.clear()
		for (person in damageViewModel?.getWitnesses() as ArrayList<DamageReportViewModel.Person>) {
			val item = DamagePersonItem()
			item.person = person
			witnesses.add(item)
		}
		witnessAdapter?.notifyDataSetChanged()
	}
	
	/**
	 * Same in-place rebuild for photos, keeping the positions that handleMediaClick uses for
	 * removeAt and for gallery paths.
	 */
	fun refreshPhotos() {
		photos.clear()
		for (media in damageViewModel?.getPhotoMedia() as ArrayList<DamageReportViewModel.Media>) {
			val item = DamageMediaItem()
			item.media = media
			photos.add(item)
		}
		photoAdapter?.notifyDataSetChanged()
	}
	
	fun refreshPoliceReportPhotos() {
		policeReportPhotos.clear()
		for (media in damageViewModel?.getPoliceReportMedia() as ArrayList<DamageReportViewModel.Media>) {
			val item = DamageMediaItem()
			item.media = media
			policeReportPhotos.add(item)
		}
		policeReportAdapter?.notifyDataSetChanged()
	}
	
	/**
	 * Sends the report for the current profile id and uuid; on an error it calls itself with count
	 * + 1 while count is below 5, so a run starting at 0 makes at most 6 attempts before the
	 * overlay is hidden.
	 */
	fun uploadReport(uuid: String?, count: Int) {
		NH_Application.backendApi.sendDamageReportById(viewModel.getProfile().id.toString(), uuid, object: Callback<DamageReport> {
			// Runs only while the fragment is attached, because it touches views: it hides the
			// overlay, fills the summary and advances one page through validateAndAdvance.
			@Override
			override fun onSuccess(response: DamageReport?, changed: Boolean?) {
				val report : DamageReport? = response as DamageReport?
                if (isAdded) {
					hideLoadingOverlay()
					updateSummary()
					validateAndAdvance()
				}
			}
			
			@Override
			override fun onError(error: Callback.Error?, reports: RootBaseModel?) {
				if (!isAdded)
					return;
				// With count 0 to 4 another attempt follows; at count 5 retrying stops.
				if (count < 5) {
					uploadReport(uuid,count + 1)
				}
				else {
					hideLoadingOverlay()
				}
			}
		})
	}
	
	/**
	 * Copies the input fields into the summary texts; optional parts are added only when
	 * non-blank, and trim removes any newline or space left at the ends.
	 */
	fun updateSummary() {
		summaryNameView?.text = nameField?.text.toString()

		var personDataText = ""
		if (ToolbarStyler.isTextNotBlank(phoneField))
			personDataText += phoneField?.text.toString() + "\n"
		if (ToolbarStyler.isTextNotBlank(mailField))
			personDataText += mailField?.text.toString() + "\n"
		if (ToolbarStyler.isTextNotBlank(streetField))
			personDataText += streetField?.text.toString() + "\n"
		// Zip and location share one line; with zip 12345 and an empty location the line is "12345
		// ", and the trim below drops the trailing space.
		if (ToolbarStyler.isTextNotBlank(zipField) || ToolbarStyler.isTextNotBlank(locationField))
			personDataText += zipField?.text.toString() + " " + locationField?.text.toString()

        summaryPersonDataView?.text = personDataText.trim()

        summaryLicensePlateView?.text = licensePlateField?.text.toString()
        summaryInsuranceView?.text = insuranceField?.text.toString()

        // With no date and the time 14:30, the text becomes " 14:30 Uhr", and the trim makes it
        // "14:30 Uhr".
        var dmgDateText = dateField?.text.toString()
		if (!StringUtils.isEmpty(timeField?.text.toString()))
			dmgDateText += " " + timeField?.text.toString() + " Uhr"
		summaryDamageDateView?.text = dmgDateText.trim()

		// Street and location are joined by one space, and the trim removes that space if either
		// part is empty.
		var dmgLocationText = damageStreetField?.text.toString() + " " + damageLocationField?.text.toString()

        summaryDamageLocationView?.text = dmgLocationText.trim()

        summaryDamageDescriptionView?.text = damageDescriptionField?.text.toString()
	}
	
	/**
	 * Uploads one media item only if it is NOT_UPLOADED or UNKNOWN; media must not be null,
	 * because the !! throws. Marking the item UPLOADING before the request stops a second call
	 * from sending it again.
	 */
	fun uploadMedia(uuid: String?, media: DamageReportViewModel.Media?, count: Int = 0) {
		if (media!!.uploadStatus === ImageUploadStatus.NOT_UPLOADED ||
				media.uploadStatus === ImageUploadStatus.UNKNOWN) {
			// Do upload
			media.uploadStatus = ImageUploadStatus.UPLOADING
			var mediaType: String = ""
			// The image type picks the media type string sent with the file.
			when (media.imageType) {
				ImageType.VEHICLEREGISTRATION_FRONT -> mediaType = "vehicle_registration_front"
				ImageType.VEHICLEREGISTRATION_BACK -> mediaType = "vehicle_registration_back"
				ImageType.PHOTO -> mediaType = "photo"
				ImageType.PHOTO_POLICEREPORT -> mediaType = "photo_policereport"
				else -> {}
			}
			NH_Application.backendApi.uploadDamageFile(viewModel.getProfile().id.toString(), uuid, mediaType, media.file, object : Callback<DamageReport> {
				override fun onSuccess(response: DamageReport?, changed: Boolean?) {
					val report: DamageReport? = response as DamageReport?
                    if (isAdded) {
						media.uploadStatus = ImageUploadStatus.UPLOADED
						// Each success checks all media; only the callback that finds every item
						// UPLOADED starts uploadReport, so the report is sent once after whichever
						// file finishes last.
						var allDone = true

                        for (media2 in damageViewModel!!.getAllMedia())
                            if (media2!!.uploadStatus !== ImageUploadStatus.UPLOADED) {
                                allDone = false
                                break
                            }

                        if (allDone)
                            uploadReport(uuid,0)
					}
				}
				
				override fun onError(error: Callback.Error?, reports: RootBaseModel?) {
					if (!isAdded)
						return;
					// The status goes back to NOT_UPLOADED so the retry passes the check at the
					// top; retries stop once count reaches 5, which makes at most 6 attempts.
					media.uploadStatus = ImageUploadStatus.NOT_UPLOADED
					if (count < 5) {
						uploadMedia(uuid, media, count + 1)
					}
					else {
						hideLoadingOverlay()
					}
				}
			})
		}
	}
	
	/**
	 * Shows a single image by file path in GalleryActivity, starting at position 0; it needs an
	 * attached context because of context!!.
	 */
	fun openGallery(photoPath: String) {
		val imageList = ArrayList<ImagesAdapterItem>()
		imageList.add(ImagesAdapterItem.fromUrl(photoPath))
		val intent = Intent(context, GalleryActivity::class.java)
		intent.putExtra("galleryactivity_position", 0)
		intent.putParcelableArrayListExtra("galleryactivity_imagelist", imageList)
		context!!.startActivity(intent)
	}

    /**
     * Logs the screen view each time the fragment resumes, as long as it is attached to a main
     * activity.
     */
    override fun onResume() {
        super.onResume()
        if (mainActivity != null)
            mainActivity!!.analytics.logScreenView("DamageReportView", className)
    }
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	/**
	 * The toolbar stays visible on every step; updateStepButton removes only its navigation icon,
	 * on the last step.
	 */
	override fun isToolbarVisible(): Boolean {
		return true
	}
	
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}
	
	/**
	 * Selects the list that the person form and handlePersonClick work on.
	 */
	enum class PersonType {
		PARTICIPANT, WITNESS
	}
	
	override fun getFragmentName(): String {
		return "DamageReportView"
	}
	
	/**
	 * START_INDEX is the first step and the lower limit in navigateBack; the request codes only
	 * need to differ from one another so that onActivityResult and onRequestPermissionsResult can
	 * send each result to the right handler.
	 */
	companion object {
		const val START_INDEX = 0
		
		private const val REQUEST_READ_EXTERNAL_STORAGE_FOR_IMAGES = 111
		private const val REQUEST_CODE_PICK_IMAGES = 853
		private const val REQUEST_CODE_TAKE_PHOTO = 854
		private const val REQUEST_CAMERA_PERMISSION = 222
	}
}

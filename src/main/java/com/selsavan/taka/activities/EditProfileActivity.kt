/*
 * Builds a profile-editing screen for the user whose id arrives in the launching intent: onCreate
 * looks the user up locally, then asks the user service which attributes are policy-managed and,
 * when that answer arrives, adds one editable row per profile attribute. Each row's EditText is
 * stored in a map keyed by its hint text, and saving reads the rows back through those same keys
 * into both an UpdateProfileRequest and a ContentValues before calling the user service. Users
 * with the user.edit authority may change managed attributes, but only after confirming a dialog.
 * Location lookup and profile-photo capture, pick, upload and crop go through EasyPermissions
 * callbacks and two activity-result launchers, with the pending photo path kept on the activity
 * between steps.
 */
package com.selsavan.taka.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityEditProfileBinding
import com.selsavan.taka.databinding.EditProfileRowBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.networkrequest.UpdateProfileRequest
import com.selsavan.taka.model.networkresponse.UserManagedAttribute
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ProfileUtils
import com.selsavan.taka.views.AvatarImageView
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class EditProfileActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    ProfileUtils.ImageSelectedListener {

    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var user: User
    private var avatarImageView: AvatarImageView? = null
    /**
     * Path handed to ProfileUtils when the upload launcher returns; set by a camera capture or
     * setImagePath and cleared through clearImagePath.
     */
    private var lastKnownImageUploadPath: String? = null
    /**
     * Stays null until the editable-fields response arrives, and also if that response has no
     * body; while null, hasEditAbility treats every attribute as editable.
     */
    private var editableAttributes: Array<UserManagedAttribute>? = null
    private var loadingImage: LoadingImageView? = null
    /**
     * Only set when the location row is editable, so a managed location row never receives a
     * geocoded address.
     */
    private var locationField: EditText? = null
    private val fullNameHint by lazy {
        resources.getString(R.string.invite_hint_full_name)
    }
    private val jobTitleHint by lazy {
        resources.getString(R.string.your_role)
    }
    private val departmentHint by lazy {
        resources.getString(R.string.your_department)
    }
    private val locationHint by lazy {
        resources.getString(R.string.location)
    }
    private val mobilePhoneHint by lazy {
        resources.getString(R.string.mobile_phone)
    }
    private val officePhoneHint by lazy {
        resources.getString(R.string.office_phone)
    }
    /**
     * Keyed by hint text, so the six hint strings must differ; two hints resolving to the same
     * text would make the second row overwrite the first here and at save time.
     */
    private val fields = mutableMapOf<String, EditText>()
    val profileId: String by lazy {
        // The non-null assertion throws if the extra is missing; newIntent only builds an intent
        // when the id is non-empty.
        intent.getStringExtra(ARG_PROFILE_ID)!!
    }
    /**
     * Evaluated once, when the activity instance is constructed, not each time it is read.
     */
    val canEditUsers = AuthoritiesService.hasAuthority("user.edit")

    /**
     * Called only from the editable-fields response, after editableAttributes is assigned, because
     * each row's enabled state depends on hasEditAbility.
     */
    private fun addFields() {
        setUpProfilePicture()
        addRow(
            R.drawable.ic_phosphor_user,
            fullNameHint,
            user.displayName(),
            hasEditAbility(DISPLAY_NAME_ATTRIBUTE)
        )
        addRow(
            R.drawable.ic_job_title,
            jobTitleHint,
            user.title(),
            hasEditAbility(JOB_TITLE_ATTRIBUTE)
        )
        addRow(
            R.drawable.ic_phosphor_buildings,
            departmentHint,
            user.department(),
            hasEditAbility(DEPARTMENT_ATTRIBUTE)
        )
        addRow(
            R.drawable.ic_phosphor_mappin,
            locationHint,
            user.location(),
            hasEditAbility(LOCATION_ATTRIBUTE)
        )
        addRow(
            R.drawable.ic_phosphor_devicemobile,
            mobilePhoneHint,
            user.phoneNumber(),
            hasEditAbility(MOBILE_PHONE_ATTRIBUTE)
        )
        addRow(
            R.drawable.ic_phosphor_phone,
            officePhoneHint,
            user.deskPhoneNumber(),
            hasEditAbility(DESK_PHONE_ATTRIBUTE)
        )
    }

    private fun addRow(icon: Int, hint: String, value: String?, hasEditAbility: Boolean) {
        val layoutInflater = layoutInflater
        // This local binding shadows the activity's binding; the container is passed only for
        // layout params (attach is false), and the row is attached at the end with this.binding.
        val binding = EditProfileRowBinding.inflate(layoutInflater, binding.editProfileContainer, false)
        binding.itemIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, icon))
        binding.editInfo.hint = hint
        binding.editInfo.setText(value)
        // Phone rows are recognised by comparing hint text, not by a separate flag.
        if (hint == mobilePhoneHint || hint == officePhoneHint) {
            binding.editInfo.inputType = InputType.TYPE_CLASS_PHONE
        }
        fields[hint] = binding.editInfo
        // A managed attribute stays editable for users who hold user.edit (changes are confirmed
        // at save time), while other users see it dimmed and disabled; both get the info icon,
        // whose dialog text depends on the authority.
        if (!hasEditAbility) {
            if (!canEditUsers) {
                binding.itemIcon.alpha = 0.3f
                binding.editInfo.alpha = 0.3f
                binding.editInfo.isEnabled = false
            }
            binding.info.show()
            binding.info.onClick {
                val title: Int
                val message: Int
                val confirm: Int = R.string.close
                if (canEditUsers) {
                    title = R.string.grant_access
                    message = R.string.changing_trusted_attribute
                } else {
                    title = R.string.edit_profile_locked_title
                    message = R.string.edit_profile_locked_content
                }
                MaterialDialog(this@EditProfileActivity).show {
                    title(res = title)
                    message(res = message)
                    positiveButton(confirm)
                }
            }
        } else if (hint == locationHint) {
            binding.findLocation.show()
            binding.findLocation.onClick { setLocation() }
            locationField = binding.editInfo
        }
        this.binding.editProfileContainer.addView(binding.root)
    }

    /**
     * A private, Unit-typed property whose getter fires the network call, so the bare expression
     * in onCreate is what starts loading.
     */
    private val editableFields: Unit
        /**
         * Reading this property starts the request for the editable attribute list; it returns
         * nothing. On failure the loading image is stopped and no rows are added.
         */
        private get() {
            DomoApplication.getApplicationComponent().getUserService().getEditableFields(
                object : Callback<Array<UserManagedAttribute>?> {

                    override fun onFailure(call: Call<Array<UserManagedAttribute>?>, t: Throwable) {
                        // Both callbacks bail out once the activity is gone, so no views are
                        // touched after it has been torn down.
                        if (isGone) {
                            return
                        }
                        loadingImage?.stop()
                        loadingImage = null
                        Timber.e(t, "Could not load editable fields")
                    }
                    override fun onResponse(
                        call: Call<Array<UserManagedAttribute>?>,
                        response: Response<Array<UserManagedAttribute>?>
                    ) {
                        if (isGone) {
                            return
                        }
                        loadingImage?.stop()
                        loadingImage = null
                        editableAttributes = response.body()
                        addFields()
                    }
                })
        }

    /**
     * Returns false only when an attribute with this key has value true. For example, key
     * DISPLAY_NAME_ATTRIBUTE with value true gives false; value false or null, no matching key, or
     * a null list all give true.
     */
    private fun hasEditAbility(field: String): Boolean {
        editableAttributes?.forEach { attribute ->
            if (attribute.key == field) {
                return attribute.value != true
            }
        }
        return true
    }

    /**
     * When the permission is missing it starts a request with code 11 and returns false;
     * onPermissionsGranted then calls setLocation again for code 11.
     */
    private fun hasLocationPermissions(): Boolean {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_permission_storage),
                11,
                *perms
            )
            return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    private fun setLocation(): String {
        var textLocation = ""
        if (hasLocationPermissions()) {
            try {
                val lm = getSystemService(LOCATION_SERVICE) as LocationManager
                val location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location != null) {
                    val aLocation = StringBuilder()
                    val geocoder = Geocoder(
                        this,
                        resources.defaultLocale
                    )
                    val addresses = geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                    // An empty address list makes addresses[0] throw, which lands in the catch
                    // below with the same failure snackbar.
                    if (!(addresses == null || addresses[0] == null)) {
                        var i = 0
                        // Joins address lines from index 0 until one is null or empty, each
                        // followed by a space; lines "1 Main St" and "Springfield" give "1 Main St
                        // Springfield ".
                        while (addresses[0].getAddressLine(i) != null
                            && addresses[0].getAddressLine(i).isNotEmpty()
                        ) {
                            aLocation.append(addresses[0].getAddressLine(i)).append(" ")
                            i++
                        }
                    }
                    /*
                     *	Construct string for location of the user
                     */
                    textLocation = aLocation.toString()
                    // An address with no usable lines leaves the text empty, which is reported as
                    // a failure rather than written into the field.
                    if (textLocation.isEmpty()) {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            R.string.location_fail,
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        locationField?.setText(textLocation)
                    }
                }
            } catch (e: Exception) {
                Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.location_fail,
                    Snackbar.LENGTH_LONG
                ).show()
                Timber.wtf("Could not get location")
            }
        }
        return textLocation
    }

    private fun selectNewProfilePhoto() {
        ProfileUtils.selectNewProfilePhoto(this, this, imageUploadLauncher)
    }

    private fun setUpProfilePicture() {
        binding.profilePictureRow.show()
        avatarImageView = binding.avatarImage
        // Tapping either the avatar or its row opens photo selection, and the avatar's own
        // navigation to the profile is turned off so that the tap stays on this screen.
        binding.avatarImage.setUser(user.id())
        binding.avatarImage.setGoToProfileOnClick(false)
        binding.avatarImage.onClick { selectNewProfilePhoto() }
        binding.profilePictureRow.onClick { selectNewProfilePhoto() }
    }

    override fun clearImagePath() {
        lastKnownImageUploadPath = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        setTitle(R.string.edit_profile)
        // When no local user exists for this id, nothing is loaded and no rows are added; the save
        // guard in onOptionsItemSelected then passes every item to the superclass.
        val user = ModelUtils.getUser(profileId)
        if (user != null) {
            this.user = user
            loadingImage = LoadingImageView(binding.editProfileContainer)
            editableFields
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return true
    }

    /**
     * Every menu item is handled as save once the rows are added. Each field is read by its hint
     * key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The user is assigned in onCreate and the fields are filled only after the
        // editable-fields response, so saving is ignored until both are ready.
        if (!::user.isInitialized || fields.isEmpty()) {
            return super.onOptionsItemSelected(item)
        }

        /*
         *  -- Verify trusted attributes were not changed.
         *  -- Fields to check: Name, title, department, location, phone number, desk phone number
         *  -- Conditions to warn: W/O authority w/ edit permission
         */
        val userService = DomoApplication.getApplicationComponent().getUserService()
        val request = UpdateProfileRequest()
        val values = ContentValues()
        // A missing row yields null here, and null is what goes into the request and into the
        // ContentValues.
        val name = fields[fullNameHint]?.text?.toString()
        val title = fields[jobTitleHint]?.text?.toString()
        val department = fields[departmentHint]?.text?.toString()
        val location = fields[locationHint]?.text?.toString()
        val mobile = fields[mobilePhoneHint]?.text?.toString()
        val deskPhone = fields[officePhoneHint]?.text?.toString()
        request.displayName = name
        request.title = title
        request.department = department
        request.location = location
        request.phoneNumber = mobile
        request.deskPhoneNumber = deskPhone
        values.put("displayName", name)
        values.put("title", title)
        values.put("department", department)
        values.put("location", location)
        values.put("phoneNumber", mobile)
        values.put("deskPhoneNumber", deskPhone)
        // Without user.edit, managed rows are disabled and keep their loaded text, so the check
        // matters only for users who could edit them.
        if (canEditUsers) {
            var promptWarning = false

            // check for changes to each attribute
            val checkDisplayName = valueChanged(user.displayName(), name) &&
                    !hasEditAbility(DISPLAY_NAME_ATTRIBUTE)
            promptWarning = promptWarning || checkDisplayName
            val checkTitle = valueChanged(user.title(), title) &&
                    !hasEditAbility(JOB_TITLE_ATTRIBUTE)
            promptWarning = promptWarning || checkTitle
            val checkDepartment = valueChanged(user.department(), department) &&
                    !hasEditAbility(DEPARTMENT_ATTRIBUTE)
            promptWarning = promptWarning || checkDepartment
            val checkLocation = valueChanged(user.location(), location) &&
                    !hasEditAbility(LOCATION_ATTRIBUTE)
            promptWarning = promptWarning || checkLocation
            val checkMobile = valueChanged(user.phoneNumber(), mobile) &&
                    !hasEditAbility(MOBILE_PHONE_ATTRIBUTE)
            promptWarning = promptWarning || checkMobile
            val checkDesk = valueChanged(user.deskPhoneNumber(), deskPhone) &&
                    !hasEditAbility(DESK_PHONE_ATTRIBUTE)
            promptWarning = promptWarning || checkDesk
            // Confirming sends the update and closes the screen; cancelling leaves the screen open
            // with the edits in place, and the early return stops the unconditional save below.
            if (promptWarning) {
                MaterialDialog(this).show {
                    title(R.string.grant_access)
                    message(R.string.changing_trusted_attribute_question)
                    positiveButton(R.string.confirm) {
                        userService.updateUserProfile(profileId, request, values)
                        finish()
                    }
                    negativeButton(R.string.cancel)
                }
                return true
            }
        }
        userService.updateUserProfile(profileId, request, values)
        finish()
        return true
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 11: location, 3: camera capture, 1: image selection
        if (11 == requestCode) {
            setLocation()
        } else if (3 == requestCode) {
            // The capture path is kept so the upload launcher can pass it on when the camera
            // returns.
            lastKnownImageUploadPath = DomoApplication.getApplicationComponent().getDocumentUtils().takePicture(
                this,
                null,
                imageUploadLauncher
            )
        } else if (1 == requestCode) {
            DomoApplication.getApplicationComponent().getDocumentUtils().selectImageForUpload(
                this,
                null,
                imageUploadLauncher
            )
        }
    }

    /**
     * Forwarding to EasyPermissions is what turns the system result into onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun setImagePath(photoPath: String?) {
        lastKnownImageUploadPath = photoPath
    }

    override fun uploadFailed() {
        Snackbar.make(
            findViewById(android.R.id.content),
            R.string.failed_to_update_profile_picture,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * The avatar is redrawn only while the activity is alive, but the user refresh through
     * loadMiniUser runs either way.
     */
    override fun uploadSucceeded() {
        if (!isGone) {
            avatarImageView?.reloadProfilePicture()
        }
        DomoApplication.getApplicationComponent()
            .getUserService()
            .loadMiniUser(profileId, null)
    }

    /**
     * Null and empty count as the same value. Thus null against "" gives false, "a" against ""
     * gives true, and null against "x" gives true.
     */
    fun valueChanged(originalValue: String?, newValue: String?): Boolean {
        if (
            (originalValue == null || originalValue.isEmpty()) &&
            (newValue == null || newValue.isEmpty())
        ) {
            return false
        }
        return originalValue != newValue
    }

    /**
     * Builds a new controller on every read; it turns snackbars off and returns 0 as the layout
     * id.
     */
    private val snackbarController: SnackbarController
        get() = object : SnackbarController {
            override val coordinatorLayoutId: Int
                get() = 0

            override fun shouldShowSnackbar(): Boolean = false
        }

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts; lastKnownImageUploadPath is read when the result arrives, not at registration.
     */
    private val imageUploadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ProfileUtils.handleImageUploadResult(
            this,
            snackbarController,
            this,
            lastKnownImageUploadPath,
            result.resultCode,
            result.data,
            cropImageLauncher
        )
    }
    /**
     * Declared after imageUploadLauncher yet referenced in its callback; that callback runs only
     * after construction, by which time this field is set.
     */
    private val cropImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ProfileUtils.handleCropResult(this, this, result.resultCode, result.data, profileId)
    }

    companion object {

        const val ARG_PROFILE_ID = "profileId"
        /**
         * These keys are compared with UserManagedAttribute.key in hasEditAbility.
         */
        const val DISPLAY_NAME_ATTRIBUTE = "domo.policy.managed_display_name"
        const val JOB_TITLE_ATTRIBUTE = "domo.policy.managed_user_title"
        const val DEPARTMENT_ATTRIBUTE = "domo.policy.managed_user_department"
        const val LOCATION_ATTRIBUTE = "domo.policy.managed_employee_location"
        const val MOBILE_PHONE_ATTRIBUTE = "domo.policy.managed_phone_number"
        const val DESK_PHONE_ATTRIBUTE = "domo.policy.managed_desk_phone_number"

        @JvmStatic
        fun newIntent(context: Context, profileId: String?): Intent? {
            if (!TextUtils.isEmpty(profileId)) {
                val i = Intent(context, EditProfileActivity::class.java)
                i.putExtra(ARG_PROFILE_ID, profileId)
                return i
            }
            return null
        }
    }
}

/*
 * Shows one person's profile, identified by the personId argument: a large round avatar, name,
 * title, location, follow buttons, quick contact actions and a ViewPager of tab fragments. Two
 * cursor loaders feed it: one fills liveUser with the user record, and one sets the follow buttons
 * for other people's profiles. Each liveUser change rebinds the header and quick actions through
 * bindUi. A scroll in any tab page shrinks the avatar and fades the quick actions through
 * setupAnimations. Picking or taking a new profile picture runs through permission callbacks,
 * three activity-result launchers and the ProfileUtils.ImageSelectedListener callbacks.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.controllers.SnackbarController
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.PhotoViewerActivity
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentProfile2Binding
import com.selsavan.taka.extensions.getAlphaOfColor
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Following
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.ContactUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ProfileUtils
import com.selsavan.taka.views.DiagonalStripesTransformation
import com.selsavan.taka.views.GenericAvatarDrawable
import com.google.android.material.tabs.TabLayout
import com.squareup.phrase.Phrase
import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Named

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import kotlin.math.pow

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Acts as its own loader callbacks, EasyPermissions callbacks and image-selection listener, so
 * ProfileUtils and EasyPermissions report results straight back into this instance.
 */
class ProfileFragment2 : BaseFragment<FragmentProfile2Binding>(FragmentProfile2Binding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    EasyPermissions.PermissionCallbacks, ProfileUtils.ImageSelectedListener {

    /**
     * Filled by DomoApplication's component in onCreateView, so the injected fields must not be
     * read before the view is created.
     */
    @Inject
    lateinit var documentUtils: DocumentUtils

    @Inject
    lateinit var imageUtils: ImageUtils

    @field:Named("instance.prefs")
    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var userService: UserService

    /**
     * Read on first use and throws if the fragment was built without arguments or without the id;
     * newInstance always supplies it.
     */
    private val personId by lazy {
        requireArguments().getString(ARG_PERSON_ID)!!
    }

    /**
     * Starts true, so resuming alone tracks nothing until onDisplay runs once.
     */
    private var hidden = true

    /**
     * Single source for the shown user; the user loader posts into it and the view-lifecycle
     * observer rebinds the UI on each change.
     */
    private val liveUser = MutableLiveData<User>()

    /**
     * Lets a caller ask for onDisplay before the view exists; onViewCreated honours it once the
     * binding is ready.
     */
    private var callDisplayAfterViewIsBound = false

    /**
     * Holds the latest follow-status cursor handed over by the loader.
     */
    private var followCursor: Cursor? = null

    /**
     * Guards trackProfileView so a profile view is recorded at most once per display or resume.
     */
    private var hasTracked = false

    /**
     * Path of the photo the camera will write to, set by launchCamera or setImagePath and passed
     * on to the upload result handler.
     */
    private var lastKnownImageUploadPath: String? = null

    /**
     * Run by onDisplay each time the fragment becomes displayed.
     */
    private var onDisplayCallback: Runnable? = null

    private var pagerAdapter: ProfileTabAdapter? = null

    private var tabListener: TabSelectedListener? = null

    /**
     * Title resource ids in tab order; ProfileTabAdapter also uses these ids to pick which
     * fragment each page shows.
     */
    private lateinit var tabTitles: Array<Int>

    /**
     * Reloads the avatar after the edit-profile screen returns, whatever its result code.
     */
    val editProfileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        setLargeProfileImage()
    }

    /**
     * The lambda reads cropImageLauncher only when a result arrives, by which time the property
     * declared below is initialized.
     */
    private val imageUploadLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ProfileUtils.handleImageUploadResult(
            requireActivity(),
            getSnackbarController(),
            this,
            lastKnownImageUploadPath,
            result.resultCode,
            result.data,
            cropImageLauncher,
        )
    }

    /**
     * The crop result is handed to ProfileUtils along with personId, the user whose picture is
     * changing.
     */
    private val cropImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        ProfileUtils.handleCropResult(requireActivity(), this, result.resultCode, result.data, personId)
    }

    /**
     * Fills the header text from one user record, then rewires the quick actions for that user.
     */
    private fun bindNewUI(user: User) {
        binding?.name?.text = if (TextUtils.isEmpty(user.displayName())) {
            getString(R.string.profile_empty_name)
        } else {
            user.displayName()
        }

        // Four cases: title and department are joined through the profile_title_department
        // template, a lone title or lone department is shown by itself, and with neither the line
        // is hidden.
        if (TextUtils.isEmpty(user.title())) {
            if (TextUtils.isEmpty(user.department())) {
                binding?.jobTitle?.hide()
            } else {
                binding?.jobTitle?.show()
                binding?.jobTitle?.text = user.department()
            }
        } else {
            if (TextUtils.isEmpty(user.department())) {
                binding?.jobTitle?.show()
                binding?.jobTitle?.text = user.title()
            } else {
                binding?.jobTitle?.show()
                // Phrase fills the template's title and department placeholders by name.
                binding?.jobTitle?.text = Phrase.from(resources.getString(R.string.profile_title_department))
                    .put("title", user.title())
                    .put("department", user.department())
                    .format()
                    .toString()
            }
        }

        if (TextUtils.isEmpty(user.location()))
            binding?.location?.hide()
        else {
            binding?.location?.show()
            binding?.location?.text = user.location()
        }

        // On one's own profile the add-to-contacts button is hidden; for anyone else a click adds
        // this user as a contact.
        val currentUser = DomoApplication.getCurrentUser()
        if (currentUser?.id == personId) {
            binding?.addToContactsButton?.hide()
        } else {
            binding?.addToContactsButton?.onClick {
                ContactUtils.addContact(requireActivity(), user, true)
            }
        }

        setUpQuickActions(user)
    }

    /**
     * Does nothing until the user loader has posted a record.
     */
    private fun bindUi() {
        liveUser.value?.let {
            setLargeProfileImage()
            bindNewUI(it)
        }
    }

    /**
     * Quick-action views live in a layout inflated into quickActionsContainer, so the lookup
     * returns null until setUpNewProfile has inflated it.
     */
    private fun getQuickAction(viewId: Int): ImageView? {
        return binding?.quickActionsContainer?.findViewById(viewId)
    }

    /**
     * Returns a controller that never shows a snackbar and has no coordinator layout (id 0),
     * passed to the upload result handler.
     */
    private fun getSnackbarController(): SnackbarController {
        return object : SnackbarController {
            override val coordinatorLayoutId: Int
                get() = 0

            override fun shouldShowSnackbar(): Boolean {
                return false
            }
        }
    }

    /**
     * Ignores results once the fragment is gone, then routes each cursor by loader id as set up in
     * onCreateLoader.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (isFragmentGone()) return
        val id = loader.id

        when (id) {
            // Follow status
            16 -> {
                data?.let {
                    // moveToFirst is true only when at least one Following row matches personId,
                    // which counts as following.
                    followCursor = it
                    updateFollowButton(it.moveToFirst())
                }
            }
            // User details
            3 -> {
                data?.let {
                    if (it.moveToFirst()) {
                        // An empty cursor leaves liveUser unchanged, so the header keeps its
                        // previous contents.
                        liveUser.postValue(UserRecord.buildFromCursor(it))
                    }
                }
            }
        }
    }

    /**
     * Called when the fragment becomes the displayed one, either from setUserVisibleHint while
     * resumed or from onViewCreated when requested beforehand.
     */
    private fun onDisplay() {
        if (isFragmentGone()) return

        hidden = false
        // onResume records the view itself, so only a display while resumed records it here.
        if (isResumed) trackProfileView()
        onDisplayCallback?.run()

        // Hook up each tab's scroll animations after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The 500 ms wait gives the pager time to create its tab fragments before their
            // scrollable views are looked up.
            setupTabScrollAnimations(this@ProfileFragment2)
        }, 500)
    }

    /**
     * Resetting hasTracked lets the next onDisplay record a new profile view.
     */
    private fun onHide() {
        hidden = true
        hasTracked = false
    }

    /**
     * Offers a one-item bottom sheet to request the missing contact detail; it does nothing when
     * buzz is off.
     */
    private fun requestPhoneNumberBuzz(type: ContactFragment.ContactRowType) {
        if (!FeatureService.isBuzzEnabled()) return

        val builder = BottomSheet.BottomSheetBuilder()
        builder.sheet(
            BottomSheet.Sheet(
                R.id.request_info,
                R.drawable.ic_phosphor_phone,
                R.string.request_info
            )
        )
        // Returning true marks the sheet selection as handled.
        builder.listener {
            ContactFragment.requestPhoneNumberBuzz(
                liveUser.value?.id(),
                liveUser.value?.displayName(),
                type,
                it.actionView
            )
            true
        }
        val sheet = builder.build()

        sheet.show(activity?.supportFragmentManager)
    }

    /**
     * Loads the avatar by its key when the user has one, otherwise by personId; it is rerun on
     * user changes, after editing the profile and after an upload succeeds.
     */
    private fun setLargeProfileImage() {
        val avatarKey = liveUser.value?.avatarKey()
        val url = if (avatarKey.isNullOrEmpty()) {
            DomoApplication.getApplicationComponent().imageUtils.createUserProfileImageLargeUrl(personId)
        } else {
            DomoApplication.getApplicationComponent().imageUtils
                .createUserProfileImageLargeUrlByKey(avatarKey)
        }

        val picassoImageRequest = Picasso.get().load(url)

        // Turning off the fade avoids a blend animation each time the image reloads.
        picassoImageRequest.noFade()

        //Overlay a diagonal stripe pattern if the user is deactivated.
        if (liveUser.value?.active() == false)
            // active() must be exactly false; a null value adds no stripes. The stripes are
            // applied before the circle crop, so they are clipped too.
            picassoImageRequest.transform(DiagonalStripesTransformation())

        // If loading fails, a generic avatar built from the display name is shown instead.
        picassoImageRequest
            .transform(CropCircleTransformation())
            .error(GenericAvatarDrawable(null, liveUser.value?.displayName()))
            .into(binding?.avatar)

        // The click checks the drawable shown at click time, so the viewer opens only after a real
        // picture has loaded.
        binding?.avatar?.setOnClickListener {
            val drawable = binding?.avatar?.drawable

            // Only open the photo viewer when a real picture is shown
            if (drawable !is GenericAvatarDrawable) {
                val intent = PhotoViewerActivity.newIntent(context, personId)
                context?.startActivity(intent)
            }
        }
    }

    /**
     * Scales one quick-action button to a fraction of its full diameter and pulls its side margin
     * in as the header collapses.
     */
    private fun setQuickActionViewHeight(child: View, percentageOfFullHeight: Double) {
        // Each child must sit in a FrameLayout and carry a CharSequence tag; a missing tag fails
        // the cast below.
        val layoutParams = child.layoutParams as FrameLayout.LayoutParams

        val fullSize = resources.getDimension(R.dimen.profile_quick_options_diameter).toInt()

        val height = (fullSize * percentageOfFullHeight).toInt()

        // The tag "small_margin" selects the small side margin; any other tag selects the large
        // one.
        val sideMargin = resources.getDimension(
            if (TextUtils.equals(child.tag as CharSequence, "small_margin"))
                R.dimen.profile_quick_options_small_margin
            else
                R.dimen.profile_quick_options_large_margin
        )

        // margin = sideMargin - xlarge * (1 - p^5). With a side margin of 16, xlarge 32 and p
        // 0.933, p^5 is about 0.708, so the margin is 16 - 9.3, which truncates to 6. At p = 1 it
        // equals the side margin, and it can drop below zero when p is small.
        val margin = (sideMargin - (resources.getDimension(R.dimen.margin_xlarge) - percentageOfFullHeight.pow(
            QUICK_ACTION_FADE_RATE
        ) * resources.getDimension(R.dimen.margin_xlarge))).toInt()

        layoutParams.height = height
        layoutParams.width = height
        // Only the side that already has a nonzero margin is changed, left first; a child with
        // neither keeps both at zero.
        if (layoutParams.leftMargin != 0) {
            layoutParams.leftMargin = margin
        } else if (layoutParams.rightMargin != 0) {
            layoutParams.rightMargin = margin
        }

        child.layoutParams = layoutParams

        // Padding shrinks linearly with p, not with p^5 like the margin.
        val padding =
            (resources.getDimension(R.dimen.profile_quick_options_padding).toInt() * percentageOfFullHeight).toInt()

        child.setPadding(padding, padding, padding, padding)
    }

    /**
     * Wires the follow buttons and inflates the quick actions before any user data arrives, so
     * bindUi can later find the action views.
     */
    private fun setUpNewProfile() {
        // The buttons swap right away, before the service call, and are corrected only when the
        // follow loader delivers again.
        binding?.profileFollowingButton?.onClick {
            binding?.profileFollowButton?.show()
            binding?.profileFollowingButton?.hide()
            userService.unfollow(personId)
        }
        binding?.profileFollowButton?.onClick {
            binding?.profileFollowButton?.hide()
            binding?.profileFollowingButton?.show()
            userService.follow(personId)
        }

        // Only show the buzz button if buzz is enabled.
        @LayoutRes var layout = R.layout.profile_quick_actions_no_buzz
        // The no-buzz layout is the default and is replaced only when buzz is enabled.
        if (FeatureService.isBuzzEnabled())
            layout = R.layout.profile_quick_actions
        val inflater = LayoutInflater.from(activity)
        inflater.inflate(layout, binding?.quickActionsContainer, true)

        setupTabsNewProfile()
    }

    /**
     * Each action is enabled or dimmed by whether the user has that contact detail.
     */
    private fun setUpQuickActions(user: User) {

        getQuickAction(R.id.quickActionBuzz).onClick {
            this.navigate(
                R.id.buzzChannelAction,
                BuzzChannelWithHeadersFragment.getBundle(userId = user.id())
            )
        }

        // A missing email only dims the button; unlike the phone actions, it gets no request
        // handler.
        if (user.emailAddress().isNullOrEmpty()) {
            getQuickAction(R.id.quickActionEmail)?.alpha = DISABLED_QUICK_ACTION_ALPHA
        } else {
            getQuickAction(R.id.quickActionEmail)?.onClick {
                ContactUtils.sendEmail(requireActivity(), user.emailAddress())
            }
        }

        // A missing desk number dims the button but keeps it clickable, offering to request the
        // number instead.
        if (user.deskPhoneNumber().isNullOrEmpty()) {
            getQuickAction(R.id.quickActionDeskPhone)?.apply {
                alpha = DISABLED_QUICK_ACTION_ALPHA
                onClick {
                    requestPhoneNumberBuzz(ContactFragment.ContactRowType.DESK_PHONE)
                }
            }
        } else {
            getQuickAction(R.id.quickActionDeskPhone)?.onClick {
                ContactUtils.callPhoneNumber(requireActivity(), user.deskPhoneNumber())
            }
        }

        // SMS and mobile call both depend on the mobile number, so they are enabled or dimmed
        // together.
        if (user.phoneNumber().isNullOrEmpty()) {
            getQuickAction(R.id.quickActionSMS)?.apply {
                alpha = DISABLED_QUICK_ACTION_ALPHA
                onClick {
                    requestPhoneNumberBuzz(ContactFragment.ContactRowType.MOBILE_PHONE)
                }
            }
            getQuickAction(R.id.quickActionMobileCall)?.apply {
                alpha = DISABLED_QUICK_ACTION_ALPHA
                onClick {
                    requestPhoneNumberBuzz(ContactFragment.ContactRowType.MOBILE_PHONE)
                }
            }
        } else {
            getQuickAction(R.id.quickActionSMS)?.onClick {
                ContactUtils.sendTextMessage(requireActivity(), user.phoneNumber())
            }
            getQuickAction(R.id.quickActionMobileCall)?.onClick {
                ContactUtils.callPhoneNumber(requireActivity(), user.phoneNumber())
            }
        }
    }

    /**
     * Runs on every tab scroll step: dy > 0 shrinks the avatar and dy < 0 grows it, within the
     * dimension limits.
     */
    private fun setupAnimations(dy: Int, view: View) {
        val topAvatarHeight = resources.getDimension(R.dimen.profile_avatar_height).toInt()
        val bottomAvatarHeight = resources.getDimension(R.dimen.profile_avatar_min_height).toInt()

        val height = binding?.avatar?.height ?: 0

        /** This determines how quickly the toolbar should shrink as an item is scrolled.
         *  The lower the number the more quickly it occurs.
         */
        val scrollRate = 2

        // Example with a 300 px top height and 120 px minimum: a 300 px avatar and dy 40 gives 300
        // - 20 = 280, while dy 500 gives 50, which is raised to 120.
        val newHeight = (height - dy / scrollRate).coerceAtMost(topAvatarHeight).coerceAtLeast(bottomAvatarHeight)

        val layoutParams = binding?.avatar?.layoutParams
        layoutParams?.height = newHeight
        layoutParams?.width = newHeight

        binding?.avatar?.layoutParams = layoutParams

        // Quick actions stay visible while the avatar is above its minimum, and either the page
        // can still scroll down or the user is scrolling up.
        if (newHeight > bottomAvatarHeight && (view.canScrollVertically(1) || dy <= 0)) {

            binding?.quickActionsContainer?.show()

            // For 280 of 300 this is about 0.933.
            val percentageOfFullHeight = newHeight.toDouble() / topAvatarHeight

            // Raising to the fifth power makes the fade much faster than the shrink: 0.933 gives
            // alpha of about 0.71, and 0.8 gives about 0.33.
            val floatHeight = percentageOfFullHeight.pow(QUICK_ACTION_FADE_RATE).toFloat()

            binding?.quickActionsContainer?.alpha = floatHeight
            binding?.jobTitle?.alpha = floatHeight
            binding?.location?.alpha = floatHeight

            binding?.jobTitle?.scaleX = percentageOfFullHeight.toFloat()
            binding?.jobTitle?.scaleY = percentageOfFullHeight.toFloat()
            binding?.location?.scaleX = percentageOfFullHeight.toFloat()
            binding?.location?.scaleY = percentageOfFullHeight.toFloat()

            val quickActionsLayoutParams = binding?.quickActionsContainer?.layoutParams
            quickActionsLayoutParams?.height = newHeight

            binding?.quickActionsContainer?.layoutParams = quickActionsLayoutParams

            // Each quick-action child is resized with the same fraction so the buttons shrink
            // along with the container.
            binding?.quickActionsContainer?.childCount?.let {
                for (i in 0 until it) {
                    binding?.quickActionsContainer
                        ?.let { container -> setQuickActionViewHeight(container.getChildAt(i), percentageOfFullHeight) }
                }
            }
        } else {
            // At minimum size the title and location are made fully transparent, not hidden, so
            // they keep their layout space.
            binding?.quickActionsContainer?.hide()
            binding?.jobTitle?.alpha = 0.0f
            binding?.location?.alpha = 0.0f
        }
    }

    /**
     * Only tab fragments that implement ScrollableViewFragment and expose a ScrollView or
     * RecyclerView get a listener; any other page is skipped.
     */
    private fun setupAnimationsOnScroll(fragment: Fragment?) {
        val scrollable = (fragment as? ScrollableViewFragment)?.scrollableView

        // ScrollView reports absolute positions, so the step is the new scrollY minus the old one.
        if (scrollable is ScrollView) {
            scrollable.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                setupAnimations(scrollY - oldScrollY, scrollable)
            }
        }

        // RecyclerView reports the step as dy directly.
        if (scrollable is RecyclerView) {
            scrollable.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    setupAnimations(dy, scrollable)
                }
            })
        }
    }

    private fun setupPagerScrollListener() {
        binding?.profilePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // activity!! throws if the page changes while the fragment is detached.
            override fun onPageSelected(position: Int) {
                // Dismiss the keyboard whenever a page other than the first one is selected
                if (position != 0) {
                    KeyboardUtils.hideSoftKeyboard(activity!!)
                }
            }
        })
    }

    /**
     * Records a profile view only for a non-empty id, while displayed and not yet recorded for
     * this display.
     */
    private fun trackProfileView() {
        if (personId.isNotEmpty() && !hasTracked && !hidden) {
            hasTracked = true
            TrackingService.trackState("profile_view", personId)
        }
    }

    /**
     * Leaves both buttons untouched on one's own profile.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        if (!isUsersProfile()) {
            if (isFollowing) {
                binding?.profileFollowingButton?.show()
                binding?.profileFollowButton?.hide()
            } else {
                binding?.profileFollowButton?.show()
                binding?.profileFollowingButton?.hide()
            }
        }
    }

    override fun clearImagePath() {
        lastKnownImageUploadPath = null
    }

    /**
     * False when no one is signed in.
     */
    fun isUsersProfile(): Boolean {
        return DomoApplication.getCurrentUser()?.let {
            TextUtils.equals(personId, it.id)
        } ?: false
    }

    /**
     * Loader 16 queries Following rows for personId and loader 3 queries the User row for
     * personId; any other id falls back to the Following query.
     */
    @SuppressLint("SwitchIntDef")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            16 -> CursorLoader(
                DomoApplication.get(),
                Following.CONTENT_URI,
                null,
                "followingId=?",
                arrayOf(personId),
                null
            )
            3 -> CursorLoader(
                DomoApplication.get(),
                User.CONTENT_URI,
                null,
                "id=?",
                arrayOf(personId),
                null
            )
            else -> CursorLoader(
                DomoApplication.get(),
                Following.CONTENT_URI,
                null,
                "followingId=?",
                arrayOf(personId),
                null
            )
        }
    }

    /**
     * Injection happens here, after the binding is inflated and before onViewCreated reads
     * userService.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfile2Binding.inflate(inflater, container, false)
        DomoApplication.getApplicationComponent().inject(this)

        return binding?.root
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * Unregisters before super.onPause, undoing the registration in onResume.
     */
    override fun onPause() {
        DomoApplication.unregister(this)
        super.onPause()
    }

    /**
     * When a needed permission is permanently denied, sends the user to the app settings screen;
     * activity must be an AppCompatActivity.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(activity as AppCompatActivity, perms)) {
            AppSettingsDialog.Builder(activity as AppCompatActivity).build().show()
        }
    }

    /**
     * Request code 1 opens the document picker and 3 opens the camera, each posted 100 ms later on
     * the main thread.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            1 -> Handler(Looper.getMainLooper()).postDelayed({
                launchDocumentPicker(this@ProfileFragment2)
            }, 100)
            3 -> Handler(Looper.getMainLooper()).postDelayed({
                launchCamera(this@ProfileFragment2)
            }, 100)
        }
    }

    /**
     * Hands the raw result to EasyPermissions, which calls back into onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)

        // Each resume counts as a new view, but trackProfileView still skips it while the fragment
        // is hidden.
        hasTracked = false
        trackProfileView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the loaders and the observer, because bindUi needs the inflated quick
        // actions and tabs.
        setUpNewProfile()

        if (callDisplayAfterViewIsBound) onDisplay()

        // The follow loader is started only for other people, so on one's own profile followCursor
        // stays null and the follow buttons stay as the layout defines them.
        initOrRestartLoader(3, null, this)

        // We can only follow other people, not ourselves
        if (!isUsersProfile()) initOrRestartLoader(16, null, this)

        // Runs each time the view is created, before the avatar is loaded.
        userService.invalidateProfileImagesForUser(personId)

        // Tied to the view lifecycle, so a recreated view gets the current user again and no
        // updates reach a destroyed binding.
        liveUser.observe(viewLifecycleOwner) {
            bindUi()
        }

        //Color the tabs
        context?.let {
            // Unselected tabs use the text color at reduced alpha (0.6 via getAlphaOfColor),
            // selected tabs use it at full strength, and the indicator uses the brand color.
            val color = it.getColor(R.color.text)
            val alphaColor = 0.6f.getAlphaOfColor(color)
            binding?.profileTabs?.setTabTextColors(alphaColor, color)
            binding?.profileTabs?.setSelectedTabIndicatorColor(it.getColor(R.color.brand))
        }
    }

    /**
     * Only has an effect if set before onViewCreated runs.
     */
    fun setCallDisplayAfterViewIsBound(callDisplayAfterViewIsBound: Boolean) {
        this.callDisplayAfterViewIsBound = callDisplayAfterViewIsBound
    }

    override fun setImagePath(path: String?) {
        lastKnownImageUploadPath = path
    }

    fun setOnDisplayCallback(onDisplayCallback: Runnable) {
        this.onDisplayCallback = onDisplayCallback
    }

    /**
     * Visibility changes count only while resumed; before that, callDisplayAfterViewIsBound and
     * onResume cover the first display.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            if (isVisibleToUser) {
                onDisplay()
            } else {
                onHide()
            }
        }
    }

    /**
     * Builds the tab list from feature flags, then links the TabLayout and ViewPager both ways.
     */
    fun setupTabsNewProfile() {
        tabListener = TabSelectedListener()

        val tabs = arrayListOf<Int>()

        // Tab order is fixed: activity, goals, related, org chart, stats, contact. For example,
        // with only goals enabled and buzz on, another person's profile gets five tabs and one's
        // own gets four.
        if (FeatureService.isFeatureEnabled("mobile-profile-activity-tab")) {
            tabs.add(R.string.activity)
        }

        if (FeatureService.isFeatureEnabled("goals-v1")) {
            tabs.add(R.string.nav_goals)
        }

        val isUsersProfile = DomoApplication.getCurrentUser()?.let {
            TextUtils.equals(personId, it.id)
        } ?: false

        // The related tab appears only on other people's profiles.
        if (FeatureService.isBuzzEnabled() && !isUsersProfile)
            tabs.add(R.string.profile_tab_related)

        tabs.add(R.string.profile_org_chart)
        tabs.add(R.string.profile_stats)
        tabs.add(R.string.profile_contact)

        tabTitles = tabs.toTypedArray()

        tabTitles.forEach {
            binding?.profileTabs?.let { profileTabs -> profileTabs.addTab(profileTabs.newTab().setText(it)) }
        }

        // The adapter gets the same title array, so page positions match tab positions.
        pagerAdapter = ProfileTabAdapter(childFragmentManager, tabTitles, personId)

        binding?.profilePager?.adapter = pagerAdapter

        // Keep up to four offscreen tab pages alive.
        binding?.profilePager?.offscreenPageLimit = 4

        // Pager swipes select the matching tab. The tab listener is removed around select() so the
        // selection does not set the pager's current item again.
        binding?.profilePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {

                tabListener?.let {
                    binding?.profileTabs?.removeOnTabSelectedListener(it)
                }

                binding?.profileTabs?.getTabAt(position)?.select()

                tabListener?.let {
                    binding?.profileTabs?.addOnTabSelectedListener(it)
                }
            }
        })

        // A second page listener that dismisses the keyboard on page changes
        setupPagerScrollListener()

        // Added last, after the tabs exist, so adding the tabs above does not move the pager.
        tabListener?.let {
            binding?.profileTabs?.addOnTabSelectedListener(it)
        }
    }

    override fun uploadFailed() {
        Toast.makeText(activity, R.string.failed_to_update_profile_picture, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reloads the avatar so the new picture shows.
     */
    override fun uploadSucceeded() {
        setLargeProfileImage()
    }

    /**
     * Sets up the scroll animations for every page of the tab pager.
     */
    fun setupTabScrollAnimations(fragment: ProfileFragment2) {
        // Walks every adapter position, so each page's scrollable view drives the same header
        // animation.
        if (!fragment.isFragmentGone()) {
            repeat(fragment.pagerAdapter?.count ?: 0) {
                fragment.setupAnimationsOnScroll(fragment.pagerAdapter?.getItem(it))
            }
        }
    }

    /**
     * The picker reports its result to imageUploadLauncher.
     */
    fun launchDocumentPicker(fragment: ProfileFragment2) =
        fragment.documentUtils.selectDocumentForUpload(
            fragment.activity,
            fragment,
            false,
            fragment.imageUploadLauncher,
        )

    /**
     * Keeps the path returned by takePicture so the upload handler can find the photo once the
     * camera returns.
     */
    fun launchCamera(fragment: ProfileFragment2) {
        fragment.lastKnownImageUploadPath = fragment.documentUtils.takePicture(
            fragment.requireActivity(),
            fragment,
            fragment.imageUploadLauncher,
        )
    }

    /**
     * Moves the pager to whichever tab the user taps.
     */
    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            binding?.profilePager?.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

    }

    /**
     * Serves one fragment per tab title, each built for personId.
     */
    class ProfileTabAdapter(
        fm: FragmentManager,
        val tabTitles: Array<Int>,
        val personId: String,
    ) :
        SmartFragmentStatePagerAdapter(fm) {

        var isUsersProfile = DomoApplication.getCurrentUser()?.let {
            TextUtils.equals(personId, it.id)
        } ?: false

        override fun getCount(): Int {
            return tabTitles.size
        }

        /**
         * Returns the fragment from getRegisteredFragment when it is non-null; otherwise it builds
         * one from the tab's title id, and an unknown id gets an empty Fragment.
         */
        override fun getItem(position: Int): Fragment {
            val registeredFragment = getRegisteredFragment(position)
            return registeredFragment ?: when (tabTitles[position]) {
                R.string.activity -> ProfileActivityFragment.newInstance(personId)
                R.string.nav_goals -> ProfileGoalsFragment.newInstance(personId)
                R.string.profile_contact -> ContactFragment.newInstance(personId)
                R.string.profile_org_chart -> ProfileOrgChartFragment.newInstance(personId)
                R.string.profile_stats -> ProfileStatsFragment.newInstance(personId)
                // The related-channels page gets a null second argument, false and -1 besides
                // personId.
                R.string.profile_tab_related -> RelatedChannelsFragment.newInstance(personId, null, false, -1)
                else -> Fragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Logs and returns an empty title for a position past the end of the title list.
            if (position >= tabTitles.size) {
                Timber.wtf("More fragments than tabs!")
                return ""
            }
            return DomoApplication.get().getString(tabTitles[position])
        }
    }

    companion object {

        /**
         * Alpha for quick actions whose contact detail is missing.
         */
        const val DISABLED_QUICK_ACTION_ALPHA = 0.5f

        /**
         * Exponent applied to the header fraction for alpha and margins; higher values make the
         * fade sharper.
         */
        const val QUICK_ACTION_FADE_RATE = 5.0

        private const val ARG_PERSON_ID = "personId"

        /**
         * The only path that sets ARG_PERSON_ID, which personId requires.
         */
        fun newInstance(personId: String) =
            ProfileFragment2().apply {
                arguments = Bundle().apply { putString(ARG_PERSON_ID, personId) }
            }
    }
}

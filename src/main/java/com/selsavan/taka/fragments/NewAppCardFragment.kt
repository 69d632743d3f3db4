/*
 * Shows a custom app card by loading it into a CardWebView through DomoAppService, once for the
 * first card and again on each refresh. Filters the app raises are converted to column filters and
 * passed to the parent NewCardContainerFragment. When the app asks for files, a popup offers
 * gallery, camera or file picker. All three use one launcher, and handleFileUploadResult answers
 * the WebView's stored callback. awaitingCamera decides whether the answer is the saved camera
 * path or the picker's result. Static companion handlers act on the fragment for the results and
 * posted runnables, and the render and refresh handlers do nothing once the fragment is gone.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentNewAppCardBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.services.DomoAppService
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.views.CardWebView
import javax.inject.Inject

/**
 * A custom app card in the card details screen: the app runs in a [CardWebView], filters it
 * raises go to the card's analyzer, and its file inputs are answered from the gallery, the camera
 * or the file picker.
 */
class NewAppCardFragment : NewCardFragment<FragmentNewAppCardBinding>(FragmentNewAppCardBinding::class.java),
    CardWebView.FileChooserCallbacks {

    @Inject
    lateinit var domoAppService: DomoAppService

    @Inject
    lateinit var apiEndpoint: ApiEndpoint

    /**
     * The card stays null until the first onCardUpdated, which is what hasCardChanged checks.
     */
    private var card: CardAndFullJoinDataView? = null
    /**
     * The WebView's pending file request. deliverFiles answers it once and then clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The path returned by documentUtils.takePicture. It becomes the answer when a camera result
     * comes back.
     */
    private var cameraImagePath: String? = null
    /**
     * When true, a successful result is read as the camera photo instead of the picker's returned
     * data.
     */
    private var awaitingCamera = false

    private val fileUploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleFileUploadResult(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before onViewCreated, which needs the injected services.
        applicationComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.webView?.apply {
            fragmentHost = this@NewAppCardFragment
            fileChooserCallbacks = this@NewAppCardFragment
            onPageFinishedListener = NewAppCardRunnable(this@NewAppCardFragment, 2)
            onErrorListener = NewAppCardRunnable(this@NewAppCardFragment, 3)
            filterActionCallback = object : CardWebView.FilterActionCallback {
                override fun filterColumn(filters: CsrDrillFilters) {
                    // A null filter list drops the event, and null entries are skipped. Each
                    // remaining filter is converted against this card's id.
                    val columnFilters = filters.filters?.filterNotNull()?.map {
                        ColumnFilter(AnalyzerUtils.phoenixFilterToFilter(it, cardId, null, null, true))
                    } ?: return
                    (parentFragment as? NewCardContainerFragment)?.addFilters(columnFilters)
                }
            }
        }
        registerScrollingView(binding?.webView)
    }

    /**
     * The app is loaded once for the first card and again on each refresh.
     */
    override fun hasCardChanged(card: CardAndFullJoinDataView): Boolean = this.card == null || isRefreshing()

    override fun onCardUpdated(card: CardAndFullJoinDataView, from: String?) {
        this.card = card
        // The load is forced only while a refresh is running.
        loadApp(isRefreshing())
    }

    override fun onRefresh() {
        // A pull-to-refresh always forces the app to reload.
        loadApp(true)
        binding?.webView?.post(NewAppCardRunnable(this, 4))
    }

    private fun loadApp(forceRefresh: Boolean) {
        val webView = binding?.webView ?: return
        // The app is loaded in the resources' default locale, for this card id and view state.
        domoAppService.loadDomoApp(webView, cardId, cardViewState, forceRefresh, false, resources.defaultLocale)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // Returning false tells the WebView that this fragment will not answer the request.
        val activity = activity ?: return false
        val anchor = binding?.webView ?: return false
        // An earlier chooser that never got its answer is cancelled first.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        PopupMenu(activity, anchor).apply {
            // The dismiss listener also fires after an item is clicked, so this flag keeps a pick
            // from being cancelled.
            var itemPicked = false
            val chooserListener = MenuItem.OnMenuItemClickListener {
                itemPicked = true
                handleFileChooserItem(activity, this@NewAppCardFragment, it)
            }
            menu.add(0, R.id.bottom_sheet_select_gallery, 0, R.string.bottom_sheet_select_gallery).setOnMenuItemClickListener(chooserListener)
            menu.add(0, R.id.bottom_sheet_take_photo, 1, R.string.bottom_sheet_buzz_attach_photo).setOnMenuItemClickListener(chooserListener)
            menu.add(0, R.id.bottom_sheet_buzz_attach_file, 2, R.string.bottom_sheet_buzz_attach_file).setOnMenuItemClickListener(chooserListener)
            // Closing the menu without picking answers the app with null, which cancels its file
            // input.
            setOnDismissListener { if (!itemPicked) deliverFiles(null) }
            show()
        }
        // Returning true promises that filePathCallback will be answered, which deliverFiles does.
        return true
    }

    private fun deliverFiles(uris: Array<Uri>?) {
        // A null array tells the app that nothing was chosen.
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    companion object {
        @JvmStatic
        fun newInstance(cardId: String, cardViewState: CardViewState): NewAppCardFragment = NewAppCardFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CARD_ID, cardId)
                putParcelable(ARG_CARD_VIEW_STATE, cardViewState)
            }
        }

        /**
         * Answers the app's file input from the source picked in the chooser menu.
         */
        @JvmStatic
        fun handleFileChooserItem(activity: FragmentActivity, fragment: NewAppCardFragment, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.bottom_sheet_take_photo -> {
                    val documentUtils = DomoApplication.getApplicationComponent().documentUtils
                    // takePicture gives back the path to save the photo to, or null when no
                    // capture was started.
                    fragment.cameraImagePath = documentUtils.takePicture(activity, fragment, fragment.fileUploadLauncher)
                    if (fragment.cameraImagePath == null) {
                        // No camera capture means the request is answered with null at once.
                        fragment.deliverFiles(null)
                    } else {
                        fragment.view?.post(NewAppCardRunnable(fragment, 1))
                    }
                }
                R.id.bottom_sheet_select_gallery -> {
                    // The gallery accepts only images, while the file picker option below accepts
                    // any type.
                    fragment.fileUploadLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE))
                    fragment.view?.post(NewAppCardRunnable(fragment, 0))
                }
                else -> fragment.fileUploadLauncher.launch(
                    Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE))
            }
            // The click is always consumed.
            return true
        }

        @JvmStatic
        fun handleFileUploadResult(fragment: NewAppCardFragment, result: ActivityResult) {
            // Anything other than RESULT_OK cancels the app's file input.
            if (result.resultCode != Activity.RESULT_OK) {
                fragment.deliverFiles(null)
            } else if (fragment.awaitingCamera) {
                // The camera result is the saved photo path turned into a Uri, or null if no path
                // was kept.
                fragment.deliverFiles(fragment.cameraImagePath?.let { arrayOf(Uri.parse(it)) })
            } else {
                // parseResult turns the picker's returned intent into the Uri array the WebView
                // expects.
                fragment.deliverFiles(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            }
            // The flag is reset after every result so the next picker result is read normally.
            fragment.awaitingCamera = false
        }

        @JvmStatic
        fun onGalleryPickerLaunched(fragment: NewAppCardFragment) {
            fragment.awaitingCamera = false
        }

        @JvmStatic
        fun onCameraCaptureLaunched(fragment: NewAppCardFragment) {
            fragment.awaitingCamera = true
        }

        @JvmStatic
        fun onRenderComplete(fragment: NewAppCardFragment) {
            // These handlers run from posted callbacks, so they stop if the fragment is already
            // gone.
            if (fragment.isFragmentGone()) return
            fragment.cardLoadComplete()
            fragment.onRenderComplete()
        }

        @JvmStatic
        fun onRenderFailed(fragment: NewAppCardFragment) {
            if (fragment.isFragmentGone()) return
            fragment.cardLoadComplete()
            fragment.onRenderFailed()
        }

        @JvmStatic
        fun onRefreshComplete(fragment: NewAppCardFragment) {
            // A finished refresh only marks the load complete; it reports no render outcome.
            if (!fragment.isFragmentGone()) fragment.cardLoadComplete()
        }
    }
}

/*
 * Lets the user save an existing card as a new card on a chosen page. The card's parameters (URN,
 * chart state, filters, slicers, date range settings, segments) arrive as intent extras built by
 * newIntent and are read lazily. onCreate turns the filter and slicer extras into arrays, fills
 * the title and description from the stored card, and picks a target page. The save menu item
 * calls saveClicked, which sends a SaveAsRequest through the page service and shows a progress
 * dialog that onPause or an error dismisses. On success it returns RESULT_OK, optionally with the
 * new card's URN and page id, and finishes; otherwise it shows a share-limit message or a
 * snackbar.
 */
package com.selsavan.taka.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.networkrequest.SaveAsRequest
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ShareUtil
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Allows you to save a card as a new card.
 */

class SaveCardAsActivity : SaveAsActivity() {

    /**
     * The non-null assertion requires the extra to be present, so the first read in onCreate
     * throws if the activity was started without a URN.
     */
    private val urn: String by lazy {
        intent.getStringExtra(EXTRA_URN)!!
    }

    private val chartState: String? by lazy {
        intent?.getStringExtra(EXTRA_CHART_STATE)
    }

    private val parcelableFilters: Array<Parcelable>? by lazy {
        intent?.getParcelableArrayExtra(EXTRA_PARCELABLE_FILTERS)
    }

    private val parcelableSlicers: Array<Parcelable>? by lazy {
        intent?.getParcelableArrayExtra(EXTRA_PARCELABLE_SLICERS)
    }

    /**
     * getBooleanExtra falls back to false, so this is only null when there is no intent at all.
     */
    private val overrideDateRangeFilter: Boolean? by lazy {
        intent?.getBooleanExtra(EXTRA_OVERRIDE_DATE_RANGE_FILTER, false)
    }

    private val dateRangeFilter: DateRangeFilter? by lazy {
        intent?.getParcelableExtra<DateRangeFilter>(EXTRA_DATE_RANGE_FILTER)
    }

    private val dateTimeElement: String? by lazy {
        intent?.getStringExtra(EXTRA_DATE_TIME_ELEMENT)
    }

    /**
     * The safe cast gives null rather than throwing when the serialized extra is missing or is not
     * an Array<Long>.
     */
    private val segments: Array<Long>? by lazy {
        intent?.getSerializableExtra(EXTRA_SEGMENTS) as? Array<Long>
    }

    /**
     * Both arrays are set in onCreate before the menu can call saveClicked, which passes them to
     * the request.
     */
    lateinit var filters: Array<ColumnFilter>
    lateinit var slicers: Array<ColumnFilter>

    var progressDialog: ProgressDialog? = null
    private var defaultCardName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // Every element is cast to ColumnFilter, so any other Parcelable throws
        // ClassCastException; a missing extra gives an empty array.
        filters = parcelableFilters?.map {
            it as ColumnFilter
        }?.toTypedArray() ?: emptyArray()

        slicers = parcelableSlicers?.map {
            it as ColumnFilter
        }?.toTypedArray() ?: emptyArray()

        val card = ModelUtils.getCardWithMetadata(urn)
        if (card != null) {
            val name = card.title()
            // The card title goes into the save_as_copy template under the card_name key; a null
            // title inserts an empty string. The result is also kept so saveClicked can tell
            // whether the user renamed it.
            defaultCardName = Phrase.from(getString(R.string.save_as_copy)).put("card_name", name ?: "").format().toString()
            binding.saveAsTitle.setText(defaultCardName)
            // Puts the cursor at the end of the prefilled title.
            binding.saveAsTitle.setSelection(binding.saveAsTitle.text?.length ?: 0)
            val description = card.description()
            binding.saveAsDescription.setText(description)
        }

        // pageId comes from the base class; when it is null or empty a fixed page id is used
        // instead.
        if(!pageId.isNullOrEmpty()) {
            setPage(ModelUtils.getPage(pageId))
        } else {
            setPage(ModelUtils.getPage("-100000"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                saveClicked()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed on pause so it does not stay over a window that is going away.
        progressDialog?.dismiss()
    }

    fun saveClicked() {
        // A rename is tracked only when a default name was built and the current title differs
        // from it.
        if (!TextUtils.isEmpty(defaultCardName) && !TextUtils.equals(defaultCardName, binding.saveAsTitle.text.toString())) {
            TrackingService.trackAction("CARD_DETAILS_SAVE_AS_RENAME")
        }

        TrackingService.trackAction("CARD_DETAILS_SAVE_AS_MODAL_SAVE")

        // Both tracking events above are sent even when validation then stops the save.
        if (!validateFields()) return

        progressDialog = ProgressDialog(this).apply {
            isIndeterminate = true
        }
        progressDialog?.setMessage(getString(R.string.creating_card))
        // Cancelling only hides the dialog; the request keeps going and its callback still runs.
        progressDialog?.setCancelable(true)
        progressDialog?.show()

        val request = SaveAsRequest(selectedPage?.id(), binding.saveAsTitle.text.toString(), binding.saveAsDescription.text.toString(), chartState, this.filters, this.slicers, overrideDateRangeFilter, dateRangeFilter, dateTimeElement, segments)
        DomoApplication.getApplicationComponent().pageService.saveAsNewPage(urn, request, object : Callback<CardRecord.Adapter> {
            private fun showErrorMessage() {
                // The callback can arrive after the activity has started finishing, so nothing
                // touches the UI then.
                if (isFinishing || isDestroyed) return
                progressDialog?.dismiss()
                Snackbar.make(binding.saveAsTitle, R.string.failed_to_create_card, Snackbar.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
                if (response.isSuccessful) {
                    if (isFinishing || isDestroyed) return
                    // When openActivityOnSave is set, the caller gets the new card's URN and the
                    // target page id as bCardId and bPageId.
                    if (openActivityOnSave) {
                        val card = response.body()
                        val intent = Intent().apply {
                            putExtra("bCardId", CardUtils.getCardUrn(card))
                            putExtra("bPageId", selectedPage?.id())
                        }
                        setResult(RESULT_OK, intent)
                    } else {
                        setResult(RESULT_OK)
                    }
                    finish()
                } else {
                    // A non-2xx response is wrapped with its status code and error body so
                    // ShareUtil can inspect it.
                    val error = RetrofitError(response.code(), response.errorBody())
                    Timber.wtf(error, "Failed to saveas!")
                    // true when the share limit error was handled
                    if (ShareUtil.handleError(this@SaveCardAsActivity, error)) {
                        TrackingService.trackState("saveas_sharelimitexceeded")
                        return
                    } else {
                        showErrorMessage()
                    }
                }
            }

            // This runs for network or conversion failures where no HTTP response is available.
            override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
                Timber.wtf(t, "failed to saveas!")
                showErrorMessage()
            }
        })
    }

    companion object {
        private const val EXTRA_URN = "urn"
        private const val EXTRA_CHART_STATE = "chartState"
        private const val EXTRA_PARCELABLE_FILTERS = "parcelableFilters"
        private const val EXTRA_PARCELABLE_SLICERS = "parcelableSlicers"
        private const val EXTRA_OVERRIDE_DATE_RANGE_FILTER = "overrideDateRangeFilter"
        private const val EXTRA_DATE_RANGE_FILTER = "dateRangeFilter"
        private const val EXTRA_DATE_TIME_ELEMENT = "dateTimeElement"
        private const val EXTRA_SEGMENTS = "segments"

        /**
         * Builds an Intent to save a card as
         *
         * @param cardId       the card id to save as
         * @param chartState   the chartState to save
         * @param pageId the page to save the card in
         * @param title card title
         */
        @JvmStatic
        fun newIntent(context: Context,
                      cardId: String?,
                      chartState: String? = null,
                      filters: Array<out ColumnFilter>? = null,
                      slicers: Array<out ColumnFilter>? = null,
                      overrideDateRangeFilter: Boolean? = false,
                      dateRangeFilter: DateRangeFilter? = null,
                      dateTimeElement: String? = null,
                      segments: Array<Long>? = null,
                      pageId: String? = null,
                      title: String? = null
        ): Intent {
            // Only the URN, filters and slicers are strictly needed for saving; the other values
            // may be null and are read back as null or as defaults.
            return Intent(context, SaveCardAsActivity::class.java).apply {
                putExtra(EXTRA_URN, cardId)
                putExtra(EXTRA_CHART_STATE, chartState)
                putExtra(EXTRA_PARCELABLE_FILTERS, filters)
                putExtra(EXTRA_PARCELABLE_SLICERS, slicers)
                putExtra(EXTRA_OVERRIDE_DATE_RANGE_FILTER, overrideDateRangeFilter)
                putExtra(EXTRA_DATE_RANGE_FILTER, dateRangeFilter)
                putExtra(EXTRA_DATE_TIME_ELEMENT, dateTimeElement)
                putExtra(EXTRA_SEGMENTS, segments)
                // pageId and title use literal keys rather than the companion constants.
                putExtra("pageId", pageId)
                putExtra("title", title)
            }
        }
    }
}

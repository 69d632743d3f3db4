/*
 * Lets the user search certification templates for one entity type and start a certification from
 * the chosen one. requestCertificationTemplates pages through approvalService using searchQuery
 * and afterCursorId, then restarts loader 40. onLoadFinished rebuilds templates from the loaded
 * cursor and reads templatesCursor, which merges them with any certification-flagged template
 * placed first, into TemplateHistoryAdapter. Paging state, the query and requestGeneration live in
 * the base class and are shared by the search, refresh and request paths. Choosing a template
 * opens the approval request screen, and an OK result there closes this screen with OK as well.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.content.Loader
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.model.networkrequest.ApprovalTemplateRequest
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import org.apache.commons.collections4.CollectionUtils
import ru.gildor.coroutines.retrofit.Result
import timber.log.Timber

/**
 * Activity allowing users to search and select a certification template.
 */
class CertificationTemplateActivity : TemplateSelectionActivity() {

    /**
     * Read lazily from the launching intent; null when the extra is missing or newIntent was given
     * null.
     */
    val certifyEntityId by lazy {
        this.intent.getStringExtra(CERTIFY_ENTITY_ID)
    }

    /**
     * Also feeds getType, where a null value is rendered as the text "null".
     */
    val certifyEntityType by lazy {
        this.intent.getStringExtra(CERTIFY_ENTITY_TYPE)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val certifyEntityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCertifyEntityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DomoApplication.getApplicationComponent().inject(this)

        supportActionBar?.title = getString(R.string.certification_forms_toolbar_text)

        // Only admins get this zero-state text; for anyone else the text is left as it is.
        if (AuthoritiesService.hasAuthority("certifiedcontent.admin")) {
            binding.templateSelectionZeroStateText.text =
                getString(R.string.certified_content_zero_state_admin)
        }

        // The hint is set on the main looper after 300 ms, and then only if isGone is false at
        // that moment.
        Handler(Looper.getMainLooper()).postDelayed(
            { applySearchHint() },
            300L
        )

        // Fetches the first page; the rows reach the list only when the loader restarts after a
        // successful response.
        requestCertificationTemplates()

        binding.templateCategoriesSpinner.hide()
    }

    /**
     * Ignores id and always builds the loader with 60, the same value onLoadFinished passes to
     * populateCursorInSection.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return getTemplatesCursorLoader(60)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Nothing to reset
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        binding.swipeRefreshLayout.setRefreshing(false)

        if (cursor.count > 0) {
            // Show instructions if user hasn't seen them previously
            val preferences = DomoApplication.get().getSharedPreferences("instance.prefs", Context.MODE_PRIVATE)
            if (!preferences.getBoolean("certified_content_instructions_seen", false)) {
                Snackbar.make(findViewById(android.R.id.content),
                    DomoApplication.get().resources.getString(R.string.certify_process_instructions),
                    Snackbar.LENGTH_LONG
                ).show()

                // The flag is saved right after the first display, so the instructions appear once
                // per prefs file.
                preferences.edit().putBoolean("certified_content_instructions_seen", true).apply()
            }

            binding.noCertificationTemplates.hide()
            binding.approvalHistoryList.show()
            binding.noResultsFoundMessage.hide()

            // Set the list of templates
            templates = ArrayList()
            // templates is rebuilt from scratch on every load before the templatesCursor getter
            // reads it.
            populateCursorInSection(templates, cursor, 60)

            // Get the new merged cursor
            val newCursor: SortedMergeCursor? = templatesCursor
            val adapter = binding.approvalHistoryList.adapter
            var currentTemplatesAdapter = adapter as? TemplateHistoryAdapter

            // The adapter is created on the first non-empty load; later loads only swap its
            // cursor.
            if (currentTemplatesAdapter == null) {
                // New adapter
                currentTemplatesAdapter = TemplateHistoryAdapter(newCursor)
                binding.approvalHistoryList.setAdapter(currentTemplatesAdapter)
            } else {
                // Merely update the cursor
                currentTemplatesAdapter.swapCursor(newCursor)
            }
        } else {
            // No templates
            if (TextUtils.isEmpty(searchQuery) && categoryIdQuery == null) {
                binding.noCertificationTemplates.show()
                binding.approvalHistoryList.hide()
                binding.noResultsFoundMessage.hide()
            } else {
                binding.approvalHistoryList.hide()
                binding.noResultsFoundMessage.show()
                binding.noCertificationTemplates.hide()
            }
        }
    }

    /**
     * Returns false so submit falls back to default handling; searching is driven by text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        binding.approvalHistoryList.itemAnimator = null
        // Clearing the cursor restarts paging from the first page for the new text; the loader is
        // restarted now and again after the request succeeds.
        afterCursorId = null
        searchQuery = newText
        TrackingService.trackAction("ac_forms_search")
        requestCertificationTemplates()
        initOrRestartLoader(40, null, this)
        return true
    }

    /**
     * Resets paging and refetches; the spinner is cleared in onLoadFinished or in the failure
     * branches.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        afterCursorId = null
        requestCertificationTemplates()
    }

    override fun startLoaders() {
        initOrRestartLoader(40, null, this)
    }

    /**
     * Passes the chosen template with this screen's entity id and type; the outcome comes back
     * through onCertifyEntityResult.
     */
    fun startNewApprovalProcess(templateId: String) {
        certifyEntityLauncher.launch(
            CreateApprovalRequestActivity.newIntent(
                this,
                templateId,
                false,
                true,
                certifyEntityId,
                certifyEntityType,
                false
            )
        )
    }

    /**
     * Only RESULT_OK is forwarded, finishing this screen with OK; any other result leaves the
     * template list open.
     */
    fun onCertifyEntityResult(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Returns null when there are no templates. A template whose first row reports the
     * certification flag is held out of the loop and placed first, and the rest follow in their
     * original order.
     */
    override val templatesCursor: SortedMergeCursor?
        get() {
            var returnCursor: SortedMergeCursor? = null
            var domoCertifiedTemplate: TypedCursor? = null

            val templateList = ArrayList<TypedCursor>()
            for (templateCursor in templates) {
                // Wrappers that are not TemplateRowCursor skip the flag check and go straight to
                // the list.
                val cursor = templateCursor.wrappedCursor as? TemplateRowCursor?
                cursor?.moveToFirst()
                if (cursor != null) {
                    val isDomoCertification = TemplateRowCursor.getIsDomoCertification(cursor)
                    if(isDomoCertification != null && isDomoCertification.toBoolean()) {
                        domoCertifiedTemplate = templateCursor
                        continue
                    }
                }
                templateList.add(templateCursor)
            }

            if (!CollectionUtils.isEmpty(templateList) || domoCertifiedTemplate != null) {
                val cursorStrategy = LeftThenRightSortStrategy()
                val templateCursors = ArrayList<TypedCursor?>(1 + templateList.size)
                // Slot 0 is reserved for the flagged template and holds null when none exists; for
                // example, three unflagged templates give an array of four with null first.
                templateCursors.add(domoCertifiedTemplate)
                templateCursors.addAll(templateList)
                returnCursor =
                    SortedMergeCursor(cursorStrategy, *templateCursors.toTypedArray())
            }

            return returnCursor
        }

    /**
     * Does nothing when isGone is true.
     */
    private fun applySearchHint() {
        if (!isGone) {
            setSearchText(R.string.search_hint)
        }
    }

    private fun requestCertificationTemplates() {
        launch {
            // Each call bumps the counter and keeps its own copy. A response arriving after a
            // newer call has started is dropped before touching paging state, the spinner or the
            // loading indicator, so only the latest query's result is applied.
            requestGeneration++
            loadingImageView = LoadingImageView(findViewById<View>(android.R.id.content) as ViewGroup)
            val generation = requestGeneration

            val request = ApprovalTemplateRequest(
                getType(),
                searchQuery,
                true,
                null
            )

            // Asks for 30 templates after afterCursorId; a null cursor asks for the first page.
            val response = approvalService.requestTemplateList(
                30,
                afterCursorId,
                request
            )
            if (generation != requestGeneration) return@launch
            when (response) {
                is Result.Ok -> {
                    // A missing pageInfo counts as no further page.
                    hasNextPage = response.value.data?.templateConnection?.pageInfo?.hasNextPage
                            ?: false
                    afterCursorId = response.value.data?.templateConnection?.pageInfo?.endCursor
                    initOrRestartLoader(40, null, this@CertificationTemplateActivity)
                }

                is Result.Error -> {
                    // Error and Exception are handled the same way: paging resets so the next
                    // request starts over, and the user sees a snackbar.
                    hasNextPage = false
                    afterCursorId = null
                    binding.swipeRefreshLayout.isRefreshing = false
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        getString(R.string.failed_to_load_certification_templates),
                        Snackbar.LENGTH_LONG
                    ).show()
                    Timber.wtf("Failed to load certification templates")
                }

                is Result.Exception -> {
                    hasNextPage = false
                    afterCursorId = null
                    binding.swipeRefreshLayout.isRefreshing = false
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        getString(R.string.failed_to_load_certification_templates),
                        Snackbar.LENGTH_LONG
                    ).show()
                    Timber.wtf("Failed to load certification templates")
                }
            }

            // Runs after success and both failures, but not for a dropped stale response.
            loadingImageView?.stop()
            loadingNextPage = false
        }
    }

    /**
     * The request type is "CC:" followed by the entity type, e.g. "CC:DATASET" for the type
     * DATASET.
     */
    override fun getType(): String {
        return "CC:$certifyEntityType"
    }

    companion object {
        const val CERTIFY_ENTITY_ID = "certifyEntityId"
        const val CERTIFY_ENTITY_TYPE = "certifyEntityType"

        @JvmStatic
        fun newIntent(
            context: Context,
            certifyEntityId: String?,
            certifyEntityType: String?,
        ): Intent {
            // Either extra may be null; the lazy properties above read them back.
            return Intent(context, CertificationTemplateActivity::class.java)
                .putExtra(CERTIFY_ENTITY_ID, certifyEntityId)
                .putExtra(CERTIFY_ENTITY_TYPE, certifyEntityType)
        }
    }
}

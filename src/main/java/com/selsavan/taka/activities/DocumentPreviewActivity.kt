/*
 * Shows a DocumentPreviewFragment for one document. newIntent packs the document ID, access flag,
 * page offset, approval ID and card ID into extras. onCreate checks the ID in two steps and
 * finishes after a Timber.wtf report if either step fails. Otherwise it reuses the fragment the
 * fragment manager restored under FRAGMENT_TAG, or builds a new one from the lazily read extras.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityDocumentPreviewBinding
import com.selsavan.taka.fragments.DocumentPreviewFragment
import com.selsavan.taka.util.DocumentUtils
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Displays the preview of a document.
 */
class DocumentPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityDocumentPreviewBinding

    @Inject
    lateinit var documentUtils: DocumentUtils

    private var previewFragment: DocumentPreviewFragment? = null

    /**
     * The notNull delegate throws if this is read before onCreate assigns it, which happens only
     * after the ID passes the null check.
     */
    private var documentId: String by Delegates.notNull()

    private val checkAccess by lazy {
        intent.getBooleanExtra(EXTRA_CHECK_ACCESS, false)
    }

    /**
     * Falls back to -1 when the extra is absent or null, matching the default in newIntent.
     */
    private val pageOffset by lazy {
        intent.getIntExtra(EXTRA_PAGE_OFFSET, -1)
    }

    private val approvalId by lazy {
        intent.getStringExtra(EXTRA_APPROVAL_ID)
    }

    private val cardId by lazy {
        intent.getStringExtra(EXTRA_CARD_ID)
    }

    override fun forcePortrait(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityDocumentPreviewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        applicationComponent.inject(this)

        // The raw extra goes through cleanDocumentAndRevision first, and a null result ends the
        // activity.
        val documentId = DocumentUtils.cleanDocumentAndRevision(intent.getStringExtra(EXTRA_DOCUMENT_ID))
        if (documentId == null) {
            val error = IllegalStateException("can't open DocumentActivity with null document ID")
            Timber.wtf(error, error.message)
            finish()
            return
        }

        this.documentId = documentId

        // Second check: a cleaned ID that splitDocumentIdAndRevision cannot split, shown by null,
        // is also rejected.
        if (DocumentUtils.splitDocumentIdAndRevision(this.documentId) == null) {
            val error = IllegalStateException("can't open DocumentActivity with invalid document ID : ${this.documentId}")
            Timber.wtf(error, error.message)
            finish()
            return
        }

        // After recreation the fragment manager has already restored the fragment, so adding
        // another would put a second preview in the container.
        val restoredFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? DocumentPreviewFragment
        if (restoredFragment != null) {
            previewFragment = restoredFragment
            return
        }

        val fragment = DocumentPreviewFragment.newInstance(
                documentId = this.documentId,
                checkAccess = checkAccess,
                pageOffset = pageOffset,
                approvalId = approvalId,
                cardId = cardId
        )
        previewFragment = fragment
        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // replace is then lost if the state is restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
    }

    companion object {
        private const val EXTRA_DOCUMENT_ID = "documentId"
        private const val EXTRA_PAGE_OFFSET = "pageOffset"
        private const val EXTRA_CHECK_ACCESS = "checkAccess"
        private const val EXTRA_APPROVAL_ID = "approvalId"
        private const val EXTRA_CARD_ID = "cardId"
        private const val FRAGMENT_TAG = "previewFragment"

        /**
         * JvmOverloads gives Java callers overloads that omit the trailing parameters with
         * defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, documentId: String, checkAccess: Boolean, pageOffset: Int? = -1, approvalId: String? = null, cardId: String? = null): Intent {
            val intent = Intent(context, DocumentPreviewActivity::class.java)
            intent.putExtra(EXTRA_DOCUMENT_ID, documentId)
            intent.putExtra(EXTRA_CHECK_ACCESS, checkAccess)
            // A null pageOffset is stored as a null extra, which getIntExtra reads back as -1.
            intent.putExtra(EXTRA_PAGE_OFFSET, pageOffset)
            intent.putExtra(EXTRA_APPROVAL_ID, approvalId)
            intent.putExtra(EXTRA_CARD_ID, cardId)
            return intent
        }
    }
}

/*
 * Hosts BuzzDocumentPreviewFragment for one document id and page offset, both read from the Intent
 * that newIntent builds. onCreate reuses a fragment found under FRAGMENT_TAG and only creates and
 * adds a new one when none is found.
 */
package com.selsavan.buzz.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.buzz.BuzzDocumentPreviewFragment
import com.selsavan.buzz.R

class BuzzDocumentPreviewActivity : BaseBuzzActivity() {

    /**
     * Lazy, so the id is read only when a new fragment is created; a missing extra then throws.
     */
    private val documentId by lazy { intent.getStringExtra(EXTRA_DOCUMENT_ID)!! }
    /**
     * -1 is what the fragment receives when the extra is absent.
     */
    private val pageOffset by lazy { intent.getIntExtra(EXTRA_PAGE_OFFSET, -1) }

    private var previewFragment: BuzzDocumentPreviewFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buzz_document_preview)
        setupToolbar()
        // After recreation the restored fragment is kept.
        previewFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? BuzzDocumentPreviewFragment
        if (previewFragment != null) return
        previewFragment = BuzzDocumentPreviewFragment.newInstance(documentId, pageOffset)
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost that the added fragment may not be restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, previewFragment!!, FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    companion object {

        private const val EXTRA_DOCUMENT_ID = "documentId"
        private const val EXTRA_PAGE_OFFSET = "pageOffset"

        private const val FRAGMENT_TAG = "previewFragment"

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, documentId: String, pageOffset: Int? = -1): Intent {
            val intent = Intent(context, BuzzDocumentPreviewActivity::class.java)
            intent.putExtra(EXTRA_DOCUMENT_ID, documentId)
            intent.putExtra(EXTRA_PAGE_OFFSET, pageOffset)
            return intent
        }
    }
}

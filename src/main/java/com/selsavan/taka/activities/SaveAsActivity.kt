package com.selsavan.taka.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivitySaveAsBinding
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.util.ModelUtils

/**
 * Base for an activity used to prompt the user for input as to where to save a new
 * cards/[Conversation]
 */
open class SaveAsActivity : BaseActivity() {
    lateinit var binding: ActivitySaveAsBinding

    /**
     * Null until a page is chosen; validateFields fails while it is null.
     */
    @JvmField var selectedPage: PageRecord.Adapter? = null
    @JvmField var openActivityOnSave = false

    // Data
    val pageId: String? by lazy { intent.getStringExtra(EXTRA_PAGE_ID) }
    val extraTitle: String? by lazy { intent.getStringExtra(EXTRA_TITLE) }
    /**
     * Registered in a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val pageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Results without data are ignored and the current page is kept. So are cancelled
            // results.
            val data = result.data ?: return@registerForActivityResult

            // The chosen page id comes back under "bPageId". A null or empty id leaves the
            // selection unchanged.
            val pageId = data.getStringExtra("bPageId")
            if(!TextUtils.isEmpty(pageId)) setPage(ModelUtils.getPage(pageId))
        }
    }

    /**
     * Display the [PagesDialogActivity] to let the user choose a page. Subclasses should override in this to do what they would like on the return
     */
    open fun locationClicked() {
        pageLauncher.launch(PagesDialogActivity.newIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveAsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Page parts
        binding.saveAsLocationHeader.onClick { locationClicked() }
        binding.saveAsLocation.onClick { locationClicked() }

        // Open on save
        binding.goToNewActivitySwitch.setOnCheckedChangeListener { _, openActivityOnSave -> this.openActivityOnSave = openActivityOnSave }
    }

    // MARK: Data
    /** Set the page destination for this [Conversation] */
    fun setPage(page: PageRecord.Adapter?) {
        // A null page is ignored, so an earlier selection is never cleared here.
        if(page != null) {
            this.selectedPage = page
            binding.saveAsLocation.setText(selectedPage?.title())
        }
    }

    // MARK: UI Actions
    /** Whenever the switch changes, store the current sate for what to do on return */
    fun switchChanged(newState: Boolean) { this.openActivityOnSave = newState }

    /** Check to make sure the required fields have being entered */
    fun validateFields(): Boolean {
        // Stops at the first missing field, so the title error is not refreshed while the location
        // is missing.
        if (selectedPage == null) {
            binding.saveAsLocation.setError(getString(R.string.location_required))
            return false
        } else binding.saveAsLocation.setError(null)

        // Trimming every character up to a space drops spaces and control characters, so a blank
        // title fails.
        if(TextUtils.isEmpty(binding.saveAsTitle.text.toString().trim { it <= ' ' })) {
            binding.saveAsTitle.setError(getString(R.string.save_as_title_required))
            return false
        } else binding.saveAsTitle.setError(null)

        return true
    }

    companion object {
        /** If you want to use the this on a specific page ID */
        const val EXTRA_PAGE_ID = "pageId"
        /** You can have a title that was passed in */
        const val EXTRA_TITLE = "title"
    }
}

/*
 * Shows the approvals of an ApprovalPage passed in the launch intent. It picks either a
 * category-grouped list fragment or a plain list fragment from a boolean extra. Pull-to-refresh
 * events received by the activity are passed on to that fragment when it handles them. Back closes
 * an open bottom sheet first, and otherwise finishes with RESULT_CANCELED.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityApprovalPageBinding
import com.selsavan.taka.fragments.ApprovalListAndCategoryFragment
import com.selsavan.taka.fragments.ApprovalListFragment
import com.selsavan.taka.model.ApprovalPage

@StabilityInferred(parameters = 0)
open class ApprovalPageActivity :
    BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreate and read by onRefresh, so a refresh before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment

    companion object {

        /**
         * These keys are private, so newIntent is the only way shown here to build an intent this
         * activity can read.
         */
        private const val EXTRA_APPROVAL_PAGE = "approvalPage"
        private const val EXTRA_RELEVANT_TILE_API_ID = "relevantTileApiId"
        private const val EXTRA_ALLOW_GROUPING_BY_CATEGORY = "allowGroupingByCategory"

        fun newIntent(context: Context, approvalPage: ApprovalPage, allowGroupingByCategory: Boolean, relevantTileApiId: String?):
                Intent {
            val intent = Intent(context, ApprovalPageActivity::class.java)
            intent.putExtra(EXTRA_APPROVAL_PAGE, approvalPage)
            intent.putExtra(EXTRA_ALLOW_GROUPING_BY_CATEGORY, allowGroupingByCategory)
            intent.putExtra(EXTRA_RELEVANT_TILE_API_ID, relevantTileApiId)
            return intent
        }

    }

    /**
     * The !! throws NullPointerException on first access if the intent lacks the page extra.
     */
    private val approvalPage by lazy { intent.getParcelableExtra<ApprovalPage>(EXTRA_APPROVAL_PAGE)!! }
    private val relevantTileApiId by lazy { intent.getStringExtra(EXTRA_RELEVANT_TILE_API_ID) }
    /**
     * Defaults to false, which selects ApprovalListFragment.
     */
    private val allowGroupingByCategory by lazy { intent.getBooleanExtra(EXTRA_ALLOW_GROUPING_BY_CATEGORY, false) }
    private lateinit var binding: ActivityApprovalPageBinding

    /**
     * A back press while the bottom sheet is open only hides it and keeps the activity. A second
     * press then finishes it.
     */
    override fun onBackPressed() {
        if (!binding.bottomSheet.isBottomSheetOpen) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            binding.bottomSheet.hideBottomSheet(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to approvalPage, so a missing extra fails here, before any layout is
        // inflated.
        title = approvalPage.title
        binding = ActivityApprovalPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        fragment = if (allowGroupingByCategory) {
            ApprovalListAndCategoryFragment.newInstance(approvalPage, relevantTileApiId)
        } else {
            ApprovalListFragment.newInstance(approvalPage, relevantTileApiId)
        }

        // Runs on every onCreate, including recreation, so a freshly built fragment replaces
        // whatever the container held.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()

    }

    /**
     * If the chosen fragment does not implement OnRefreshListener, the refresh is ignored.
     */
    override fun onRefresh() {
        if (fragment is SwipeRefreshLayout.OnRefreshListener) {
            (fragment as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
    }

}

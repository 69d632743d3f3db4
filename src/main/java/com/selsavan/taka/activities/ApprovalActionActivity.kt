/*
 * Hosts one ApprovalActionFragment that is filled from launch extras. newIntent writes six extras
 * under the keys in the companion object. The lazy properties read them back under the same keys
 * and fall back to defaults when one is absent. onCreate inflates the layout, builds the fragment
 * from those values and attaches it only when there is no saved state.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityApprovalActionBinding
import com.selsavan.taka.fragments.ApprovalActionFragment

@StabilityInferred(parameters = 0)
class ApprovalActionActivity : BaseActivity() {

    companion object {

        /**
         * Each key is used both by newIntent and by the lazy readers below, so renaming one side
         * alone makes that value fall back to its default.
         */
        const val ACTION_TYPE = "actionType"
        const val APPROVAL_ID = "approvalId"
        const val ENTITY_ID = "entityId"
        const val ENTITY_TYPE = "entityType"
        const val IS_CERTIFIED_CONTENT = "isCertifiedContent"
        const val ACKNOWLEDGED = "acknowledged"

        /**
         * Passing null for approvalId, entityId or entityType stores a null extra, which
         * getStringExtra returns as null again.
         */
        @JvmStatic
        fun newIntent(context: Context,
                      actionType: Int,
                      approvalId: String?,
                      entityId: String?,
                      entityType: String?,
                      isCertifiedContent: Boolean = false,
                      acknowledged: Boolean = false): Intent {
            val intent = Intent(context, ApprovalActionActivity::class.java)
            intent.putExtra(ACTION_TYPE, actionType)
            intent.putExtra(APPROVAL_ID, approvalId)
            intent.putExtra(ENTITY_ID, entityId)
            intent.putExtra(ENTITY_TYPE, entityType)
            intent.putExtra(IS_CERTIFIED_CONTENT, isCertifiedContent)
            intent.putExtra(ACKNOWLEDGED, acknowledged)
            return intent
        }

    }

    /**
     * Yields -1 when the extra is missing, so the fragment receives -1 for any intent not built by
     * newIntent.
     */
    private val actionType by lazy { intent.getIntExtra(ACTION_TYPE, -1) }
    private val approvalId by lazy { intent.getStringExtra(APPROVAL_ID) }
    private val entityId by lazy { intent.getStringExtra(ENTITY_ID) }
    private val entityType by lazy { intent.getStringExtra(ENTITY_TYPE) }
    /**
     * Both flags default to false, matching the defaults of newIntent's parameters.
     */
    private val isCertifiedContent by lazy { intent.getBooleanExtra(IS_CERTIFIED_CONTENT, false) }
    private val acknowledged by lazy { intent.getBooleanExtra(ACKNOWLEDGED, false) }
    /**
     * Assigned in onCreate before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityApprovalActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApprovalActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reading the lazy properties here is their first access, so the intent extras are parsed
        // at this point.
        val f = ApprovalActionFragment.newInstance(actionType, approvalId, entityId,
                entityType, isCertifiedContent, acknowledged)
        // Runs only on first creation; on recreation the restored fragment is kept. A state-loss
        // commit does not throw if state was already saved, but the change may then be dropped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.approvalActionFragmentContainer, f)
                    .commitAllowingStateLoss()
        }
    }

}

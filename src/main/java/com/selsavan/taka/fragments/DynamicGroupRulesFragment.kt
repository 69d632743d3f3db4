/*
 * Displays the membership rules of one dynamic group as section headers followed by operand pills.
 * A CursorLoader reads the group's row by id, and the stored rules JSON is parsed into an
 * Expression and rendered by showRules. Group operands whose group isn't stored locally get blank
 * pills at first. After rendering, those groups are fetched in one request, saved through
 * UserService, and their pills are filled in. Injection in onViewCreated must come before any use
 * of userService or userApi.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentDynamicGroupRulesBinding
import com.selsavan.taka.databinding.RulesOperandBinding
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.networkresponse.Expression
import com.selsavan.taka.model.networkresponse.Operand
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.GroupUtils
import com.selsavan.taka.util.ModelUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import app.map.AppHelpers
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.await

@Instrumented
class DynamicGroupRulesFragment : BaseFragment<FragmentDynamicGroupRulesBinding>(
    FragmentDynamicGroupRulesBinding::class.java), SwipeRefreshLayout.OnRefreshListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws if the id is
     * absent, so the fragment must be created with newInstance.
     */
    private val groupId by lazy { requireArguments().getString(EXTRA_GROUP_ID)!! }

    @Inject
    lateinit var userApi: Api.Users

    @Inject
    lateinit var userService: UserService

    // Group ids whose pills still wait for the group to be fetched
    private val groupsToLoad = mutableMapOf<String,TextView>()

    // Every waiting pill with its group id, so repeated ids all get filled
    private val pendingPills = mutableListOf<Pair<String,TextView>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lateinit fields are only assigned here, so the userService call below would throw
        // if it came before this line.
        applicationComponent.inject(this)

        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.scrollView)

        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        userService.loadGroupPermissions(groupId,true, false)

        // Loader id 0 queries the group row, and each result arrives in onLoadFinished.
        initOrRestartLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Selects only rows whose id column equals this fragment's group id.
        return CursorLoader(DomoApplication.get(),
            Group.CONTENT_URI, null, "id=?", arrayOf(groupId), null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        data?.apply {
            // Only the first row is used, and an empty cursor leaves the current views untouched.
            if(moveToFirst()) {
                GroupRecord.buildFromCursor(this)?.apply {
                    // If Gson yields null, showRules still clears the container and stops the
                    // refresh spinner.
                    showRules(DomoApplication.getDefaultGson().fromJson(rules(),
                        Expression::class.java))
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onRefresh() {
        // Differs from the call in onViewCreated only in its first flag.
        userService.loadGroupPermissions(groupId,false, false)
    }

    private fun addOperand(operand: Operand) {
        val inflater = LayoutInflater.from(requireContext())
        val binding = RulesOperandBinding.inflate(inflater, this.binding?.ruleContainer, false)

        // GROUP pills need the referenced group's record, while every other key is formatted from
        // its key and value alone. A GROUP operand with a null value is added with no text.
        when (operand.key) {
            "GROUP" -> {
                val groupId = operand.value

                if (groupId != null) {
                    val group = ModelUtils.getGroup(groupId)
                    if(group == null) {
                        // The pill stays blank until loadGroups returns. With a repeated id, every
                        // pill is kept and filled.
                        groupsToLoad[groupId] = binding.pillText
                        // The map keeps one entry per id, so each group is requested once, while
                        // this list keeps every pill that waits on it.
                        pendingPills.add(groupId to binding.pillText)
                    } else {
                        binding.pillText.text = GroupUtils.getGroupOperandFormatted(group)
                    }
                }
            }
            else -> {
                binding.pillText.text = GroupUtils.getOperandFormatted(operand.key, operand.value)
            }
        }

        // Pills are appended after the latest header, in operand order.
        this.binding?.ruleContainer?.addView(binding.root)
    }

    // Fetches the groups that aren't stored locally yet and saves them
    private suspend fun loadGroups() : List<Group> {
        // The request covers every id gathered during the current render.
        val groups = userApi.requestGroups(groupsToLoad.keys.toTypedArray(),false).await()
        userService.saveGroups(groups)
        return groups
    }

    private fun showRules(expression: Expression?) {
        launch {
            binding?.swipeRefreshLayout?.isRefreshing = false
            binding?.ruleContainer?.removeAllViews()

            // Clearing both collections stops pills from an earlier render from being requested or
            // filled again.
            groupsToLoad.clear()
            pendingPills.clear()
            // Each top-level expression gets its own header. For example, operators "AND" then
            // "OR" give the "all" header first, then the "or ... any" header.
            expression?.expressions?.forEachIndexed { i, expression ->
                val inflater = LayoutInflater.from(requireContext())
                val rulesHeader = inflater.inflate(R.layout.rules_header,
                    binding?.ruleContainer, false) as TextView

                rulesHeader.text = when(i) {
                    0 -> {
                        getString(when(expression.operator){
                            "OR" -> R.string.must_have_any_these_attributes_or_groups
                            else -> R.string.must_have_all_these_attributes_or_groups
                        })
                    }
                    else -> {
                        getString(when(expression.operator) {
                            "OR" -> R.string.or_must_have_any_these_attributes_or_groups
                            else -> R.string.or_must_have_all_these_attributes_or_groups
                        })
                    }
                }

                binding?.ruleContainer?.addView(rulesHeader)

                expression.operand?.forEach {
                    addOperand(it)
                }

                // Operands of nested expressions go under the parent's header with no header of
                // their own, and levels below that are not walked.
                expression.expressions?.forEach {
                    it.operand?.forEach {
                        addOperand(it)
                    }
                }
            }

            // Skips the network call when every group was found locally.
            if(groupsToLoad.isEmpty()) return@launch
            loadGroups().forEach {
                val group = it
                // Every pill waiting on this id is filled, and returned groups with no matching
                // pill change nothing.
                pendingPills.filter { pill -> pill.first == group.id() }.forEach { pill ->
                    pill.second.text = GroupUtils.getGroupOperandFormatted(group)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_GROUP_ID = "groupId"

        @JvmStatic
        fun newInstance(groupId: String) = DynamicGroupRulesFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_GROUP_ID, groupId)
            }
        }

        fun newBundle(groupId: String): Bundle {
            return AppHelpers.createStringBundle(groupId, EXTRA_GROUP_ID, EXTRA_GROUP_ID, groupId)
        }
    }
}

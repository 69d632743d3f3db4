/*
 * Shows the signed-in accounts as a list in a bottom sheet, followed by action rows. setupAdapter
 * runs from onViewCreated, reads the accounts once and builds an inline adapter. That adapter
 * appends an add-account row and, only when there are two or more accounts, a log-out-all row. The
 * close button hides the activity's bottom sheet.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentAccountBottomSheetBinding
import com.selsavan.taka.databinding.HeaderAccountAddAccountRowBinding
import com.selsavan.taka.databinding.HeaderAccountInstanceRowBinding
import com.selsavan.taka.databinding.LogoutAllInstancesRowBinding
import com.selsavan.taka.viewholders.AccountInstanceViewHolder
import com.selsavan.taka.viewholders.AddAccountInstanceViewHolder
import com.selsavan.taka.viewholders.LogoutAllInstancesViewHolder

class AccountBottomSheetFragment : BaseFragment<FragmentAccountBottomSheetBinding>(FragmentAccountBottomSheetBinding::class.java) {

    private fun setupAdapter() {
        // The list is read once here; the adapter does not update if the accounts change while the
        // sheet is open.
        val accounts = DomoApplication.getApplicationComponent().authManager.getAccounts()

        binding?.accountListView?.layoutManager = LinearLayoutManager(activity)
        binding?.accountListView?.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                // Example: 3 accounts give 5 rows (0–2 accounts, 3 add, 4 log out all). 1 account
                // gives 2 rows, so position 2, the log-out-all row, is never reached.
                return if (accounts.size > 1) {
                    accounts.size + 2
                } else {
                    accounts.size + 1
                }
            }

            // The position equal to accounts.size is the add row (type 1), and the one after it is
            // log out all (type 2). With no accounts, position 0 is type 1.
            override fun getItemViewType(position: Int) =
                when (position) {
                    accounts.size -> 1
                    accounts.size + 1 -> 2
                    else -> 0
                }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return when (viewType) {
                    1 -> AddAccountInstanceViewHolder(HeaderAccountAddAccountRowBinding.inflate(inflater, parent, false))
                    2 -> LogoutAllInstancesViewHolder(LogoutAllInstancesRowBinding.inflate(inflater, parent, false))
                    else -> AccountInstanceViewHolder(HeaderAccountInstanceRowBinding.inflate(inflater, parent, false))
                }
            }

            // Only account rows need data, and their positions are below accounts.size, so they
            // index accounts directly; the action rows need no binding here.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                when (holder.itemViewType) {
                    0 -> (holder as AccountInstanceViewHolder).bind(accounts[position])
                    else -> {
                        // No-op
                    }
                }
        }

        binding?.closeAccounts?.onClick {
            // The sheet is looked up in the activity's layout, so this fragment works only inside
            // an activity that contains R.id.bottom_sheet_layout.
            val bottomSheet = requireActivity().findViewById<BottomSheetParentLayout>(R.id.bottom_sheet_layout)
            bottomSheet.hideBottomSheet(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
    }

    companion object {
        fun newInstance() = AccountBottomSheetFragment()
    }
}

/*
 * Shows one image row per owner in the given list; a null list gives zero rows.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.GoalsPeopleImageRowBinding
import com.selsavan.taka.model.networkresponse.Owner

class GoalsOwnerAdapter(
    val owners: List<Owner>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = owners?.size ?: 0

    /**
     * getOrNull hands bind a null for an out-of-range position, and holders that are not an
     * OwnerViewHolder are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OwnerViewHolder)?.bind(owners?.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GoalsPeopleImageRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return OwnerViewHolder(binding)
    }
}

/*
 * Shows the instruction text for a certification request. The text depends on the request status
 * and, for sent-back requests, on whether the current user submitted the request. The texts come
 * from string resources filled through Phrase, and entityType is inserted where the template has a
 * placeholder for it.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.CertificationInstructionsRowBinding
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.squareup.phrase.Phrase

class CertificationRequestInstructionsViewHolder (private val itemBinding: CertificationInstructionsRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Injection happens in the constructor, so the application component must be ready before
         * these holders are created.
         */
        init {
            DomoApplication.getApplicationComponent().inject(this)
        }

        fun bind(approval: ApprovalDetails?, entityType: String) {
            // With a null approval nothing is set, so a recycled row keeps its old text.
            approval ?: return
            if(approval.requestStatus() == "REQUESTED") {
                // Phrase needs every key given to put() to match a placeholder in the resource,
                // and every placeholder to be filled before format().
                itemBinding.requestInstructions.text = Phrase.from(itemView.context, R.string.non_owner_request_instructions)
                    .put("user", approval.submittedByName())
                    .put("entity_type", entityType)
                    .format()

            } else if (approval.requestStatus() == "SENTBACK") {
                // When no user is signed in, currentUser?.id is null. That matches only a null
                // submitter id; otherwise the generic sent-back text is shown.
                val currentUser = DomoApplication.getCurrentUser()
                if(currentUser?.id == approval.submittedById()) {
                    itemBinding.requestInstructions.text =
                        Phrase.from(itemView.context, R.string.certification_request_instructions_sent_back_submitter).format()
                } else {
                    itemBinding.requestInstructions.text =
                        Phrase.from(itemView.context, R.string.certification_request_instructions_sent_back).format()
                }
            } else {
                // This covers every status other than REQUESTED and SENTBACK, including null.
                itemBinding.requestInstructions.text =
                    Phrase.from(itemView.context, R.string.certification_request_instructions)
                        .put("entity_type", entityType).format()
            }
        }
}

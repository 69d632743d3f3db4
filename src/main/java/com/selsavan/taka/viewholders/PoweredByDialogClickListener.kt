/*
 * Opens, on click, a dialog in the card's context titled and worded from the federated-dataset
 * strings, handed with the OK label to AppHelpers.showPositiveDialog; the clicked view itself is
 * not used.
 */
package com.selsavan.taka.viewholders

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import app.map.AppHelpers
import com.selsavan.taka.R

class PoweredByDialogClickListener(
    private val holder: BaseCardViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        AppHelpers.showPositiveDialog(
            android.R.string.ok,
            MaterialDialog(holder.itemView.context, MaterialDialog.DEFAULT_BEHAVIOR)
                .title(R.string.powered_by_a_federated_dataset_title, null)
                .message(R.string.powered_by_federated_data_explanation, null, null),
            null,
            null
        )
    }
}

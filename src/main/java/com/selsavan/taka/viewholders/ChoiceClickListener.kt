/*
 * Routes a dialog button click to one of three static handlers chosen by branch, passing along the
 * payload, the dialog and the clicked index.
 */
package com.selsavan.taka.viewholders

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import java.io.Serializable

class ChoiceClickListener constructor(
    val payload: Serializable,
    val branch: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // payload must be a Ref.IntRef for branch 0 or 1 and a Ref.ObjectRef for any other branch,
        // or the cast throws ClassCastException.
        when (branch) {
            0 -> TemplateSelectFieldViewHolderBind2.recordChoice(payload as Ref.IntRef, di, i)
            1 -> TemplateSelectFieldViewHolderBind2.clearChoice(payload as Ref.IntRef, di, i)
            else -> TemplateMultiSelectFieldViewHolderBind2.onNegativeClick(payload as Ref.ObjectRef<Any?>, di, i)
        }
    }
}

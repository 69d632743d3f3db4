/*
 * Shows an approval's observers as a horizontal strip of people images, and opens the request
 * editor in observer mode on tap. The observers JSON is parsed with the app's default Gson into
 * ApprovalPersonOrGroup entries. These are wrapped in a BasicListCursor and given to
 * PeopleImagesAdapter, with cursorToPerson turning each cursor row into a Person. Tapping records
 * a tracking action and launches CreateApprovalRequestActivity through the caller's launcher, so
 * the result returns to whoever registered it.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import android.database.Cursor
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.CreateApprovalRequestActivity
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.cursors.BasicListCursor
import com.selsavan.taka.databinding.ApprovalDetailsObserversBinding
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.Person
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ApprovalDetailsObserversViewHolder(
    private val itemBinding: ApprovalDetailsObserversBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(approval: ApprovalDetails, resultLauncher: ActivityResultLauncher<Intent>) {
        // Gson returns null for null or empty JSON, and the elvis turns that into an empty array
        // so the adapter always gets a list.
        val observers: Array<ApprovalPersonOrGroup> = DomoApplication.getDefaultGson().fromJson(
            approval.observersJson(),
            Array<ApprovalPersonOrGroup>::class.java
        ) ?: arrayOf()

        itemBinding.observers.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            itemAnimator = null

            // Bind runs again on recycled holders, and this guard keeps the spacing decoration
            // from stacking one more copy on each rebind.
            if (itemDecorationCount == 0) {
                addItemDecoration(PeopleImagesSpacesItemDecoration())
            }

            // A new adapter and layout manager are set on every bind, so no observer data carries
            // over from the previous approval.
            adapter = PeopleImagesAdapter(BasicListCursor(observers), ::cursorToPerson, null, null, true)
        }

        itemBinding.observersClickCatcher.onClick {
            TrackingService.trackAction("ac_details_edit_observers", approval.id())
            itemView.context.let {
                resultLauncher.launch(CreateApprovalRequestActivity.newIntent(it, approval.id(), true, true))
            }
        }
    }

    companion object {
        private fun cursorToPerson(cursor: Cursor?): Person {
            // The cast only holds because the adapter is built from a BasicListCursor in bind. Any
            // other cursor throws ClassCastException.
            val listCursor: BasicListCursor<*> = cursor as BasicListCursor<*>
            val personOrGroup: ApprovalPersonOrGroup = listCursor.get() as ApprovalPersonOrGroup
            // Marks a group only when type is exactly "GROUP". Any other value, including null,
            // yields a person.
            return Person(personOrGroup.id, personOrGroup.type == "GROUP")
        }
    }
}

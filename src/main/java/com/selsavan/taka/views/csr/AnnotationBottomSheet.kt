/*
 * Shows a card's annotations in a bottom sheet inside the given BottomSheetParentLayout, titled
 * with the date of the first annotation. show() inflates the sheet, builds the title, creates the
 * adapter over this class's own mutable list and hands the root view to the parent layout. Hiding
 * the sheet clears that content again. Each row can open the annotation's buzz channel or delete
 * it. Deletion removes the row from the shared list at once and calls AnnotationService. On
 * success it runs onUpdate; on failure it puts the row back and shows an error dialog.
 */
package com.selsavan.taka.views.csr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.swipe.SwipeLayout
import app.data.Annotation
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnnotationRowBinding
import com.selsavan.taka.databinding.BottomSheetAnnotationsBinding
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.services.AnnotationService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatterBuilder
import timber.log.Timber
import javax.inject.Inject
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.extensions.navigate

class AnnotationBottomSheet(private val bottomSheetParentLayout: BottomSheetParentLayout, annotations: List<Annotation>, private val onUpdate: Runnable) {
    /**
     * A copy of the caller's list, so rows can be removed and reinserted without touching the
     * original. The adapter and the delete handler both read this copy.
     */
    val annotations: MutableList<Annotation> = ArrayList(annotations)
    /**
     * Unset until show() assigns it. Reading it earlier throws IllegalStateException, so show()
     * must run before any row action.
     */
    var adapter : AnnotationAdapter by Delegates.notNull()

    @Inject lateinit var annotationService : AnnotationService

    init {
        // Fills annotationService through the application component, so it is ready before show()
        // or any delete.
        DomoApplication.getApplicationComponent().inject(this)
    }

    fun show() {
        TrackingService.trackState("card_dateannotation_viewexisting")
        val binding = BottomSheetAnnotationsBinding.inflate(LayoutInflater.from(bottomSheetParentLayout.context), bottomSheetParentLayout, false)

        // Only the first annotation's point1 sets the title. With an empty list the title keeps
        // the layout's own text.
        val annotationAt: Annotation? = this.annotations.firstOrNull()
        annotationAt?.let {
            try {
                // Each optional parser is tried in turn. A value with a time part matches the
                // first pattern, and a value holding only year, month and day falls through to the
                // second.
                val dateFormatter = DateTimeFormatterBuilder()
                        .appendOptional(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").parser)
                        .appendOptional(DateTimeFormat.forPattern("yyyy-MM-dd").parser)
                        .toFormatter()
                val value = dateFormatter.parseMillis(it.point1)
                // Values with a time part get the annotation format, plain dates the page format
                val date = if (it.point1.contains("T")) DateFormatUtils.formatDateAnnotations(value) else DateFormatUtils.formatPage(value)
                binding.annotationsTitle.text = Phrase.from(binding.root, R.string.annotations_title)
                        .put("date", date)
                        .format()
            } catch (e: IllegalArgumentException) {
                // parseMillis throws IllegalArgumentException when neither pattern fits the text,
                // so the title falls back to the plain annotations string.
                Timber.wtf("Invalid date format provided by Phoenix: " + it.point1)
                binding.annotationsTitle.setText(R.string.annotations)
            }
        }

        binding.annotationsClose.onClick { bottomSheetParentLayout.hideBottomSheet(null) }
        adapter = AnnotationAdapter()
        binding.apply {
            annotationsList.adapter = adapter
            annotationsList.layoutManager = LinearLayoutManager(root.context)

            bottomSheetParentLayout.apply {
                setBottomSheetContentView(root)
                // Once the sheet is hidden its content view is dropped, so a later show() sets
                // fresh content.
                setVisibilityChangeListener { visible: Boolean -> onBottomSheetVisibilityChanged(visible) }
                setHideDragHandle(true)
                showBottomSheet(1, null)
            }
        }
    }

    private fun onBottomSheetVisibilityChanged(visible: Boolean) {
        if (!visible) {
            bottomSheetParentLayout.setBottomSheetContentView(null)
        }
    }

    inner class AnnotationViewHolder(private val itemBinding: AnnotationRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private var annotation: Annotation by Delegates.notNull()

        init {
            itemBinding.apply {
                annotationContainer.onClick { openInBuzz() }
                openInBuzz.onClick { openInBuzz() }
                deleteAnnotationContainer.onClick {
                    // The weak reference keeps the coroutine from holding the row's context alive.
                    // The error dialog appears only if that context still exists and resolves to
                    // an activity.
                    val reference = WeakReference(itemView.context)
                    // Captured before launching because the holder can be rebound to another item
                    // while the request runs.
                    val annotation = this@AnnotationViewHolder.annotation
                    GlobalScope.launch(Dispatchers.Main) {
                        // Remove the row right away and put it back if the delete fails
                        val index = annotations.indexOf(annotation)
                        annotations.remove(annotation)
                        adapter.notifyDataSetChanged()

                        // Runs inside the Main-dispatched coroutine, so the list and adapter
                        // changes around it all happen on the main thread.
                        val ok = annotationService.deleteAnnotation(annotation.cardId.toString(), annotation.id.toString())
                        reference.get().also {
                            if (ok) {
                                // The local list already shows the removal; onUpdate only tells
                                // the owner that the set changed.
                                onUpdate.run()
                            } else {
                                annotations.add(index, annotation)
                                adapter.notifyDataSetChanged()
                                if (it != null && it.activityOrNull() != null) MaterialDialog(it).apply {
                                    message(R.string.error_delete_annotation)
                                    positiveButton(android.R.string.ok)
                                    show()
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun openInBuzz() {
            itemBinding.swipeLayout.also {
                // A tap while the row is swiped open is ignored, so tapping to close the swipe
                // does not also navigate.
                if (it.openStatus != SwipeLayout.Status.Close) {
                    return
                }
            }
            itemView.navigate(R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.getBundle(annotation.channelId, true))
            TrackingService.trackAction("card_dateannotation_openbuzz")
        }

        fun bind(annotation: Annotation) {
            // Stored for the click handlers, which read it when the user taps rather than at bind
            // time.
            this.annotation = annotation
            itemBinding.apply {
                annotationText.text = annotation.content
                creatorAvatar.setUser(annotation.userId.toString())
                creatorName.text = annotation.userName
            }
        }
    }

    inner class AnnotationAdapter : RecyclerView.Adapter<AnnotationViewHolder>() {
        init {
            // Item ids come from getItemId, so two annotations with the same id in the list would
            // clash.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnotationViewHolder {
            val binding = AnnotationRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AnnotationViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AnnotationViewHolder, position: Int) {
            // Reads the shared list directly, which is why every change to it is followed by
            // notifyDataSetChanged.
            holder.bind(annotations[position])
        }

        override fun getItemCount(): Int = annotations.size

        override fun getItemId(position: Int): Long = annotations[position].id
    }
}

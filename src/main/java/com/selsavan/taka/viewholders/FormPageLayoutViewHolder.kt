/*
 * Shows one form card on a page layout. bind works out the form id, either from the layout item or
 * from a workflow's start model. It then loads the form in the fragment's coroutine scope, or
 * reuses the form it already holds, and renders it with Compose inside binding.formView. Finally
 * it styles the card: background, corner radius, border, shadow and padding. The rendered form
 * reports its height through setHeightOfForm, which the touch spy compares with the card's height.
 * Model changes are passed on through viewModelUpdated. onSubmit posts the fields as a plain form,
 * or as a workflow submission when bind has stored workflow model ids.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageFormItemBinding
import com.selsavan.taka.fragments.FormFragment
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.ContentStyles
import com.selsavan.taka.model.networkresponse.Field
import com.selsavan.taka.model.networkresponse.Form
import com.selsavan.taka.model.networkresponse.SubmitWorkflowForm
import com.selsavan.taka.model.networkresponse.WorkflowForm
import com.selsavan.taka.views.FormViewModel
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.HashMap
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.parseColorWithDefault

class FormPageLayoutViewHolder(
    val binding: PageFormItemBinding,
    val fragment: Fragment
) : PageLayoutFragment.PageLayoutItemViewHolder(binding.root) {

  /**
   * These three are filled only when the loaded item is a WorkflowForm. A non-null workflowModelId
   * makes onSubmit take the workflow path.
   */
  private var workflowModelVersion: String? = null
  private var workflowModelId: String? = null
  private var workflowModelDisplayName: String? = null
  var formId: String? = null
  /**
   * Set by the Compose form through setHeightOfForm. The touch spy compares it with the card's own
   * height.
   */
  var formHeight = 0
  /**
   * Held weakly, so when the listener has been collected, viewModelUpdated drops the update.
   */
  var pageInteractionListener: WeakReference<PageInteractivityEventListener>? = null

  var pageLayoutForm: PageLayoutFragment.Form? = null

  var form: Form? = null
  var formViewModel: FormViewModel? = null

  @OptIn(ExperimentalComposeUiApi::class)
  fun bind(
      form: PageLayoutFragment.Form,
      viewModel: FormViewModel? = null,
      pageFilters: Map<String, List<ColumnFilter>>?,
      workflowForm: WorkflowForm? = null
  ) {
    pageLayoutForm = form

    // Elvis binds tighter than !=, so the previous formId is compared with form.id, or with the
    // workflow start form id when form.id is null. For example, rebinding from "a" to "b" clears
    // the held form and resets the workflow fields, which forces a reload.
    this.form = if (this.formId != form.id ?: workflowForm?.startModel?.form?.id) null else this.form
    if (this.form == null) {
      workflowModelId = null
      workflowModelVersion = null
      workflowModelDisplayName = null
    }
    this.formId = form.id
    // A blank id counts as missing here and falls back to the workflow start form id.
    if (this.formId == null || this.formId!!.isBlank()) {
      this.formId = workflowForm?.startModel?.form?.id
    }
    this.formId?.let {
      with(DomoCoroutines) { fragment.fragmentCoroutineScope() }.launch {
        val formsService = DomoApplication.getApplicationComponent().getFormsService()
        // Order of sources: the form this holder still holds, then the workflow form passed in,
        // then a fetch with formType defaulting to "FORM".
        val formForDataApp = this@FormPageLayoutViewHolder.form ?: workflowForm ?: formsService.getFormForDataApp(it, form.formType ?: "FORM")
        // The identity check drops the result if the holder was bound to another layout item while
        // the load was running.
        formForDataApp?.takeIf { this@FormPageLayoutViewHolder.pageLayoutForm === form }?.let {
          when (it) {
            is Form -> this@FormPageLayoutViewHolder.form = it
            is WorkflowForm -> {
              this@FormPageLayoutViewHolder.form = it.startModel?.form
              this@FormPageLayoutViewHolder.workflowModelVersion = it.startModel?.modelVersion
              this@FormPageLayoutViewHolder.workflowModelId = it.startModel?.modelId
              this@FormPageLayoutViewHolder.workflowModelDisplayName = it.startModel?.displayName
            }
          }
          // Filters are passed on only when the layout item says the form accepts them, so other
          // forms keep whatever filters their view model already had.
          formViewModel = viewModel ?: FormViewModel()
          if (form.formAcceptsFilters) {
            formViewModel?.pageFilters = pageFilters
          }
          binding.formView.setContent {
            val connection = rememberNestedScrollInteropConnection()
            LazyColumn(modifier = Modifier
                .nestedScroll(connection)
                .motionEventSpy {
                  if (it.action == MotionEvent.ACTION_DOWN) {
                    // Keep the parent from intercepting the drag while the card is fully on screen
                    // and its form content is taller than the card, so the form can scroll itself.
                    if (binding.root.isShorterThanScreen() && formHeight > binding.root.height) {
                      binding.root.parent.requestDisallowInterceptTouchEvent(true)
                    }
                  }
                  // Lifting the finger lets the parent intercept drags again.
                  if (it.action == MotionEvent.ACTION_UP) {
                    binding.root.parent.requestDisallowInterceptTouchEvent(false)
                  }
                }) {
              item {
                this@FormPageLayoutViewHolder.form?.let {
                  // formViewModel was assigned just before setContent, so the non-null assertion
                  // holds.
                  com.selsavan.taka.views.Form(
                      form = it,
                      viewModel = formViewModel!!,
                      submitButtonClicked = ::onSubmit,
                      onViewModelUpdated = ::viewModelUpdated,
                      itemStyle = form.itemStyle,
                      dataAppStyle = form.dataAppStyle,
                      layoutId = form.id,
                      onHeightChanged = ::setHeightOfForm,
                      pageBackgroundColor = form.pageBackgroundColor,
                      defaultData = form.defaultData,
                      formFragment = fragment is FormFragment,
                  )
                }
              }
            }
          }
        }
      }
    }
    // A background counts as visible unless its opacity is exactly "00". A visible background
    // turns the card elevation off further down; for example, opacity "80" gives elevation 0 and
    // no shadow colours.
    var hasVisibleBackground = false
    form.itemStyle?.backgroundColor?.let { backgroundDef ->
      form.dataAppStyle?.colors?.let { colors ->
        val colorValue = ColorThemeValue.getColorFromReference(colors, backgroundDef.value, backgroundDef.opacity)
        val parsed = colorValue.parseColorWithDefault(itemView.context, R.color.content)
        hasVisibleBackground = backgroundDef.opacity != "00"
        (binding.formColorContainer.background as? GradientDrawable)?.setColor(parsed)
      }
    }

    // Corners are rounded only when a listener is attached. borderRadius is read in dp and
    // converted to px, and a missing value gives square corners.
    val radius: Float = if (pageInteractionListener != null) {
      form.itemStyle?.borderRadius?.let { it.toFloat().dpToPx() } ?: 0f
    } else {
      0f
    }
    binding.root.radius = radius

    form.itemStyle?.borderColor?.let { borderColor ->
      form.dataAppStyle?.colors?.let { colors ->
        val strokeColor =
            ColorThemeValue.getColorFromReference(colors, borderColor.value, borderColor.opacity)
        binding.root.strokeColor = strokeColor.parseColorWithDefault(itemView.context, R.color.content)
      }
    }

    // The stroke width is applied only when the style carries a colour palette. A missing
    // borderWidth gives 0 px.
    val widthInPx = form.itemStyle?.borderWidth?.let { it.toFloat().dpToPx() } ?: 0f
    form.dataAppStyle?.colors?.let {
      binding.root.strokeWidth = widthInPx.toInt()
    }

    if (hasVisibleBackground) {
      binding.root.cardElevation = 0f
    } else {
      form.itemStyle?.dropShadow?.let { dropShadowInputs ->
        val elevation = dropShadowInputs
        binding.root.cardElevation = ContentStyles.getElevation(binding.root.context, elevation)
      }
      // outlineAmbientShadowColor and outlineSpotShadowColor exist only from API 28, so older
      // devices keep the default shadow colour.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        form.itemStyle?.dropShadowColor?.let { dropShadowColor ->
          form.dataAppStyle?.colors?.let {
            val colorValue =
                ColorThemeValue.getColorFromReference(
                    it,
                    dropShadowColor.value,
                    dropShadowColor.opacity)
            val parsed = colorValue.parseColorWithDefault(itemView.context, R.color.text)
            binding.root.outlineAmbientShadowColor = parsed
            binding.root.outlineSpotShadowColor = parsed
          }
        }
      }
    }

    // Each missing side defaults to 8 dp. The relative setter treats left and right as start and
    // end, so they swap in right-to-left layouts.
    form.itemStyle?.padding?.let { padding ->
      val bottom = ((padding.bottom ?: 8).toFloat()).dpToPx().toInt()
      val top = ((padding.top ?: 8).toFloat()).dpToPx().toInt()
      val left = ((padding.left ?: 8).toFloat()).dpToPx().toInt()
      val right = ((padding.right ?: 8).toFloat()).dpToPx().toInt()
      binding.formView.setPaddingRelative(left, top, right, bottom)
    }
  }

  /**
   * y is measured within the parent, so this checks whether the card's bottom edge lies inside the
   * parent. For example, y=100 and height=500 give 600, which is less than a parent height of 800,
   * so the result is true.
   */
  private fun View.isShorterThanScreen(): Boolean {
    val pos = y + height.toFloat() //Find the position of the bottom of this view.
    val screenHeight = (parent as View).height
    return pos < screenHeight
  }

  /**
   * Called by the Compose form's submit button. A null list sends nothing, and clear runs only
   * after a successful submission.
   */
  fun onSubmit(list: List<Field>?, clear: () -> Unit) {
    list?.let {
      val formsService = DomoApplication.getApplicationComponent().getFormsService()
      with(DomoCoroutines) { fragment.fragmentCoroutineScope() }.launch {
        val actionSuccess = if (workflowModelId == null) {
          formsService.submitForm(formId, it)
        } else {
          // Workflow values are keyed by field label. A missing label becomes "", so fields with
          // the same or no label overwrite one another, and the last one wins.
          val values = HashMap<String, Any>()
          for (field in it) {
            values[field.label ?: ""] = field.value ?: ""
          }
          formsService.submitWorkflowForm(SubmitWorkflowForm(workflowModelId, workflowModelVersion, workflowModelDisplayName, values))
        }
        // On success the holder shows a snackbar, leaves the screen if it is hosted in a
        // FormFragment, and then clears the form. On failure it only shows the failure snackbar,
        // so the entered values stay.
        if (actionSuccess) {
          (fragment.activity)?.let {
            Snackbar.make(it.findViewById(android.R.id.content), it.getString(R.string.form_submission_success), Snackbar.LENGTH_SHORT).show()
          }
          if (fragment is FormFragment) fragment.findNavController().popBackStack()
          clear()
        } else {
          (fragment.activity)?.let {
            Snackbar.make(it.findViewById(android.R.id.content), it.getString(R.string.form_submission_fail), Snackbar.LENGTH_SHORT).show()
          }
        }
      }
    }
  }

  /**
   * Called by the Compose form whenever its measured height changes.
   */
  fun setHeightOfForm(h: Int) {
    formHeight = h
  }

  /**
   * Passes the form's id and view model to the page listener, if it is still alive.
   */
  fun viewModelUpdated(formId: String, formViewModel: FormViewModel) {
    pageInteractionListener?.get()?.formModelUpdated(formId, formViewModel)
  }
}

/*
 * Shows one data flow's details screen. It observes the stored data flow from the repository while
 * asking the data flow service to refresh it, and each emission re-renders everything through
 * bind: name, type, description, last run, owner, status banner and run controls. Run state drives
 * a three-segment progress bar and a run, stop or disabled button, and once a run is started its
 * execution record is observed too. Input and output data sets are parsed from JSON on the data
 * flow, queried from the DataSource provider by two cursor loaders, and listed through a capped
 * adapter.
 */
package com.selsavan.taka.fragments

import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DomoActivity
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.data.room.repository.DataRepository
import com.selsavan.taka.databinding.DataflowsInputsOutputsListBinding
import com.selsavan.taka.databinding.FragmentDataflowDetailsBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.model.networkresponse.DataFlowExecutionError
import com.selsavan.taka.services.DataFlowService
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.annotations.SerializedName
import com.squareup.phrase.Phrase
import timber.log.Timber
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min

class DataFlowDetailsFragment :
    BaseFragment<FragmentDataflowDetailsBinding>(FragmentDataflowDetailsBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Read lazily from the arguments set by getBundle. A missing value gives an empty string, and
   * requireArguments throws if the fragment has no arguments at all.
   */
  internal val dataFlowId: String by lazy {
    requireArguments().getString(ARG_DATAFLOW_ID) ?: ""
  }

  private val repository: DataRepository by lazy {
    DataRepository(DomoApplication.get())
  }
  /**
   * Latest data flow passed to bind. The loader callbacks, run button, error banner and menu all
   * read it, so it is null until the first emission.
   */
  private var dataFlow: DataFlow? = null

  @Inject
  lateinit var dataFlowService: DataFlowService

  @Inject
  lateinit var dataSourceService: DataSourceService
  /**
   * True while a bulk data source request started from bind is pending.
   */
  private var isLoadingInputsAndOutputs: Boolean = false

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Injection has to come before loadData, because loadData reads the lateinit dataFlowService,
    // which throws if it is read before being set.
    applicationComponent.inject(this)
    loadData()
  }

  /**
   * Starts two paths: an observer on the stored data flow, which drives the UI, and a service
   * request that refreshes it using useCache. The request's callback only reports failure, so a
   * good result reaches the screen through the observer. Pull to refresh passes false.
   */
  private fun loadData(useCache: Boolean = true) {
    repository.getDataFlow(dataFlowId).observe(viewLifecycleOwner) { flow: DataFlow? ->
      binding?.swipeRefreshLayout?.isRefreshing = false
      if (flow != null) {
        bind(flow)
      }
    }

    dataFlowService.getDataFlowDetails(dataFlowId, useCache) { flow: DataFlow? ->
      if (flow == null && !isFragmentGone()) {
        activity?.let { hostActivity ->
          Snackbar.make(
              hostActivity.findViewById(android.R.id.content),
              resources.getString(R.string.dataflow_failed_to_get_details),
              Snackbar.LENGTH_SHORT,
          )
            .show()
        }
      }
    }
  }

  /**
   * Collects one id per entry, preferring dataSourceId over id and skipping entries that have
   * neither; for example [{dataSourceId:a},{id:b},{}] gives [a, b]. The guard flag is cleared in
   * the bulk callback, or straight away when no id was found, so a later bind can try again.
   */
  private fun loadDataSources(inputs: List<DataFlowInputOutputs>) {
    val ids: MutableList<String> = ArrayList()
    for (i in inputs) {
      if (i.dataSourceId != null) {
        ids.add(i.dataSourceId!!)
      } else if (i.id != null) {
        ids.add(i.id!!)
      }
    }
    if (ids.size > 0) {
      dataSourceService.loadDataSourcesBulk(ids, false) {
        isLoadingInputsAndOutputs = false
      }
    } else {
      isLoadingInputsAndOutputs = false
    }
  }

  /**
   * Observes one execution record so that its state changes repaint the run controls. It is called
   * after runDataFlow returns an execution.
   */
  internal fun setupExecutionStream(executionId: String) {
    repository.getDataFlowExecution(executionId).observe(viewLifecycleOwner) { execution: DataFlowExecution? ->
      if (execution != null) {
        updateRunState(execution.state)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Subscribes to the execution status event on the channel while the fragment is resumed.
    // onPause drops the subscription, so the two calls must stay paired.
    DomoApplication.sPusherViewModel
        .requestPusherEvents(
            "dataflow-channel",
            {},
            {},
            true,
            "dataflow-execution-status-changed",
        )
  }

  override fun onPause() {
    super.onPause()
    DomoApplication.sPusherViewModel.unsubcribe("dataflow-channel")
  }

  /**
   * Re-renders the whole screen from one data flow and runs on every repository emission. The data
   * flow is stored before the binding check, so later callbacks still see it when the view is
   * gone.
   */
  fun bind(newDataFlow: DataFlow) {
    dataFlow = newDataFlow
    val viewBinding = binding.takeIf { it != null } ?: return

    viewBinding.dataflowName.text = newDataFlow.name
    // Unknown types, including null, fall back to the Magic ETL label.
    viewBinding.dataFlowType.text = resources.getString(
        when (newDataFlow.type) {
          "MYSQL" -> R.string.mysql
          "REDSHIFT" -> R.string.redshift
          else -> {
            R.string.magic_etl
          }
        },
    )

    bindDetailsRow(newDataFlow)

    // Description
    if (newDataFlow.description.isNullOrEmpty()) {
      viewBinding.descriptionGroup.hide()
    } else {
      viewBinding.dataflowDescription.text = newDataFlow.description
      viewBinding.descriptionGroup.show()
    }
    // Last Run
    if (newDataFlow.lastRunDate != null) {
      // Two renderings of the same timestamp: a relative phrase with its first letter capitalized,
      // and an absolute medium date and time. Date reads lastRunDate as epoch milliseconds.
      viewBinding.lastRunDescription.text = DateFormatUtils.getMomentFromNow(newDataFlow.lastRunDate!!)
        .toString()
        .capitalize()

      val format: DateFormat = DateFormat.getDateTimeInstance(
          DateFormat.MEDIUM,
          DateFormat.MEDIUM,
      )
      viewBinding.lastRunTime.text = format.format(Date(newDataFlow.lastRunDate!!))
    } else {
      viewBinding.lastRunDescription.text = resources.getString(R.string.never)
    }

    // Without an owner name, the owner is looked up by id. If the lookup finds no one, the avatar
    // and name keep what they showed before.
    if (newDataFlow.ownedByName == null) {
      val avatarUser = ModelUtils.getAvatarUser(newDataFlow.ownedById)
      if (avatarUser != null) {
        viewBinding.ownerAvatar.setUser(avatarUser)
        viewBinding.ownerName.text = avatarUser.displayName()
      }
    } else {
      viewBinding.ownerAvatar.setUser(newDataFlow.ownedById)
      viewBinding.ownerName.text = newDataFlow.ownedByName
    }

    // The wider row forwards taps to the avatar, so they get the avatar's own click handling.
    viewBinding.ownerClickCatcher.onClick {
      viewBinding.ownerAvatar.performClick()
    }

    // Set up error banner with color, icon, and text
    when (newDataFlow.status) {
      "DRAFT" -> {
        // Drafts get a warning banner with no error details, because bindErrorDetails is only
        // called for the blocked and failed states below.
        context?.getColor(R.color.warning)?.let { color ->
          viewBinding.errorColorStrip.setBackgroundColor(color)
          viewBinding.errorIcon.tintDrawable(color)
        }
        viewBinding.errorBannerText.text = resources.getString(R.string.dataflow_draft)
        viewBinding.errorBanner.show()
      }

      "REJECTED" -> {
        context?.getColor(R.color.important)?.let { color ->
          viewBinding.errorColorStrip.setBackgroundColor(color)
          viewBinding.errorIcon.tintDrawable(color)
        }
        viewBinding.errorBannerText.text = resources.getString(R.string.dataflow_rejected)
        viewBinding.errorBanner.show()
        bindErrorDetails()
      }

      "DISABLED" -> {
        context?.getColor(R.color.icon)?.let { color ->
          viewBinding.errorColorStrip.setBackgroundColor(color)
          viewBinding.errorIcon.tintDrawable(color)
        }
        viewBinding.errorBannerText.text = resources.getString(R.string.dataflow_disabled)
        viewBinding.errorBanner.show()
        bindErrorDetails()
      }

      "ABANDONED" -> {
        context?.getColor(R.color.icon)?.let { color ->
          viewBinding.errorColorStrip.setBackgroundColor(color)
          viewBinding.errorIcon.tintDrawable(color)
        }
        viewBinding.errorBannerText.text = resources.getString(R.string.dataflow_abandoned)
        viewBinding.errorBanner.show()
        bindErrorDetails()
      }

      "FAILED" -> {
        // The failure states swap in an info icon before tinting. The other banners keep the icon
        // from the layout or from an earlier bind, so a flow that goes from FAILED to DRAFT keeps
        // the info icon.
        context?.let { ctx ->
          viewBinding.errorIcon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_phosphor_info_fill))
        }
        context?.getColor(R.color.important)?.let { color ->
          viewBinding.errorColorStrip.setBackgroundColor(color)
          viewBinding.errorIcon.tintDrawable(color)
        }
        viewBinding.errorBannerText.text = resources.getString(R.string.dataflow_error)
        viewBinding.errorBanner.show()
        bindErrorDetails()
      }

      "SUCCESS", "KILLED" -> {
        // Statuses not listed in this when, including null, leave the banner as it was.
        viewBinding.errorBanner.hide()
      }

      "FAILED_INDEXING" -> {
        context?.let { ctx ->
          viewBinding.errorIcon.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_phosphor_info_fill))
        }
        context?.getColor(R.color.important)?.let { color ->
          viewBinding.errorColorStrip.setBackgroundColor(color)
          viewBinding.errorIcon.tintDrawable(color)
        }
        viewBinding.errorBannerText.text = resources.getString(R.string.dataflow_failed_indexing)
        viewBinding.errorBanner.show()
        bindErrorDetails()
      }
    }

    // The data flow status is used as the run state. The execution stream later calls the same
    // method with execution states.
    updateRunState(newDataFlow.status)

    val gson = DomoApplication.getGsonWithTypeAdapters()
    val dfInputsOutputs: MutableList<DataFlowInputOutputs> = ArrayList()

    if (dataFlow?.inputDatasetsJson != null && dataFlow?.inputDatasetsJson != "[]") {
      // Loader 72 serves inputs and 73 serves outputs, and onCreateLoader and onLoadFinished
      // dispatch on these same ids. The "[]" check hides the section for an empty JSON array
      // instead of querying for it.
      initOrRestartLoader(72, null, this)
      // The same JSON is parsed again in onCreateLoader. Here the inputs and outputs are merged
      // into one list for a single bulk request.
      dfInputsOutputs.addAll(gson.fromJson(dataFlow?.inputDatasetsJson!!, Array<DataFlowInputOutputs>::class.java))
    } else {
      viewBinding.inputsSection.hide()
    }

    if (dataFlow?.outputDatasetsJson != null && dataFlow?.outputDatasetsJson != "[]") {
      initOrRestartLoader(73, null, this)
      dfInputsOutputs.addAll(gson.fromJson(dataFlow?.outputDatasetsJson!!, Array<DataFlowInputOutputs>::class.java))
    } else {
      viewBinding.outputsSection.hide()
    }

    // bind runs on every repository emission. This flag keeps a single bulk data source request in
    // flight and is cleared by loadDataSources when it sends no request, else by its callback.
    if (!isLoadingInputsAndOutputs) {
      if (dfInputsOutputs.size > 0) {
        isLoadingInputsAndOutputs = true
        loadDataSources(dfInputsOutputs)
      }
    }
  }

  /**
   * Builds a DataSource provider query limited to the ids in the current data flow's input or
   * output JSON, and any id other than 72 is treated as outputs. It depends on bind having set
   * dataFlow and checked the JSON first, because the non-null assertions throw otherwise.
   */
  override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
    val gson = DomoApplication.getGsonWithTypeAdapters()
    return if (id == 72) {
      val inputs = gson.fromJson(dataFlow?.inputDatasetsJson!!,
          Array<DataFlowInputOutputs>::class.java)
      val inputsBuilder = InputOutputSelectionBuilder(inputs)
      CursorLoader(
          DomoApplication.get(), DataSource.CONTENT_URI, null,
          inputsBuilder.selection, inputsBuilder.selectionArgs, inputsBuilder.orderBy
      )
    } else {
      val outputs = gson.fromJson(dataFlow?.outputDatasetsJson!!,
          Array<DataFlowInputOutputs>::class.java)
      val outputsBuilder = InputOutputSelectionBuilder(outputs)
      CursorLoader(
          DomoApplication.get(), DataSource.CONTENT_URI, null,
          outputsBuilder.selection, outputsBuilder.selectionArgs, outputsBuilder.orderBy
      )
    }
  }

  /**
   * Loader 72 fills the inputs section, and every other loader fills the outputs section.
   */
  override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
    if (loader.id == 72) {
      bindInputsSection(data)
    } else {
      bindOutputsSection(data)
    }
  }

  override fun onLoaderReset(loader: Loader<Cursor>) {
  }

  /**
   * Reuses the adapter already on the recycler by swapping its cursor, so an expanded list stays
   * expanded across reloads; the first load creates the adapter. A null or empty cursor hides the
   * section, for example when none of the referenced sources are in the provider.
   */
  private fun bindInputsSection(cursor: Cursor?) {
    if (cursor != null && cursor.count > 0) {
      // The header count is the number of rows the provider returned, which can be lower than the
      // number of ids in the JSON.
      binding?.inputsHeader?.text = Phrase.from(resources.getString(R.string.inputs_with_count))
        .putOptional("count", cursor.count)
        .format()

      var adapter = binding?.inputsRecycler?.adapter as? InputOutputAdapter
      if (adapter != null) {
        adapter.swapCursor(cursor)
      } else {
        adapter = InputOutputAdapter(cursor)
        binding?.inputsRecycler?.adapter = adapter
      }

      // Only the first few inputs are shown until "view all" is tapped
      if (cursor.count > 3 && !adapter.isShowingAll) {
        binding?.inputsViewAll?.show()
        // Inside onClick, this is the clicked view. It is captured so the handler can hide it.
        binding?.inputsViewAll?.onClick { val view = this
          adapter.viewAll()
          view.hide()
        }
      }
      binding?.inputsSection?.show()
    } else {
      binding?.inputsSection?.hide()
    }
  }

  /**
   * Mirrors bindInputsSection for the output views, so keep the two in step when changing either
   * one.
   */
  private fun bindOutputsSection(cursor: Cursor?) {
    if (cursor != null && cursor.count > 0) {
      binding?.outputsHeader?.text = Phrase.from(resources.getString(R.string.outputs_with_count))
        .putOptional("count", cursor.count)
        .format()

      var adapter = binding?.outputsRecycler?.adapter as? InputOutputAdapter
      if (adapter != null) {
        adapter.swapCursor(cursor)
      } else {
        adapter = InputOutputAdapter(cursor)
        binding?.outputsRecycler?.adapter = adapter
      }

      // Only the first few outputs are shown until "view all" is tapped
      if (cursor.count > 3 && !adapter.isShowingAll) {
        binding?.outputsViewAll?.show()
        binding?.outputsViewAll?.onClick { val view = this
          adapter.viewAll()
          view.hide()
        }
      }
      binding?.outputsSection?.show()
    } else {
      binding?.outputsSection?.hide()
    }
  }

  /**
   * Fills the summary line using named ICU MessageFormat arguments. Null counts become 0, and the
   * success rate, a fraction, becomes a whole percentage: 0.876f gives 87. Run count stays a
   * float, while the counts are converted to Int.
   */
  private fun bindDetailsRow(dataFlow: DataFlow) {
    val dataflowDetails = binding?.dataflowDetails ?: return
    val resourceText = resources.getString(R.string.dataflow_details_row_text)
    val text = MessageFormat.format(
        resourceText,
        mapOf(
            "input_count" to (dataFlow.inputCount?.toInt() ?: 0),
            "output_count" to (dataFlow.outputCount?.toInt() ?: 0),
            "rate" to ((dataFlow.successRate ?: 0f) * 100).toInt(),
            "run_count" to (dataFlow.runCount ?: 0f),
        ),
    )
    dataflowDetails.text = text
  }

  private fun userCanRun(): Boolean {
    // A null status, or no data flow yet, counts as runnable.
    return dataFlow?.status != "DISABLED" && dataFlow?.status != "REJECTED"
  }

  /**
   * Gives the run button one of three looks. A DISABLED or REJECTED data flow overrides the
   * requested type: it hides the actions row and the button and shows only the separator.
   */
  private fun setRunButton(buttonType: String) {
    val viewBinding = binding.takeIf { it != null } ?: return

    if (!userCanRun()) {
      viewBinding.dataSetActions.hide()
      viewBinding.actionsSeparator.show()
      viewBinding.runButton.hide()
      return
    }

    viewBinding.dataSetActions.show()
    viewBinding.actionsSeparator.hide()
    viewBinding.runButton.show()
    // SRC mode makes the tint replace the background color instead of blending with it.
    viewBinding.runButton.setBackgroundTintMode(PorterDuff.Mode.SRC)

    when (buttonType) {
      BUTTON_DISABLED -> {
        context?.getColorStateList(R.color.brandContrastDisabled)?.let { colorStateList ->
          viewBinding.runButton.backgroundTintList = colorStateList
        }
        // The disabled look keeps the previous icon, text and click handler, and only switches
        // enabled off.
        viewBinding.runButton.isEnabled = false
      }
      BUTTON_RUN -> {
        viewBinding.runButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_phosphor_play_fill,
            0,
            0,
            0,
        )
        context?.getColorStateList(R.color.brandAction3)?.let { colorStateList ->
          viewBinding.runButton.backgroundTintList = colorStateList
        }
        viewBinding.runButton.isEnabled = true
        viewBinding.runButton.text = resources.getString(R.string.run_dataflow)
        viewBinding.runButton.onClick {
          if (!isFragmentGone()) {
            // A started run returns an execution whose record is then observed, so the run state
            // follows the execution without waiting for the data flow to refresh.
            dataFlowService.runDataFlow(activity, dataFlowId) { execution: DataFlowExecution? ->
              if (execution != null) {
                setupExecutionStream(execution.id)
              }
            }
          }
        }
      }
      BUTTON_STOP -> {
        viewBinding.runButton.text = resources.getString(R.string.stop_dataset)
        // Stopping needs both ids from the stored data flow. If either is missing, the button
        // falls back to the disabled look; that recursive call ends because the disabled branch
        // does not recurse.
        val dataFlowId = dataFlow?.id
        val lastExecutionId = dataFlow?.lastExecutionId

        // Make sure the ids are not null and then handle the buttons onClick
        if (lastExecutionId != null && dataFlowId != null) {
          viewBinding.runButton.setCompoundDrawablesWithIntrinsicBounds(
              R.drawable.ic_phosphor_stop_fill,
              0,
              0,
              0,
          )
          context?.getColorStateList(R.color.important)?.let { colorStateList ->
            viewBinding.runButton.backgroundTintList = colorStateList
          }
          viewBinding.runButton.isEnabled = true

          viewBinding.runButton.onClick {
            if (!isFragmentGone()) {
              dataFlowService.stopDataFlowExecution(
                  activity,
                  lastExecutionId,
                  dataFlowId,
              )
            }
          }
        } else {
          setRunButton(BUTTON_DISABLED)
        }
      }
    }
  }

  /**
   * Maps a state to a step from 1 to 3 for running phases, or to 4 when done. The step sets the
   * segment colors and decides whether the progress group and step text are shown.
   */
  private fun updateRunState(state: String?) {
    val viewBinding = binding.takeIf { it != null } ?: return

    val step: Int
    when (state) {
      "SUCCESS" -> {
        // Step 4 is past MAX_PHASES, so all three segments turn green and the block below is
        // skipped, which leaves the progress group as it was. Only the step text is cleared.
        step = 4
        setRunButton(BUTTON_RUN)
        viewBinding.runStateText.text = resources.getString(R.string.complete)
        viewBinding.runStepText.text = ""
      }

      "CREATED", PHASE_RUNNING_DATA_FLOW -> {
        step = 1
        setRunButton(BUTTON_STOP)
        viewBinding.runStateText.text = resources.getString(R.string.dataflow_running)
      }

      PHASE_RUNNING_INDEXING -> {
        step = 2
        setRunButton(BUTTON_DISABLED)
        viewBinding.runStateText.text = resources.getString(R.string.dataflow_indexing)
      }

      else -> {
        // Every other state, including null and the failure states, is treated as finished: a run
        // button, all segments green, and the progress group hidden.
        step = 4
        setRunButton(BUTTON_RUN)
        viewBinding.runStateGroup.hide()
      }
    }

    // If the currentPhase string matches any of our possible phases
    // set the chart to display step number out of 3 possible steps
    for (i in 1..MAX_PHASES) {
      // Segments before the step are green, the step itself is blue and later segments are gray;
      // step 2 gives green, blue, gray.
      if (i < step) {
        this.colorSegment(i, resources.getColor(R.color.green_4, null))
      } else if (i == step) {
        this.colorSegment(i, resources.getColor(R.color.domo_blue_6, null))
      } else if (i > step) {
        this.colorSegment(i, resources.getColor(R.color.gray_3, null))
      }
    }

    // Show or hide the run progress bits based on whether a run is in a running or done phase
    if (step <= MAX_PHASES) {
      viewBinding.dataSetActions.show()
      viewBinding.actionsSeparator.hide()
      viewBinding.runStateGroup.show()
      viewBinding.runStepText.text = Phrase.from(resources.getString(R.string.step_x_of_3))
        .put("count", step)
        .format()
    }
  }

  /**
   * Shows the message for the first error of the last execution in the error banner
   */
  private fun bindErrorDetails() {
    // Returns early when data is missing: no last execution JSON, no errors JSON, an empty errors
    // array, or a first error with no code. The details view then keeps its previous text and
    // visibility.
    val lastExecution = dataFlow?.lastExecutionJson ?: return
    val gson = DomoApplication.getGsonWithTypeAdapters()
    val exec = gson.fromJson(lastExecution, DataFlowExecution::class.java).errorsJson ?: return
    val errors = gson.fromJson<Array<DataFlowExecutionError>>(
        exec,
        Array<DataFlowExecutionError>::class.java,
    )

    if (errors.isEmpty() || errors[0].code == null) {
      return
    }

    // Despite its name, this holds a string resource id, or 0 when no string matches the code.
    val drawableResId = getErrorResourceKey(errors[0].code!!)

    when {
      drawableResId != 0 -> {
        val phrase = Phrase.from(resources.getString(drawableResId))
        // Error parameters fill the phrase under their keys, lowercased with the root locale.
        // putOptional ignores keys that the template does not use.
        errors[0].parameters?.keys?.forEach { key ->
          phrase.putOptional(
              key.lowercase(Locale.ROOT),
              errors[0].parameters!![key],
          )
        }

        // format throws when the template still has a key with no value. The fallback then shows
        // the generic message with the raw code.
        try {
          binding?.errorBannerDetails?.text = phrase.format()
        } catch (e: Exception) {
          Timber.e(
              e,
              "Exception building message for error with code: ${errors[0].code} and parameters ${errors[0].parameters}",
          )
          binding?.errorBannerDetails?.text = Phrase.from(resources.getString(R.string.dataflow_undescribed_error))
            .putOptional("code", errors[0].code!!)
            .format()
        }
      }
      else -> {
        // With no string for this code, the generic message is shown with the code and a warning
        // naming the code is logged.
        binding?.errorBannerDetails?.text = Phrase.from(resources.getString(R.string.dataflow_undescribed_error))
            .putOptional("code", errors[0].code!!)
            .format()
        Timber.w("Missing message for dataflow error code: ${errors[0].code}")
      }
    }
    binding?.errorBannerDetails?.show()
  }

  /**
   * Turns an error code into a string resource name by lowercasing it with the root locale and
   * turning dashes into underscores. For example, VALIDATION-600003 becomes
   * dataflow_error_validation_600003, which is in the shared list below and so maps to
   * dataflow_generic_validation_error. getIdentifier returns 0 when no resource has that name.
   */
  private fun getErrorResourceKey(code: String): Int {
    val key = "dataflow_error_${code.lowercase(Locale.ROOT).replace("-", "_")}"
    // These validation errors share one generic message
    val errorKey = arrayOf(
        "dataflow_error_validation_600005",
        "dataflow_error_validation_600003",
        "dataflow_error_validation_600004",
        "dataflow_error_validation_601101",
        "dataflow_error_validation_601102",
    )
    val stringKey = if (errorKey.contains(key)) {
      "dataflow_generic_validation_error"
    } else {
      key
    }
    return resources.getIdentifier(stringKey, "string", context?.packageName)
  }

  /**
   * Segments 1 and 2 map to their own views, and any other number, including 3, colors the third
   * segment. colorId holds a resolved color int, not a resource id.
   */
  private fun colorSegment(segmentNumber: Int, @ColorInt colorId: Int) {
    val viewBinding = binding.takeIf { it != null } ?: return

    val segment: View = when (segmentNumber) {
      1 -> viewBinding.runSegment1
      2 -> viewBinding.runSegment2
      else -> viewBinding.runSegment3
    }
    segment.backgroundTintMode = PorterDuff.Mode.SRC
    segment.backgroundTintList = ColorStateList.valueOf(colorId)
  }

  /**
   * Builds a parameterized IN clause on dataId, with one ? for each entry that has a dataSourceId
   * or id, always ordered by name. For example, ids a and b give "dataId IN (?,?)" with args [a,
   * b].
   */
  class InputOutputSelectionBuilder(dfIoArray: Array<DataFlowInputOutputs>) :
      SelectionSelectionBuilder() {

    init {
      // For an empty array, only the ordering is set.
      if (dfIoArray.isNotEmpty()) {
        mSelection = "dataId IN ("
        val args: MutableList<String> = ArrayList()
        for (dfIo in dfIoArray) {
          val dsId = dfIo.dataSourceId ?: dfIo.id
          if (dsId != null) {
            mSelection += "?,"
            args.add(dsId)
          }
        }
        // Drops the trailing comma left by the loop, then closes the list.
        mSelection = mSelection.trimEnd(',') + ")"
        mSelectionArgs = args.toTypedArray()
      }
      mOrderBy = "name ASC"
    }
  }

  /**
   * Pull to refresh skips the cache.
   */
  override fun onRefresh() {
    loadData(false)
  }

  override fun onCreateOptionsMenu(
      menu: Menu,
      inflater: MenuInflater,
  ) {
    if (!isCurrentDestination()) {
      return
    }
    inflater.inflate(R.menu.activity_dataflow_menu, menu)
    // The conversation item is removed when the feature is off. Otherwise the menu icons are
    // tinted for the current context.
    if (!FeatureService.isBuzzEnabled()) {
      menu.removeItem(R.id.menu_new_conversation)
    } else {
      menu.tintIcons(context)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Opens a new conversation tied to this data flow's id and name. The name is null if no bind
    // has happened yet.
    if (item.itemId == R.id.menu_new_conversation) {
      activity?.let { hostActivity ->
        startActivity(
            NewChatActivity.newIntent(
                context = hostActivity,
                chatType = 10,
                objectId = dataFlowId,
                objectName = dataFlow?.name,
            ),
        )
        ViewUtils.defaultEnterTransition(activity)
      }
      return true
    }
    return false
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    setupSwipeRefreshLayout(binding?.swipeRefreshLayout)

    // Setup refresh listener which reloads the data flow
    binding?.swipeRefreshLayout?.setOnRefreshListener(this)
    binding?.inputsRecycler?.layoutManager = LinearLayoutManager(activity)
    // Item animation is switched off on both recyclers, so swapped cursors redraw without
    // animating.
    binding?.inputsRecycler?.itemAnimator = null
    binding?.outputsRecycler?.layoutManager = LinearLayoutManager(activity)
    binding?.outputsRecycler?.itemAnimator = null
    // Without this call, the options menu callbacks above are not invoked.
    setHasOptionsMenu(true)
  }

  /**
   * One entry from the input or output JSON. It names its data source by dataSourceId or by id,
   * and the code prefers dataSourceId when both are set.
   */
  data class DataFlowInputOutputs(

      @SerializedName("dataSourceId")
      var dataSourceId: String? = null,
      @SerializedName("dataSourceName")
      var dataSourceName: String? = null,
      @SerializedName("id")
      var id: String? = null,
      @SerializedName("name")
      var name: String? = null,
  )

  /**
   * Cursor adapter that shows at most DEFAULT_MAX_ITEMS rows until viewAll raises the cap to
   * Int.MAX_VALUE. isShowingAll is true only after that.
   */
  class InputOutputAdapter(cursor: Cursor) :
      CursorRecyclerViewAdapter<InputOutputViewHolder>(cursor) {
    private var maxItems = DEFAULT_MAX_ITEMS

    val isShowingAll: Boolean
      get() = maxItems == Int.MAX_VALUE

    fun viewAll() {
      maxItems = Int.MAX_VALUE
      notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InputOutputViewHolder {
      val binding = DataflowsInputsOutputsListBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false,
      )
      return InputOutputViewHolder(binding)
    }

    override fun getItemCount(): Int {
      // With 5 rows, 3 are shown until viewAll is called, then all 5.
      return min(cursor.count, maxItems)
    }

    override fun onBindViewHolder(
        viewHolder: InputOutputViewHolder?,
        cursor: Cursor?,
    ) {
      if (viewHolder != null) {
        // Builds a record from the current cursor row.
        val source = DataSourceRecord.buildFromCursor(cursor)
        viewHolder.bind(source)
      }
    }

    companion object {
      const val DEFAULT_MAX_ITEMS = 3
    }
  }

  class InputOutputViewHolder(private val itemBinding: DataflowsInputsOutputsListBinding) :
      RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Binds one row. A tap opens the data source dialog only when the source has an id and the
     * host is a DomoActivity. The icon uses the provider type and falls back to the type. The
     * details combine a relative last-updated phrase, or a lowercased "never", with the row count,
     * which is 0 when unknown.
     */
    fun bind(dataSource: DataSource) {
      dataSource.dataId()?.let { dataSourceId ->
        itemBinding.root.onClick {
          (itemBinding.root.context as? DomoActivity)?.showDataSourceDialog(dataSourceId)
        }
      }

      // Bind datasource type image using data_provider_type, and type fields to be
      // backwards compatible b/w data source and data source records.
      (dataSource.dataProviderType() ?: dataSource.type())?.let {
        DomoApplication.getImageUtils().loadDataSourceSizedImage(
            itemBinding.dsTypeIcon,
            it,
            ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM,
        )
      }

      itemBinding.datasourceName.text = dataSource.name()
      val lastRunTime = if (dataSource.lastUpdated() != null) {
        val lastRunDate = dataSource.lastUpdated()
        // lastUpdated is converted to Long and passed to getMomentFromNow in the same way as
        // lastRunDate.
        DateFormatUtils.getMomentFromNow(lastRunDate.toLong()).toString()
      } else {
        val defaultLabel = itemBinding.root.resources.getString(R.string.never)
        defaultLabel.lowercase(itemView.resources.defaultLocale)
      }
      val lastRunPhrase = Phrase.from(itemBinding.root.resources.getString(R.string.last_run_time))
        .putOptional("last_run_time", lastRunTime)
        .format()
      itemBinding.dsDetails.text = MessageFormat.format(
          itemBinding.root.resources.getString(R.string.dataflow_inputs_details),
          mapOf(
              "last_run_text" to lastRunPhrase,
              "row_count" to (dataSource.rowCount() ?: 0L),
          ),
      )
    }
  }

  companion object {
    private const val ARG_DATAFLOW_ID = "dataFlowId"
    private const val PHASE_CREATED = "CREATED"
    private const val PHASE_RUNNING_DATA_FLOW = "RUNNING_DATA_FLOW"
    private const val PHASE_RUNNING_INDEXING = "RUNNING_INDEXING"
    private const val PHASE_FAILED_DATA_FLOW = "FAILED_DATA_FLOW"
    private const val PHASE_FAILED_INDEXING = "FAILED_INDEXING"
    private const val PHASE_SUCCESS = "SUCCESS"
    private const val PHASE_REJECTED = "REJECTED"
    private const val PHASE_KILLED = "KILLED"
    private const val BUTTON_RUN = "run"
    private const val BUTTON_STOP = "stop"
    private const val BUTTON_DISABLED = "disabled"
    private const val MAX_PHASES = 3
    /**
     * The data flow id comes in under the parameter name cardId and is stored under the key that
     * dataFlowId reads.
     */
    fun getBundle(cardId: String): Bundle {
      return Bundle().apply {
        putString(ARG_DATAFLOW_ID, cardId)
      }
    }

    fun newInstance(cardId: String): DataFlowDetailsFragment {
      val f = DataFlowDetailsFragment()
      f.arguments = getBundle(cardId)
      return f
    }
  }
}

/*
 * Shows a searchable list of features and lets the user override each feature's enabled state
 * locally, reporting on back navigation whether anything changed. onCreate wires the adapter,
 * obtains FeatureViewModel, observes its full feature list and asks FeatureService to load
 * features. Typing in the search view swaps the observed LiveData between searchFeatures results
 * and allFeatures. A tap on a row writes an override through FeatureService, and a long press
 * offers a popup that clears it. Both paths call back through FeatureChangedListener, which sets
 * featuresChanged.
 */
package com.selsavan.taka.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.Feature
import com.selsavan.taka.databinding.ActivityFeatureSwitcherBinding
import com.selsavan.taka.databinding.FeatureSwitcherRowBinding
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.viewmodels.FeatureViewModel
import javax.inject.Inject
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

class FeatureSwitcherActivity : BaseActivity(), SearchView.OnQueryTextListener, FeatureChangedListener {
    private lateinit var binding: ActivityFeatureSwitcherBinding

    @Inject
    lateinit var featureService: FeatureService
    private var featureViewModel: FeatureViewModel? = null

    private var searchQuery: String? = null

    private var observedFeatures: LiveData<List<Feature>>? = null

    // Set when the user changed any feature override, reported back as the activity result.
    private var featuresChanged = false

    /**
     * Each call replaces the previous observer with one tied to this activity's lifecycle;
     * observation stops when the activity is destroyed.
     */
    private fun subscribeUi(liveData: LiveData<List<Feature>>?) {
        // Detaching the previous LiveData first stops an older search or full list from
        // overwriting the adapter after the query has changed.
        observedFeatures?.removeObservers(this)
        observedFeatures = liveData
        // Each emission replaces the adapter's whole list and calls notifyDataSetChanged, so every
        // visible row is rebound from the new data.
        liveData?.observe(this) { myFeatures: List<Feature>? ->
            (binding!!.featureList.getAdapter() as FeaturesAdapter).setFeatures(myFeatures!!)

            binding!!.featureList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The result is set only when an override was added or removed; otherwise the caller receives
     * the default result with no extra.
     */
    override fun onBackPressed() {
        if (this.featuresChanged) {
            val intent = Intent()
            intent.putExtra(RETURN_RESULT_DID_FEATURES_CHANGE, true)
            setResult(RESULT_OK, intent)
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When finishIfLoggingOut returns true, setup stops here, so nothing is injected,
        // inflated, observed or loaded.
        if (finishIfLoggingOut()) {
            return
        }

        // Inject dependencies
        DomoApplication.getApplicationComponent().inject(this)

        binding =
            ActivityFeatureSwitcherBinding.inflate(this.layoutInflater, null, false)
        setContentView(binding!!.getRoot())

        showBackButtonOnToolbar(binding!!.toolbar.toolbar)

        // Passing this activity as the listener lets every row's add or remove action set
        // featuresChanged.
        val adapter = FeaturesAdapter(featureService, this)
        binding!!.featureList.setAdapter(adapter)
        featureViewModel = ViewModelProvider(this).get(FeatureViewModel::class.java)

        // Observation starts on the unfiltered list; onQueryTextChange later replaces it.
        subscribeUi(featureViewModel?.allFeatures)

        binding!!.featureList.setLayoutManager(LinearLayoutManager(this))

        // A null item animator disables the animations for change and delete events.
        binding!!.featureList.setItemAnimator(null)

        binding!!.featureList.emptyView = binding!!.emptyViewContainer
        // Called once per creation, after the list, adapter and observer are in place.
        featureService.loadFeatures(false, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        getMenuInflater().inflate(R.menu.activity_feature_switcher_menu, menu)
        // This activity is passed because it implements SearchView.OnQueryTextListener.
        this.setupOptionsMenu(menu, this, null)

        return true
    }

    /**
     * Filtering runs on every keystroke: typing "sw" observes searchFeatures("sw"), and clearing
     * the field to an empty string returns to allFeatures.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        binding!!.featureList.setItemAnimator(null)
        searchQuery = newText

        if (newText.length > 0) {
            subscribeUi(this.featureViewModel?.searchFeatures(newText))
        } else {
            subscribeUi(this.featureViewModel?.allFeatures)
        }

        return true
    }

    /**
     * Returning false leaves submit to the SearchView's default handling, since the list is
     * already filtered as the user types.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Fires for both adding and removing an override; the flag is not reset to false anywhere on
     * this screen.
     */
    override fun onFeatureChanged(feature: Feature) {
        this.featuresChanged = true
    }

    class FeatureViewHolder(
        private val itemBinding: FeatureSwitcherRowBinding,
        val featureService: FeatureService,
        private val featureChangedListener: FeatureChangedListener? = null
    ) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
        /**
         * The row tap passes the negation of the current switch, so tapping a checked row stores
         * an override of false. The switch and lock update at once, before the value is persisted.
         */
        private fun addOverride(feature: Feature, localEnabled: Boolean) {
            // update the UI
            itemBinding!!.featureLock.show()

            itemBinding!!.featureEnabled.setChecked(localEnabled)

            // update the override in the database
            featureService.updateFeatureLocallyEnabled(feature.name, localEnabled)
        }

        /**
         * Resets the switch to the remote enabled value, with null counted as off, and writes null
         * to clear the stored override.
         */
        private fun removeOverride(feature: Feature) {
            // update the UI
            itemBinding!!.featureLock.hide()

            itemBinding!!.featureEnabled.setChecked(feature.enabled == true)

            // update the row in the database
            featureService.updateFeatureLocallyEnabled(feature.name, null)
        }

        /**
         * Holders are recycled, so alpha and both listeners are reset first to drop state left
         * from the feature previously bound to this row.
         */
        fun bind(feature: Feature) {
            itemBinding!!.featureName.text = feature.name
            itemBinding!!.featureName.setAlpha(1.0f)
            itemBinding!!.featureEnabled.setAlpha(1.0f)

            itemBinding!!.featureRow.setOnClickListener(null)
            itemBinding!!.featureRow.setOnLongClickListener(null)

            // A name in securityFeatures gets no tap or long-press handler while its enabled value
            // is true or null. Once enabled is false, it can be overridden like any other feature.
            if (!securityFeatures.contains(feature.name) || feature.enabled == false) {
                itemBinding!!.featureRow.onClick {
                    addOverride(feature, !itemBinding!!.featureEnabled.isChecked())

                    if (this@FeatureViewHolder.featureChangedListener != null) {
                        this@FeatureViewHolder.featureChangedListener.onFeatureChanged(feature)
                    }
                }
            }

            if (!securityFeatures.contains(feature.name) || feature.enabled == false) {
                // Any item chosen in the popup removes the override.
                itemBinding!!.featureRow.setOnLongClickListener(View.OnLongClickListener { view: View? ->
                    val popup =
                        PopupMenu(itemView.context, itemView)
                    popup.inflate(R.menu.activity_feature_switcher_popup_menu)
                    popup.setOnMenuItemClickListener { item: MenuItem? ->
                        removeOverride(feature)

                        if (this.featureChangedListener != null) {
                            this.featureChangedListener.onFeatureChanged(feature)
                        }

                        true
                    }
                    popup.show()
                    true
                })
            }

            // show local override state for features that are overridden
            if (feature.localEnabled != null) {
                itemBinding!!.featureEnabled.setChecked(feature.localEnabled == true)

                itemBinding!!.featureLock.show()

                // Attaching a long-click listener makes the view long-clickable. These calls
                // therefore come after it, so rows without an override ignore long presses.
                itemBinding!!.featureRow.setLongClickable(true)
            } else {
                // Without an override, the switch mirrors the remote value, with null shown as
                // off.
                itemBinding!!.featureEnabled.setChecked(feature.enabled == true)

                itemBinding!!.featureLock.hide()

                itemBinding!!.featureRow.setLongClickable(false)
            }

            // Runs last so the dimming and non-clickable state for the "switcher" row are not
            // undone by the handler setup above.
            if (feature.name == "switcher") {
                itemBinding!!.featureRow.setClickable(false)

                itemBinding!!.featureEnabled.setAlpha(0.5f)
                itemBinding!!.featureName.setAlpha(0.5f)
            }
        }

        /**
         * These features cannot be changed from this screen while they are enabled.
         */
        private val securityFeatures =
            arrayOf("freemium-share-restrictions", "mobile-restrict-export", "hide-background-snapshot")
    }

    class FeaturesAdapter(
        val featureService: FeatureService,
        private val featureChangedListener: FeatureChangedListener? = null
    ) : RecyclerView.Adapter<FeatureViewHolder>() {
        /**
         * Stays null until the first LiveData emission. Null entries are skipped in
         * onBindViewHolder.
         */
        private var features: List<Feature?>? = null

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            if (features != null) {
                val feature = features!!.get(position)
                if (feature != null) {
                    holder.bind(feature)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val binding =
                FeatureSwitcherRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return FeatureViewHolder(binding, featureService, featureChangedListener)
        }

        /**
         * Reports 0 until setFeatures has run, so the list starts empty.
         */
        override fun getItemCount(): Int {
            if (features == null) return 0

            return features!!.size
        }

        /**
         * Only stores the list; the caller must notify the adapter, as subscribeUi does.
         */
        fun setFeatures(newFeatures: List<Feature?>) {
            features = newFeatures
        }
    }

    companion object {
        /**
         * The key for a Boolean extra, set to true in the back-press result when any override was
         * added or removed.
         */
        const val RETURN_RESULT_DID_FEATURES_CHANGE = "didFeaturesChange"
    }
}

package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.domoutils.model.SearchRequest.Filters
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityGlobalSearchBinding
import com.selsavan.taka.fragments.GlobalSearchFragment

/**
 * Performs a global search by hosting a [GlobalSearchFragment], configured from the intent extras.
 *
 * @property prefillSearchQuery pre-populates the search query with this value
 * @property showRecents show the recent search items
 * @property returnSelection return the selected result to the calling activity
 * @property filters default filters to be used when the search is run
 * @property hasAccessOnly if true, only search objects the user has access to
 * @property openFilters open the filters by default
 * @property canChangeCategory whether the user can change the category tabs
 * @property filterToTypes types the search is restricted to
 * @property facetsToInclude facets to include in the search
 * @property queryProfile query profile of the search, "GLOBAL" when none is passed in
 **/
open class GlobalSearchActivity  : BaseActivity() {

    private lateinit var binding: ActivityGlobalSearchBinding

    /**
     * Each extra is read from the intent on first access and then cached, so a later setIntent
     * does not change these values.
     */
    private val hasAccessOnly: Boolean by lazy {
        intent.getBooleanExtra("hasAccessOnly", false)
    }

    private val openFilters : Boolean by lazy {
        intent.getBooleanExtra("openFilters", false)
    }

    private val showRecents : Boolean by lazy {
        // Recents are shown unless the caller passes false.
        intent.getBooleanExtra("showRecents", true)
    }

    private val canChangeCategory: Boolean by lazy {
        intent.getBooleanExtra("canChangeCategory", true)
    }

    private val prefillSearchQuery: String? by lazy {
        intent.getStringExtra("prefillSearchQuery")
    }

    private val returnSelection : Boolean by lazy {
        intent.getBooleanExtra("returnSelection", false)
    }

    private val filters : ArrayList<Filters>? by lazy {
        intent.getParcelableArrayListExtra<Filters>("filters")
    }

    private val filterToTypes : java.util.ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("filterToTypes")
    }

    private val facetsToInclude : Array<String>? by lazy {
        intent.getStringArrayExtra("facetsToInclude")
    }

    /**
     * A missing or null profile falls back to "GLOBAL".
     */
    private val queryProfile : String by lazy {
        intent.getStringExtra("queryProfile") ?: "GLOBAL"
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalSearchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // The argument order must match GlobalSearchFragment.getBundle's parameters, since several
        // neighbouring ones share a type and a swap would still compile.
        val bundle = GlobalSearchFragment.getBundle(prefillSearchQuery, showRecents,filters,
            returnSelection,hasAccessOnly,openFilters, canChangeCategory,  filterToTypes, facetsToInclude, queryProfile)

        val f = GlobalSearchFragment()
        f.arguments = bundle
        val t = supportFragmentManager.beginTransaction()
        t.replace(R.id.fragment, f, "fragment")
        t.commit()
    }

    /**
     * Return the selected value to the activity that opened this
     *
     * @param id resource id of the selected item
     * @param title of the selected item
     * @param entityType type of the selected item
     * @return true if the activity is being used to return a result, and was returned successfully
     **/
    open fun resultSelected(id : String?, title : String? = null, entityType: String?): Boolean
    {
        // When not returning a selection, false tells the caller to handle the selected item
        // itself.
        if (returnSelection) {
            val intent = Intent()
            intent.putExtra("resourceSelected", id)
            intent.putExtra("resourceType", entityType)
            intent.putExtra("resourceTitle", title)
            // The result must be set before finish() for the calling activity to receive it.
            setResult(Activity.RESULT_OK, intent)
            finish()
            return true
        }

        return false
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context,
                      prefillSearchQuery: String? = null,
                      showRecents : Boolean? = null,
                      filters : ArrayList<Filters>? = null,
                      returnSelection : Boolean? = null,
                      hasAccessOnly : Boolean? = null,
                      openFilters : Boolean? = null,
                      canChangeCategory: Boolean? = null,
                      filtersToTypes: ArrayList<String>? = null,
                      facetsToInclude: Array<String>? = null,
                      queryProfile: String? = null
        ): Intent {
            val intent = Intent(context, GlobalSearchActivity::class.java)
            intent.putExtra("prefillSearchQuery", prefillSearchQuery)
            // Boolean? goes in as a boxed Serializable, and a null value is read back by
            // getBooleanExtra as its default, so leaving an argument null keeps the defaults
            // declared on the reading side.
            intent.putExtra("showRecents", showRecents)
            intent.putExtra("filters", filters)
            intent.putExtra("returnSelection", returnSelection)
            intent.putExtra("hasAccessOnly", hasAccessOnly)
            intent.putExtra("openFilters", openFilters)
            intent.putExtra("canChangeCategory", canChangeCategory)
            // The extra key is "filterToTypes" although the parameter is filtersToTypes; the key
            // must match the one read back in filterToTypes.
            intent.putExtra("filterToTypes", filtersToTypes)
            intent.putExtra("facetsToInclude", facetsToInclude)
            intent.putExtra("queryProfile", queryProfile)
            return intent
        }
    }
}

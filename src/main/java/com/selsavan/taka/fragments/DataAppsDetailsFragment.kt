/*
 * Shows a detail screen for one data app whose id travels in the fragment arguments, set by
 * newInstance. After injecting its services, onViewCreated fills the icon, title, lock marker,
 * description and last-updated date at once from pageService.getDataApp. It then passes a block to
 * launch that requests the owners and data sources and fills the owner avatar, owner name and data
 * source rows. Every view is reached through safe calls on binding.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.core.widget.TextViewCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.DataSourceRow2Binding
import com.selsavan.taka.databinding.FragmentDataAppsDetailsBinding
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ImageUtils
import com.squareup.picasso.Picasso
import java.util.Date
import javax.inject.Inject

class DataAppsDetailsFragment : BaseFragment<FragmentDataAppsDetailsBinding>(FragmentDataAppsDetailsBinding::class.java) {

    @Inject
    lateinit var imageUtils: ImageUtils

    @Inject
    lateinit var pageService: PageService

    /**
     * Read once, on first use; null when the fragment was built without this argument.
     */
    private val dataAppId by lazy { arguments?.getString(ARG_DATA_APP_ID) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the pageService and imageUtils lines below, since reading an unset
        // lateinit field throws.
        DomoApplication.getApplicationComponent().inject(this)

        val dataApp = pageService.getDataApp(dataAppId)
        // A null or zero icon id both give the default drawable; only a non-zero id builds a URL.
        if (dataApp?.iconDataFileId() != null && dataApp.iconDataFileId() != 0L) {
            val imageUrl = imageUtils.getDataFileImageUrl(dataApp.iconDataFileId().toString())
            Picasso.get()
                .load(imageUrl)
                .error(R.drawable.default_data_app_icon)
                .into(binding?.icon)
        } else {
            binding?.icon?.setImageResource(R.drawable.default_data_app_icon)
        }
        binding?.appTitle?.text = dataApp?.title()
        // Only an explicit true adds the lock UI; a null app or false skips it.
        if (dataApp?.locked() == true) {
            binding?.appTitle?.onClick {
                MaterialDialog(this.context).show {
                    message(R.string.data_app_locked_message)
                    positiveButton(android.R.string.ok)
                }
            }
            binding?.appTitle?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phosphor_lock, 0)
            binding?.appTitle?.let {
                TextViewCompat.setCompoundDrawableTintList(it, context?.getColorStateList(R.color.icon))
            }
            binding?.appTitle?.compoundDrawablePadding = DomoApplication.get().resources.getDimension(R.dimen.margin_xsmall).toInt()
        }
        val desc = dataApp?.description()
        // A blank description such as "  " hides the text and its header, just like null.
        if (desc != null && desc.isNotBlank()) {
            binding?.appDescription?.text = dataApp?.description()
            binding?.appDescription?.show()
            binding?.appDescriptionHeader?.show()
        } else {
            binding?.appDescription?.hide()
            binding?.appDescriptionHeader?.hide()
        }

        launch {
            // With a null id nothing is requested and the owner and data source views stay as laid
            // out.
            dataAppId?.run {
                val app = pageService.requestDataApp(this)
                app?.owners()?.let {
                    binding?.avatarImage?.people = it
                    // Exactly one owner shows that owner's name, while an empty list or several
                    // owners both show the multiple_owners string.
                    if (it.size == 1) {
                        binding?.ownerName?.text = it.getOrNull(0)?.displayName
                    } else {
                        binding?.ownerName?.text = getString(R.string.multiple_owners)
                    }
                }

                val dataSources = pageService.requestDataAppDataSources(this)
                dataSources?.let {
                    // Clearing first leaves the container with one row per returned data source.
                    binding?.dataContainer?.removeAllViews()
                    for (dataSource in it) {
                        val dsBinding = DataSourceRow2Binding.inflate(layoutInflater, binding?.dataContainer, false)
                        // Reuses DataSourcesListFragment's view holder so each row is bound the
                        // same way as in that list.
                        DataSourcesListFragment.DataSourceViewHolder(activity, dsBinding).bind(dataSource)
                        binding?.dataContainer?.addView(dsBinding.root)
                    }
                }
            }
        }

        // Date(Long) reads the value as milliseconds since the epoch; a null value leaves the
        // field unchanged.
        dataApp?.lastUpdated()?.toLong()?.let {
            binding?.lastUpdated?.text = DateFormatUtils.getLocalizedMediumDate(Date(it), false)
        }
    }

    companion object {
        const val ARG_DATA_APP_ID = "dataAppId"

        fun newInstance(dataAppId: String): DataAppsDetailsFragment {
            val fragment = DataAppsDetailsFragment()
            val args = Bundle()
            args.putString(ARG_DATA_APP_ID, dataAppId)
            fragment.arguments = args
            return fragment
        }
    }

}

/*
 * Opens a data app's activity straight away and shows a launcher tile for the same app in this
 * fragment. The id comes from the bundle built by getBundle. After starting the activity, the app
 * record is looked up locally or requested, stored in dataApp and rendered as a tile. The tile
 * reuses the view holder from the landing screen. The title comes from dataApp on resume, so it
 * stays null until the record has loaded.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.databinding.AppsTileBinding
import com.selsavan.taka.databinding.FragmentAppLauncherBinding
import com.selsavan.taka.model.contracts.DataApp

class AppLauncherFragment : BaseFragment<FragmentAppLauncherBinding>(FragmentAppLauncherBinding::class.java) {
    private val dataAppId: String? by lazy { arguments?.getString(ARG_DATA_APP_ID) }
    private var dataApp: DataApp? = null

    override fun onResume() {
        super.onResume()
        setTitle(dataApp?.title())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataAppId?.let { dataAppId ->
            val context = view.context
            startActivity(DataAppActivity.newIntent(context, dataAppId))
            val pageService = DomoApplication.getApplicationComponent().pageService
            launch {
                // The local lookup is tried first, and requestDataApp runs only when it returns
                // null.
                dataApp = pageService.getDataApp(dataAppId) ?: run { pageService.requestDataApp(dataAppId) }
                bindDataApp()
            }
        }
    }

    private fun bindDataApp() {
        // The tile is built with the landing screen's holder, so it looks the same as the tiles in
        // that list. Each call adds one more tile to launcherHolder.
        val context = view?.context
        val layoutInflater = LayoutInflater.from(context)
        val bind = AppsTileBinding.inflate(layoutInflater, binding?.root, false)
        val appViewHolder = DataAppsLandingFragment.AppViewHolder(bind)
        appViewHolder.bind(DataAppsLandingFragment.AppRow(3, dataApp))
        binding?.launcherHolder?.addView(bind.root)
    }

    companion object {
        const val ARG_DATA_APP_ID = "dataAppId"

        fun getBundle(dataAppId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(ARG_DATA_APP_ID, dataAppId)
            return bundle
        }
    }
}

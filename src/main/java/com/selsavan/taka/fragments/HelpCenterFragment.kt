/*
 * Shows a help center screen as a list of three fixed help entries, each row drawn with Compose
 * inside a RecyclerView holder. onViewCreated builds the list, wraps HelpAdapter in
 * HeaderRecyclerViewAdapter and records a tracking state. Tapping a row launches a coroutine on
 * the fragment that refreshes environment details, checks the fragment again and then uses the
 * row's position to choose a tracking name and a path. openDomoUrl appends that path to the API
 * endpoint URL and starts WebActivity. Holders reach the fragment only through a weak reference,
 * so a tap is ignored once it is collected or isFragmentGone reports it gone.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.WebActivity
import com.selsavan.taka.databinding.FragmentHelpCenterBinding
import com.selsavan.taka.databinding.HelpCenterItemBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.DividerDecoration
import java.lang.ref.WeakReference

class HelpCenterFragment : BaseFragment<FragmentHelpCenterBinding>(FragmentHelpCenterBinding::class.java) {
    /**
     * Holds only resource ids; the title, description and icon are resolved from the item view's
     * resources each time a row is bound.
     */
    data class HelpItem(@param:DrawableRes val iconRes: Int, @param:StringRes val titleRes: Int,
                        @param:StringRes val descriptionRes: Int)

    class HelpItemComposeViewHolder(val binding: HelpCenterItemBinding, fragment: Fragment) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * A weak reference lets the fragment be collected while holders still exist; the click
         * handler reads it again before and after the suspend call.
         */
        val fragmentRef: WeakReference<Fragment>

        init {
            fragmentRef = WeakReference(fragment)
        }

        /**
         * Sets the Compose content and the click handling for one item; position, not the item,
         * decides which page a tap opens.
         */
        fun bind(helpItem: HelpItem, position: Int) {
            binding.helpCenterComposeView.setContent {
                // getDimension returns pixels as a float and toInt truncates it, but the number is
                // then used as dp below, with half of it as start padding: a margin of 17 gives
                // start 8.dp (integer division) and 17.dp on the other sides.
                val margin = itemView.getResources().getDimension(R.dimen.margin_small).toInt()
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Each row draws its own 1 dp divider above its content.
                    Divider(color = colorResource(R.color.contentDivider), thickness = 1.dp)
                    Row(modifier = Modifier.padding(start = (margin / 2).dp, top = margin.dp, end = margin.dp,
                        bottom = margin.dp), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // The icon has a null content description and is tinted with the brand
                        // color, whatever colors the drawable has.
                        Image(painter = painterResource(helpItem.iconRes),
                            contentDescription = null, modifier = Modifier.height(48.dp).width(48.dp)
                                .padding(top = 2.dp), colorFilter = ColorFilter.tint(colorResource(R.color.brand)))

                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(text = itemView.getResources().getString(helpItem.titleRes),
                                modifier = Modifier.padding(start = margin.dp, top = 0.dp, bottom = 0.dp),
                                color = colorResource(R.color.text),
                                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium))
                            Text(text = itemView.getResources().getString(helpItem.descriptionRes),
                                modifier = Modifier.padding(start = margin.dp, top = 8.dp, bottom = 0.dp),
                                color = colorResource(R.color.text2),
                                style = TextStyle(fontSize = 16.sp))
                        }
                    }
                }
            }
            itemView.onClick {
                //make sure the context is an activity context
                val activity = itemView.context as? Activity ?: return@onClick

                //make sure we are still a valid fragment
                val fragment = fragmentRef.get()
                if (fragment == null || fragment.isFragmentGone()) return@onClick

                //do the actual work in a coroutine
                fragment.launch {
                    //make sure we are still a valid fragment
                    fragmentRef.get()?.let {
                        // Only a fragment that is still referenced but gone ends the work here; if
                        // the reference is already null, the refresh still goes ahead.
                        if (it.isFragmentGone()) return@launch
                    }

                    //refresh the environment details
                    val authenticationService = DomoApplication.getApplicationComponent().getAuthenticationService()
                    // The check that follows runs only after this call returns, because the
                    // coroutine waits for it.
                    authenticationService.refreshEnvironmentDetails(true)

                    //make sure we are still a valid fragment
                    fragmentRef.get()?.let {
                        if (it.isFragmentGone()) return@launch
                    }

                    //position follows the order of the help item list
                    when (position) {
                        0 -> {
                            TrackingService.trackState("helpcenter_dojo")
                            openDomoUrl(activity, COMMUNITY_URL)
                        }

                        1 -> {
                            TrackingService.trackState("helpcenter_knowledgebase")
                            openDomoUrl(activity, KB_URL)
                        }

                        2 -> {
                            TrackingService.trackState("helpcenter_developerportal")
                            openDomoUrl(activity, DEV_PORTAL_URL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter over a fixed list that hands the same fragment to every holder it creates.
     */
    class HelpAdapter(val helpItems: List<HelpItem>, val fragment: Fragment) :
        RecyclerView.Adapter<HelpItemComposeViewHolder>() {
        override fun onBindViewHolder(holder: HelpItemComposeViewHolder, position: Int) {
            // This position is the index into helpItems, and bind also uses it to route the tap.
            holder.bind(helpItems.get(position), position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemComposeViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            return HelpItemComposeViewHolder(HelpCenterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,
                false), fragment)
        }

        override fun getItemCount(): Int {
            return helpItems.size
        }
    }

    /**
     * The order of this list must match the position branches in bind: dojo is 0, knowledge base
     * is 1 and developer portal is 2.
     */
    private fun setupHelpItemList() {
        val helpItems: List<HelpItem> = listOf(
            HelpItem(R.drawable.ic_help_center_dojo, R.string.help_center_dojo_title,
                R.string.help_center_dojo_description),
            HelpItem(R.drawable.ic_help_center_kb, R.string.help_center_kb_title,
                R.string.help_center_kb_description),
            HelpItem(R.drawable.ic_help_center_dev, R.string.help_center_dev_title,
                R.string.help_center_dev_description))

        // binding is nullable; if it is null, these calls are skipped and the list stays empty.
        binding?.helpItemList?.addItemDecoration(DividerDecoration())
        binding?.helpItemList?.setLayoutManager(LinearLayoutManager(binding?.root?.context))
        // HelpAdapter is wrapped by HeaderRecyclerViewAdapter rather than set on the list
        // directly.
        binding?.helpItemList?.setAdapter(HeaderRecyclerViewAdapter(HelpAdapter(helpItems, this)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHelpItemList()
        // The screen state is tracked once per view creation, after the list is set up.
        TrackingService.trackState("helpcenter")
    }

    companion object {
        private const val UNIVERSITY_URL = "/api/domoweb/auth/domou"
        private const val COMMUNITY_URL = "/auth/community"
        private const val KB_URL = "/api/domoweb/auth/helpcenter"
        private const val DEV_PORTAL_URL = "/api/domoweb/auth/devportal"

        private const val CUSTOMER_PORTAL_URL = "/api/domoweb/auth/customerportal"

        @JvmField
        var taskId: Int = 0

        /**
         * Builds the address by plain string concatenation of the endpoint URL and the path; a
         * null url is appended as the text "null".
         */
        fun openDomoUrl(activity: Activity, url: String?) {
            val domoApplication = DomoApplication.getApplicationComponent()
            val instanceHomeUrl = domoApplication.getApiEndpoint().getUrl()
            activity.startActivity(WebActivity.newIntent(activity, instanceHomeUrl + url,
                "www.vendor.example"))
            // The enter transition is applied after startActivity, on the calling activity.
            ViewUtils.defaultEnterTransition(activity)
        }
    }
}

/*
 * Shows a fixed list of three help entries in a vertical RecyclerView inside the
 * toolbar-and-drawer shell set up by the base activity, then records a "helpcenter" tracking
 * state. Each entry is a HelpItem of resource ids. HelpItemAdapter builds each row's views in code
 * with Anko and binds the icon, title and description through HelpItemViewHolder, which finds
 * those views by id. A static taskId in the companion object is set and cleared through the task
 * overrides. openHelpPage is a separate static entry point that opens a path of the current API
 * endpoint in a WebActivity.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.RootLevelActivity
import com.selsavan.taka.databinding.ActivityHelpCenterBinding
import com.selsavan.taka.theme.RankColorHelper
import androidx.recyclerview.widget.ConcatAdapter
import com.selsavan.taka.widgets.SpacingItemDecoration
import com.selsavan.domoutils.extensions.onClick
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService

class HelpCenterActivity : BaseActivity(), RootLevelActivity {

    lateinit var binding: ActivityHelpCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves binding uninitialised and skips the toolbar, the drawer, the list
        // and the tracking call.
        if (shouldAbortCreate()) return

        binding = ActivityHelpCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupDrawer()

        setTitle(R.string.nav_help_center)

        // The order of this list is the order of rows on screen, so position 0 is the dojo entry
        // and position 2 is the dev entry.
        val helpItems = listOf(
                HelpItem(
                    R.drawable.ic_help_center_dojo,
                    R.string.help_center_dojo_title,
                    R.string.help_center_dojo_description
                ),
                HelpItem(
                    R.drawable.ic_help_center_kb,
                    R.string.help_center_kb_title,
                    R.string.help_center_kb_description
                ),
                HelpItem(
                    R.drawable.ic_help_center_dev,
                    R.string.help_center_dev_title,
                    R.string.help_center_dev_description
                )
        )

        binding.helpItemList.addItemDecoration(SpacingItemDecoration(1f))
        binding.helpItemList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The ConcatAdapter wraps a single adapter, so the list shows exactly the rows that
        // HelpItemAdapter produces.
        binding.helpItemList.adapter = ConcatAdapter(
                HelpItemAdapter(
                    helpItems
                )
        )

        TrackingService.trackState("helpcenter")
    }

    override fun setCurrentTask() {
        // Registers this task with DomoApplication under the help center title, using the id from
        // getTaskId().
        DomoApplication.setCurrentTask(this, getTaskId(), getString(R.string.nav_help_center))
    }

    override fun clearTaskId() {
        // taskId lives in the companion object and is shared by all instances; clearing it
        // restores its initial value of 0.
        HelpCenterActivity.taskId = 0
    }

    override fun setTaskId(taskId: Int) {
        HelpCenterActivity.taskId = taskId
    }

    /**
     * Holds only resource ids, so the icon and strings are resolved when a row is bound, not when
     * the list is built.
     */
    data class HelpItem(
            @DrawableRes val iconRes: Int,
            @StringRes val titleRes: Int,
            @StringRes val descriptionRes: Int
    )

    class HelpItemAdapter(
            private val helpItems: List<HelpItem>
    ) : RecyclerView.Adapter<HelpItemViewHolder>() {

        override fun getItemCount(): Int {
            // With the list built in onCreate this is 3.
            return helpItems.size
        }

        override fun onBindViewHolder(holder: HelpItemViewHolder, position: Int) {
            val item = helpItems[position]

            // set the icon
            holder.iconView.setImageResource(item.iconRes)
            // The tint comes from the theme attribute colorBrand, resolved against the row's own
            // context so it follows the active theme.
            holder.iconView.imageTintList = RankColorHelper.resolveColorStateList(holder.itemView.context, R.attr.colorBrand)

            // set the title text
            holder.titleView.setText(item.titleRes)

            // set the description text
            holder.descriptionView.setText(item.descriptionRes)

            // set the click listener
            holder.itemView.onClick(HelpItemClickListener(holder, position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemViewHolder {
            // Every view built in the block below is created against the parent's context, and the
            // root frameLayout becomes the row view handed to the holder.
            val ui = AnkoContext.create(parent.context, parent)
            return HelpItemViewHolder(with(ui) {
                frameLayout {
                    leftPadding = dip(16)
                    topPadding = dip(20)
                    rightPadding = dip(24)
                    bottomPadding = dip(24)

                    // The 40dp icon sits at the left edge of the row; the text column's 56dp left
                    // padding is 40dp of icon plus a 16dp gap, so the text starts to the right of
                    // the icon.
                    imageView {
                        id = R.id.helpItemIcon
                        scaleType = ImageView.ScaleType.CENTER
                    }.lparams(width = dip(40), height = dip(40)) {
                        topMargin = dip(8)
                    }

                    verticalLayout {
                        leftPadding = dip(56)
                        rightPadding = dip(8)

                        // This text has no id, so binding never changes it: every row shows the
                        // app_name string in 12sp above its title.
                        textView {
                            setText(R.string.app_name)
                            textSize = 12f
                            textColor = RankColorHelper.resolveColor(ui.ctx, R.attr.colorText)
                        }

                        textView {
                            id = R.id.helpItemTitle
                            textSize = 16f
                            // The font family name is read from a string resource and passed to
                            // Typeface.create with NORMAL style.
                            typeface = Typeface.create(ui.ctx.resources.getString(R.string.font_fontFamily_medium), Typeface.NORMAL)
                            textColor = RankColorHelper.resolveColor(ui.ctx, R.attr.colorText)
                        }

                        textView {
                            id = R.id.helpItemDescription
                            textSize = 14f
                            textColor = RankColorHelper.resolveColor(ui.ctx, R.attr.colorText2)
                            // Adds no extra spacing and multiplies line height by 1.51 for
                            // multi-line descriptions.
                            setLineSpacing(0f, 1.51f)
                        }.lparams(width = wrapContent, height = wrapContent) {
                            topMargin = dip(8)
                        }
                    }
                }
            })
        }
    }

    class HelpItemViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Because of lazy, findViewById runs once per holder on its first bind, and the result is
         * reused when the holder is recycled; the ids must match those set in onCreateViewHolder.
         */
        val iconView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.helpItemIcon) }
        val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.helpItemTitle) }
        val descriptionView: TextView by lazy { itemView.findViewById<TextView>(R.id.helpItemDescription) }
    }

    companion object {
        /**
         * Exposes taskId to Java callers as a plain static field rather than through getters and
         * setters.
         */
        @JvmField
        var taskId: Int = 0

        /**
         * Opens the given path of the current API endpoint in a [WebActivity].
         */
        fun openHelpPage(activity: Activity, path: String) {
            // The URL is built by plain concatenation, so a path joined to an endpoint url without
            // a trailing slash needs its own leading "/".
            val apiEndpoint: ApiEndpoint = (DomoApplication.getApplicationComponent() as ApplicationComponent).apiEndpoint
            activity.startActivity(
                    WebActivity.newIntent(
                            context = activity,
                            url = apiEndpoint.url + path,
                            title = "www.company.example"
                    )
            )
            // Runs after startActivity so default_in animates the incoming screen while this one
            // stays in place.
            activity.overridePendingTransition(R.anim.default_in, R.anim.stay)
        }
    }
}

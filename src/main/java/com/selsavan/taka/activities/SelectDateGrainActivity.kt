/*
 * Dialog-style activity that lists date grains from hour up to year, plus a none option. The
 * launching intent names the coarsest grain allowed, and onCreate greys out every grain beyond it.
 * selectItem ignores taps on those views; any other tap finishes with RESULT_OK and the tapped
 * view's id under "dateGrainType".
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selsavan.domoutils.activities.DomoUtilsBaseDialogActivity
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivitySelectDateGrainBinding

class SelectDateGrainActivity : DomoUtilsBaseDialogActivity() {
    private val showDefault by lazy {
        intent.getBooleanExtra(EXTRA_SHOW_DEFAULT, false)
    }

    /**
     * Throws if the extra is absent; newIntent always supplies it.
     */
    private val maximumGrain by lazy {
        intent.getStringExtra(EXTRA_MAXIMUM_GRAIN)!!
    }

    private lateinit var binding: ActivitySelectDateGrainBinding
    /**
     * Stays null until onCreate fills it; selectItem treats null as nothing selectable.
     */
    private var disableArray: Array<TextView>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectDateGrainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setDialogTitleColors(BrandColors.getBrandColor(R.color.brand))

        DomoApplication.getApplicationComponent().inject(this)

        if (showDefault) {
            // With showDefault set, the none option is relabelled as the default choice.
            binding.rangeGrainNone.text = resources.getString(R.string.range_grain_default)
        }

        // Grains coarser than the maximum are shown greyed out and cannot be picked
        disableArray = when (maximumGrain) {
            "QUARTER" -> arrayOf(
                    binding.rangeGrainYear
            )
            "MONTH" -> arrayOf(
                    binding.rangeGrainQuarter,
                    binding.rangeGrainYear
            )
            "WEEK" -> arrayOf(
                    binding.rangeGrainMonth,
                    binding.rangeGrainQuarter,
                    binding.rangeGrainYear
            )
            "DAY" -> arrayOf(
                    binding.rangeGrainWeek,
                    binding.rangeGrainMonth,
                    binding.rangeGrainQuarter,
                    binding.rangeGrainYear
            )
            "HOUR" -> arrayOf(
                    binding.rangeGrainDay,
                    binding.rangeGrainWeek,
                    binding.rangeGrainMonth,
                    binding.rangeGrainQuarter,
                    binding.rangeGrainYear
            )
            "NONE" -> arrayOf(
                    binding.rangeGrainHour,
                    binding.rangeGrainDay,
                    binding.rangeGrainWeek,
                    binding.rangeGrainMonth,
                    binding.rangeGrainQuarter,
                    binding.rangeGrainYear
            )
            else -> arrayOf()
        }

        // Example: a maximum of "WEEK" greys month, quarter and year, leaving none, hour, day and
        // week; an unlisted value such as "YEAR" greys nothing. Only the colour changes, so the
        // views stay clickable and selectItem has to reject them.
        for (view in disableArray!!) {
            view.setTextColor(getColor(R.color.textAlpha))
        }
    }

    /**
     * Takes the tapped grain view; a greyed view leaves the dialog open.
     */
    fun selectItem(v: View) {
        val disabled = disableArray ?: return
        if (disabled.contains(v)) {
            return
        }

        val intent = Intent().apply {
            // The result is the view's resource id, so callers compare it with the ids of the
            // grain views.
            putExtra("dateGrainType", v.id)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val EXTRA_SHOW_DEFAULT = "showDefault"
        const val EXTRA_MAXIMUM_GRAIN = "maximumGrain"

        @JvmStatic
        fun newIntent(context: Context, showDefault: Boolean, maximumGrain: String): Intent {
            return Intent(context, SelectDateGrainActivity::class.java).apply {
                putExtra(EXTRA_SHOW_DEFAULT, showDefault)
                putExtra(EXTRA_MAXIMUM_GRAIN, maximumGrain)
            }
        }
    }
}

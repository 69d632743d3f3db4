/*
 * Lets the user pick how many days of inactivity come before conversations are removed: 3, 7, 14,
 * 30 or 90 days, or never (-1). The caller's current value comes in through newIntent, seeds days
 * and checks the matching button. Each radio change overwrites days, and pressing back returns
 * days under REMOVE_DAYS.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.icu.text.MessageFormat
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityRemoveInactiveConversationsBinding

class RemoveInactiveConversationsActivity : BaseActivity() {
    var days = 0
    private lateinit var binding: ActivityRemoveInactiveConversationsBinding
    /**
     * Defaults to 7 when the extra is missing.
     */
    private val previousValue: Int by lazy { intent.getIntExtra(REMOVE_DAYS, 7) }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(REMOVE_DAYS, days)

        // Set before super.onBackPressed finishes the activity, so the caller receives it; it is
        // RESULT_OK even when the choice is unchanged.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveInactiveConversationsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        showBackButtonOnToolbar(binding.toolbar.toolbar)
        days = previousValue

        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            when(i) {
                // -1 stands for never removing.
                R.id.neverButton -> days = -1

                R.id.fourteenButton -> days = 14
                R.id.nintyButton -> days = 90
                R.id.sevenButton -> days = 7
                R.id.thirtyButton -> days = 30
                R.id.threeButton -> days = 3
            }
        }

        val label = getString(R.string.inactive_remove_channels)
        // The label is an ICU pattern with a named count argument, so each call fills that slot
        // with its own number, such as 3.
        binding.threeLabel.text = MessageFormat.format(label, mapOf("count" to 3))
        binding.sevenLabel.text = MessageFormat.format(label, mapOf("count" to 7))
        binding.fourteenLabel.text = MessageFormat.format(label, mapOf("count" to 14))
        binding.thirtyLabel.text = MessageFormat.format(label, mapOf("count" to 30))
        binding.nintyLabel.text = MessageFormat.format(label, mapOf("count" to 90))

        // Runs after the listener is attached, so checking a button here also sets days to the
        // same value; any other value leaves every button unchecked.
        when(days) {
            -1 -> binding.neverButton.isChecked = true

            3 -> binding.threeButton.isChecked = true
            7 -> binding.sevenButton.isChecked = true
            14 -> binding.fourteenButton.isChecked = true
            30 -> binding.thirtyButton.isChecked = true
            90 -> binding.nintyButton.isChecked = true
        }
    }

    companion object {
        const val REMOVE_DAYS = "remove_count"

        fun newIntent(activity: Activity, days: Int): Intent {
            val intent = Intent(activity, RemoveInactiveConversationsActivity::class.java)
            intent.putExtra(REMOVE_DAYS, days)
            return intent
        }
    }
}

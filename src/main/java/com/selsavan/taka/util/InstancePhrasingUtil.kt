/*
 * Swaps the generic objective, OKR and key-result terms in string resources for the wording of the
 * phrasing mode stored in Prefs. formatPhrase loads a template and replaces six brace tokens, each
 * resolved by phraseForInstance, which picks a resource from the PHRASE value and the mode and can
 * lower-case it. The mode is read on every lookup, so a change in Prefs shows up on the next call.
 */
package com.selsavan.taka.util

import androidx.annotation.StringRes

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.Prefs

import java.util.Locale

class InstancePhrasingUtil {
    companion object {
        private const val MODE_GOALS = "GOALS"
        /**
         * OKRS and OKPIS select their own resource sets; any other mode value falls to the goal
         * set in each else branch.
         */
        private const val MODE_OKRS = "OKRS"
        private const val MODE_OKPIS = "OKPIS"

        @JvmStatic
        fun formatPhrase(@StringRes resource: Int, shouldLowerCase: Boolean = false) : String {
            val phrase = DomoApplication.get().getString(resource)
            return phrase.replace("{objective_singular}", phraseForInstance(PHRASE.OBJECTIVE, shouldLowerCase))
                    .replace("{objective_plural}", phraseForInstance(PHRASE.OBJECTIVES, shouldLowerCase))
                    .replace("{okr_singular}", phraseForInstance(PHRASE.OKR, shouldLowerCase))
                    .replace("{okr_plural}", phraseForInstance(PHRASE.OKRS, shouldLowerCase))
                    .replace("{key_result_singular}", phraseForInstance(PHRASE.KEY_RESULT, shouldLowerCase))
                    .replace("{key_result_plural}", phraseForInstance(PHRASE.KEY_RESULTS, shouldLowerCase))
        }

        fun phraseForInstance(phraseIn: PHRASE, shouldLowerCase: Boolean = false) : String {
            // The when is an expression, so it must cover every PHRASE constant; adding a constant
            // without a branch here fails to compile.
            val stringId = when(phraseIn) {
                PHRASE.OKR -> {
                    when (Prefs.instancePhrasing) {
                        MODE_OKRS -> R.string.okr_abbreviation_singular
                        MODE_OKPIS -> R.string.okpi_abbreviation_singular
                        else -> R.string.goal_abbreviation_singular
                    }
                }
                PHRASE.OKRS -> {
                    when (Prefs.instancePhrasing) {
                        MODE_OKRS -> R.string.okr_abbreviation_plural
                        MODE_OKPIS -> R.string.okpi_abbreviation_plural
                        else -> R.string.goal_abbreviation_plural
                    }
                }
                PHRASE.OBJECTIVE -> {
                    when (Prefs.instancePhrasing) {
                        MODE_OKRS -> R.string.okr_objective_singular
                        MODE_OKPIS -> R.string.okpi_objective_singular
                        else -> R.string.goal_objective_singular
                    }
                }
                PHRASE.OBJECTIVES -> {
                    when (Prefs.instancePhrasing) {
                        MODE_OKRS -> R.string.okr_objective_plural
                        MODE_OKPIS -> R.string.okpi_objective_plural
                        else -> R.string.goal_objective_plural
                    }
                }
                PHRASE.KEY_RESULT -> {
                    when (Prefs.instancePhrasing) {
                        MODE_OKRS -> R.string.okr_key_result_singular
                        MODE_OKPIS -> R.string.okpi_key_result_singular
                        else -> R.string.goal_key_result_singular
                    }
                }
                PHRASE.KEY_RESULTS -> {
                    when (Prefs.instancePhrasing) {
                        MODE_OKRS -> R.string.okr_key_result_plural
                        MODE_OKPIS -> R.string.okpi_key_result_plural
                        else -> R.string.goal_key_result_plural
                    }
                }
            }
            val phrase = DomoApplication.get().getString(stringId)
            return if (shouldLowerCase) phrase.lowercase(Locale.ROOT) else phrase
        }

        /**
         * Singular and plural pairs, each matching one brace token in formatPhrase.
         */
        enum class PHRASE {
            OKR,
            OKRS,
            OBJECTIVE,
            OBJECTIVES,
            KEY_RESULT,
            KEY_RESULTS
        }
    }
}

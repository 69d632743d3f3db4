package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * This class holds no state and is never instantiated for its icons. All access goes through the
 * companion object.
 */
class ProjectPhosphorIconInfo {
    /**
     * The companion object lets callers write ProjectPhosphorIconInfo.getIconList19() without
     * creating an instance.
     */
    companion object {

        // Icon sets from "spinnergap" through "tableminus", built into one list.
        fun getIconList19(): List<FullPhosphorIconSet> {
            // Each entry pairs a lowercase name with no separators with three drawable ids in a
            // fixed order: regular, duotone, then fill. The name matches the drawable suffix, so
            // "sunhorizon" goes with ic_phosphor_sunhorizon, ic_phosphor_sunhorizon_duotone and
            // ic_phosphor_sunhorizon_fill. A new entry must reference all three drawables, or the
            // R.drawable lookup will not compile. Entries stay in alphabetical order by name
            // ("summarynumber" before "sumo", "starofdavid" before "startswith"), so a new name
            // belongs at its sorted place rather than at the end. This call returns 64 entries.
            // listOf builds a new read-only list on every call, so a caller that needs the list
            // often should keep its own reference. The trailing comma after the last entry is
            // legal in Kotlin, so entries can be appended without touching the line before.
            return listOf(FullPhosphorIconSet("spinnergap", R.drawable.ic_phosphor_spinnergap, R.drawable.ic_phosphor_spinnergap_duotone, R.drawable.ic_phosphor_spinnergap_fill),
                FullPhosphorIconSet("spiral", R.drawable.ic_phosphor_spiral, R.drawable.ic_phosphor_spiral_duotone, R.drawable.ic_phosphor_spiral_fill),
                FullPhosphorIconSet("splithorizontal", R.drawable.ic_phosphor_splithorizontal, R.drawable.ic_phosphor_splithorizontal_duotone, R.drawable.ic_phosphor_splithorizontal_fill),
                FullPhosphorIconSet("splitvertical", R.drawable.ic_phosphor_splitvertical, R.drawable.ic_phosphor_splitvertical_duotone, R.drawable.ic_phosphor_splitvertical_fill),
                FullPhosphorIconSet("spotifylogo", R.drawable.ic_phosphor_spotifylogo, R.drawable.ic_phosphor_spotifylogo_duotone, R.drawable.ic_phosphor_spotifylogo_fill),
                FullPhosphorIconSet("sql", R.drawable.ic_phosphor_sql, R.drawable.ic_phosphor_sql_duotone, R.drawable.ic_phosphor_sql_fill),
                FullPhosphorIconSet("square", R.drawable.ic_phosphor_square, R.drawable.ic_phosphor_square_duotone, R.drawable.ic_phosphor_square_fill),
                FullPhosphorIconSet("squarehalf", R.drawable.ic_phosphor_squarehalf, R.drawable.ic_phosphor_squarehalf_duotone, R.drawable.ic_phosphor_squarehalf_fill),
                FullPhosphorIconSet("squarehalfbottom", R.drawable.ic_phosphor_squarehalfbottom, R.drawable.ic_phosphor_squarehalfbottom_duotone, R.drawable.ic_phosphor_squarehalfbottom_fill),
                FullPhosphorIconSet("squarelogo", R.drawable.ic_phosphor_squarelogo, R.drawable.ic_phosphor_squarelogo_duotone, R.drawable.ic_phosphor_squarelogo_fill),
                FullPhosphorIconSet("squaresfour", R.drawable.ic_phosphor_squaresfour, R.drawable.ic_phosphor_squaresfour_duotone, R.drawable.ic_phosphor_squaresfour_fill),
                FullPhosphorIconSet("squaresnine", R.drawable.ic_phosphor_squaresnine, R.drawable.ic_phosphor_squaresnine_duotone, R.drawable.ic_phosphor_squaresnine_fill),
                FullPhosphorIconSet("squaresplithorizontal", R.drawable.ic_phosphor_squaresplithorizontal, R.drawable.ic_phosphor_squaresplithorizontal_duotone, R.drawable.ic_phosphor_squaresplithorizontal_fill),
                FullPhosphorIconSet("squaresplitvertical", R.drawable.ic_phosphor_squaresplitvertical, R.drawable.ic_phosphor_squaresplitvertical_duotone, R.drawable.ic_phosphor_squaresplitvertical_fill),
                FullPhosphorIconSet("squarestenvertical", R.drawable.ic_phosphor_squarestenvertical, R.drawable.ic_phosphor_squarestenvertical_duotone, R.drawable.ic_phosphor_squarestenvertical_fill),
                FullPhosphorIconSet("squaresthreeplus", R.drawable.ic_phosphor_squaresthreeplus, R.drawable.ic_phosphor_squaresthreeplus_duotone, R.drawable.ic_phosphor_squaresthreeplus_fill),
                FullPhosphorIconSet("stack", R.drawable.ic_phosphor_stack, R.drawable.ic_phosphor_stack_duotone, R.drawable.ic_phosphor_stack_fill),
                FullPhosphorIconSet("stackoverflowlogo", R.drawable.ic_phosphor_stackoverflowlogo, R.drawable.ic_phosphor_stackoverflowlogo_duotone, R.drawable.ic_phosphor_stackoverflowlogo_fill),
                FullPhosphorIconSet("stacksimple", R.drawable.ic_phosphor_stacksimple, R.drawable.ic_phosphor_stacksimple_duotone, R.drawable.ic_phosphor_stacksimple_fill),
                FullPhosphorIconSet("stairs", R.drawable.ic_phosphor_stairs, R.drawable.ic_phosphor_stairs_duotone, R.drawable.ic_phosphor_stairs_fill),
                FullPhosphorIconSet("stamp", R.drawable.ic_phosphor_stamp, R.drawable.ic_phosphor_stamp_duotone, R.drawable.ic_phosphor_stamp_fill),
                FullPhosphorIconSet("star", R.drawable.ic_phosphor_star, R.drawable.ic_phosphor_star_duotone, R.drawable.ic_phosphor_star_fill),
                FullPhosphorIconSet("starandcrescent", R.drawable.ic_phosphor_starandcrescent, R.drawable.ic_phosphor_starandcrescent_duotone, R.drawable.ic_phosphor_starandcrescent_fill),
                FullPhosphorIconSet("starfour", R.drawable.ic_phosphor_starfour, R.drawable.ic_phosphor_starfour_duotone, R.drawable.ic_phosphor_starfour_fill),
                FullPhosphorIconSet("starhalf", R.drawable.ic_phosphor_starhalf, R.drawable.ic_phosphor_starhalf_duotone, R.drawable.ic_phosphor_starhalf_fill),
                FullPhosphorIconSet("starminus", R.drawable.ic_phosphor_starminus, R.drawable.ic_phosphor_starminus_duotone, R.drawable.ic_phosphor_starminus_fill),
                FullPhosphorIconSet("starofdavid", R.drawable.ic_phosphor_starofdavid, R.drawable.ic_phosphor_starofdavid_duotone, R.drawable.ic_phosphor_starofdavid_fill),
                FullPhosphorIconSet("startswith", R.drawable.ic_phosphor_startswith, R.drawable.ic_phosphor_startswith_duotone, R.drawable.ic_phosphor_startswith_fill),
                FullPhosphorIconSet("startswithcircle", R.drawable.ic_phosphor_startswithcircle, R.drawable.ic_phosphor_startswithcircle_duotone, R.drawable.ic_phosphor_startswithcircle_fill),
                FullPhosphorIconSet("steeringwheel", R.drawable.ic_phosphor_steeringwheel, R.drawable.ic_phosphor_steeringwheel_duotone, R.drawable.ic_phosphor_steeringwheel_fill),
                FullPhosphorIconSet("steps", R.drawable.ic_phosphor_steps, R.drawable.ic_phosphor_steps_duotone, R.drawable.ic_phosphor_steps_fill),
                FullPhosphorIconSet("stethoscope", R.drawable.ic_phosphor_stethoscope, R.drawable.ic_phosphor_stethoscope_duotone, R.drawable.ic_phosphor_stethoscope_fill),
                FullPhosphorIconSet("sticker", R.drawable.ic_phosphor_sticker, R.drawable.ic_phosphor_sticker_duotone, R.drawable.ic_phosphor_sticker_fill),
                FullPhosphorIconSet("stool", R.drawable.ic_phosphor_stool, R.drawable.ic_phosphor_stool_duotone, R.drawable.ic_phosphor_stool_fill),
                FullPhosphorIconSet("stop", R.drawable.ic_phosphor_stop, R.drawable.ic_phosphor_stop_duotone, R.drawable.ic_phosphor_stop_fill),
                FullPhosphorIconSet("stopcircle", R.drawable.ic_phosphor_stopcircle, R.drawable.ic_phosphor_stopcircle_duotone, R.drawable.ic_phosphor_stopcircle_fill),
                FullPhosphorIconSet("storefront", R.drawable.ic_phosphor_storefront, R.drawable.ic_phosphor_storefront_duotone, R.drawable.ic_phosphor_storefront_fill),
                FullPhosphorIconSet("strategy", R.drawable.ic_phosphor_strategy, R.drawable.ic_phosphor_strategy_duotone, R.drawable.ic_phosphor_strategy_fill),
                FullPhosphorIconSet("stripelogo", R.drawable.ic_phosphor_stripelogo, R.drawable.ic_phosphor_stripelogo_duotone, R.drawable.ic_phosphor_stripelogo_fill),
                FullPhosphorIconSet("student", R.drawable.ic_phosphor_student, R.drawable.ic_phosphor_student_duotone, R.drawable.ic_phosphor_student_fill),
                FullPhosphorIconSet("subtitles", R.drawable.ic_phosphor_subtitles, R.drawable.ic_phosphor_subtitles_duotone, R.drawable.ic_phosphor_subtitles_fill),
                FullPhosphorIconSet("subtract", R.drawable.ic_phosphor_subtract, R.drawable.ic_phosphor_subtract_duotone, R.drawable.ic_phosphor_subtract_fill),
                FullPhosphorIconSet("subtractsquare", R.drawable.ic_phosphor_subtractsquare, R.drawable.ic_phosphor_subtractsquare_duotone, R.drawable.ic_phosphor_subtractsquare_fill),
                FullPhosphorIconSet("suitcase", R.drawable.ic_phosphor_suitcase, R.drawable.ic_phosphor_suitcase_duotone, R.drawable.ic_phosphor_suitcase_fill),
                FullPhosphorIconSet("suitcaserolling", R.drawable.ic_phosphor_suitcaserolling, R.drawable.ic_phosphor_suitcaserolling_duotone, R.drawable.ic_phosphor_suitcaserolling_fill),
                FullPhosphorIconSet("suitcasesimple", R.drawable.ic_phosphor_suitcasesimple, R.drawable.ic_phosphor_suitcasesimple_duotone, R.drawable.ic_phosphor_suitcasesimple_fill),
                FullPhosphorIconSet("summarynumber", R.drawable.ic_phosphor_summarynumber, R.drawable.ic_phosphor_summarynumber_duotone, R.drawable.ic_phosphor_summarynumber_fill),
                FullPhosphorIconSet("sumo", R.drawable.ic_phosphor_sumo, R.drawable.ic_phosphor_sumo_duotone, R.drawable.ic_phosphor_sumo_fill),
                FullPhosphorIconSet("sun", R.drawable.ic_phosphor_sun, R.drawable.ic_phosphor_sun_duotone, R.drawable.ic_phosphor_sun_fill),
                FullPhosphorIconSet("sundim", R.drawable.ic_phosphor_sundim, R.drawable.ic_phosphor_sundim_duotone, R.drawable.ic_phosphor_sundim_fill),
                FullPhosphorIconSet("sunglasses", R.drawable.ic_phosphor_sunglasses, R.drawable.ic_phosphor_sunglasses_duotone, R.drawable.ic_phosphor_sunglasses_fill),
                FullPhosphorIconSet("sunhorizon", R.drawable.ic_phosphor_sunhorizon, R.drawable.ic_phosphor_sunhorizon_duotone, R.drawable.ic_phosphor_sunhorizon_fill),
                FullPhosphorIconSet("swap", R.drawable.ic_phosphor_swap, R.drawable.ic_phosphor_swap_duotone, R.drawable.ic_phosphor_swap_fill),
                FullPhosphorIconSet("swatches", R.drawable.ic_phosphor_swatches, R.drawable.ic_phosphor_swatches_duotone, R.drawable.ic_phosphor_swatches_fill),
                FullPhosphorIconSet("swimmingpool", R.drawable.ic_phosphor_swimmingpool, R.drawable.ic_phosphor_swimmingpool_duotone, R.drawable.ic_phosphor_swimmingpool_fill),
                FullPhosphorIconSet("sword", R.drawable.ic_phosphor_sword, R.drawable.ic_phosphor_sword_duotone, R.drawable.ic_phosphor_sword_fill),
                FullPhosphorIconSet("synagogue", R.drawable.ic_phosphor_synagogue, R.drawable.ic_phosphor_synagogue_duotone, R.drawable.ic_phosphor_synagogue_fill),
                FullPhosphorIconSet("syringe", R.drawable.ic_phosphor_syringe, R.drawable.ic_phosphor_syringe_duotone, R.drawable.ic_phosphor_syringe_fill),
                FullPhosphorIconSet("table", R.drawable.ic_phosphor_table, R.drawable.ic_phosphor_table_duotone, R.drawable.ic_phosphor_table_fill),
                FullPhosphorIconSet("tablecolumn", R.drawable.ic_phosphor_tablecolumn, R.drawable.ic_phosphor_tablecolumn_duotone, R.drawable.ic_phosphor_tablecolumn_fill),
                FullPhosphorIconSet("tablecolumnheaders", R.drawable.ic_phosphor_tablecolumnheaders, R.drawable.ic_phosphor_tablecolumnheaders_duotone, R.drawable.ic_phosphor_tablecolumnheaders_fill),
                FullPhosphorIconSet("tablecrosstab", R.drawable.ic_phosphor_tablecrosstab, R.drawable.ic_phosphor_tablecrosstab_duotone, R.drawable.ic_phosphor_tablecrosstab_fill),
                FullPhosphorIconSet("tableedit", R.drawable.ic_phosphor_tableedit, R.drawable.ic_phosphor_tableedit_duotone, R.drawable.ic_phosphor_tableedit_fill),
                FullPhosphorIconSet("tableminus", R.drawable.ic_phosphor_tableminus, R.drawable.ic_phosphor_tableminus_duotone, R.drawable.ic_phosphor_tableminus_fill),
)
        }
    }
}

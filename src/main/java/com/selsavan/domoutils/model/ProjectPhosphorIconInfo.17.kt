package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

// Phosphor icon sets, each with its regular, duotone and fill drawable.
class ProjectPhosphorIconInfo {

    /**
     * Members here are reached through the class name, as ProjectPhosphorIconInfo.getIconList3(),
     * so no instance is ever needed and the class holds no state.
     */
    companion object {

        /**
         * Each call builds and returns a new read-only list of 64 sets, so a caller that reads it
         * often can keep one result rather than calling again. The entries run in ascending order
         * of name, from "bellringing" to "calendarblank", and an added set keeps a sorted reader
         * correct only if it goes in its sorted place. Each name is the lowercase drawable suffix
         * after "ic_phosphor_" with no separators. The three ids follow in the same order in every
         * entry: the plain drawable, then the one ending "_duotone", then the one ending "_fill";
         * swapping two of them still compiles but puts the wrong style in that slot. All ids are
         * R.drawable constants, so renaming or deleting one of these drawables stops the build
         * here instead of failing at run time. Nothing checks that names are unique, so a repeated
         * name adds a second entry rather than replacing the first.
         */
        fun getIconList3(): List<FullPhosphorIconSet> = listOf(
            FullPhosphorIconSet("bellringing", R.drawable.ic_phosphor_bellringing, R.drawable.ic_phosphor_bellringing_duotone, R.drawable.ic_phosphor_bellringing_fill),
        FullPhosphorIconSet("bellsimple", R.drawable.ic_phosphor_bellsimple, R.drawable.ic_phosphor_bellsimple_duotone, R.drawable.ic_phosphor_bellsimple_fill),
        FullPhosphorIconSet("bellsimpleringing", R.drawable.ic_phosphor_bellsimpleringing, R.drawable.ic_phosphor_bellsimpleringing_duotone, R.drawable.ic_phosphor_bellsimpleringing_fill),
        FullPhosphorIconSet("bellsimpleslash", R.drawable.ic_phosphor_bellsimpleslash, R.drawable.ic_phosphor_bellsimpleslash_duotone, R.drawable.ic_phosphor_bellsimpleslash_fill),
        FullPhosphorIconSet("bellsimplez", R.drawable.ic_phosphor_bellsimplez, R.drawable.ic_phosphor_bellsimplez_duotone, R.drawable.ic_phosphor_bellsimplez_fill),
        FullPhosphorIconSet("bellslash", R.drawable.ic_phosphor_bellslash, R.drawable.ic_phosphor_bellslash_duotone, R.drawable.ic_phosphor_bellslash_fill),
        FullPhosphorIconSet("bellz", R.drawable.ic_phosphor_bellz, R.drawable.ic_phosphor_bellz_duotone, R.drawable.ic_phosphor_bellz_fill),
        FullPhosphorIconSet("belowaverage", R.drawable.ic_phosphor_belowaverage, R.drawable.ic_phosphor_belowaverage_duotone, R.drawable.ic_phosphor_belowaverage_fill),
        FullPhosphorIconSet("benchmark", R.drawable.ic_phosphor_benchmark, R.drawable.ic_phosphor_benchmark_duotone, R.drawable.ic_phosphor_benchmark_fill),
        FullPhosphorIconSet("beta", R.drawable.ic_phosphor_beta, R.drawable.ic_phosphor_beta_duotone, R.drawable.ic_phosphor_beta_fill),
        FullPhosphorIconSet("beziercurve", R.drawable.ic_phosphor_beziercurve, R.drawable.ic_phosphor_beziercurve_duotone, R.drawable.ic_phosphor_beziercurve_fill),
        FullPhosphorIconSet("bicycle", R.drawable.ic_phosphor_bicycle, R.drawable.ic_phosphor_bicycle_duotone, R.drawable.ic_phosphor_bicycle_fill),
        FullPhosphorIconSet("binoculars", R.drawable.ic_phosphor_binoculars, R.drawable.ic_phosphor_binoculars_duotone, R.drawable.ic_phosphor_binoculars_fill),
        FullPhosphorIconSet("bird", R.drawable.ic_phosphor_bird, R.drawable.ic_phosphor_bird_duotone, R.drawable.ic_phosphor_bird_fill),
        FullPhosphorIconSet("bluetooth", R.drawable.ic_phosphor_bluetooth, R.drawable.ic_phosphor_bluetooth_duotone, R.drawable.ic_phosphor_bluetooth_fill),
        FullPhosphorIconSet("bluetoothconnected", R.drawable.ic_phosphor_bluetoothconnected, R.drawable.ic_phosphor_bluetoothconnected_duotone, R.drawable.ic_phosphor_bluetoothconnected_fill),
        FullPhosphorIconSet("bluetoothslash", R.drawable.ic_phosphor_bluetoothslash, R.drawable.ic_phosphor_bluetoothslash_duotone, R.drawable.ic_phosphor_bluetoothslash_fill),
        FullPhosphorIconSet("bluetoothx", R.drawable.ic_phosphor_bluetoothx, R.drawable.ic_phosphor_bluetoothx_duotone, R.drawable.ic_phosphor_bluetoothx_fill),
        FullPhosphorIconSet("boat", R.drawable.ic_phosphor_boat, R.drawable.ic_phosphor_boat_duotone, R.drawable.ic_phosphor_boat_fill),
        FullPhosphorIconSet("bone", R.drawable.ic_phosphor_bone, R.drawable.ic_phosphor_bone_duotone, R.drawable.ic_phosphor_bone_fill),
        FullPhosphorIconSet("book", R.drawable.ic_phosphor_book, R.drawable.ic_phosphor_book_duotone, R.drawable.ic_phosphor_book_fill),
        FullPhosphorIconSet("bookbookmark", R.drawable.ic_phosphor_bookbookmark, R.drawable.ic_phosphor_bookbookmark_duotone, R.drawable.ic_phosphor_bookbookmark_fill),
        FullPhosphorIconSet("bookmark", R.drawable.ic_phosphor_bookmark, R.drawable.ic_phosphor_bookmark_duotone, R.drawable.ic_phosphor_bookmark_fill),
        FullPhosphorIconSet("bookmarks", R.drawable.ic_phosphor_bookmarks, R.drawable.ic_phosphor_bookmarks_duotone, R.drawable.ic_phosphor_bookmarks_fill),
        FullPhosphorIconSet("bookmarksimple", R.drawable.ic_phosphor_bookmarksimple, R.drawable.ic_phosphor_bookmarksimple_duotone, R.drawable.ic_phosphor_bookmarksimple_fill),
        FullPhosphorIconSet("bookmarkssimple", R.drawable.ic_phosphor_bookmarkssimple, R.drawable.ic_phosphor_bookmarkssimple_duotone, R.drawable.ic_phosphor_bookmarkssimple_fill),
        FullPhosphorIconSet("bookopen", R.drawable.ic_phosphor_bookopen, R.drawable.ic_phosphor_bookopen_duotone, R.drawable.ic_phosphor_bookopen_fill),
        FullPhosphorIconSet("bookopentext", R.drawable.ic_phosphor_bookopentext, R.drawable.ic_phosphor_bookopentext_duotone, R.drawable.ic_phosphor_bookopentext_fill),
        FullPhosphorIconSet("books", R.drawable.ic_phosphor_books, R.drawable.ic_phosphor_books_duotone, R.drawable.ic_phosphor_books_fill),
        FullPhosphorIconSet("booksparkle", R.drawable.ic_phosphor_booksparkle, R.drawable.ic_phosphor_booksparkle_duotone, R.drawable.ic_phosphor_booksparkle_fill),
        FullPhosphorIconSet("boolean", R.drawable.ic_phosphor_boolean, R.drawable.ic_phosphor_boolean_duotone, R.drawable.ic_phosphor_boolean_fill),
        FullPhosphorIconSet("boot", R.drawable.ic_phosphor_boot, R.drawable.ic_phosphor_boot_duotone, R.drawable.ic_phosphor_boot_fill),
        FullPhosphorIconSet("boundingbox", R.drawable.ic_phosphor_boundingbox, R.drawable.ic_phosphor_boundingbox_duotone, R.drawable.ic_phosphor_boundingbox_fill),
        FullPhosphorIconSet("bowlfood", R.drawable.ic_phosphor_bowlfood, R.drawable.ic_phosphor_bowlfood_duotone, R.drawable.ic_phosphor_bowlfood_fill),
        FullPhosphorIconSet("bracketsangle", R.drawable.ic_phosphor_bracketsangle, R.drawable.ic_phosphor_bracketsangle_duotone, R.drawable.ic_phosphor_bracketsangle_fill),
        FullPhosphorIconSet("bracketscurly", R.drawable.ic_phosphor_bracketscurly, R.drawable.ic_phosphor_bracketscurly_duotone, R.drawable.ic_phosphor_bracketscurly_fill),
        FullPhosphorIconSet("bracketsround", R.drawable.ic_phosphor_bracketsround, R.drawable.ic_phosphor_bracketsround_duotone, R.drawable.ic_phosphor_bracketsround_fill),
        FullPhosphorIconSet("bracketssquare", R.drawable.ic_phosphor_bracketssquare, R.drawable.ic_phosphor_bracketssquare_duotone, R.drawable.ic_phosphor_bracketssquare_fill),
        FullPhosphorIconSet("brain", R.drawable.ic_phosphor_brain, R.drawable.ic_phosphor_brain_duotone, R.drawable.ic_phosphor_brain_fill),
        FullPhosphorIconSet("brandy", R.drawable.ic_phosphor_brandy, R.drawable.ic_phosphor_brandy_duotone, R.drawable.ic_phosphor_brandy_fill),
        FullPhosphorIconSet("bridge", R.drawable.ic_phosphor_bridge, R.drawable.ic_phosphor_bridge_duotone, R.drawable.ic_phosphor_bridge_fill),
        FullPhosphorIconSet("briefcase", R.drawable.ic_phosphor_briefcase, R.drawable.ic_phosphor_briefcase_duotone, R.drawable.ic_phosphor_briefcase_fill),
        FullPhosphorIconSet("briefcasemetal", R.drawable.ic_phosphor_briefcasemetal, R.drawable.ic_phosphor_briefcasemetal_duotone, R.drawable.ic_phosphor_briefcasemetal_fill),
        FullPhosphorIconSet("broadcast", R.drawable.ic_phosphor_broadcast, R.drawable.ic_phosphor_broadcast_duotone, R.drawable.ic_phosphor_broadcast_fill),
        FullPhosphorIconSet("broom", R.drawable.ic_phosphor_broom, R.drawable.ic_phosphor_broom_duotone, R.drawable.ic_phosphor_broom_fill),
        FullPhosphorIconSet("browser", R.drawable.ic_phosphor_browser, R.drawable.ic_phosphor_browser_duotone, R.drawable.ic_phosphor_browser_fill),
        FullPhosphorIconSet("browsers", R.drawable.ic_phosphor_browsers, R.drawable.ic_phosphor_browsers_duotone, R.drawable.ic_phosphor_browsers_fill),
        FullPhosphorIconSet("bubbles", R.drawable.ic_phosphor_bubbles, R.drawable.ic_phosphor_bubbles_duotone, R.drawable.ic_phosphor_bubbles_fill),
        FullPhosphorIconSet("bubblesslash", R.drawable.ic_phosphor_bubblesslash, R.drawable.ic_phosphor_bubblesslash_duotone, R.drawable.ic_phosphor_bubblesslash_fill),
        FullPhosphorIconSet("bubblesslashalt", R.drawable.ic_phosphor_bubblesslashalt, R.drawable.ic_phosphor_bubblesslashalt_duotone, R.drawable.ic_phosphor_bubblesslashalt_fill),
        FullPhosphorIconSet("bug", R.drawable.ic_phosphor_bug, R.drawable.ic_phosphor_bug_duotone, R.drawable.ic_phosphor_bug_fill),
        FullPhosphorIconSet("bugbeetle", R.drawable.ic_phosphor_bugbeetle, R.drawable.ic_phosphor_bugbeetle_duotone, R.drawable.ic_phosphor_bugbeetle_fill),
        FullPhosphorIconSet("bugdroid", R.drawable.ic_phosphor_bugdroid, R.drawable.ic_phosphor_bugdroid_duotone, R.drawable.ic_phosphor_bugdroid_fill),
        FullPhosphorIconSet("buildings", R.drawable.ic_phosphor_buildings, R.drawable.ic_phosphor_buildings_duotone, R.drawable.ic_phosphor_buildings_fill),
        FullPhosphorIconSet("bus", R.drawable.ic_phosphor_bus, R.drawable.ic_phosphor_bus_duotone, R.drawable.ic_phosphor_bus_fill),
        FullPhosphorIconSet("butterfly", R.drawable.ic_phosphor_butterfly, R.drawable.ic_phosphor_butterfly_duotone, R.drawable.ic_phosphor_butterfly_fill),
        FullPhosphorIconSet("button", R.drawable.ic_phosphor_button, R.drawable.ic_phosphor_button_duotone, R.drawable.ic_phosphor_button_fill),
        FullPhosphorIconSet("buzz", R.drawable.ic_phosphor_buzz, R.drawable.ic_phosphor_buzz_duotone, R.drawable.ic_phosphor_buzz_fill),
        FullPhosphorIconSet("cactus", R.drawable.ic_phosphor_cactus, R.drawable.ic_phosphor_cactus_duotone, R.drawable.ic_phosphor_cactus_fill),
        FullPhosphorIconSet("cake", R.drawable.ic_phosphor_cake, R.drawable.ic_phosphor_cake_duotone, R.drawable.ic_phosphor_cake_fill),
        FullPhosphorIconSet("calculator", R.drawable.ic_phosphor_calculator, R.drawable.ic_phosphor_calculator_duotone, R.drawable.ic_phosphor_calculator_fill),
        FullPhosphorIconSet("calculatorsquare", R.drawable.ic_phosphor_calculatorsquare, R.drawable.ic_phosphor_calculatorsquare_duotone, R.drawable.ic_phosphor_calculatorsquare_fill),
        FullPhosphorIconSet("calendar", R.drawable.ic_phosphor_calendar, R.drawable.ic_phosphor_calendar_duotone, R.drawable.ic_phosphor_calendar_fill),
        FullPhosphorIconSet("calendarblank", R.drawable.ic_phosphor_calendarblank, R.drawable.ic_phosphor_calendarblank_duotone, R.drawable.ic_phosphor_calendarblank_fill),
)
    }
}

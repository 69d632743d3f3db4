package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no state and is never meant to be instantiated for its data. Everything lives in the
 * companion, so callers reach the icon lists through the class name. Each entry is built from
 * R.drawable constants, which are resolved at compile time. Renaming or deleting one of the
 * referenced drawable files therefore breaks the build rather than failing at runtime. The list
 * shown covers 64 icons, from "clockclockwise" through "currencybtc", sorted by name. For example,
 * "coin" comes before "coins", which comes before "coinvertical". Any new entry should keep that
 * order so the sequence stays consistent for anything that pages through or merges these lists.
 */
class ProjectPhosphorIconInfo {

    /**
     * getIconList6 is an expression-bodied function around listOf, so every call builds and
     * returns a new read-only list. Callers that need the same instance across calls should keep
     * their own reference. Each FullPhosphorIconSet takes its arguments by position: the name,
     * then the regular drawable, then the duotone drawable, then the filled drawable. All four are
     * plain values of the same kinds as their neighbours, so swapping two drawable arguments still
     * compiles but shows the wrong style for that icon. The name string always matches the
     * drawable suffix after "ic_phosphor_", in lowercase with no separators; "cloudarrowdown"
     * pairs with ic_phosphor_cloudarrowdown, ic_phosphor_cloudarrowdown_duotone and
     * ic_phosphor_cloudarrowdown_fill. New entries should follow the same pattern so the name and
     * its three drawables stay in step.
     */
    companion object {

        /* START Full Phosphor Icon Set */

        fun getIconList6(): List<FullPhosphorIconSet> = listOf(
            FullPhosphorIconSet("clockclockwise", R.drawable.ic_phosphor_clockclockwise, R.drawable.ic_phosphor_clockclockwise_duotone, R.drawable.ic_phosphor_clockclockwise_fill),
            FullPhosphorIconSet("clockcountdown", R.drawable.ic_phosphor_clockcountdown, R.drawable.ic_phosphor_clockcountdown_duotone, R.drawable.ic_phosphor_clockcountdown_fill),
            FullPhosphorIconSet("clockcounterclockwise", R.drawable.ic_phosphor_clockcounterclockwise, R.drawable.ic_phosphor_clockcounterclockwise_duotone, R.drawable.ic_phosphor_clockcounterclockwise_fill),
            FullPhosphorIconSet("closedcaptioning", R.drawable.ic_phosphor_closedcaptioning, R.drawable.ic_phosphor_closedcaptioning_duotone, R.drawable.ic_phosphor_closedcaptioning_fill),
            FullPhosphorIconSet("cloud", R.drawable.ic_phosphor_cloud, R.drawable.ic_phosphor_cloud_duotone, R.drawable.ic_phosphor_cloud_fill),
            FullPhosphorIconSet("cloudarrowdown", R.drawable.ic_phosphor_cloudarrowdown, R.drawable.ic_phosphor_cloudarrowdown_duotone, R.drawable.ic_phosphor_cloudarrowdown_fill),
            FullPhosphorIconSet("cloudarrowup", R.drawable.ic_phosphor_cloudarrowup, R.drawable.ic_phosphor_cloudarrowup_duotone, R.drawable.ic_phosphor_cloudarrowup_fill),
            FullPhosphorIconSet("cloudcheck", R.drawable.ic_phosphor_cloudcheck, R.drawable.ic_phosphor_cloudcheck_duotone, R.drawable.ic_phosphor_cloudcheck_fill),
            FullPhosphorIconSet("cloudfog", R.drawable.ic_phosphor_cloudfog, R.drawable.ic_phosphor_cloudfog_duotone, R.drawable.ic_phosphor_cloudfog_fill),
            FullPhosphorIconSet("cloudlightning", R.drawable.ic_phosphor_cloudlightning, R.drawable.ic_phosphor_cloudlightning_duotone, R.drawable.ic_phosphor_cloudlightning_fill),
            FullPhosphorIconSet("cloudmoon", R.drawable.ic_phosphor_cloudmoon, R.drawable.ic_phosphor_cloudmoon_duotone, R.drawable.ic_phosphor_cloudmoon_fill),
            FullPhosphorIconSet("cloudrain", R.drawable.ic_phosphor_cloudrain, R.drawable.ic_phosphor_cloudrain_duotone, R.drawable.ic_phosphor_cloudrain_fill),
            FullPhosphorIconSet("cloudslash", R.drawable.ic_phosphor_cloudslash, R.drawable.ic_phosphor_cloudslash_duotone, R.drawable.ic_phosphor_cloudslash_fill),
            FullPhosphorIconSet("cloudsnow", R.drawable.ic_phosphor_cloudsnow, R.drawable.ic_phosphor_cloudsnow_duotone, R.drawable.ic_phosphor_cloudsnow_fill),
            FullPhosphorIconSet("cloudsun", R.drawable.ic_phosphor_cloudsun, R.drawable.ic_phosphor_cloudsun_duotone, R.drawable.ic_phosphor_cloudsun_fill),
            FullPhosphorIconSet("cloudwarning", R.drawable.ic_phosphor_cloudwarning, R.drawable.ic_phosphor_cloudwarning_duotone, R.drawable.ic_phosphor_cloudwarning_fill),
            FullPhosphorIconSet("cloudx", R.drawable.ic_phosphor_cloudx, R.drawable.ic_phosphor_cloudx_duotone, R.drawable.ic_phosphor_cloudx_fill),
            FullPhosphorIconSet("club", R.drawable.ic_phosphor_club, R.drawable.ic_phosphor_club_duotone, R.drawable.ic_phosphor_club_fill),
            FullPhosphorIconSet("coathanger", R.drawable.ic_phosphor_coathanger, R.drawable.ic_phosphor_coathanger_duotone, R.drawable.ic_phosphor_coathanger_fill),
            FullPhosphorIconSet("codalogo", R.drawable.ic_phosphor_codalogo, R.drawable.ic_phosphor_codalogo_duotone, R.drawable.ic_phosphor_codalogo_fill),
            FullPhosphorIconSet("code", R.drawable.ic_phosphor_code, R.drawable.ic_phosphor_code_duotone, R.drawable.ic_phosphor_code_fill),
            FullPhosphorIconSet("codeblock", R.drawable.ic_phosphor_codeblock, R.drawable.ic_phosphor_codeblock_duotone, R.drawable.ic_phosphor_codeblock_fill),
            FullPhosphorIconSet("codepenlogo", R.drawable.ic_phosphor_codepenlogo, R.drawable.ic_phosphor_codepenlogo_duotone, R.drawable.ic_phosphor_codepenlogo_fill),
            FullPhosphorIconSet("codesandboxlogo", R.drawable.ic_phosphor_codesandboxlogo, R.drawable.ic_phosphor_codesandboxlogo_duotone, R.drawable.ic_phosphor_codesandboxlogo_fill),
            FullPhosphorIconSet("codesimple", R.drawable.ic_phosphor_codesimple, R.drawable.ic_phosphor_codesimple_duotone, R.drawable.ic_phosphor_codesimple_fill),
            FullPhosphorIconSet("coffee", R.drawable.ic_phosphor_coffee, R.drawable.ic_phosphor_coffee_duotone, R.drawable.ic_phosphor_coffee_fill),
            FullPhosphorIconSet("coin", R.drawable.ic_phosphor_coin, R.drawable.ic_phosphor_coin_duotone, R.drawable.ic_phosphor_coin_fill),
            FullPhosphorIconSet("coins", R.drawable.ic_phosphor_coins, R.drawable.ic_phosphor_coins_duotone, R.drawable.ic_phosphor_coins_fill),
            FullPhosphorIconSet("coinvertical", R.drawable.ic_phosphor_coinvertical, R.drawable.ic_phosphor_coinvertical_duotone, R.drawable.ic_phosphor_coinvertical_fill),
            FullPhosphorIconSet("collapse", R.drawable.ic_phosphor_collapse, R.drawable.ic_phosphor_collapse_duotone, R.drawable.ic_phosphor_collapse_fill),
            FullPhosphorIconSet("columns", R.drawable.ic_phosphor_columns, R.drawable.ic_phosphor_columns_duotone, R.drawable.ic_phosphor_columns_fill),
            FullPhosphorIconSet("command", R.drawable.ic_phosphor_command, R.drawable.ic_phosphor_command_duotone, R.drawable.ic_phosphor_command_fill),
            FullPhosphorIconSet("comment", R.drawable.ic_phosphor_comment, R.drawable.ic_phosphor_comment_duotone, R.drawable.ic_phosphor_comment_fill),
            FullPhosphorIconSet("compass", R.drawable.ic_phosphor_compass, R.drawable.ic_phosphor_compass_duotone, R.drawable.ic_phosphor_compass_fill),
            FullPhosphorIconSet("compasstool", R.drawable.ic_phosphor_compasstool, R.drawable.ic_phosphor_compasstool_duotone, R.drawable.ic_phosphor_compasstool_fill),
            FullPhosphorIconSet("computertower", R.drawable.ic_phosphor_computertower, R.drawable.ic_phosphor_computertower_duotone, R.drawable.ic_phosphor_computertower_fill),
            FullPhosphorIconSet("confetti", R.drawable.ic_phosphor_confetti, R.drawable.ic_phosphor_confetti_duotone, R.drawable.ic_phosphor_confetti_fill),
            FullPhosphorIconSet("contactlesspayment", R.drawable.ic_phosphor_contactlesspayment, R.drawable.ic_phosphor_contactlesspayment_duotone, R.drawable.ic_phosphor_contactlesspayment_fill),
            FullPhosphorIconSet("contains", R.drawable.ic_phosphor_contains, R.drawable.ic_phosphor_contains_duotone, R.drawable.ic_phosphor_contains_fill),
            FullPhosphorIconSet("containscircle", R.drawable.ic_phosphor_containscircle, R.drawable.ic_phosphor_containscircle_duotone, R.drawable.ic_phosphor_containscircle_fill),
            FullPhosphorIconSet("contentsearch", R.drawable.ic_phosphor_contentsearch, R.drawable.ic_phosphor_contentsearch_duotone, R.drawable.ic_phosphor_contentsearch_fill),
            FullPhosphorIconSet("control", R.drawable.ic_phosphor_control, R.drawable.ic_phosphor_control_duotone, R.drawable.ic_phosphor_control_fill),
            FullPhosphorIconSet("cookie", R.drawable.ic_phosphor_cookie, R.drawable.ic_phosphor_cookie_duotone, R.drawable.ic_phosphor_cookie_fill),
            FullPhosphorIconSet("cookingpot", R.drawable.ic_phosphor_cookingpot, R.drawable.ic_phosphor_cookingpot_duotone, R.drawable.ic_phosphor_cookingpot_fill),
            FullPhosphorIconSet("copy", R.drawable.ic_phosphor_copy, R.drawable.ic_phosphor_copy_duotone, R.drawable.ic_phosphor_copy_fill),
            FullPhosphorIconSet("copyleft", R.drawable.ic_phosphor_copyleft, R.drawable.ic_phosphor_copyleft_duotone, R.drawable.ic_phosphor_copyleft_fill),
            FullPhosphorIconSet("copyright", R.drawable.ic_phosphor_copyright, R.drawable.ic_phosphor_copyright_duotone, R.drawable.ic_phosphor_copyright_fill),
            FullPhosphorIconSet("copysimple", R.drawable.ic_phosphor_copysimple, R.drawable.ic_phosphor_copysimple_duotone, R.drawable.ic_phosphor_copysimple_fill),
            FullPhosphorIconSet("cornersin", R.drawable.ic_phosphor_cornersin, R.drawable.ic_phosphor_cornersin_duotone, R.drawable.ic_phosphor_cornersin_fill),
            FullPhosphorIconSet("cornersout", R.drawable.ic_phosphor_cornersout, R.drawable.ic_phosphor_cornersout_duotone, R.drawable.ic_phosphor_cornersout_fill),
            FullPhosphorIconSet("couch", R.drawable.ic_phosphor_couch, R.drawable.ic_phosphor_couch_duotone, R.drawable.ic_phosphor_couch_fill),
            FullPhosphorIconSet("cpu", R.drawable.ic_phosphor_cpu, R.drawable.ic_phosphor_cpu_duotone, R.drawable.ic_phosphor_cpu_fill),
            FullPhosphorIconSet("creditcard", R.drawable.ic_phosphor_creditcard, R.drawable.ic_phosphor_creditcard_duotone, R.drawable.ic_phosphor_creditcard_fill),
            FullPhosphorIconSet("crop", R.drawable.ic_phosphor_crop, R.drawable.ic_phosphor_crop_duotone, R.drawable.ic_phosphor_crop_fill),
            FullPhosphorIconSet("cross", R.drawable.ic_phosphor_cross, R.drawable.ic_phosphor_cross_duotone, R.drawable.ic_phosphor_cross_fill),
            FullPhosphorIconSet("crosshair", R.drawable.ic_phosphor_crosshair, R.drawable.ic_phosphor_crosshair_duotone, R.drawable.ic_phosphor_crosshair_fill),
            FullPhosphorIconSet("crosshairsimple", R.drawable.ic_phosphor_crosshairsimple, R.drawable.ic_phosphor_crosshairsimple_duotone, R.drawable.ic_phosphor_crosshairsimple_fill),
            FullPhosphorIconSet("crown", R.drawable.ic_phosphor_crown, R.drawable.ic_phosphor_crown_duotone, R.drawable.ic_phosphor_crown_fill),
            FullPhosphorIconSet("crownsimple", R.drawable.ic_phosphor_crownsimple, R.drawable.ic_phosphor_crownsimple_duotone, R.drawable.ic_phosphor_crownsimple_fill),
            FullPhosphorIconSet("cube", R.drawable.ic_phosphor_cube, R.drawable.ic_phosphor_cube_duotone, R.drawable.ic_phosphor_cube_fill),
            FullPhosphorIconSet("cubefocus", R.drawable.ic_phosphor_cubefocus, R.drawable.ic_phosphor_cubefocus_duotone, R.drawable.ic_phosphor_cubefocus_fill),
            FullPhosphorIconSet("cubetransparent", R.drawable.ic_phosphor_cubetransparent, R.drawable.ic_phosphor_cubetransparent_duotone, R.drawable.ic_phosphor_cubetransparent_fill),
            FullPhosphorIconSet("currencybrazil", R.drawable.ic_phosphor_currencybrazil, R.drawable.ic_phosphor_currencybrazil_duotone, R.drawable.ic_phosphor_currencybrazil_fill),
            FullPhosphorIconSet("currencybtc", R.drawable.ic_phosphor_currencybtc, R.drawable.ic_phosphor_currencybtc_duotone, R.drawable.ic_phosphor_currencybtc_fill)
        )

        /* END Full Phosphor Icon Set */
    }
}

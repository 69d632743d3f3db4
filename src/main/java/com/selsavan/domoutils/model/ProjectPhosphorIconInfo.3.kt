package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds six Int drawable fields, one per weight, plus a style and a name. As a data class, equals
 * and hashCode cover all eight properties, so two infos with the same drawables but different
 * iconName values compare unequal. The isPrimaryIcon property is typed
 * FullPhosphorIconSet.IconStyle rather than Boolean, so it names a style instead of acting as a
 * flag. When iconName is omitted, it takes the default from the constructor.
 */
data class ProjectPhosphorIconInfo(
    val thinIcon: Int,
    val lightIcon: Int,
    val regularIcon: Int,
    val boldIcon: Int,
    val duotoneIcon: Int,
    val fillIcon: Int,
    val isPrimaryIcon: FullPhosphorIconSet.IconStyle,
    val iconName: String = ""
) {
    /**
     * These functions are reached through the class itself, with no ProjectPhosphorIconInfo
     * instance needed, and they keep no state between calls.
     */
    companion object {
        // Icon sets from fitheight through genderfemale, built from their drawable resources.
        fun getIconList10(): List<FullPhosphorIconSet> {
            return arrayOf(
                FullPhosphorIconSet("fitheight", R.drawable.ic_phosphor_fitheight, R.drawable.ic_phosphor_fitheight_duotone, R.drawable.ic_phosphor_fitheight_fill),
                FullPhosphorIconSet("fitwidth", R.drawable.ic_phosphor_fitwidth, R.drawable.ic_phosphor_fitwidth_duotone, R.drawable.ic_phosphor_fitwidth_fill),
                FullPhosphorIconSet("flag", R.drawable.ic_phosphor_flag, R.drawable.ic_phosphor_flag_duotone, R.drawable.ic_phosphor_flag_fill),
                FullPhosphorIconSet("flagbanner", R.drawable.ic_phosphor_flagbanner, R.drawable.ic_phosphor_flagbanner_duotone, R.drawable.ic_phosphor_flagbanner_fill),
                FullPhosphorIconSet("flagcheckered", R.drawable.ic_phosphor_flagcheckered, R.drawable.ic_phosphor_flagcheckered_duotone, R.drawable.ic_phosphor_flagcheckered_fill),
                FullPhosphorIconSet("flagpennant", R.drawable.ic_phosphor_flagpennant, R.drawable.ic_phosphor_flagpennant_duotone, R.drawable.ic_phosphor_flagpennant_fill),
                FullPhosphorIconSet("flame", R.drawable.ic_phosphor_flame, R.drawable.ic_phosphor_flame_duotone, R.drawable.ic_phosphor_flame_fill),
                FullPhosphorIconSet("flashlight", R.drawable.ic_phosphor_flashlight, R.drawable.ic_phosphor_flashlight_duotone, R.drawable.ic_phosphor_flashlight_fill),
                FullPhosphorIconSet("flask", R.drawable.ic_phosphor_flask, R.drawable.ic_phosphor_flask_duotone, R.drawable.ic_phosphor_flask_fill),
                FullPhosphorIconSet("floppydisk", R.drawable.ic_phosphor_floppydisk, R.drawable.ic_phosphor_floppydisk_duotone, R.drawable.ic_phosphor_floppydisk_fill),
                FullPhosphorIconSet("floppydiskback", R.drawable.ic_phosphor_floppydiskback, R.drawable.ic_phosphor_floppydiskback_duotone, R.drawable.ic_phosphor_floppydiskback_fill),
                FullPhosphorIconSet("flowarrow", R.drawable.ic_phosphor_flowarrow, R.drawable.ic_phosphor_flowarrow_duotone, R.drawable.ic_phosphor_flowarrow_fill),
                FullPhosphorIconSet("flower", R.drawable.ic_phosphor_flower, R.drawable.ic_phosphor_flower_duotone, R.drawable.ic_phosphor_flower_fill),
                FullPhosphorIconSet("flowerlotus", R.drawable.ic_phosphor_flowerlotus, R.drawable.ic_phosphor_flowerlotus_duotone, R.drawable.ic_phosphor_flowerlotus_fill),
                FullPhosphorIconSet("flowertulip", R.drawable.ic_phosphor_flowertulip, R.drawable.ic_phosphor_flowertulip_duotone, R.drawable.ic_phosphor_flowertulip_fill),
                FullPhosphorIconSet("flyingsaucer", R.drawable.ic_phosphor_flyingsaucer, R.drawable.ic_phosphor_flyingsaucer_duotone, R.drawable.ic_phosphor_flyingsaucer_fill),
                FullPhosphorIconSet("folder", R.drawable.ic_phosphor_folder, R.drawable.ic_phosphor_folder_duotone, R.drawable.ic_phosphor_folder_fill),
                FullPhosphorIconSet("folderdashed", R.drawable.ic_phosphor_folderdashed, R.drawable.ic_phosphor_folderdashed_duotone, R.drawable.ic_phosphor_folderdashed_fill),
                FullPhosphorIconSet("folderlock", R.drawable.ic_phosphor_folderlock, R.drawable.ic_phosphor_folderlock_duotone, R.drawable.ic_phosphor_folderlock_fill),
                FullPhosphorIconSet("folderminus", R.drawable.ic_phosphor_folderminus, R.drawable.ic_phosphor_folderminus_duotone, R.drawable.ic_phosphor_folderminus_fill),
                FullPhosphorIconSet("foldernotch", R.drawable.ic_phosphor_foldernotch, R.drawable.ic_phosphor_foldernotch_duotone, R.drawable.ic_phosphor_foldernotch_fill),
                FullPhosphorIconSet("foldernotchminus", R.drawable.ic_phosphor_foldernotchminus, R.drawable.ic_phosphor_foldernotchminus_duotone, R.drawable.ic_phosphor_foldernotchminus_fill),
                FullPhosphorIconSet("foldernotchopen", R.drawable.ic_phosphor_foldernotchopen, R.drawable.ic_phosphor_foldernotchopen_duotone, R.drawable.ic_phosphor_foldernotchopen_fill),
                FullPhosphorIconSet("foldernotchplus", R.drawable.ic_phosphor_foldernotchplus, R.drawable.ic_phosphor_foldernotchplus_duotone, R.drawable.ic_phosphor_foldernotchplus_fill),
                FullPhosphorIconSet("folderopen", R.drawable.ic_phosphor_folderopen, R.drawable.ic_phosphor_folderopen_duotone, R.drawable.ic_phosphor_folderopen_fill),
                FullPhosphorIconSet("folderplus", R.drawable.ic_phosphor_folderplus, R.drawable.ic_phosphor_folderplus_duotone, R.drawable.ic_phosphor_folderplus_fill),
                FullPhosphorIconSet("folders", R.drawable.ic_phosphor_folders, R.drawable.ic_phosphor_folders_duotone, R.drawable.ic_phosphor_folders_fill),
                FullPhosphorIconSet("foldersimple", R.drawable.ic_phosphor_foldersimple, R.drawable.ic_phosphor_foldersimple_duotone, R.drawable.ic_phosphor_foldersimple_fill),
                FullPhosphorIconSet("foldersimpledashed", R.drawable.ic_phosphor_foldersimpledashed, R.drawable.ic_phosphor_foldersimpledashed_duotone, R.drawable.ic_phosphor_foldersimpledashed_fill),
                FullPhosphorIconSet("foldersimplelock", R.drawable.ic_phosphor_foldersimplelock, R.drawable.ic_phosphor_foldersimplelock_duotone, R.drawable.ic_phosphor_foldersimplelock_fill),
                FullPhosphorIconSet("foldersimpleminus", R.drawable.ic_phosphor_foldersimpleminus, R.drawable.ic_phosphor_foldersimpleminus_duotone, R.drawable.ic_phosphor_foldersimpleminus_fill),
                FullPhosphorIconSet("foldersimpleplus", R.drawable.ic_phosphor_foldersimpleplus, R.drawable.ic_phosphor_foldersimpleplus_duotone, R.drawable.ic_phosphor_foldersimpleplus_fill),
                FullPhosphorIconSet("foldersimplestar", R.drawable.ic_phosphor_foldersimplestar, R.drawable.ic_phosphor_foldersimplestar_duotone, R.drawable.ic_phosphor_foldersimplestar_fill),
                FullPhosphorIconSet("foldersimpleuser", R.drawable.ic_phosphor_foldersimpleuser, R.drawable.ic_phosphor_foldersimpleuser_duotone, R.drawable.ic_phosphor_foldersimpleuser_fill),
                FullPhosphorIconSet("folderstar", R.drawable.ic_phosphor_folderstar, R.drawable.ic_phosphor_folderstar_duotone, R.drawable.ic_phosphor_folderstar_fill),
                FullPhosphorIconSet("folderuser", R.drawable.ic_phosphor_folderuser, R.drawable.ic_phosphor_folderuser_duotone, R.drawable.ic_phosphor_folderuser_fill),
                FullPhosphorIconSet("fontcolor", R.drawable.ic_phosphor_fontcolor, R.drawable.ic_phosphor_fontcolor_duotone, R.drawable.ic_phosphor_fontcolor_fill),
                FullPhosphorIconSet("football", R.drawable.ic_phosphor_football, R.drawable.ic_phosphor_football_duotone, R.drawable.ic_phosphor_football_fill),
                FullPhosphorIconSet("footprints", R.drawable.ic_phosphor_footprints, R.drawable.ic_phosphor_footprints_duotone, R.drawable.ic_phosphor_footprints_fill),
                FullPhosphorIconSet("forecast", R.drawable.ic_phosphor_forecast, R.drawable.ic_phosphor_forecast_duotone, R.drawable.ic_phosphor_forecast_fill),
                FullPhosphorIconSet("forkknife", R.drawable.ic_phosphor_forkknife, R.drawable.ic_phosphor_forkknife_duotone, R.drawable.ic_phosphor_forkknife_fill),
                FullPhosphorIconSet("formatlarge", R.drawable.ic_phosphor_formatlarge, R.drawable.ic_phosphor_formatlarge_duotone, R.drawable.ic_phosphor_formatlarge_fill),
                FullPhosphorIconSet("formatsmall", R.drawable.ic_phosphor_formatsmall, R.drawable.ic_phosphor_formatsmall_duotone, R.drawable.ic_phosphor_formatsmall_fill),
                FullPhosphorIconSet("framecorners", R.drawable.ic_phosphor_framecorners, R.drawable.ic_phosphor_framecorners_duotone, R.drawable.ic_phosphor_framecorners_fill),
                FullPhosphorIconSet("framerlogo", R.drawable.ic_phosphor_framerlogo, R.drawable.ic_phosphor_framerlogo_duotone, R.drawable.ic_phosphor_framerlogo_fill),
                FullPhosphorIconSet("function", R.drawable.ic_phosphor_function, R.drawable.ic_phosphor_function_duotone, R.drawable.ic_phosphor_function_fill),
                FullPhosphorIconSet("functionx", R.drawable.ic_phosphor_functionx, R.drawable.ic_phosphor_functionx_duotone, R.drawable.ic_phosphor_functionx_fill),
                FullPhosphorIconSet("funnel", R.drawable.ic_phosphor_funnel, R.drawable.ic_phosphor_funnel_duotone, R.drawable.ic_phosphor_funnel_fill),
                FullPhosphorIconSet("funnelplus", R.drawable.ic_phosphor_funnelplus, R.drawable.ic_phosphor_funnelplus_duotone, R.drawable.ic_phosphor_funnelplus_fill),
                FullPhosphorIconSet("funnelsimple", R.drawable.ic_phosphor_funnelsimple, R.drawable.ic_phosphor_funnelsimple_duotone, R.drawable.ic_phosphor_funnelsimple_fill),
                FullPhosphorIconSet("funnelslash", R.drawable.ic_phosphor_funnelslash, R.drawable.ic_phosphor_funnelslash_duotone, R.drawable.ic_phosphor_funnelslash_fill),
                FullPhosphorIconSet("funnelsquare", R.drawable.ic_phosphor_funnelsquare, R.drawable.ic_phosphor_funnelsquare_duotone, R.drawable.ic_phosphor_funnelsquare_fill),
                FullPhosphorIconSet("gamecontroller", R.drawable.ic_phosphor_gamecontroller, R.drawable.ic_phosphor_gamecontroller_duotone, R.drawable.ic_phosphor_gamecontroller_fill),
                FullPhosphorIconSet("garage", R.drawable.ic_phosphor_garage, R.drawable.ic_phosphor_garage_duotone, R.drawable.ic_phosphor_garage_fill),
                FullPhosphorIconSet("gascan", R.drawable.ic_phosphor_gascan, R.drawable.ic_phosphor_gascan_duotone, R.drawable.ic_phosphor_gascan_fill),
                FullPhosphorIconSet("gaspump", R.drawable.ic_phosphor_gaspump, R.drawable.ic_phosphor_gaspump_duotone, R.drawable.ic_phosphor_gaspump_fill),
                FullPhosphorIconSet("gauge", R.drawable.ic_phosphor_gauge, R.drawable.ic_phosphor_gauge_duotone, R.drawable.ic_phosphor_gauge_fill),
                FullPhosphorIconSet("gavel", R.drawable.ic_phosphor_gavel, R.drawable.ic_phosphor_gavel_duotone, R.drawable.ic_phosphor_gavel_fill),
                FullPhosphorIconSet("gear", R.drawable.ic_phosphor_gear, R.drawable.ic_phosphor_gear_duotone, R.drawable.ic_phosphor_gear_fill),
                FullPhosphorIconSet("gearfine", R.drawable.ic_phosphor_gearfine, R.drawable.ic_phosphor_gearfine_duotone, R.drawable.ic_phosphor_gearfine_fill),
                FullPhosphorIconSet("gears", R.drawable.ic_phosphor_gears, R.drawable.ic_phosphor_gears_duotone, R.drawable.ic_phosphor_gears_fill),
                FullPhosphorIconSet("gearsix", R.drawable.ic_phosphor_gearsix, R.drawable.ic_phosphor_gearsix_duotone, R.drawable.ic_phosphor_gearsix_fill),
                FullPhosphorIconSet("gearsquare", R.drawable.ic_phosphor_gearsquare, R.drawable.ic_phosphor_gearsquare_duotone, R.drawable.ic_phosphor_gearsquare_fill),
                FullPhosphorIconSet("genderfemale", R.drawable.ic_phosphor_genderfemale, R.drawable.ic_phosphor_genderfemale_duotone, R.drawable.ic_phosphor_genderfemale_fill)
            ).asList()
        }
    }
}

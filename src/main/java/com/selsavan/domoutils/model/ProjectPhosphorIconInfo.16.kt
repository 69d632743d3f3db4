package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no instance state; the icon data is reached only through the companion object, so the
 * class itself is never needed as an instance. Each entry ties one lowercase name to three
 * drawable resources that follow a fixed pattern: ic_phosphor_<name> for the regular weight, with
 * _duotone and _fill suffixes for the other two. For example, "wifix" maps to ic_phosphor_wifix,
 * ic_phosphor_wifix_duotone and ic_phosphor_wifix_fill. Because the ids are read from R at compile
 * time, adding an entry whose three drawables do not all exist stops the build rather than failing
 * at runtime.
 */
class ProjectPhosphorIconInfo {

    /**
     * getIconList22 is an expression body around listOf, so every call builds a new read-only list
     * of 44 FullPhosphorIconSet objects; callers that read it often can keep one result instead of
     * calling again. The entries are kept in ascending alphabetical order of name, and within this
     * list no name repeats. A new set belongs in its sorted place, so the order from virus to
     * youtubelogo stays intact. Names are written with no spaces, separators or capitals, such as
     * "warningoctagon" and "wheelchairmotion", and each name matches the part of its drawable ids
     * after ic_phosphor_. The trailing comma after the last entry is legal Kotlin, so another set
     * can be appended without editing the line before it.
     */
    companion object {
        // Phosphor icon sets from "virus" through "youtubelogo"
        fun getIconList22(): List<FullPhosphorIconSet> = listOf(
            FullPhosphorIconSet(
                name = "virus",
                regularIcon = R.drawable.ic_phosphor_virus,
                duotoneIcon = R.drawable.ic_phosphor_virus_duotone,
                fillIcon = R.drawable.ic_phosphor_virus_fill
            ),
            FullPhosphorIconSet(
                name = "voicemail",
                regularIcon = R.drawable.ic_phosphor_voicemail,
                duotoneIcon = R.drawable.ic_phosphor_voicemail_duotone,
                fillIcon = R.drawable.ic_phosphor_voicemail_fill
            ),
            FullPhosphorIconSet(
                name = "volleyball",
                regularIcon = R.drawable.ic_phosphor_volleyball,
                duotoneIcon = R.drawable.ic_phosphor_volleyball_duotone,
                fillIcon = R.drawable.ic_phosphor_volleyball_fill
            ),
            FullPhosphorIconSet(
                name = "volumefull",
                regularIcon = R.drawable.ic_phosphor_volumefull,
                duotoneIcon = R.drawable.ic_phosphor_volumefull_duotone,
                fillIcon = R.drawable.ic_phosphor_volumefull_fill
            ),
            FullPhosphorIconSet(
                name = "wall",
                regularIcon = R.drawable.ic_phosphor_wall,
                duotoneIcon = R.drawable.ic_phosphor_wall_duotone,
                fillIcon = R.drawable.ic_phosphor_wall_fill
            ),
            FullPhosphorIconSet(
                name = "wallet",
                regularIcon = R.drawable.ic_phosphor_wallet,
                duotoneIcon = R.drawable.ic_phosphor_wallet_duotone,
                fillIcon = R.drawable.ic_phosphor_wallet_fill
            ),
            FullPhosphorIconSet(
                name = "warehouse",
                regularIcon = R.drawable.ic_phosphor_warehouse,
                duotoneIcon = R.drawable.ic_phosphor_warehouse_duotone,
                fillIcon = R.drawable.ic_phosphor_warehouse_fill
            ),
            FullPhosphorIconSet(
                name = "warning",
                regularIcon = R.drawable.ic_phosphor_warning,
                duotoneIcon = R.drawable.ic_phosphor_warning_duotone,
                fillIcon = R.drawable.ic_phosphor_warning_fill
            ),
            FullPhosphorIconSet(
                name = "warningcircle",
                regularIcon = R.drawable.ic_phosphor_warningcircle,
                duotoneIcon = R.drawable.ic_phosphor_warningcircle_duotone,
                fillIcon = R.drawable.ic_phosphor_warningcircle_fill
            ),
            FullPhosphorIconSet(
                name = "warningdiamond",
                regularIcon = R.drawable.ic_phosphor_warningdiamond,
                duotoneIcon = R.drawable.ic_phosphor_warningdiamond_duotone,
                fillIcon = R.drawable.ic_phosphor_warningdiamond_fill
            ),
            FullPhosphorIconSet(
                name = "warningoctagon",
                regularIcon = R.drawable.ic_phosphor_warningoctagon,
                duotoneIcon = R.drawable.ic_phosphor_warningoctagon_duotone,
                fillIcon = R.drawable.ic_phosphor_warningoctagon_fill
            ),
            FullPhosphorIconSet(
                name = "watch",
                regularIcon = R.drawable.ic_phosphor_watch,
                duotoneIcon = R.drawable.ic_phosphor_watch_duotone,
                fillIcon = R.drawable.ic_phosphor_watch_fill
            ),
            FullPhosphorIconSet(
                name = "waveform",
                regularIcon = R.drawable.ic_phosphor_waveform,
                duotoneIcon = R.drawable.ic_phosphor_waveform_duotone,
                fillIcon = R.drawable.ic_phosphor_waveform_fill
            ),
            FullPhosphorIconSet(
                name = "waves",
                regularIcon = R.drawable.ic_phosphor_waves,
                duotoneIcon = R.drawable.ic_phosphor_waves_duotone,
                fillIcon = R.drawable.ic_phosphor_waves_fill
            ),
            FullPhosphorIconSet(
                name = "wavesawtooth",
                regularIcon = R.drawable.ic_phosphor_wavesawtooth,
                duotoneIcon = R.drawable.ic_phosphor_wavesawtooth_duotone,
                fillIcon = R.drawable.ic_phosphor_wavesawtooth_fill
            ),
            FullPhosphorIconSet(
                name = "wavesine",
                regularIcon = R.drawable.ic_phosphor_wavesine,
                duotoneIcon = R.drawable.ic_phosphor_wavesine_duotone,
                fillIcon = R.drawable.ic_phosphor_wavesine_fill
            ),
            FullPhosphorIconSet(
                name = "wavesquare",
                regularIcon = R.drawable.ic_phosphor_wavesquare,
                duotoneIcon = R.drawable.ic_phosphor_wavesquare_duotone,
                fillIcon = R.drawable.ic_phosphor_wavesquare_fill
            ),
            FullPhosphorIconSet(
                name = "wavetriangle",
                regularIcon = R.drawable.ic_phosphor_wavetriangle,
                duotoneIcon = R.drawable.ic_phosphor_wavetriangle_duotone,
                fillIcon = R.drawable.ic_phosphor_wavetriangle_fill
            ),
            FullPhosphorIconSet(
                name = "webcam",
                regularIcon = R.drawable.ic_phosphor_webcam,
                duotoneIcon = R.drawable.ic_phosphor_webcam_duotone,
                fillIcon = R.drawable.ic_phosphor_webcam_fill
            ),
            FullPhosphorIconSet(
                name = "webcamslash",
                regularIcon = R.drawable.ic_phosphor_webcamslash,
                duotoneIcon = R.drawable.ic_phosphor_webcamslash_duotone,
                fillIcon = R.drawable.ic_phosphor_webcamslash_fill
            ),
            FullPhosphorIconSet(
                name = "webhookslogo",
                regularIcon = R.drawable.ic_phosphor_webhookslogo,
                duotoneIcon = R.drawable.ic_phosphor_webhookslogo_duotone,
                fillIcon = R.drawable.ic_phosphor_webhookslogo_fill
            ),
            FullPhosphorIconSet(
                name = "wechatlogo",
                regularIcon = R.drawable.ic_phosphor_wechatlogo,
                duotoneIcon = R.drawable.ic_phosphor_wechatlogo_duotone,
                fillIcon = R.drawable.ic_phosphor_wechatlogo_fill
            ),
            FullPhosphorIconSet(
                name = "whatsapplogo",
                regularIcon = R.drawable.ic_phosphor_whatsapplogo,
                duotoneIcon = R.drawable.ic_phosphor_whatsapplogo_duotone,
                fillIcon = R.drawable.ic_phosphor_whatsapplogo_fill
            ),
            FullPhosphorIconSet(
                name = "wheelchair",
                regularIcon = R.drawable.ic_phosphor_wheelchair,
                duotoneIcon = R.drawable.ic_phosphor_wheelchair_duotone,
                fillIcon = R.drawable.ic_phosphor_wheelchair_fill
            ),
            FullPhosphorIconSet(
                name = "wheelchairmotion",
                regularIcon = R.drawable.ic_phosphor_wheelchairmotion,
                duotoneIcon = R.drawable.ic_phosphor_wheelchairmotion_duotone,
                fillIcon = R.drawable.ic_phosphor_wheelchairmotion_fill
            ),
            FullPhosphorIconSet(
                name = "whooshy",
                regularIcon = R.drawable.ic_phosphor_whooshy,
                duotoneIcon = R.drawable.ic_phosphor_whooshy_duotone,
                fillIcon = R.drawable.ic_phosphor_whooshy_fill
            ),
            FullPhosphorIconSet(
                name = "wifihigh",
                regularIcon = R.drawable.ic_phosphor_wifihigh,
                duotoneIcon = R.drawable.ic_phosphor_wifihigh_duotone,
                fillIcon = R.drawable.ic_phosphor_wifihigh_fill
            ),
            FullPhosphorIconSet(
                name = "wifilow",
                regularIcon = R.drawable.ic_phosphor_wifilow,
                duotoneIcon = R.drawable.ic_phosphor_wifilow_duotone,
                fillIcon = R.drawable.ic_phosphor_wifilow_fill
            ),
            FullPhosphorIconSet(
                name = "wifimedium",
                regularIcon = R.drawable.ic_phosphor_wifimedium,
                duotoneIcon = R.drawable.ic_phosphor_wifimedium_duotone,
                fillIcon = R.drawable.ic_phosphor_wifimedium_fill
            ),
            FullPhosphorIconSet(
                name = "wifinone",
                regularIcon = R.drawable.ic_phosphor_wifinone,
                duotoneIcon = R.drawable.ic_phosphor_wifinone_duotone,
                fillIcon = R.drawable.ic_phosphor_wifinone_fill
            ),
            FullPhosphorIconSet(
                name = "wifislash",
                regularIcon = R.drawable.ic_phosphor_wifislash,
                duotoneIcon = R.drawable.ic_phosphor_wifislash_duotone,
                fillIcon = R.drawable.ic_phosphor_wifislash_fill
            ),
            FullPhosphorIconSet(
                name = "wifix",
                regularIcon = R.drawable.ic_phosphor_wifix,
                duotoneIcon = R.drawable.ic_phosphor_wifix_duotone,
                fillIcon = R.drawable.ic_phosphor_wifix_fill
            ),
            FullPhosphorIconSet(
                name = "wind",
                regularIcon = R.drawable.ic_phosphor_wind,
                duotoneIcon = R.drawable.ic_phosphor_wind_duotone,
                fillIcon = R.drawable.ic_phosphor_wind_fill
            ),
            FullPhosphorIconSet(
                name = "windowslogo",
                regularIcon = R.drawable.ic_phosphor_windowslogo,
                duotoneIcon = R.drawable.ic_phosphor_windowslogo_duotone,
                fillIcon = R.drawable.ic_phosphor_windowslogo_fill
            ),
            FullPhosphorIconSet(
                name = "wine",
                regularIcon = R.drawable.ic_phosphor_wine,
                duotoneIcon = R.drawable.ic_phosphor_wine_duotone,
                fillIcon = R.drawable.ic_phosphor_wine_fill
            ),
            FullPhosphorIconSet(
                name = "workbench",
                regularIcon = R.drawable.ic_phosphor_workbench,
                duotoneIcon = R.drawable.ic_phosphor_workbench_duotone,
                fillIcon = R.drawable.ic_phosphor_workbench_fill
            ),
            FullPhosphorIconSet(
                name = "workflow",
                regularIcon = R.drawable.ic_phosphor_workflow,
                duotoneIcon = R.drawable.ic_phosphor_workflow_duotone,
                fillIcon = R.drawable.ic_phosphor_workflow_fill
            ),
            FullPhosphorIconSet(
                name = "workspace",
                regularIcon = R.drawable.ic_phosphor_workspace,
                duotoneIcon = R.drawable.ic_phosphor_workspace_duotone,
                fillIcon = R.drawable.ic_phosphor_workspace_fill
            ),
            FullPhosphorIconSet(
                name = "wrench",
                regularIcon = R.drawable.ic_phosphor_wrench,
                duotoneIcon = R.drawable.ic_phosphor_wrench_duotone,
                fillIcon = R.drawable.ic_phosphor_wrench_fill
            ),
            FullPhosphorIconSet(
                name = "x",
                regularIcon = R.drawable.ic_phosphor_x,
                duotoneIcon = R.drawable.ic_phosphor_x_duotone,
                fillIcon = R.drawable.ic_phosphor_x_fill
            ),
            FullPhosphorIconSet(
                name = "xcircle",
                regularIcon = R.drawable.ic_phosphor_xcircle,
                duotoneIcon = R.drawable.ic_phosphor_xcircle_duotone,
                fillIcon = R.drawable.ic_phosphor_xcircle_fill
            ),
            FullPhosphorIconSet(
                name = "xsquare",
                regularIcon = R.drawable.ic_phosphor_xsquare,
                duotoneIcon = R.drawable.ic_phosphor_xsquare_duotone,
                fillIcon = R.drawable.ic_phosphor_xsquare_fill
            ),
            FullPhosphorIconSet(
                name = "yinyang",
                regularIcon = R.drawable.ic_phosphor_yinyang,
                duotoneIcon = R.drawable.ic_phosphor_yinyang_duotone,
                fillIcon = R.drawable.ic_phosphor_yinyang_fill
            ),
            FullPhosphorIconSet(
                name = "youtubelogo",
                regularIcon = R.drawable.ic_phosphor_youtubelogo,
                duotoneIcon = R.drawable.ic_phosphor_youtubelogo_duotone,
                fillIcon = R.drawable.ic_phosphor_youtubelogo_fill
            ),
        )
    }
}

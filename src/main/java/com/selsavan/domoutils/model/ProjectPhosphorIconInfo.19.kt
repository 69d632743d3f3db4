package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no instance state; everything lives in the companion. Each entry pairs a lowercase name
 * with three drawable ids, always in the same positional order: plain, duotone, fill. The name
 * always equals the drawable suffix after "ic_phosphor_", e.g. "chartpie" goes with
 * ic_phosphor_chartpie, ic_phosphor_chartpie_duotone and ic_phosphor_chartpie_fill. The arguments
 * are positional, so a new entry must keep this order or the styles get swapped without any error.
 * Entries run in alphabetical order by name, from "chartbeta" to "clockafternoon", with no name
 * repeated. "chatsteardrop" comes before "chatteardrop" because 's' sorts before 't', so a new
 * icon keeps that order only if it is placed by plain character order rather than by word.
 */
class ProjectPhosphorIconInfo {

    /**
     * A companion, so the list is read as ProjectPhosphorIconInfo.iconList5 with no instance. The
     * R.drawable references are fields generated at build time, so renaming or deleting one of
     * these drawables stops the build instead of failing while the app runs. The name strings are
     * plain literals and nothing checks them against the ids, so a typo in a name still compiles.
     */
    companion object {

        // Fifth group of Phosphor icon sets; a new list is built on every access.
        val iconList5: List<FullPhosphorIconSet>
            get() = listOf(
                FullPhosphorIconSet("chartbeta", R.drawable.ic_phosphor_chartbeta, R.drawable.ic_phosphor_chartbeta_duotone, R.drawable.ic_phosphor_chartbeta_fill),
                FullPhosphorIconSet("chartdonut", R.drawable.ic_phosphor_chartdonut, R.drawable.ic_phosphor_chartdonut_duotone, R.drawable.ic_phosphor_chartdonut_fill),
                FullPhosphorIconSet("chartdotplot", R.drawable.ic_phosphor_chartdotplot, R.drawable.ic_phosphor_chartdotplot_duotone, R.drawable.ic_phosphor_chartdotplot_fill),
                FullPhosphorIconSet("chartline", R.drawable.ic_phosphor_chartline, R.drawable.ic_phosphor_chartline_duotone, R.drawable.ic_phosphor_chartline_fill),
                FullPhosphorIconSet("chartlinearea", R.drawable.ic_phosphor_chartlinearea, R.drawable.ic_phosphor_chartlinearea_duotone, R.drawable.ic_phosphor_chartlinearea_fill),
                FullPhosphorIconSet("chartlinedown", R.drawable.ic_phosphor_chartlinedown, R.drawable.ic_phosphor_chartlinedown_duotone, R.drawable.ic_phosphor_chartlinedown_fill),
                FullPhosphorIconSet("chartlineup", R.drawable.ic_phosphor_chartlineup, R.drawable.ic_phosphor_chartlineup_duotone, R.drawable.ic_phosphor_chartlineup_fill),
                FullPhosphorIconSet("chartpie", R.drawable.ic_phosphor_chartpie, R.drawable.ic_phosphor_chartpie_duotone, R.drawable.ic_phosphor_chartpie_fill),
                FullPhosphorIconSet("chartpieslice", R.drawable.ic_phosphor_chartpieslice, R.drawable.ic_phosphor_chartpieslice_duotone, R.drawable.ic_phosphor_chartpieslice_fill),
                FullPhosphorIconSet("chartpolar", R.drawable.ic_phosphor_chartpolar, R.drawable.ic_phosphor_chartpolar_duotone, R.drawable.ic_phosphor_chartpolar_fill),
                FullPhosphorIconSet("chartpop", R.drawable.ic_phosphor_chartpop, R.drawable.ic_phosphor_chartpop_duotone, R.drawable.ic_phosphor_chartpop_fill),
                FullPhosphorIconSet("chartproperties", R.drawable.ic_phosphor_chartproperties, R.drawable.ic_phosphor_chartproperties_duotone, R.drawable.ic_phosphor_chartproperties_fill),
                FullPhosphorIconSet("chartscatter", R.drawable.ic_phosphor_chartscatter, R.drawable.ic_phosphor_chartscatter_duotone, R.drawable.ic_phosphor_chartscatter_fill),
                FullPhosphorIconSet("chartselect", R.drawable.ic_phosphor_chartselect, R.drawable.ic_phosphor_chartselect_duotone, R.drawable.ic_phosphor_chartselect_fill),
                FullPhosphorIconSet("chat", R.drawable.ic_phosphor_chat, R.drawable.ic_phosphor_chat_duotone, R.drawable.ic_phosphor_chat_fill),
                FullPhosphorIconSet("chatcentered", R.drawable.ic_phosphor_chatcentered, R.drawable.ic_phosphor_chatcentered_duotone, R.drawable.ic_phosphor_chatcentered_fill),
                FullPhosphorIconSet("chatcentereddots", R.drawable.ic_phosphor_chatcentereddots, R.drawable.ic_phosphor_chatcentereddots_duotone, R.drawable.ic_phosphor_chatcentereddots_fill),
                FullPhosphorIconSet("chatcenteredsparkle", R.drawable.ic_phosphor_chatcenteredsparkle, R.drawable.ic_phosphor_chatcenteredsparkle_duotone, R.drawable.ic_phosphor_chatcenteredsparkle_fill),
                FullPhosphorIconSet("chatcenteredtext", R.drawable.ic_phosphor_chatcenteredtext, R.drawable.ic_phosphor_chatcenteredtext_duotone, R.drawable.ic_phosphor_chatcenteredtext_fill),
                FullPhosphorIconSet("chatcircle", R.drawable.ic_phosphor_chatcircle, R.drawable.ic_phosphor_chatcircle_duotone, R.drawable.ic_phosphor_chatcircle_fill),
                FullPhosphorIconSet("chatcircledots", R.drawable.ic_phosphor_chatcircledots, R.drawable.ic_phosphor_chatcircledots_duotone, R.drawable.ic_phosphor_chatcircledots_fill),
                FullPhosphorIconSet("chatcircletext", R.drawable.ic_phosphor_chatcircletext, R.drawable.ic_phosphor_chatcircletext_duotone, R.drawable.ic_phosphor_chatcircletext_fill),
                FullPhosphorIconSet("chatdots", R.drawable.ic_phosphor_chatdots, R.drawable.ic_phosphor_chatdots_duotone, R.drawable.ic_phosphor_chatdots_fill),
                FullPhosphorIconSet("chatlock", R.drawable.ic_phosphor_chatlock, R.drawable.ic_phosphor_chatlock_duotone, R.drawable.ic_phosphor_chatlock_fill),
                FullPhosphorIconSet("chatplus", R.drawable.ic_phosphor_chatplus, R.drawable.ic_phosphor_chatplus_duotone, R.drawable.ic_phosphor_chatplus_fill),
                FullPhosphorIconSet("chatquestion", R.drawable.ic_phosphor_chatquestion, R.drawable.ic_phosphor_chatquestion_duotone, R.drawable.ic_phosphor_chatquestion_fill),
                FullPhosphorIconSet("chats", R.drawable.ic_phosphor_chats, R.drawable.ic_phosphor_chats_duotone, R.drawable.ic_phosphor_chats_fill),
                FullPhosphorIconSet("chatsalt", R.drawable.ic_phosphor_chatsalt, R.drawable.ic_phosphor_chatsalt_duotone, R.drawable.ic_phosphor_chatsalt_fill),
                FullPhosphorIconSet("chatsaltplus", R.drawable.ic_phosphor_chatsaltplus, R.drawable.ic_phosphor_chatsaltplus_duotone, R.drawable.ic_phosphor_chatsaltplus_fill),
                FullPhosphorIconSet("chatscircle", R.drawable.ic_phosphor_chatscircle, R.drawable.ic_phosphor_chatscircle_duotone, R.drawable.ic_phosphor_chatscircle_fill),
                FullPhosphorIconSet("chatsms", R.drawable.ic_phosphor_chatsms, R.drawable.ic_phosphor_chatsms_duotone, R.drawable.ic_phosphor_chatsms_fill),
                FullPhosphorIconSet("chatsteardrop", R.drawable.ic_phosphor_chatsteardrop, R.drawable.ic_phosphor_chatsteardrop_duotone, R.drawable.ic_phosphor_chatsteardrop_fill),
                FullPhosphorIconSet("chatteardrop", R.drawable.ic_phosphor_chatteardrop, R.drawable.ic_phosphor_chatteardrop_duotone, R.drawable.ic_phosphor_chatteardrop_fill),
                FullPhosphorIconSet("chatteardropdots", R.drawable.ic_phosphor_chatteardropdots, R.drawable.ic_phosphor_chatteardropdots_duotone, R.drawable.ic_phosphor_chatteardropdots_fill),
                FullPhosphorIconSet("chatteardroptext", R.drawable.ic_phosphor_chatteardroptext, R.drawable.ic_phosphor_chatteardroptext_duotone, R.drawable.ic_phosphor_chatteardroptext_fill),
                FullPhosphorIconSet("chattext", R.drawable.ic_phosphor_chattext, R.drawable.ic_phosphor_chattext_duotone, R.drawable.ic_phosphor_chattext_fill),
                FullPhosphorIconSet("check", R.drawable.ic_phosphor_check, R.drawable.ic_phosphor_check_duotone, R.drawable.ic_phosphor_check_fill),
                FullPhosphorIconSet("checkcircle", R.drawable.ic_phosphor_checkcircle, R.drawable.ic_phosphor_checkcircle_duotone, R.drawable.ic_phosphor_checkcircle_fill),
                FullPhosphorIconSet("checkfat", R.drawable.ic_phosphor_checkfat, R.drawable.ic_phosphor_checkfat_duotone, R.drawable.ic_phosphor_checkfat_fill),
                FullPhosphorIconSet("checkin", R.drawable.ic_phosphor_checkin, R.drawable.ic_phosphor_checkin_duotone, R.drawable.ic_phosphor_checkin_fill),
                FullPhosphorIconSet("checklist", R.drawable.ic_phosphor_checklist, R.drawable.ic_phosphor_checklist_duotone, R.drawable.ic_phosphor_checklist_fill),
                FullPhosphorIconSet("checks", R.drawable.ic_phosphor_checks, R.drawable.ic_phosphor_checks_duotone, R.drawable.ic_phosphor_checks_fill),
                FullPhosphorIconSet("checksquare", R.drawable.ic_phosphor_checksquare, R.drawable.ic_phosphor_checksquare_duotone, R.drawable.ic_phosphor_checksquare_fill),
                FullPhosphorIconSet("checksquaredashed", R.drawable.ic_phosphor_checksquaredashed, R.drawable.ic_phosphor_checksquaredashed_duotone, R.drawable.ic_phosphor_checksquaredashed_fill),
                FullPhosphorIconSet("checksquareoffset", R.drawable.ic_phosphor_checksquareoffset, R.drawable.ic_phosphor_checksquareoffset_duotone, R.drawable.ic_phosphor_checksquareoffset_fill),
                FullPhosphorIconSet("church", R.drawable.ic_phosphor_church, R.drawable.ic_phosphor_church_duotone, R.drawable.ic_phosphor_church_fill),
                FullPhosphorIconSet("circle", R.drawable.ic_phosphor_circle, R.drawable.ic_phosphor_circle_duotone, R.drawable.ic_phosphor_circle_fill),
                FullPhosphorIconSet("circledashed", R.drawable.ic_phosphor_circledashed, R.drawable.ic_phosphor_circledashed_duotone, R.drawable.ic_phosphor_circledashed_fill),
                FullPhosphorIconSet("circlehalf", R.drawable.ic_phosphor_circlehalf, R.drawable.ic_phosphor_circlehalf_duotone, R.drawable.ic_phosphor_circlehalf_fill),
                FullPhosphorIconSet("circlehalftilt", R.drawable.ic_phosphor_circlehalftilt, R.drawable.ic_phosphor_circlehalftilt_duotone, R.drawable.ic_phosphor_circlehalftilt_fill),
                FullPhosphorIconSet("circlemedium", R.drawable.ic_phosphor_circlemedium, R.drawable.ic_phosphor_circlemedium_duotone, R.drawable.ic_phosphor_circlemedium_fill),
                FullPhosphorIconSet("circlenotch", R.drawable.ic_phosphor_circlenotch, R.drawable.ic_phosphor_circlenotch_duotone, R.drawable.ic_phosphor_circlenotch_fill),
                FullPhosphorIconSet("circlesfour", R.drawable.ic_phosphor_circlesfour, R.drawable.ic_phosphor_circlesfour_duotone, R.drawable.ic_phosphor_circlesfour_fill),
                FullPhosphorIconSet("circlesgroup", R.drawable.ic_phosphor_circlesgroup, R.drawable.ic_phosphor_circlesgroup_duotone, R.drawable.ic_phosphor_circlesgroup_fill),
                FullPhosphorIconSet("circlesthree", R.drawable.ic_phosphor_circlesthree, R.drawable.ic_phosphor_circlesthree_duotone, R.drawable.ic_phosphor_circlesthree_fill),
                FullPhosphorIconSet("circlesthreeplus", R.drawable.ic_phosphor_circlesthreeplus, R.drawable.ic_phosphor_circlesthreeplus_duotone, R.drawable.ic_phosphor_circlesthreeplus_fill),
                FullPhosphorIconSet("circuitry", R.drawable.ic_phosphor_circuitry, R.drawable.ic_phosphor_circuitry_duotone, R.drawable.ic_phosphor_circuitry_fill),
                FullPhosphorIconSet("clearformatting", R.drawable.ic_phosphor_clearformatting, R.drawable.ic_phosphor_clearformatting_duotone, R.drawable.ic_phosphor_clearformatting_fill),
                FullPhosphorIconSet("clipboard", R.drawable.ic_phosphor_clipboard, R.drawable.ic_phosphor_clipboard_duotone, R.drawable.ic_phosphor_clipboard_fill),
                FullPhosphorIconSet("clipboardlist", R.drawable.ic_phosphor_clipboardlist, R.drawable.ic_phosphor_clipboardlist_duotone, R.drawable.ic_phosphor_clipboardlist_fill),
                FullPhosphorIconSet("clipboardlistcomplete", R.drawable.ic_phosphor_clipboardlistcomplete, R.drawable.ic_phosphor_clipboardlistcomplete_duotone, R.drawable.ic_phosphor_clipboardlistcomplete_fill),
                FullPhosphorIconSet("clipboardtext", R.drawable.ic_phosphor_clipboardtext, R.drawable.ic_phosphor_clipboardtext_duotone, R.drawable.ic_phosphor_clipboardtext_fill),
                FullPhosphorIconSet("clock", R.drawable.ic_phosphor_clock, R.drawable.ic_phosphor_clock_duotone, R.drawable.ic_phosphor_clock_fill),
                FullPhosphorIconSet("clockafternoon", R.drawable.ic_phosphor_clockafternoon, R.drawable.ic_phosphor_clockafternoon_duotone, R.drawable.ic_phosphor_clockafternoon_fill)
            )
    }
}

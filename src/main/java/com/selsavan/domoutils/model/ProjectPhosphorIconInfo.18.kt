package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

// Companion object's icon list builder for the calendar through chart icon sets.
class ProjectPhosphorIconInfo {
    /**
     * Holding the builder in the companion object lets callers use
     * ProjectPhosphorIconInfo.getIconList4() without making an instance. The class keeps no state,
     * so every call gives the same contents.
     */
    companion object {
        /**
         * Returns 64 entries, from "calendarcheck" to "chartbarhorizontal", in ascending
         * alphabetical order by name. A new entry should go in its sorted place so the order
         * holds. Nothing here is cached: each call builds a new read-only list and 64 new
         * FullPhosphorIconSet objects, so a caller that needs the list often should keep its own
         * reference. Names are never checked for duplicates, so adding a name twice gives two
         * separate entries.
         */
        fun getIconList4(): List<FullPhosphorIconSet> {
            // Each entry takes four arguments by position: the name, then the regular, duotone and
            // fill drawables. The name is the drawable's resource suffix after "ic_phosphor_", in
            // lowercase with no separators. For example "caretcircleupdown" goes with
            // ic_phosphor_caretcircleupdown, ic_phosphor_caretcircleupdown_duotone and
            // ic_phosphor_caretcircleupdown_fill. The three drawables are all plain Int resource
            // ids, so the compiler cannot catch a swapped order, and a swap would only show up as
            // the wrong style on screen. A misspelled or missing drawable fails the build instead,
            // because each R.drawable field exists only when the resource does. When adding an
            // icon, change all four values together, since nothing in this code checks that the
            // name and the ids agree.
            return listOf(
                FullPhosphorIconSet("calendarcheck", R.drawable.ic_phosphor_calendarcheck, R.drawable.ic_phosphor_calendarcheck_duotone, R.drawable.ic_phosphor_calendarcheck_fill),
                FullPhosphorIconSet("calendarclock", R.drawable.ic_phosphor_calendarclock, R.drawable.ic_phosphor_calendarclock_duotone, R.drawable.ic_phosphor_calendarclock_fill),
                FullPhosphorIconSet("calendarplus", R.drawable.ic_phosphor_calendarplus, R.drawable.ic_phosphor_calendarplus_duotone, R.drawable.ic_phosphor_calendarplus_fill),
                FullPhosphorIconSet("calendarx", R.drawable.ic_phosphor_calendarx, R.drawable.ic_phosphor_calendarx_duotone, R.drawable.ic_phosphor_calendarx_fill),
                FullPhosphorIconSet("callbell", R.drawable.ic_phosphor_callbell, R.drawable.ic_phosphor_callbell_duotone, R.drawable.ic_phosphor_callbell_fill),
                FullPhosphorIconSet("camera", R.drawable.ic_phosphor_camera, R.drawable.ic_phosphor_camera_duotone, R.drawable.ic_phosphor_camera_fill),
                FullPhosphorIconSet("cameraplus", R.drawable.ic_phosphor_cameraplus, R.drawable.ic_phosphor_cameraplus_duotone, R.drawable.ic_phosphor_cameraplus_fill),
                FullPhosphorIconSet("camerarotate", R.drawable.ic_phosphor_camerarotate, R.drawable.ic_phosphor_camerarotate_duotone, R.drawable.ic_phosphor_camerarotate_fill),
                FullPhosphorIconSet("cameraslash", R.drawable.ic_phosphor_cameraslash, R.drawable.ic_phosphor_cameraslash_duotone, R.drawable.ic_phosphor_cameraslash_fill),
                FullPhosphorIconSet("campfire", R.drawable.ic_phosphor_campfire, R.drawable.ic_phosphor_campfire_duotone, R.drawable.ic_phosphor_campfire_fill),
                FullPhosphorIconSet("car", R.drawable.ic_phosphor_car, R.drawable.ic_phosphor_car_duotone, R.drawable.ic_phosphor_car_fill),
                FullPhosphorIconSet("card", R.drawable.ic_phosphor_card, R.drawable.ic_phosphor_card_duotone, R.drawable.ic_phosphor_card_fill),
                FullPhosphorIconSet("cardholder", R.drawable.ic_phosphor_cardholder, R.drawable.ic_phosphor_cardholder_duotone, R.drawable.ic_phosphor_cardholder_fill),
                FullPhosphorIconSet("cardnotebook", R.drawable.ic_phosphor_cardnotebook, R.drawable.ic_phosphor_cardnotebook_duotone, R.drawable.ic_phosphor_cardnotebook_fill),
                FullPhosphorIconSet("cardpoll", R.drawable.ic_phosphor_cardpoll, R.drawable.ic_phosphor_cardpoll_duotone, R.drawable.ic_phosphor_cardpoll_fill),
                FullPhosphorIconSet("cards", R.drawable.ic_phosphor_cards, R.drawable.ic_phosphor_cards_duotone, R.drawable.ic_phosphor_cards_fill),
                FullPhosphorIconSet("caretcircledoubledown", R.drawable.ic_phosphor_caretcircledoubledown, R.drawable.ic_phosphor_caretcircledoubledown_duotone, R.drawable.ic_phosphor_caretcircledoubledown_fill),
                FullPhosphorIconSet("caretcircledoubleleft", R.drawable.ic_phosphor_caretcircledoubleleft, R.drawable.ic_phosphor_caretcircledoubleleft_duotone, R.drawable.ic_phosphor_caretcircledoubleleft_fill),
                FullPhosphorIconSet("caretcircledoubleright", R.drawable.ic_phosphor_caretcircledoubleright, R.drawable.ic_phosphor_caretcircledoubleright_duotone, R.drawable.ic_phosphor_caretcircledoubleright_fill),
                FullPhosphorIconSet("caretcircledoubleup", R.drawable.ic_phosphor_caretcircledoubleup, R.drawable.ic_phosphor_caretcircledoubleup_duotone, R.drawable.ic_phosphor_caretcircledoubleup_fill),
                FullPhosphorIconSet("caretcircledown", R.drawable.ic_phosphor_caretcircledown, R.drawable.ic_phosphor_caretcircledown_duotone, R.drawable.ic_phosphor_caretcircledown_fill),
                FullPhosphorIconSet("caretcircleleft", R.drawable.ic_phosphor_caretcircleleft, R.drawable.ic_phosphor_caretcircleleft_duotone, R.drawable.ic_phosphor_caretcircleleft_fill),
                FullPhosphorIconSet("caretcircleright", R.drawable.ic_phosphor_caretcircleright, R.drawable.ic_phosphor_caretcircleright_duotone, R.drawable.ic_phosphor_caretcircleright_fill),
                FullPhosphorIconSet("caretcircleup", R.drawable.ic_phosphor_caretcircleup, R.drawable.ic_phosphor_caretcircleup_duotone, R.drawable.ic_phosphor_caretcircleup_fill),
                FullPhosphorIconSet("caretcircleupdown", R.drawable.ic_phosphor_caretcircleupdown, R.drawable.ic_phosphor_caretcircleupdown_duotone, R.drawable.ic_phosphor_caretcircleupdown_fill),
                FullPhosphorIconSet("caretdoubledown", R.drawable.ic_phosphor_caretdoubledown, R.drawable.ic_phosphor_caretdoubledown_duotone, R.drawable.ic_phosphor_caretdoubledown_fill),
                FullPhosphorIconSet("caretdoubleleft", R.drawable.ic_phosphor_caretdoubleleft, R.drawable.ic_phosphor_caretdoubleleft_duotone, R.drawable.ic_phosphor_caretdoubleleft_fill),
                FullPhosphorIconSet("caretdoubleright", R.drawable.ic_phosphor_caretdoubleright, R.drawable.ic_phosphor_caretdoubleright_duotone, R.drawable.ic_phosphor_caretdoubleright_fill),
                FullPhosphorIconSet("caretdoubleup", R.drawable.ic_phosphor_caretdoubleup, R.drawable.ic_phosphor_caretdoubleup_duotone, R.drawable.ic_phosphor_caretdoubleup_fill),
                FullPhosphorIconSet("caretdown", R.drawable.ic_phosphor_caretdown, R.drawable.ic_phosphor_caretdown_duotone, R.drawable.ic_phosphor_caretdown_fill),
                FullPhosphorIconSet("caretleft", R.drawable.ic_phosphor_caretleft, R.drawable.ic_phosphor_caretleft_duotone, R.drawable.ic_phosphor_caretleft_fill),
                FullPhosphorIconSet("caretright", R.drawable.ic_phosphor_caretright, R.drawable.ic_phosphor_caretright_duotone, R.drawable.ic_phosphor_caretright_fill),
                FullPhosphorIconSet("caretsmalldown", R.drawable.ic_phosphor_caretsmalldown, R.drawable.ic_phosphor_caretsmalldown_duotone, R.drawable.ic_phosphor_caretsmalldown_fill),
                FullPhosphorIconSet("caretsmallleft", R.drawable.ic_phosphor_caretsmallleft, R.drawable.ic_phosphor_caretsmallleft_duotone, R.drawable.ic_phosphor_caretsmallleft_fill),
                FullPhosphorIconSet("caretsmallright", R.drawable.ic_phosphor_caretsmallright, R.drawable.ic_phosphor_caretsmallright_duotone, R.drawable.ic_phosphor_caretsmallright_fill),
                FullPhosphorIconSet("caretsmallup", R.drawable.ic_phosphor_caretsmallup, R.drawable.ic_phosphor_caretsmallup_duotone, R.drawable.ic_phosphor_caretsmallup_fill),
                FullPhosphorIconSet("caretup", R.drawable.ic_phosphor_caretup, R.drawable.ic_phosphor_caretup_duotone, R.drawable.ic_phosphor_caretup_fill),
                FullPhosphorIconSet("caretupdown", R.drawable.ic_phosphor_caretupdown, R.drawable.ic_phosphor_caretupdown_duotone, R.drawable.ic_phosphor_caretupdown_fill),
                FullPhosphorIconSet("carprofile", R.drawable.ic_phosphor_carprofile, R.drawable.ic_phosphor_carprofile_duotone, R.drawable.ic_phosphor_carprofile_fill),
                FullPhosphorIconSet("carrot", R.drawable.ic_phosphor_carrot, R.drawable.ic_phosphor_carrot_duotone, R.drawable.ic_phosphor_carrot_fill),
                FullPhosphorIconSet("carsimple", R.drawable.ic_phosphor_carsimple, R.drawable.ic_phosphor_carsimple_duotone, R.drawable.ic_phosphor_carsimple_fill),
                FullPhosphorIconSet("cassettetape", R.drawable.ic_phosphor_cassettetape, R.drawable.ic_phosphor_cassettetape_duotone, R.drawable.ic_phosphor_cassettetape_fill),
                FullPhosphorIconSet("castleturret", R.drawable.ic_phosphor_castleturret, R.drawable.ic_phosphor_castleturret_duotone, R.drawable.ic_phosphor_castleturret_fill),
                FullPhosphorIconSet("cat", R.drawable.ic_phosphor_cat, R.drawable.ic_phosphor_cat_duotone, R.drawable.ic_phosphor_cat_fill),
                FullPhosphorIconSet("cellsignalfull", R.drawable.ic_phosphor_cellsignalfull, R.drawable.ic_phosphor_cellsignalfull_duotone, R.drawable.ic_phosphor_cellsignalfull_fill),
                FullPhosphorIconSet("cellsignalhigh", R.drawable.ic_phosphor_cellsignalhigh, R.drawable.ic_phosphor_cellsignalhigh_duotone, R.drawable.ic_phosphor_cellsignalhigh_fill),
                FullPhosphorIconSet("cellsignallow", R.drawable.ic_phosphor_cellsignallow, R.drawable.ic_phosphor_cellsignallow_duotone, R.drawable.ic_phosphor_cellsignallow_fill),
                FullPhosphorIconSet("cellsignalmedium", R.drawable.ic_phosphor_cellsignalmedium, R.drawable.ic_phosphor_cellsignalmedium_duotone, R.drawable.ic_phosphor_cellsignalmedium_fill),
                FullPhosphorIconSet("cellsignalnone", R.drawable.ic_phosphor_cellsignalnone, R.drawable.ic_phosphor_cellsignalnone_duotone, R.drawable.ic_phosphor_cellsignalnone_fill),
                FullPhosphorIconSet("cellsignalslash", R.drawable.ic_phosphor_cellsignalslash, R.drawable.ic_phosphor_cellsignalslash_duotone, R.drawable.ic_phosphor_cellsignalslash_fill),
                FullPhosphorIconSet("cellsignalx", R.drawable.ic_phosphor_cellsignalx, R.drawable.ic_phosphor_cellsignalx_duotone, R.drawable.ic_phosphor_cellsignalx_fill),
                FullPhosphorIconSet("certificate", R.drawable.ic_phosphor_certificate, R.drawable.ic_phosphor_certificate_duotone, R.drawable.ic_phosphor_certificate_fill),
                FullPhosphorIconSet("certified", R.drawable.ic_phosphor_certified, R.drawable.ic_phosphor_certified_duotone, R.drawable.ic_phosphor_certified_fill),
                FullPhosphorIconSet("certifiedcompany", R.drawable.ic_phosphor_certifiedcompany, R.drawable.ic_phosphor_certifiedcompany_duotone, R.drawable.ic_phosphor_certifiedcompany_fill),
                FullPhosphorIconSet("certifieddepartment", R.drawable.ic_phosphor_certifieddepartment, R.drawable.ic_phosphor_certifieddepartment_duotone, R.drawable.ic_phosphor_certifieddepartment_fill),
                FullPhosphorIconSet("chair", R.drawable.ic_phosphor_chair, R.drawable.ic_phosphor_chair_duotone, R.drawable.ic_phosphor_chair_fill),
                FullPhosphorIconSet("chalkboard", R.drawable.ic_phosphor_chalkboard, R.drawable.ic_phosphor_chalkboard_duotone, R.drawable.ic_phosphor_chalkboard_fill),
                FullPhosphorIconSet("chalkboardsimple", R.drawable.ic_phosphor_chalkboardsimple, R.drawable.ic_phosphor_chalkboardsimple_duotone, R.drawable.ic_phosphor_chalkboardsimple_fill),
                FullPhosphorIconSet("chalkboardteacher", R.drawable.ic_phosphor_chalkboardteacher, R.drawable.ic_phosphor_chalkboardteacher_duotone, R.drawable.ic_phosphor_chalkboardteacher_fill),
                FullPhosphorIconSet("champagne", R.drawable.ic_phosphor_champagne, R.drawable.ic_phosphor_champagne_duotone, R.drawable.ic_phosphor_champagne_fill),
                FullPhosphorIconSet("chargingstation", R.drawable.ic_phosphor_chargingstation, R.drawable.ic_phosphor_chargingstation_duotone, R.drawable.ic_phosphor_chargingstation_fill),
                FullPhosphorIconSet("chartarea", R.drawable.ic_phosphor_chartarea, R.drawable.ic_phosphor_chartarea_duotone, R.drawable.ic_phosphor_chartarea_fill),
                FullPhosphorIconSet("chartbar", R.drawable.ic_phosphor_chartbar, R.drawable.ic_phosphor_chartbar_duotone, R.drawable.ic_phosphor_chartbar_fill),
                FullPhosphorIconSet("chartbarhorizontal", R.drawable.ic_phosphor_chartbarhorizontal, R.drawable.ic_phosphor_chartbarhorizontal_duotone, R.drawable.ic_phosphor_chartbarhorizontal_fill)
            );
        }
    }
}

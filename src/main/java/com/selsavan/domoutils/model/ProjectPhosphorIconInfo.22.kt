package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no instance state, so creating an instance gives nothing; everything lives in the
 * companion object and is reached through the class name.
 */
class ProjectPhosphorIconInfo {

    /**
     * Each entry takes its name from the first argument, and its three drawables follow the same
     * pattern: ic_phosphor_<name>, then _duotone, then _fill. Adding an entry needs all three
     * drawables to exist, or the R.drawable reference fails to compile. The entries run in
     * alphabetical order of the name, which keeps the list matching the range stated below. listOf
     * does not remove duplicates, so a repeated name would appear twice. Because the getter
     * rebuilds the list, two reads never return the same instance (=== is false), and a caller
     * that reads it often should keep its own reference. The trailing comma after the last entry
     * is valid Kotlin, so an entry can be appended without editing the line above it.
     */
    companion object {
        /**
         * Eighth group of Phosphor icon sets, from "doesnotcontaincircle" through "eyeglasses",
         * each with its regular, duotone and filled drawables. A new list is built on every access.
         */
        val iconList8: List<FullPhosphorIconSet>
            get() = listOf(
                FullPhosphorIconSet("doesnotcontaincircle", R.drawable.ic_phosphor_doesnotcontaincircle, R.drawable.ic_phosphor_doesnotcontaincircle_duotone, R.drawable.ic_phosphor_doesnotcontaincircle_fill),
                FullPhosphorIconSet("doesnotend", R.drawable.ic_phosphor_doesnotend, R.drawable.ic_phosphor_doesnotend_duotone, R.drawable.ic_phosphor_doesnotend_fill),
                FullPhosphorIconSet("doesnotendcircle", R.drawable.ic_phosphor_doesnotendcircle, R.drawable.ic_phosphor_doesnotendcircle_duotone, R.drawable.ic_phosphor_doesnotendcircle_fill),
                FullPhosphorIconSet("doesnotstart", R.drawable.ic_phosphor_doesnotstart, R.drawable.ic_phosphor_doesnotstart_duotone, R.drawable.ic_phosphor_doesnotstart_fill),
                FullPhosphorIconSet("doesnotstartcircle", R.drawable.ic_phosphor_doesnotstartcircle, R.drawable.ic_phosphor_doesnotstartcircle_duotone, R.drawable.ic_phosphor_doesnotstartcircle_fill),
                FullPhosphorIconSet("dog", R.drawable.ic_phosphor_dog, R.drawable.ic_phosphor_dog_duotone, R.drawable.ic_phosphor_dog_fill),
                FullPhosphorIconSet("dojo", R.drawable.ic_phosphor_dojo, R.drawable.ic_phosphor_dojo_duotone, R.drawable.ic_phosphor_dojo_fill),
                FullPhosphorIconSet("domofusion", R.drawable.ic_phosphor_domofusion, R.drawable.ic_phosphor_domofusion_duotone, R.drawable.ic_phosphor_domofusion_fill),
                FullPhosphorIconSet("domographics", R.drawable.ic_phosphor_domographics, R.drawable.ic_phosphor_domographics_duotone, R.drawable.ic_phosphor_domographics_fill),
                FullPhosphorIconSet("domologo", R.drawable.ic_phosphor_domologo, R.drawable.ic_phosphor_domologo_duotone, R.drawable.ic_phosphor_domologo_fill),
                FullPhosphorIconSet("door", R.drawable.ic_phosphor_door, R.drawable.ic_phosphor_door_duotone, R.drawable.ic_phosphor_door_fill),
                FullPhosphorIconSet("dooropen", R.drawable.ic_phosphor_dooropen, R.drawable.ic_phosphor_dooropen_duotone, R.drawable.ic_phosphor_dooropen_fill),
                FullPhosphorIconSet("dot", R.drawable.ic_phosphor_dot, R.drawable.ic_phosphor_dot_duotone, R.drawable.ic_phosphor_dot_fill),
                FullPhosphorIconSet("dotoutline", R.drawable.ic_phosphor_dotoutline, R.drawable.ic_phosphor_dotoutline_duotone, R.drawable.ic_phosphor_dotoutline_fill),
                FullPhosphorIconSet("dotsnine", R.drawable.ic_phosphor_dotsnine, R.drawable.ic_phosphor_dotsnine_duotone, R.drawable.ic_phosphor_dotsnine_fill),
                FullPhosphorIconSet("dotssix", R.drawable.ic_phosphor_dotssix, R.drawable.ic_phosphor_dotssix_duotone, R.drawable.ic_phosphor_dotssix_fill),
                FullPhosphorIconSet("dotssixteen", R.drawable.ic_phosphor_dotssixteen, R.drawable.ic_phosphor_dotssixteen_duotone, R.drawable.ic_phosphor_dotssixteen_fill),
                FullPhosphorIconSet("dotssixvertical", R.drawable.ic_phosphor_dotssixvertical, R.drawable.ic_phosphor_dotssixvertical_duotone, R.drawable.ic_phosphor_dotssixvertical_fill),
                FullPhosphorIconSet("dotsthree", R.drawable.ic_phosphor_dotsthree, R.drawable.ic_phosphor_dotsthree_duotone, R.drawable.ic_phosphor_dotsthree_fill),
                FullPhosphorIconSet("dotsthreecircle", R.drawable.ic_phosphor_dotsthreecircle, R.drawable.ic_phosphor_dotsthreecircle_duotone, R.drawable.ic_phosphor_dotsthreecircle_fill),
                FullPhosphorIconSet("dotsthreecirclevertical", R.drawable.ic_phosphor_dotsthreecirclevertical, R.drawable.ic_phosphor_dotsthreecirclevertical_duotone, R.drawable.ic_phosphor_dotsthreecirclevertical_fill),
                FullPhosphorIconSet("dotsthreeoutline", R.drawable.ic_phosphor_dotsthreeoutline, R.drawable.ic_phosphor_dotsthreeoutline_duotone, R.drawable.ic_phosphor_dotsthreeoutline_fill),
                FullPhosphorIconSet("dotsthreeoutlinevertical", R.drawable.ic_phosphor_dotsthreeoutlinevertical, R.drawable.ic_phosphor_dotsthreeoutlinevertical_duotone, R.drawable.ic_phosphor_dotsthreeoutlinevertical_fill),
                FullPhosphorIconSet("dotsthreevertical", R.drawable.ic_phosphor_dotsthreevertical, R.drawable.ic_phosphor_dotsthreevertical_duotone, R.drawable.ic_phosphor_dotsthreevertical_fill),
                FullPhosphorIconSet("download", R.drawable.ic_phosphor_download, R.drawable.ic_phosphor_download_duotone, R.drawable.ic_phosphor_download_fill),
                FullPhosphorIconSet("downloadsimple", R.drawable.ic_phosphor_downloadsimple, R.drawable.ic_phosphor_downloadsimple_duotone, R.drawable.ic_phosphor_downloadsimple_fill),
                FullPhosphorIconSet("dress", R.drawable.ic_phosphor_dress, R.drawable.ic_phosphor_dress_duotone, R.drawable.ic_phosphor_dress_fill),
                FullPhosphorIconSet("dribbblelogo", R.drawable.ic_phosphor_dribbblelogo, R.drawable.ic_phosphor_dribbblelogo_duotone, R.drawable.ic_phosphor_dribbblelogo_fill),
                FullPhosphorIconSet("drill", R.drawable.ic_phosphor_drill, R.drawable.ic_phosphor_drill_duotone, R.drawable.ic_phosphor_drill_fill),
                FullPhosphorIconSet("drop", R.drawable.ic_phosphor_drop, R.drawable.ic_phosphor_drop_duotone, R.drawable.ic_phosphor_drop_fill),
                FullPhosphorIconSet("dropboxlogo", R.drawable.ic_phosphor_dropboxlogo, R.drawable.ic_phosphor_dropboxlogo_duotone, R.drawable.ic_phosphor_dropboxlogo_fill),
                FullPhosphorIconSet("drophalf", R.drawable.ic_phosphor_drophalf, R.drawable.ic_phosphor_drophalf_duotone, R.drawable.ic_phosphor_drophalf_fill),
                FullPhosphorIconSet("drophalfbottom", R.drawable.ic_phosphor_drophalfbottom, R.drawable.ic_phosphor_drophalfbottom_duotone, R.drawable.ic_phosphor_drophalfbottom_fill),
                FullPhosphorIconSet("duplicate", R.drawable.ic_phosphor_duplicate, R.drawable.ic_phosphor_duplicate_duotone, R.drawable.ic_phosphor_duplicate_fill),
                FullPhosphorIconSet("ear", R.drawable.ic_phosphor_ear, R.drawable.ic_phosphor_ear_duotone, R.drawable.ic_phosphor_ear_fill),
                FullPhosphorIconSet("earslash", R.drawable.ic_phosphor_earslash, R.drawable.ic_phosphor_earslash_duotone, R.drawable.ic_phosphor_earslash_fill),
                FullPhosphorIconSet("egg", R.drawable.ic_phosphor_egg, R.drawable.ic_phosphor_egg_duotone, R.drawable.ic_phosphor_egg_fill),
                FullPhosphorIconSet("eggcrack", R.drawable.ic_phosphor_eggcrack, R.drawable.ic_phosphor_eggcrack_duotone, R.drawable.ic_phosphor_eggcrack_fill),
                FullPhosphorIconSet("eject", R.drawable.ic_phosphor_eject, R.drawable.ic_phosphor_eject_duotone, R.drawable.ic_phosphor_eject_fill),
                FullPhosphorIconSet("ejectsimple", R.drawable.ic_phosphor_ejectsimple, R.drawable.ic_phosphor_ejectsimple_duotone, R.drawable.ic_phosphor_ejectsimple_fill),
                FullPhosphorIconSet("elevator", R.drawable.ic_phosphor_elevator, R.drawable.ic_phosphor_elevator_duotone, R.drawable.ic_phosphor_elevator_fill),
                FullPhosphorIconSet("endswith", R.drawable.ic_phosphor_endswith, R.drawable.ic_phosphor_endswith_duotone, R.drawable.ic_phosphor_endswith_fill),
                FullPhosphorIconSet("endswithcircle", R.drawable.ic_phosphor_endswithcircle, R.drawable.ic_phosphor_endswithcircle_duotone, R.drawable.ic_phosphor_endswithcircle_fill),
                FullPhosphorIconSet("engine", R.drawable.ic_phosphor_engine, R.drawable.ic_phosphor_engine_duotone, R.drawable.ic_phosphor_engine_fill),
                FullPhosphorIconSet("envelope", R.drawable.ic_phosphor_envelope, R.drawable.ic_phosphor_envelope_duotone, R.drawable.ic_phosphor_envelope_fill),
                FullPhosphorIconSet("envelopeopen", R.drawable.ic_phosphor_envelopeopen, R.drawable.ic_phosphor_envelopeopen_duotone, R.drawable.ic_phosphor_envelopeopen_fill),
                FullPhosphorIconSet("envelopesimple", R.drawable.ic_phosphor_envelopesimple, R.drawable.ic_phosphor_envelopesimple_duotone, R.drawable.ic_phosphor_envelopesimple_fill),
                FullPhosphorIconSet("envelopesimpleopen", R.drawable.ic_phosphor_envelopesimpleopen, R.drawable.ic_phosphor_envelopesimpleopen_duotone, R.drawable.ic_phosphor_envelopesimpleopen_fill),
                FullPhosphorIconSet("equalizer", R.drawable.ic_phosphor_equalizer, R.drawable.ic_phosphor_equalizer_duotone, R.drawable.ic_phosphor_equalizer_fill),
                FullPhosphorIconSet("equals", R.drawable.ic_phosphor_equals, R.drawable.ic_phosphor_equals_duotone, R.drawable.ic_phosphor_equals_fill),
                FullPhosphorIconSet("equalssquare", R.drawable.ic_phosphor_equalssquare, R.drawable.ic_phosphor_equalssquare_duotone, R.drawable.ic_phosphor_equalssquare_fill),
                FullPhosphorIconSet("eraser", R.drawable.ic_phosphor_eraser, R.drawable.ic_phosphor_eraser_duotone, R.drawable.ic_phosphor_eraser_fill),
                FullPhosphorIconSet("escalatordown", R.drawable.ic_phosphor_escalatordown, R.drawable.ic_phosphor_escalatordown_duotone, R.drawable.ic_phosphor_escalatordown_fill),
                FullPhosphorIconSet("escalatorup", R.drawable.ic_phosphor_escalatorup, R.drawable.ic_phosphor_escalatorup_duotone, R.drawable.ic_phosphor_escalatorup_fill),
                FullPhosphorIconSet("exam", R.drawable.ic_phosphor_exam, R.drawable.ic_phosphor_exam_duotone, R.drawable.ic_phosphor_exam_fill),
                FullPhosphorIconSet("exclude", R.drawable.ic_phosphor_exclude, R.drawable.ic_phosphor_exclude_duotone, R.drawable.ic_phosphor_exclude_fill),
                FullPhosphorIconSet("excludesquare", R.drawable.ic_phosphor_excludesquare, R.drawable.ic_phosphor_excludesquare_duotone, R.drawable.ic_phosphor_excludesquare_fill),
                FullPhosphorIconSet("export", R.drawable.ic_phosphor_export, R.drawable.ic_phosphor_export_duotone, R.drawable.ic_phosphor_export_fill),
                FullPhosphorIconSet("eye", R.drawable.ic_phosphor_eye, R.drawable.ic_phosphor_eye_duotone, R.drawable.ic_phosphor_eye_fill),
                FullPhosphorIconSet("eyecheck", R.drawable.ic_phosphor_eyecheck, R.drawable.ic_phosphor_eyecheck_duotone, R.drawable.ic_phosphor_eyecheck_fill),
                FullPhosphorIconSet("eyeclosed", R.drawable.ic_phosphor_eyeclosed, R.drawable.ic_phosphor_eyeclosed_duotone, R.drawable.ic_phosphor_eyeclosed_fill),
                FullPhosphorIconSet("eyedropper", R.drawable.ic_phosphor_eyedropper, R.drawable.ic_phosphor_eyedropper_duotone, R.drawable.ic_phosphor_eyedropper_fill),
                FullPhosphorIconSet("eyedroppersample", R.drawable.ic_phosphor_eyedroppersample, R.drawable.ic_phosphor_eyedroppersample_duotone, R.drawable.ic_phosphor_eyedroppersample_fill),
                FullPhosphorIconSet("eyeglasses", R.drawable.ic_phosphor_eyeglasses, R.drawable.ic_phosphor_eyeglasses_duotone, R.drawable.ic_phosphor_eyeglasses_fill),
            )
    }

}

package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no state. It only groups the static icon list below.
 */
class ProjectPhosphorIconInfo {

    /**
     * All members live in the companion, so the list is reached through the class name and no
     * instance is ever needed.
     */
    companion object {
        /**
         * Builds a fresh list of 64 entries on every call, because the expression body runs again
         * each time. Callers that need it repeatedly should hold on to the result. Entries are
         * sorted alphabetically by their name string, so "numbers" comes before "numbersdecimal"
         * and "notepencil" before "notequals". A new entry should go where that order puts it.
         * Each entry follows one pattern: the name is the drawable name with the "ic_phosphor_"
         * prefix removed, written in lowercase with no separators, such as "microphoneslash".
         * After the name come three positional drawable IDs: the plain drawable, then the
         * "_duotone" one, then the "_fill" one. Because the arguments are positional, swapping two
         * IDs compiles but attaches the wrong style to that name. A name that doesn't match its
         * drawables also compiles without error. Every ID comes from R, so a renamed or deleted
         * drawable fails the build rather than failing at run time.
         */
        fun getIconList14(): List<FullPhosphorIconSet> = listOf(
            FullPhosphorIconSet("metalogo", R.drawable.ic_phosphor_metalogo, R.drawable.ic_phosphor_metalogo_duotone, R.drawable.ic_phosphor_metalogo_fill),
            FullPhosphorIconSet("metronome", R.drawable.ic_phosphor_metronome, R.drawable.ic_phosphor_metronome_duotone, R.drawable.ic_phosphor_metronome_fill),
            FullPhosphorIconSet("microphone", R.drawable.ic_phosphor_microphone, R.drawable.ic_phosphor_microphone_duotone, R.drawable.ic_phosphor_microphone_fill),
            FullPhosphorIconSet("microphoneslash", R.drawable.ic_phosphor_microphoneslash, R.drawable.ic_phosphor_microphoneslash_duotone, R.drawable.ic_phosphor_microphoneslash_fill),
            FullPhosphorIconSet("microphonestage", R.drawable.ic_phosphor_microphonestage, R.drawable.ic_phosphor_microphonestage_duotone, R.drawable.ic_phosphor_microphonestage_fill),
            FullPhosphorIconSet("microsoftexcellogo", R.drawable.ic_phosphor_microsoftexcellogo, R.drawable.ic_phosphor_microsoftexcellogo_duotone, R.drawable.ic_phosphor_microsoftexcellogo_fill),
            FullPhosphorIconSet("microsoftoutlooklogo", R.drawable.ic_phosphor_microsoftoutlooklogo, R.drawable.ic_phosphor_microsoftoutlooklogo_duotone, R.drawable.ic_phosphor_microsoftoutlooklogo_fill),
            FullPhosphorIconSet("microsoftpowerpointlogo", R.drawable.ic_phosphor_microsoftpowerpointlogo, R.drawable.ic_phosphor_microsoftpowerpointlogo_duotone, R.drawable.ic_phosphor_microsoftpowerpointlogo_fill),
            FullPhosphorIconSet("microsoftteamslogo", R.drawable.ic_phosphor_microsoftteamslogo, R.drawable.ic_phosphor_microsoftteamslogo_duotone, R.drawable.ic_phosphor_microsoftteamslogo_fill),
            FullPhosphorIconSet("microsoftwordlogo", R.drawable.ic_phosphor_microsoftwordlogo, R.drawable.ic_phosphor_microsoftwordlogo_duotone, R.drawable.ic_phosphor_microsoftwordlogo_fill),
            FullPhosphorIconSet("minus", R.drawable.ic_phosphor_minus, R.drawable.ic_phosphor_minus_duotone, R.drawable.ic_phosphor_minus_fill),
            FullPhosphorIconSet("minuscircle", R.drawable.ic_phosphor_minuscircle, R.drawable.ic_phosphor_minuscircle_duotone, R.drawable.ic_phosphor_minuscircle_fill),
            FullPhosphorIconSet("minussquare", R.drawable.ic_phosphor_minussquare, R.drawable.ic_phosphor_minussquare_duotone, R.drawable.ic_phosphor_minussquare_fill),
            FullPhosphorIconSet("money", R.drawable.ic_phosphor_money, R.drawable.ic_phosphor_money_duotone, R.drawable.ic_phosphor_money_fill),
            FullPhosphorIconSet("monitor", R.drawable.ic_phosphor_monitor, R.drawable.ic_phosphor_monitor_duotone, R.drawable.ic_phosphor_monitor_fill),
            FullPhosphorIconSet("monitorplay", R.drawable.ic_phosphor_monitorplay, R.drawable.ic_phosphor_monitorplay_duotone, R.drawable.ic_phosphor_monitorplay_fill),
            FullPhosphorIconSet("moon", R.drawable.ic_phosphor_moon, R.drawable.ic_phosphor_moon_duotone, R.drawable.ic_phosphor_moon_fill),
            FullPhosphorIconSet("moonstars", R.drawable.ic_phosphor_moonstars, R.drawable.ic_phosphor_moonstars_duotone, R.drawable.ic_phosphor_moonstars_fill),
            FullPhosphorIconSet("moped", R.drawable.ic_phosphor_moped, R.drawable.ic_phosphor_moped_duotone, R.drawable.ic_phosphor_moped_fill),
            FullPhosphorIconSet("mopedfront", R.drawable.ic_phosphor_mopedfront, R.drawable.ic_phosphor_mopedfront_duotone, R.drawable.ic_phosphor_mopedfront_fill),
            FullPhosphorIconSet("mosque", R.drawable.ic_phosphor_mosque, R.drawable.ic_phosphor_mosque_duotone, R.drawable.ic_phosphor_mosque_fill),
            FullPhosphorIconSet("motorcycle", R.drawable.ic_phosphor_motorcycle, R.drawable.ic_phosphor_motorcycle_duotone, R.drawable.ic_phosphor_motorcycle_fill),
            FullPhosphorIconSet("mountains", R.drawable.ic_phosphor_mountains, R.drawable.ic_phosphor_mountains_duotone, R.drawable.ic_phosphor_mountains_fill),
            FullPhosphorIconSet("mouse", R.drawable.ic_phosphor_mouse, R.drawable.ic_phosphor_mouse_duotone, R.drawable.ic_phosphor_mouse_fill),
            FullPhosphorIconSet("mousesimple", R.drawable.ic_phosphor_mousesimple, R.drawable.ic_phosphor_mousesimple_duotone, R.drawable.ic_phosphor_mousesimple_fill),
            FullPhosphorIconSet("musicnote", R.drawable.ic_phosphor_musicnote, R.drawable.ic_phosphor_musicnote_duotone, R.drawable.ic_phosphor_musicnote_fill),
            FullPhosphorIconSet("musicnotes", R.drawable.ic_phosphor_musicnotes, R.drawable.ic_phosphor_musicnotes_duotone, R.drawable.ic_phosphor_musicnotes_fill),
            FullPhosphorIconSet("musicnotesimple", R.drawable.ic_phosphor_musicnotesimple, R.drawable.ic_phosphor_musicnotesimple_duotone, R.drawable.ic_phosphor_musicnotesimple_fill),
            FullPhosphorIconSet("musicnotesplus", R.drawable.ic_phosphor_musicnotesplus, R.drawable.ic_phosphor_musicnotesplus_duotone, R.drawable.ic_phosphor_musicnotesplus_fill),
            FullPhosphorIconSet("musicnotessimple", R.drawable.ic_phosphor_musicnotessimple, R.drawable.ic_phosphor_musicnotessimple_duotone, R.drawable.ic_phosphor_musicnotessimple_fill),
            FullPhosphorIconSet("navigationarrow", R.drawable.ic_phosphor_navigationarrow, R.drawable.ic_phosphor_navigationarrow_duotone, R.drawable.ic_phosphor_navigationarrow_fill),
            FullPhosphorIconSet("needle", R.drawable.ic_phosphor_needle, R.drawable.ic_phosphor_needle_duotone, R.drawable.ic_phosphor_needle_fill),
            FullPhosphorIconSet("newspaper", R.drawable.ic_phosphor_newspaper, R.drawable.ic_phosphor_newspaper_duotone, R.drawable.ic_phosphor_newspaper_fill),
            FullPhosphorIconSet("newspaperclipping", R.drawable.ic_phosphor_newspaperclipping, R.drawable.ic_phosphor_newspaperclipping_duotone, R.drawable.ic_phosphor_newspaperclipping_fill),
            FullPhosphorIconSet("notches", R.drawable.ic_phosphor_notches, R.drawable.ic_phosphor_notches_duotone, R.drawable.ic_phosphor_notches_fill),
            FullPhosphorIconSet("note", R.drawable.ic_phosphor_note, R.drawable.ic_phosphor_note_duotone, R.drawable.ic_phosphor_note_fill),
            FullPhosphorIconSet("noteblank", R.drawable.ic_phosphor_noteblank, R.drawable.ic_phosphor_noteblank_duotone, R.drawable.ic_phosphor_noteblank_fill),
            FullPhosphorIconSet("notebook", R.drawable.ic_phosphor_notebook, R.drawable.ic_phosphor_notebook_duotone, R.drawable.ic_phosphor_notebook_fill),
            FullPhosphorIconSet("notepad", R.drawable.ic_phosphor_notepad, R.drawable.ic_phosphor_notepad_duotone, R.drawable.ic_phosphor_notepad_fill),
            FullPhosphorIconSet("notepencil", R.drawable.ic_phosphor_notepencil, R.drawable.ic_phosphor_notepencil_duotone, R.drawable.ic_phosphor_notepencil_fill),
            FullPhosphorIconSet("notequals", R.drawable.ic_phosphor_notequals, R.drawable.ic_phosphor_notequals_duotone, R.drawable.ic_phosphor_notequals_fill),
            FullPhosphorIconSet("notification", R.drawable.ic_phosphor_notification, R.drawable.ic_phosphor_notification_duotone, R.drawable.ic_phosphor_notification_fill),
            FullPhosphorIconSet("notionlogo", R.drawable.ic_phosphor_notionlogo, R.drawable.ic_phosphor_notionlogo_duotone, R.drawable.ic_phosphor_notionlogo_fill),
            FullPhosphorIconSet("numbercircleeight", R.drawable.ic_phosphor_numbercircleeight, R.drawable.ic_phosphor_numbercircleeight_duotone, R.drawable.ic_phosphor_numbercircleeight_fill),
            FullPhosphorIconSet("numbercirclefive", R.drawable.ic_phosphor_numbercirclefive, R.drawable.ic_phosphor_numbercirclefive_duotone, R.drawable.ic_phosphor_numbercirclefive_fill),
            FullPhosphorIconSet("numbercirclefour", R.drawable.ic_phosphor_numbercirclefour, R.drawable.ic_phosphor_numbercirclefour_duotone, R.drawable.ic_phosphor_numbercirclefour_fill),
            FullPhosphorIconSet("numbercirclenine", R.drawable.ic_phosphor_numbercirclenine, R.drawable.ic_phosphor_numbercirclenine_duotone, R.drawable.ic_phosphor_numbercirclenine_fill),
            FullPhosphorIconSet("numbercircleone", R.drawable.ic_phosphor_numbercircleone, R.drawable.ic_phosphor_numbercircleone_duotone, R.drawable.ic_phosphor_numbercircleone_fill),
            FullPhosphorIconSet("numbercircleseven", R.drawable.ic_phosphor_numbercircleseven, R.drawable.ic_phosphor_numbercircleseven_duotone, R.drawable.ic_phosphor_numbercircleseven_fill),
            FullPhosphorIconSet("numbercirclesix", R.drawable.ic_phosphor_numbercirclesix, R.drawable.ic_phosphor_numbercirclesix_duotone, R.drawable.ic_phosphor_numbercirclesix_fill),
            FullPhosphorIconSet("numbercirclethree", R.drawable.ic_phosphor_numbercirclethree, R.drawable.ic_phosphor_numbercirclethree_duotone, R.drawable.ic_phosphor_numbercirclethree_fill),
            FullPhosphorIconSet("numbercircletwo", R.drawable.ic_phosphor_numbercircletwo, R.drawable.ic_phosphor_numbercircletwo_duotone, R.drawable.ic_phosphor_numbercircletwo_fill),
            FullPhosphorIconSet("numbercirclezero", R.drawable.ic_phosphor_numbercirclezero, R.drawable.ic_phosphor_numbercirclezero_duotone, R.drawable.ic_phosphor_numbercirclezero_fill),
            FullPhosphorIconSet("numbereight", R.drawable.ic_phosphor_numbereight, R.drawable.ic_phosphor_numbereight_duotone, R.drawable.ic_phosphor_numbereight_fill),
            FullPhosphorIconSet("numberfive", R.drawable.ic_phosphor_numberfive, R.drawable.ic_phosphor_numberfive_duotone, R.drawable.ic_phosphor_numberfive_fill),
            FullPhosphorIconSet("numberfour", R.drawable.ic_phosphor_numberfour, R.drawable.ic_phosphor_numberfour_duotone, R.drawable.ic_phosphor_numberfour_fill),
            FullPhosphorIconSet("numbernine", R.drawable.ic_phosphor_numbernine, R.drawable.ic_phosphor_numbernine_duotone, R.drawable.ic_phosphor_numbernine_fill),
            FullPhosphorIconSet("numberone", R.drawable.ic_phosphor_numberone, R.drawable.ic_phosphor_numberone_duotone, R.drawable.ic_phosphor_numberone_fill),
            FullPhosphorIconSet("numbers", R.drawable.ic_phosphor_numbers, R.drawable.ic_phosphor_numbers_duotone, R.drawable.ic_phosphor_numbers_fill),
            FullPhosphorIconSet("numbersdecimal", R.drawable.ic_phosphor_numbersdecimal, R.drawable.ic_phosphor_numbersdecimal_duotone, R.drawable.ic_phosphor_numbersdecimal_fill),
            FullPhosphorIconSet("numberseven", R.drawable.ic_phosphor_numberseven, R.drawable.ic_phosphor_numberseven_duotone, R.drawable.ic_phosphor_numberseven_fill),
            FullPhosphorIconSet("numbersix", R.drawable.ic_phosphor_numbersix, R.drawable.ic_phosphor_numbersix_duotone, R.drawable.ic_phosphor_numbersix_fill),
            FullPhosphorIconSet("numbersquareeight", R.drawable.ic_phosphor_numbersquareeight, R.drawable.ic_phosphor_numbersquareeight_duotone, R.drawable.ic_phosphor_numbersquareeight_fill),
            FullPhosphorIconSet("numbersquarefive", R.drawable.ic_phosphor_numbersquarefive, R.drawable.ic_phosphor_numbersquarefive_duotone, R.drawable.ic_phosphor_numbersquarefive_fill)
        )
    }
}

package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no state of its own; the icon table lives in the companion object, so callers read it as
 * ProjectPhosphorIconInfo.iconList16 without creating an instance. The entries run in alphabetical
 * order of name, from "person" to "qrcode". Any code that picks an icon by its list position will
 * point at a different icon if an entry is inserted or removed in the middle, so new names should
 * keep that order. Each name is the drawable suffix that follows "ic_phosphor_", lowercase with no
 * separators. The three drawables in an entry are that same suffix bare, then with "_duotone",
 * then with "_fill". A new entry needs all three resources to exist, or R will not compile.
 */
class ProjectPhosphorIconInfo {
    /**
     * Because iconList16 is a getter rather than a stored value, every read allocates 64 fresh
     * FullPhosphorIconSet objects. Two reads therefore give lists that are distinct objects even
     * though their contents match. Code that reads it often, such as inside a scrolling list or an
     * identity check, should keep one copy instead of reading it again.
     */
    companion object {
        // Builds a new list of 64 phosphor icon sets on each access, each with its regular, duotone and fill drawables.
        val iconList16: List<FullPhosphorIconSet>
            get() = listOf(
                FullPhosphorIconSet("person", R.drawable.ic_phosphor_person, R.drawable.ic_phosphor_person_duotone, R.drawable.ic_phosphor_person_fill),
                FullPhosphorIconSet("personarmsspread", R.drawable.ic_phosphor_personarmsspread, R.drawable.ic_phosphor_personarmsspread_duotone, R.drawable.ic_phosphor_personarmsspread_fill),
                FullPhosphorIconSet("personsimple", R.drawable.ic_phosphor_personsimple, R.drawable.ic_phosphor_personsimple_duotone, R.drawable.ic_phosphor_personsimple_fill),
                FullPhosphorIconSet("personsimplebike", R.drawable.ic_phosphor_personsimplebike, R.drawable.ic_phosphor_personsimplebike_duotone, R.drawable.ic_phosphor_personsimplebike_fill),
                FullPhosphorIconSet("personsimplerun", R.drawable.ic_phosphor_personsimplerun, R.drawable.ic_phosphor_personsimplerun_duotone, R.drawable.ic_phosphor_personsimplerun_fill),
                FullPhosphorIconSet("personsimplethrow", R.drawable.ic_phosphor_personsimplethrow, R.drawable.ic_phosphor_personsimplethrow_duotone, R.drawable.ic_phosphor_personsimplethrow_fill),
                FullPhosphorIconSet("personsimplewalk", R.drawable.ic_phosphor_personsimplewalk, R.drawable.ic_phosphor_personsimplewalk_duotone, R.drawable.ic_phosphor_personsimplewalk_fill),
                FullPhosphorIconSet("perspective", R.drawable.ic_phosphor_perspective, R.drawable.ic_phosphor_perspective_duotone, R.drawable.ic_phosphor_perspective_fill),
                FullPhosphorIconSet("phone", R.drawable.ic_phosphor_phone, R.drawable.ic_phosphor_phone_duotone, R.drawable.ic_phosphor_phone_fill),
                FullPhosphorIconSet("phonebuildings", R.drawable.ic_phosphor_phonebuildings, R.drawable.ic_phosphor_phonebuildings_duotone, R.drawable.ic_phosphor_phonebuildings_fill),
                FullPhosphorIconSet("phonecall", R.drawable.ic_phosphor_phonecall, R.drawable.ic_phosphor_phonecall_duotone, R.drawable.ic_phosphor_phonecall_fill),
                FullPhosphorIconSet("phonedisconnect", R.drawable.ic_phosphor_phonedisconnect, R.drawable.ic_phosphor_phonedisconnect_duotone, R.drawable.ic_phosphor_phonedisconnect_fill),
                FullPhosphorIconSet("phoneincoming", R.drawable.ic_phosphor_phoneincoming, R.drawable.ic_phosphor_phoneincoming_duotone, R.drawable.ic_phosphor_phoneincoming_fill),
                FullPhosphorIconSet("phoneoutgoing", R.drawable.ic_phosphor_phoneoutgoing, R.drawable.ic_phosphor_phoneoutgoing_duotone, R.drawable.ic_phosphor_phoneoutgoing_fill),
                FullPhosphorIconSet("phoneplus", R.drawable.ic_phosphor_phoneplus, R.drawable.ic_phosphor_phoneplus_duotone, R.drawable.ic_phosphor_phoneplus_fill),
                FullPhosphorIconSet("phoneslash", R.drawable.ic_phosphor_phoneslash, R.drawable.ic_phosphor_phoneslash_duotone, R.drawable.ic_phosphor_phoneslash_fill),
                FullPhosphorIconSet("phonex", R.drawable.ic_phosphor_phonex, R.drawable.ic_phosphor_phonex_duotone, R.drawable.ic_phosphor_phonex_fill),
                FullPhosphorIconSet("phosphorlogo", R.drawable.ic_phosphor_phosphorlogo, R.drawable.ic_phosphor_phosphorlogo_duotone, R.drawable.ic_phosphor_phosphorlogo_fill),
                FullPhosphorIconSet("pi", R.drawable.ic_phosphor_pi, R.drawable.ic_phosphor_pi_duotone, R.drawable.ic_phosphor_pi_fill),
                FullPhosphorIconSet("pianokeys", R.drawable.ic_phosphor_pianokeys, R.drawable.ic_phosphor_pianokeys_duotone, R.drawable.ic_phosphor_pianokeys_fill),
                FullPhosphorIconSet("pictureinpicture", R.drawable.ic_phosphor_pictureinpicture, R.drawable.ic_phosphor_pictureinpicture_duotone, R.drawable.ic_phosphor_pictureinpicture_fill),
                FullPhosphorIconSet("piggybank", R.drawable.ic_phosphor_piggybank, R.drawable.ic_phosphor_piggybank_duotone, R.drawable.ic_phosphor_piggybank_fill),
                FullPhosphorIconSet("pill", R.drawable.ic_phosphor_pill, R.drawable.ic_phosphor_pill_duotone, R.drawable.ic_phosphor_pill_fill),
                FullPhosphorIconSet("pinterestlogo", R.drawable.ic_phosphor_pinterestlogo, R.drawable.ic_phosphor_pinterestlogo_duotone, R.drawable.ic_phosphor_pinterestlogo_fill),
                FullPhosphorIconSet("pinwheel", R.drawable.ic_phosphor_pinwheel, R.drawable.ic_phosphor_pinwheel_duotone, R.drawable.ic_phosphor_pinwheel_fill),
                FullPhosphorIconSet("pizza", R.drawable.ic_phosphor_pizza, R.drawable.ic_phosphor_pizza_duotone, R.drawable.ic_phosphor_pizza_fill),
                FullPhosphorIconSet("placeholder", R.drawable.ic_phosphor_placeholder, R.drawable.ic_phosphor_placeholder_duotone, R.drawable.ic_phosphor_placeholder_fill),
                FullPhosphorIconSet("planet", R.drawable.ic_phosphor_planet, R.drawable.ic_phosphor_planet_duotone, R.drawable.ic_phosphor_planet_fill),
                FullPhosphorIconSet("plant", R.drawable.ic_phosphor_plant, R.drawable.ic_phosphor_plant_duotone, R.drawable.ic_phosphor_plant_fill),
                FullPhosphorIconSet("play", R.drawable.ic_phosphor_play, R.drawable.ic_phosphor_play_duotone, R.drawable.ic_phosphor_play_fill),
                FullPhosphorIconSet("playcircle", R.drawable.ic_phosphor_playcircle, R.drawable.ic_phosphor_playcircle_duotone, R.drawable.ic_phosphor_playcircle_fill),
                FullPhosphorIconSet("playlist", R.drawable.ic_phosphor_playlist, R.drawable.ic_phosphor_playlist_duotone, R.drawable.ic_phosphor_playlist_fill),
                FullPhosphorIconSet("playpause", R.drawable.ic_phosphor_playpause, R.drawable.ic_phosphor_playpause_duotone, R.drawable.ic_phosphor_playpause_fill),
                FullPhosphorIconSet("playsquare", R.drawable.ic_phosphor_playsquare, R.drawable.ic_phosphor_playsquare_duotone, R.drawable.ic_phosphor_playsquare_fill),
                FullPhosphorIconSet("plug", R.drawable.ic_phosphor_plug, R.drawable.ic_phosphor_plug_duotone, R.drawable.ic_phosphor_plug_fill),
                FullPhosphorIconSet("plugcharging", R.drawable.ic_phosphor_plugcharging, R.drawable.ic_phosphor_plugcharging_duotone, R.drawable.ic_phosphor_plugcharging_fill),
                FullPhosphorIconSet("plugs", R.drawable.ic_phosphor_plugs, R.drawable.ic_phosphor_plugs_duotone, R.drawable.ic_phosphor_plugs_fill),
                FullPhosphorIconSet("plugsconnected", R.drawable.ic_phosphor_plugsconnected, R.drawable.ic_phosphor_plugsconnected_duotone, R.drawable.ic_phosphor_plugsconnected_fill),
                FullPhosphorIconSet("plus", R.drawable.ic_phosphor_plus, R.drawable.ic_phosphor_plus_duotone, R.drawable.ic_phosphor_plus_fill),
                FullPhosphorIconSet("pluscircle", R.drawable.ic_phosphor_pluscircle, R.drawable.ic_phosphor_pluscircle_duotone, R.drawable.ic_phosphor_pluscircle_fill),
                FullPhosphorIconSet("plusminus", R.drawable.ic_phosphor_plusminus, R.drawable.ic_phosphor_plusminus_duotone, R.drawable.ic_phosphor_plusminus_fill),
                FullPhosphorIconSet("plussquare", R.drawable.ic_phosphor_plussquare, R.drawable.ic_phosphor_plussquare_duotone, R.drawable.ic_phosphor_plussquare_fill),
                FullPhosphorIconSet("pokerchip", R.drawable.ic_phosphor_pokerchip, R.drawable.ic_phosphor_pokerchip_duotone, R.drawable.ic_phosphor_pokerchip_fill),
                FullPhosphorIconSet("policecar", R.drawable.ic_phosphor_policecar, R.drawable.ic_phosphor_policecar_duotone, R.drawable.ic_phosphor_policecar_fill),
                FullPhosphorIconSet("polygon", R.drawable.ic_phosphor_polygon, R.drawable.ic_phosphor_polygon_duotone, R.drawable.ic_phosphor_polygon_fill),
                FullPhosphorIconSet("popcorn", R.drawable.ic_phosphor_popcorn, R.drawable.ic_phosphor_popcorn_duotone, R.drawable.ic_phosphor_popcorn_fill),
                FullPhosphorIconSet("pottedplant", R.drawable.ic_phosphor_pottedplant, R.drawable.ic_phosphor_pottedplant_duotone, R.drawable.ic_phosphor_pottedplant_fill),
                FullPhosphorIconSet("power", R.drawable.ic_phosphor_power, R.drawable.ic_phosphor_power_duotone, R.drawable.ic_phosphor_power_fill),
                FullPhosphorIconSet("prescription", R.drawable.ic_phosphor_prescription, R.drawable.ic_phosphor_prescription_duotone, R.drawable.ic_phosphor_prescription_fill),
                FullPhosphorIconSet("presentation", R.drawable.ic_phosphor_presentation, R.drawable.ic_phosphor_presentation_duotone, R.drawable.ic_phosphor_presentation_fill),
                FullPhosphorIconSet("presentationchart", R.drawable.ic_phosphor_presentationchart, R.drawable.ic_phosphor_presentationchart_duotone, R.drawable.ic_phosphor_presentationchart_fill),
                FullPhosphorIconSet("printer", R.drawable.ic_phosphor_printer, R.drawable.ic_phosphor_printer_duotone, R.drawable.ic_phosphor_printer_fill),
                FullPhosphorIconSet("prohibit", R.drawable.ic_phosphor_prohibit, R.drawable.ic_phosphor_prohibit_duotone, R.drawable.ic_phosphor_prohibit_fill),
                FullPhosphorIconSet("prohibitinset", R.drawable.ic_phosphor_prohibitinset, R.drawable.ic_phosphor_prohibitinset_duotone, R.drawable.ic_phosphor_prohibitinset_fill),
                FullPhosphorIconSet("projectorscreen", R.drawable.ic_phosphor_projectorscreen, R.drawable.ic_phosphor_projectorscreen_duotone, R.drawable.ic_phosphor_projectorscreen_fill),
                FullPhosphorIconSet("projectorscreenchart", R.drawable.ic_phosphor_projectorscreenchart, R.drawable.ic_phosphor_projectorscreenchart_duotone, R.drawable.ic_phosphor_projectorscreenchart_fill),
                FullPhosphorIconSet("pulse", R.drawable.ic_phosphor_pulse, R.drawable.ic_phosphor_pulse_duotone, R.drawable.ic_phosphor_pulse_fill),
                FullPhosphorIconSet("pushpin", R.drawable.ic_phosphor_pushpin, R.drawable.ic_phosphor_pushpin_duotone, R.drawable.ic_phosphor_pushpin_fill),
                FullPhosphorIconSet("pushpinsimple", R.drawable.ic_phosphor_pushpinsimple, R.drawable.ic_phosphor_pushpinsimple_duotone, R.drawable.ic_phosphor_pushpinsimple_fill),
                FullPhosphorIconSet("pushpinsimpleslash", R.drawable.ic_phosphor_pushpinsimpleslash, R.drawable.ic_phosphor_pushpinsimpleslash_duotone, R.drawable.ic_phosphor_pushpinsimpleslash_fill),
                FullPhosphorIconSet("pushpinslash", R.drawable.ic_phosphor_pushpinslash, R.drawable.ic_phosphor_pushpinslash_duotone, R.drawable.ic_phosphor_pushpinslash_fill),
                FullPhosphorIconSet("puzzlepiece", R.drawable.ic_phosphor_puzzlepiece, R.drawable.ic_phosphor_puzzlepiece_duotone, R.drawable.ic_phosphor_puzzlepiece_fill),
                FullPhosphorIconSet("python", R.drawable.ic_phosphor_python, R.drawable.ic_phosphor_python_duotone, R.drawable.ic_phosphor_python_fill),
                FullPhosphorIconSet("qrcode", R.drawable.ic_phosphor_qrcode, R.drawable.ic_phosphor_qrcode_duotone, R.drawable.ic_phosphor_qrcode_fill),
            )
    }
}

package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * The class holds no state of its own, and everything sits in the companion object. Callers reach
 * the data as ProjectPhosphorIconInfo.getIconList18() without creating an instance.
 */
class ProjectPhosphorIconInfo {

    /**
     * The companion holds only a builder function, not a stored list. Each call constructs every
     * FullPhosphorIconSet again, so a caller that needs the list often should keep the result
     * rather than call repeatedly.
     */
    companion object {
        // Icon sets of group 18: name plus regular, duotone and fill drawables.
        fun getIconList18(): List<FullPhosphorIconSet> {
            // The 64 entries run in alphabetical order of name, from "shieldwarning" to "spinner",
            // and no name appears twice. A new icon should go in at its sorted place so the order
            // still holds. Each name is the drawable base name with the "ic_phosphor_" prefix
            // removed, lowercase and without separators. Each entry lists the regular drawable,
            // then the "_duotone" one, then the "_fill" one. The three drawable ids are positional
            // and share the same type, so swapping two of them still compiles and silently shows
            // the wrong style. Only a check against the resource suffixes catches that mistake. A
            // drawable that does not exist makes the R.drawable reference fail at build time, so a
            // typo in an id cannot slip through to runtime. A typo in the name string does
            // compile, because nothing ties it to the ids beside it. The result is typed as a
            // read-only List, so callers cannot add or remove entries through this reference.
            return listOf(
                FullPhosphorIconSet("shieldwarning", R.drawable.ic_phosphor_shieldwarning, R.drawable.ic_phosphor_shieldwarning_duotone, R.drawable.ic_phosphor_shieldwarning_fill),
                FullPhosphorIconSet("shirtfolded", R.drawable.ic_phosphor_shirtfolded, R.drawable.ic_phosphor_shirtfolded_duotone, R.drawable.ic_phosphor_shirtfolded_fill),
                FullPhosphorIconSet("shootingstar", R.drawable.ic_phosphor_shootingstar, R.drawable.ic_phosphor_shootingstar_duotone, R.drawable.ic_phosphor_shootingstar_fill),
                FullPhosphorIconSet("shoppingbag", R.drawable.ic_phosphor_shoppingbag, R.drawable.ic_phosphor_shoppingbag_duotone, R.drawable.ic_phosphor_shoppingbag_fill),
                FullPhosphorIconSet("shoppingbagopen", R.drawable.ic_phosphor_shoppingbagopen, R.drawable.ic_phosphor_shoppingbagopen_duotone, R.drawable.ic_phosphor_shoppingbagopen_fill),
                FullPhosphorIconSet("shoppingcart", R.drawable.ic_phosphor_shoppingcart, R.drawable.ic_phosphor_shoppingcart_duotone, R.drawable.ic_phosphor_shoppingcart_fill),
                FullPhosphorIconSet("shoppingcartsimple", R.drawable.ic_phosphor_shoppingcartsimple, R.drawable.ic_phosphor_shoppingcartsimple_duotone, R.drawable.ic_phosphor_shoppingcartsimple_fill),
                FullPhosphorIconSet("shower", R.drawable.ic_phosphor_shower, R.drawable.ic_phosphor_shower_duotone, R.drawable.ic_phosphor_shower_fill),
                FullPhosphorIconSet("shrimp", R.drawable.ic_phosphor_shrimp, R.drawable.ic_phosphor_shrimp_duotone, R.drawable.ic_phosphor_shrimp_fill),
                FullPhosphorIconSet("shuffle", R.drawable.ic_phosphor_shuffle, R.drawable.ic_phosphor_shuffle_duotone, R.drawable.ic_phosphor_shuffle_fill),
                FullPhosphorIconSet("shuffleangular", R.drawable.ic_phosphor_shuffleangular, R.drawable.ic_phosphor_shuffleangular_duotone, R.drawable.ic_phosphor_shuffleangular_fill),
                FullPhosphorIconSet("shufflesimple", R.drawable.ic_phosphor_shufflesimple, R.drawable.ic_phosphor_shufflesimple_duotone, R.drawable.ic_phosphor_shufflesimple_fill),
                FullPhosphorIconSet("sidebar", R.drawable.ic_phosphor_sidebar, R.drawable.ic_phosphor_sidebar_duotone, R.drawable.ic_phosphor_sidebar_fill),
                FullPhosphorIconSet("sidebarsimple", R.drawable.ic_phosphor_sidebarsimple, R.drawable.ic_phosphor_sidebarsimple_duotone, R.drawable.ic_phosphor_sidebarsimple_fill),
                FullPhosphorIconSet("sigma", R.drawable.ic_phosphor_sigma, R.drawable.ic_phosphor_sigma_duotone, R.drawable.ic_phosphor_sigma_fill),
                FullPhosphorIconSet("signature", R.drawable.ic_phosphor_signature, R.drawable.ic_phosphor_signature_duotone, R.drawable.ic_phosphor_signature_fill),
                FullPhosphorIconSet("signin", R.drawable.ic_phosphor_signin, R.drawable.ic_phosphor_signin_duotone, R.drawable.ic_phosphor_signin_fill),
                FullPhosphorIconSet("signout", R.drawable.ic_phosphor_signout, R.drawable.ic_phosphor_signout_duotone, R.drawable.ic_phosphor_signout_fill),
                FullPhosphorIconSet("signpost", R.drawable.ic_phosphor_signpost, R.drawable.ic_phosphor_signpost_duotone, R.drawable.ic_phosphor_signpost_fill),
                FullPhosphorIconSet("simcard", R.drawable.ic_phosphor_simcard, R.drawable.ic_phosphor_simcard_duotone, R.drawable.ic_phosphor_simcard_fill),
                FullPhosphorIconSet("siren", R.drawable.ic_phosphor_siren, R.drawable.ic_phosphor_siren_duotone, R.drawable.ic_phosphor_siren_fill),
                FullPhosphorIconSet("sketchlogo", R.drawable.ic_phosphor_sketchlogo, R.drawable.ic_phosphor_sketchlogo_duotone, R.drawable.ic_phosphor_sketchlogo_fill),
                FullPhosphorIconSet("skipback", R.drawable.ic_phosphor_skipback, R.drawable.ic_phosphor_skipback_duotone, R.drawable.ic_phosphor_skipback_fill),
                FullPhosphorIconSet("skipbackcircle", R.drawable.ic_phosphor_skipbackcircle, R.drawable.ic_phosphor_skipbackcircle_duotone, R.drawable.ic_phosphor_skipbackcircle_fill),
                FullPhosphorIconSet("skipforward", R.drawable.ic_phosphor_skipforward, R.drawable.ic_phosphor_skipforward_duotone, R.drawable.ic_phosphor_skipforward_fill),
                FullPhosphorIconSet("skipforwardcircle", R.drawable.ic_phosphor_skipforwardcircle, R.drawable.ic_phosphor_skipforwardcircle_duotone, R.drawable.ic_phosphor_skipforwardcircle_fill),
                FullPhosphorIconSet("skull", R.drawable.ic_phosphor_skull, R.drawable.ic_phosphor_skull_duotone, R.drawable.ic_phosphor_skull_fill),
                FullPhosphorIconSet("slacklogo", R.drawable.ic_phosphor_slacklogo, R.drawable.ic_phosphor_slacklogo_duotone, R.drawable.ic_phosphor_slacklogo_fill),
                FullPhosphorIconSet("slicer", R.drawable.ic_phosphor_slicer, R.drawable.ic_phosphor_slicer_duotone, R.drawable.ic_phosphor_slicer_fill),
                FullPhosphorIconSet("sliders", R.drawable.ic_phosphor_sliders, R.drawable.ic_phosphor_sliders_duotone, R.drawable.ic_phosphor_sliders_fill),
                FullPhosphorIconSet("slidershorizontal", R.drawable.ic_phosphor_slidershorizontal, R.drawable.ic_phosphor_slidershorizontal_duotone, R.drawable.ic_phosphor_slidershorizontal_fill),
                FullPhosphorIconSet("slideshow", R.drawable.ic_phosphor_slideshow, R.drawable.ic_phosphor_slideshow_duotone, R.drawable.ic_phosphor_slideshow_fill),
                FullPhosphorIconSet("smiley", R.drawable.ic_phosphor_smiley, R.drawable.ic_phosphor_smiley_duotone, R.drawable.ic_phosphor_smiley_fill),
                FullPhosphorIconSet("smileyangry", R.drawable.ic_phosphor_smileyangry, R.drawable.ic_phosphor_smileyangry_duotone, R.drawable.ic_phosphor_smileyangry_fill),
                FullPhosphorIconSet("smileyblank", R.drawable.ic_phosphor_smileyblank, R.drawable.ic_phosphor_smileyblank_duotone, R.drawable.ic_phosphor_smileyblank_fill),
                FullPhosphorIconSet("smileymeh", R.drawable.ic_phosphor_smileymeh, R.drawable.ic_phosphor_smileymeh_duotone, R.drawable.ic_phosphor_smileymeh_fill),
                FullPhosphorIconSet("smileynervous", R.drawable.ic_phosphor_smileynervous, R.drawable.ic_phosphor_smileynervous_duotone, R.drawable.ic_phosphor_smileynervous_fill),
                FullPhosphorIconSet("smileyplus", R.drawable.ic_phosphor_smileyplus, R.drawable.ic_phosphor_smileyplus_duotone, R.drawable.ic_phosphor_smileyplus_fill),
                FullPhosphorIconSet("smileysad", R.drawable.ic_phosphor_smileysad, R.drawable.ic_phosphor_smileysad_duotone, R.drawable.ic_phosphor_smileysad_fill),
                FullPhosphorIconSet("smileysticker", R.drawable.ic_phosphor_smileysticker, R.drawable.ic_phosphor_smileysticker_duotone, R.drawable.ic_phosphor_smileysticker_fill),
                FullPhosphorIconSet("smileywink", R.drawable.ic_phosphor_smileywink, R.drawable.ic_phosphor_smileywink_duotone, R.drawable.ic_phosphor_smileywink_fill),
                FullPhosphorIconSet("smileyxeyes", R.drawable.ic_phosphor_smileyxeyes, R.drawable.ic_phosphor_smileyxeyes_duotone, R.drawable.ic_phosphor_smileyxeyes_fill),
                FullPhosphorIconSet("snapchatlogo", R.drawable.ic_phosphor_snapchatlogo, R.drawable.ic_phosphor_snapchatlogo_duotone, R.drawable.ic_phosphor_snapchatlogo_fill),
                FullPhosphorIconSet("sneaker", R.drawable.ic_phosphor_sneaker, R.drawable.ic_phosphor_sneaker_duotone, R.drawable.ic_phosphor_sneaker_fill),
                FullPhosphorIconSet("sneakermove", R.drawable.ic_phosphor_sneakermove, R.drawable.ic_phosphor_sneakermove_duotone, R.drawable.ic_phosphor_sneakermove_fill),
                FullPhosphorIconSet("snowflake", R.drawable.ic_phosphor_snowflake, R.drawable.ic_phosphor_snowflake_duotone, R.drawable.ic_phosphor_snowflake_fill),
                FullPhosphorIconSet("soccerball", R.drawable.ic_phosphor_soccerball, R.drawable.ic_phosphor_soccerball_duotone, R.drawable.ic_phosphor_soccerball_fill),
                FullPhosphorIconSet("sortascending", R.drawable.ic_phosphor_sortascending, R.drawable.ic_phosphor_sortascending_duotone, R.drawable.ic_phosphor_sortascending_fill),
                FullPhosphorIconSet("sortdescending", R.drawable.ic_phosphor_sortdescending, R.drawable.ic_phosphor_sortdescending_duotone, R.drawable.ic_phosphor_sortdescending_fill),
                FullPhosphorIconSet("soundcloudlogo", R.drawable.ic_phosphor_soundcloudlogo, R.drawable.ic_phosphor_soundcloudlogo_duotone, R.drawable.ic_phosphor_soundcloudlogo_fill),
                FullPhosphorIconSet("spade", R.drawable.ic_phosphor_spade, R.drawable.ic_phosphor_spade_duotone, R.drawable.ic_phosphor_spade_fill),
                FullPhosphorIconSet("sparkle", R.drawable.ic_phosphor_sparkle, R.drawable.ic_phosphor_sparkle_duotone, R.drawable.ic_phosphor_sparkle_fill),
                FullPhosphorIconSet("speakerhifi", R.drawable.ic_phosphor_speakerhifi, R.drawable.ic_phosphor_speakerhifi_duotone, R.drawable.ic_phosphor_speakerhifi_fill),
                FullPhosphorIconSet("speakerhigh", R.drawable.ic_phosphor_speakerhigh, R.drawable.ic_phosphor_speakerhigh_duotone, R.drawable.ic_phosphor_speakerhigh_fill),
                FullPhosphorIconSet("speakerlow", R.drawable.ic_phosphor_speakerlow, R.drawable.ic_phosphor_speakerlow_duotone, R.drawable.ic_phosphor_speakerlow_fill),
                FullPhosphorIconSet("speakernone", R.drawable.ic_phosphor_speakernone, R.drawable.ic_phosphor_speakernone_duotone, R.drawable.ic_phosphor_speakernone_fill),
                FullPhosphorIconSet("speakersimplehigh", R.drawable.ic_phosphor_speakersimplehigh, R.drawable.ic_phosphor_speakersimplehigh_duotone, R.drawable.ic_phosphor_speakersimplehigh_fill),
                FullPhosphorIconSet("speakersimplelow", R.drawable.ic_phosphor_speakersimplelow, R.drawable.ic_phosphor_speakersimplelow_duotone, R.drawable.ic_phosphor_speakersimplelow_fill),
                FullPhosphorIconSet("speakersimplenone", R.drawable.ic_phosphor_speakersimplenone, R.drawable.ic_phosphor_speakersimplenone_duotone, R.drawable.ic_phosphor_speakersimplenone_fill),
                FullPhosphorIconSet("speakersimpleslash", R.drawable.ic_phosphor_speakersimpleslash, R.drawable.ic_phosphor_speakersimpleslash_duotone, R.drawable.ic_phosphor_speakersimpleslash_fill),
                FullPhosphorIconSet("speakersimplex", R.drawable.ic_phosphor_speakersimplex, R.drawable.ic_phosphor_speakersimplex_duotone, R.drawable.ic_phosphor_speakersimplex_fill),
                FullPhosphorIconSet("speakerslash", R.drawable.ic_phosphor_speakerslash, R.drawable.ic_phosphor_speakerslash_duotone, R.drawable.ic_phosphor_speakerslash_fill),
                FullPhosphorIconSet("speakerx", R.drawable.ic_phosphor_speakerx, R.drawable.ic_phosphor_speakerx_duotone, R.drawable.ic_phosphor_speakerx_fill),
                FullPhosphorIconSet("spinner", R.drawable.ic_phosphor_spinner, R.drawable.ic_phosphor_spinner_duotone, R.drawable.ic_phosphor_spinner_fill)
            )
        }
    }
}

package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

// The companion property iconList11 builds the eleventh list of Phosphor icon sets, from the
// genderintersex set through the handspraying set.
class ProjectPhosphorIconInfo {
    /**
     * The property sits in the companion object, so callers reach it through the class name as
     * ProjectPhosphorIconInfo.iconList11 and never need an instance.
     */
    companion object {
        /**
         * This is a getter, not a stored value, so every read builds a new list and new
         * FullPhosphorIconSet objects. Two reads are never the same instance, so compare their
         * contents rather than their identity. Code that reads the property repeatedly, such as in
         * a loop, should keep one copy in a local variable instead.
         */
        val iconList11: List<FullPhosphorIconSet> get() = listOf(
            FullPhosphorIconSet(
                "genderintersex",
                R.drawable.ic_phosphor_genderintersex, R.drawable.ic_phosphor_genderintersex_duotone, R.drawable.ic_phosphor_genderintersex_fill
            ),
            FullPhosphorIconSet(
                "gendermale",
                R.drawable.ic_phosphor_gendermale, R.drawable.ic_phosphor_gendermale_duotone, R.drawable.ic_phosphor_gendermale_fill
            ),
            FullPhosphorIconSet(
                "genderneuter",
                R.drawable.ic_phosphor_genderneuter, R.drawable.ic_phosphor_genderneuter_duotone, R.drawable.ic_phosphor_genderneuter_fill
            ),
            FullPhosphorIconSet(
                "gendernonbinary",
                R.drawable.ic_phosphor_gendernonbinary, R.drawable.ic_phosphor_gendernonbinary_duotone, R.drawable.ic_phosphor_gendernonbinary_fill
            ),
            FullPhosphorIconSet(
                "gendertransgender",
                R.drawable.ic_phosphor_gendertransgender, R.drawable.ic_phosphor_gendertransgender_duotone, R.drawable.ic_phosphor_gendertransgender_fill
            ),
            FullPhosphorIconSet(
                "ghost",
                R.drawable.ic_phosphor_ghost, R.drawable.ic_phosphor_ghost_duotone, R.drawable.ic_phosphor_ghost_fill
            ),
            FullPhosphorIconSet(
                "gif",
                R.drawable.ic_phosphor_gif, R.drawable.ic_phosphor_gif_duotone, R.drawable.ic_phosphor_gif_fill
            ),
            FullPhosphorIconSet(
                "gift",
                R.drawable.ic_phosphor_gift, R.drawable.ic_phosphor_gift_duotone, R.drawable.ic_phosphor_gift_fill
            ),
            FullPhosphorIconSet(
                "gitbranch",
                R.drawable.ic_phosphor_gitbranch, R.drawable.ic_phosphor_gitbranch_duotone, R.drawable.ic_phosphor_gitbranch_fill
            ),
            FullPhosphorIconSet(
                "gitcommit",
                R.drawable.ic_phosphor_gitcommit, R.drawable.ic_phosphor_gitcommit_duotone, R.drawable.ic_phosphor_gitcommit_fill
            ),
            FullPhosphorIconSet(
                "gitdiff",
                R.drawable.ic_phosphor_gitdiff, R.drawable.ic_phosphor_gitdiff_duotone, R.drawable.ic_phosphor_gitdiff_fill
            ),
            FullPhosphorIconSet(
                "gitfork",
                R.drawable.ic_phosphor_gitfork, R.drawable.ic_phosphor_gitfork_duotone, R.drawable.ic_phosphor_gitfork_fill
            ),
            FullPhosphorIconSet(
                "githublogo",
                R.drawable.ic_phosphor_githublogo, R.drawable.ic_phosphor_githublogo_duotone, R.drawable.ic_phosphor_githublogo_fill
            ),
            FullPhosphorIconSet(
                "gitlablogo",
                R.drawable.ic_phosphor_gitlablogo, R.drawable.ic_phosphor_gitlablogo_duotone, R.drawable.ic_phosphor_gitlablogo_fill
            ),
            FullPhosphorIconSet(
                "gitlablogosimple",
                R.drawable.ic_phosphor_gitlablogosimple, R.drawable.ic_phosphor_gitlablogosimple_duotone, R.drawable.ic_phosphor_gitlablogosimple_fill
            ),
            FullPhosphorIconSet(
                "gitmerge",
                R.drawable.ic_phosphor_gitmerge, R.drawable.ic_phosphor_gitmerge_duotone, R.drawable.ic_phosphor_gitmerge_fill
            ),
            FullPhosphorIconSet(
                "gitpullrequest",
                R.drawable.ic_phosphor_gitpullrequest, R.drawable.ic_phosphor_gitpullrequest_duotone, R.drawable.ic_phosphor_gitpullrequest_fill
            ),
            FullPhosphorIconSet(
                "globe",
                R.drawable.ic_phosphor_globe, R.drawable.ic_phosphor_globe_duotone, R.drawable.ic_phosphor_globe_fill
            ),
            FullPhosphorIconSet(
                "globehemisphereeast",
                R.drawable.ic_phosphor_globehemisphereeast, R.drawable.ic_phosphor_globehemisphereeast_duotone, R.drawable.ic_phosphor_globehemisphereeast_fill
            ),
            FullPhosphorIconSet(
                "globehemispherewest",
                R.drawable.ic_phosphor_globehemispherewest, R.drawable.ic_phosphor_globehemispherewest_duotone, R.drawable.ic_phosphor_globehemispherewest_fill
            ),
            FullPhosphorIconSet(
                "globesimple",
                R.drawable.ic_phosphor_globesimple, R.drawable.ic_phosphor_globesimple_duotone, R.drawable.ic_phosphor_globesimple_fill
            ),
            FullPhosphorIconSet(
                "globestand",
                R.drawable.ic_phosphor_globestand, R.drawable.ic_phosphor_globestand_duotone, R.drawable.ic_phosphor_globestand_fill
            ),
            FullPhosphorIconSet(
                "goals",
                R.drawable.ic_phosphor_goals, R.drawable.ic_phosphor_goals_duotone, R.drawable.ic_phosphor_goals_fill
            ),
            FullPhosphorIconSet(
                "goalsplus",
                R.drawable.ic_phosphor_goalsplus, R.drawable.ic_phosphor_goalsplus_duotone, R.drawable.ic_phosphor_goalsplus_fill
            ),
            FullPhosphorIconSet(
                "goggles",
                R.drawable.ic_phosphor_goggles, R.drawable.ic_phosphor_goggles_duotone, R.drawable.ic_phosphor_goggles_fill
            ),
            FullPhosphorIconSet(
                "goodreadslogo",
                R.drawable.ic_phosphor_goodreadslogo, R.drawable.ic_phosphor_goodreadslogo_duotone, R.drawable.ic_phosphor_goodreadslogo_fill
            ),
            FullPhosphorIconSet(
                "googlecardboardlogo",
                R.drawable.ic_phosphor_googlecardboardlogo, R.drawable.ic_phosphor_googlecardboardlogo_duotone, R.drawable.ic_phosphor_googlecardboardlogo_fill
            ),
            FullPhosphorIconSet(
                "googlechromelogo",
                R.drawable.ic_phosphor_googlechromelogo, R.drawable.ic_phosphor_googlechromelogo_duotone, R.drawable.ic_phosphor_googlechromelogo_fill
            ),
            FullPhosphorIconSet(
                "googledrivelogo",
                R.drawable.ic_phosphor_googledrivelogo, R.drawable.ic_phosphor_googledrivelogo_duotone, R.drawable.ic_phosphor_googledrivelogo_fill
            ),
            FullPhosphorIconSet(
                "googlelogo",
                R.drawable.ic_phosphor_googlelogo, R.drawable.ic_phosphor_googlelogo_duotone, R.drawable.ic_phosphor_googlelogo_fill
            ),
            FullPhosphorIconSet(
                "googlephotoslogo",
                R.drawable.ic_phosphor_googlephotoslogo, R.drawable.ic_phosphor_googlephotoslogo_duotone, R.drawable.ic_phosphor_googlephotoslogo_fill
            ),
            FullPhosphorIconSet(
                "googleplaylogo",
                R.drawable.ic_phosphor_googleplaylogo, R.drawable.ic_phosphor_googleplaylogo_duotone, R.drawable.ic_phosphor_googleplaylogo_fill
            ),
            FullPhosphorIconSet(
                "googlepluslogo",
                R.drawable.ic_phosphor_googlepluslogo, R.drawable.ic_phosphor_googlepluslogo_duotone, R.drawable.ic_phosphor_googlepluslogo_fill
            ),
            FullPhosphorIconSet(
                "googlepodcastslogo",
                R.drawable.ic_phosphor_googlepodcastslogo, R.drawable.ic_phosphor_googlepodcastslogo_duotone, R.drawable.ic_phosphor_googlepodcastslogo_fill
            ),
            FullPhosphorIconSet(
                "gradient",
                R.drawable.ic_phosphor_gradient, R.drawable.ic_phosphor_gradient_duotone, R.drawable.ic_phosphor_gradient_fill
            ),
            FullPhosphorIconSet(
                "graduationcap",
                R.drawable.ic_phosphor_graduationcap, R.drawable.ic_phosphor_graduationcap_duotone, R.drawable.ic_phosphor_graduationcap_fill
            ),
            FullPhosphorIconSet(
                "grains",
                R.drawable.ic_phosphor_grains, R.drawable.ic_phosphor_grains_duotone, R.drawable.ic_phosphor_grains_fill
            ),
            FullPhosphorIconSet(
                "grainsslash",
                R.drawable.ic_phosphor_grainsslash, R.drawable.ic_phosphor_grainsslash_duotone, R.drawable.ic_phosphor_grainsslash_fill
            ),
            FullPhosphorIconSet(
                "graph",
                R.drawable.ic_phosphor_graph, R.drawable.ic_phosphor_graph_duotone, R.drawable.ic_phosphor_graph_fill
            ),
            FullPhosphorIconSet(
                "gravatarlogo",
                R.drawable.ic_phosphor_gravatarlogo, R.drawable.ic_phosphor_gravatarlogo_duotone, R.drawable.ic_phosphor_gravatarlogo_fill
            ),
            FullPhosphorIconSet(
                "greaterthan",
                R.drawable.ic_phosphor_greaterthan, R.drawable.ic_phosphor_greaterthan_duotone, R.drawable.ic_phosphor_greaterthan_fill
            ),
            FullPhosphorIconSet(
                "greaterthanequals",
                R.drawable.ic_phosphor_greaterthanequals, R.drawable.ic_phosphor_greaterthanequals_duotone, R.drawable.ic_phosphor_greaterthanequals_fill
            ),
            FullPhosphorIconSet(
                "gridfour",
                R.drawable.ic_phosphor_gridfour, R.drawable.ic_phosphor_gridfour_duotone, R.drawable.ic_phosphor_gridfour_fill
            ),
            FullPhosphorIconSet(
                "gridnine",
                R.drawable.ic_phosphor_gridnine, R.drawable.ic_phosphor_gridnine_duotone, R.drawable.ic_phosphor_gridnine_fill
            ),
            FullPhosphorIconSet(
                "guides",
                R.drawable.ic_phosphor_guides, R.drawable.ic_phosphor_guides_duotone, R.drawable.ic_phosphor_guides_fill
            ),
            FullPhosphorIconSet(
                "guitar",
                R.drawable.ic_phosphor_guitar, R.drawable.ic_phosphor_guitar_duotone, R.drawable.ic_phosphor_guitar_fill
            ),
            FullPhosphorIconSet(
                "hamburger",
                R.drawable.ic_phosphor_hamburger, R.drawable.ic_phosphor_hamburger_duotone, R.drawable.ic_phosphor_hamburger_fill
            ),
            FullPhosphorIconSet(
                "hamburgermenu",
                R.drawable.ic_phosphor_hamburgermenu, R.drawable.ic_phosphor_hamburgermenu_duotone, R.drawable.ic_phosphor_hamburgermenu_fill
            ),
            FullPhosphorIconSet(
                "hammer",
                R.drawable.ic_phosphor_hammer, R.drawable.ic_phosphor_hammer_duotone, R.drawable.ic_phosphor_hammer_fill
            ),
            FullPhosphorIconSet(
                "hand",
                R.drawable.ic_phosphor_hand, R.drawable.ic_phosphor_hand_duotone, R.drawable.ic_phosphor_hand_fill
            ),
            FullPhosphorIconSet(
                "handbag",
                R.drawable.ic_phosphor_handbag, R.drawable.ic_phosphor_handbag_duotone, R.drawable.ic_phosphor_handbag_fill
            ),
            FullPhosphorIconSet(
                "handbagsimple",
                R.drawable.ic_phosphor_handbagsimple, R.drawable.ic_phosphor_handbagsimple_duotone, R.drawable.ic_phosphor_handbagsimple_fill
            ),
            FullPhosphorIconSet(
                "handcoins",
                R.drawable.ic_phosphor_handcoins, R.drawable.ic_phosphor_handcoins_duotone, R.drawable.ic_phosphor_handcoins_fill
            ),
            FullPhosphorIconSet(
                "handeye",
                R.drawable.ic_phosphor_handeye, R.drawable.ic_phosphor_handeye_duotone, R.drawable.ic_phosphor_handeye_fill
            ),
            FullPhosphorIconSet(
                "handfist",
                R.drawable.ic_phosphor_handfist, R.drawable.ic_phosphor_handfist_duotone, R.drawable.ic_phosphor_handfist_fill
            ),
            FullPhosphorIconSet(
                "handgrabbing",
                R.drawable.ic_phosphor_handgrabbing, R.drawable.ic_phosphor_handgrabbing_duotone, R.drawable.ic_phosphor_handgrabbing_fill
            ),
            FullPhosphorIconSet(
                "handheart",
                R.drawable.ic_phosphor_handheart, R.drawable.ic_phosphor_handheart_duotone, R.drawable.ic_phosphor_handheart_fill
            ),
            FullPhosphorIconSet(
                "handpalm",
                R.drawable.ic_phosphor_handpalm, R.drawable.ic_phosphor_handpalm_duotone, R.drawable.ic_phosphor_handpalm_fill
            ),
            FullPhosphorIconSet(
                "handpointing",
                R.drawable.ic_phosphor_handpointing, R.drawable.ic_phosphor_handpointing_duotone, R.drawable.ic_phosphor_handpointing_fill
            ),
            FullPhosphorIconSet(
                "handpointingright",
                R.drawable.ic_phosphor_handpointingright, R.drawable.ic_phosphor_handpointingright_duotone, R.drawable.ic_phosphor_handpointingright_fill
            ),
            FullPhosphorIconSet(
                "handsclapping",
                R.drawable.ic_phosphor_handsclapping, R.drawable.ic_phosphor_handsclapping_duotone, R.drawable.ic_phosphor_handsclapping_fill
            ),
            FullPhosphorIconSet(
                "handshake",
                R.drawable.ic_phosphor_handshake, R.drawable.ic_phosphor_handshake_duotone, R.drawable.ic_phosphor_handshake_fill
            ),
            FullPhosphorIconSet(
                "handsoap",
                R.drawable.ic_phosphor_handsoap, R.drawable.ic_phosphor_handsoap_duotone, R.drawable.ic_phosphor_handsoap_fill
            ),
            FullPhosphorIconSet(
                "handspraying",
                R.drawable.ic_phosphor_handspraying, R.drawable.ic_phosphor_handspraying_duotone, R.drawable.ic_phosphor_handspraying_fill
            )
        )
    }
}

package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no state. The icon data lives only in the companion object, so callers reach it as
 * ProjectPhosphorIconInfo.getIconList0() without creating an instance.
 */
class ProjectPhosphorIconInfo {

    /**
     * Each FullPhosphorIconSet pairs a name string with three drawable ids. The name is the
     * resource file name with the "ic_phosphor_" prefix removed, for example "abc" goes with
     * ic_phosphor_abc. The other two ids are the same name with "_duotone" and "_fill" added. The
     * R.drawable fields are generated from the resource files at build time, so renaming or
     * deleting any of these drawables stops this file from compiling rather than failing at
     * runtime. The int values of those fields are assigned by the build and can differ from one
     * build to the next. The name string is the part that stays the same for a given icon.
     */
    companion object {

        // Builds a fresh list of the first block of Phosphor icon sets on each call.
        fun getIconList0(): List<FullPhosphorIconSet> {
            // The 64 entries run in ascending alphabetical order of name, from "abc" to
            // "arrowcircleup", and the list keeps that order. A new entry has to go in its sorted
            // position to keep that order. The constructor arguments are positional, in the order
            // name, regular, duotone, fill. Swapping the last two would still compile, because all
            // three are drawable ints, but each set would then hold the wrong style. listOf does
            // not check for duplicates, so a name added twice would appear twice in the result.
            // The returned List is read-only through its type. Because every call allocates all 64
            // sets again, a caller that reads the list often can keep one result instead of
            // calling repeatedly. The trailing comma after the last entry is valid Kotlin, so
            // entries can be appended without editing the previous line.
            return listOf(
                FullPhosphorIconSet(
                    "abc",
                    R.drawable.ic_phosphor_abc,
                    R.drawable.ic_phosphor_abc_duotone,
                    R.drawable.ic_phosphor_abc_fill
                ),
                FullPhosphorIconSet(
                    "aboveaverage",
                    R.drawable.ic_phosphor_aboveaverage,
                    R.drawable.ic_phosphor_aboveaverage_duotone,
                    R.drawable.ic_phosphor_aboveaverage_fill
                ),
                FullPhosphorIconSet(
                    "activity",
                    R.drawable.ic_phosphor_activity,
                    R.drawable.ic_phosphor_activity_duotone,
                    R.drawable.ic_phosphor_activity_fill
                ),
                FullPhosphorIconSet(
                    "activitybox",
                    R.drawable.ic_phosphor_activitybox,
                    R.drawable.ic_phosphor_activitybox_duotone,
                    R.drawable.ic_phosphor_activitybox_fill
                ),
                FullPhosphorIconSet(
                    "addressbook",
                    R.drawable.ic_phosphor_addressbook,
                    R.drawable.ic_phosphor_addressbook_duotone,
                    R.drawable.ic_phosphor_addressbook_fill
                ),
                FullPhosphorIconSet(
                    "airplane",
                    R.drawable.ic_phosphor_airplane,
                    R.drawable.ic_phosphor_airplane_duotone,
                    R.drawable.ic_phosphor_airplane_fill
                ),
                FullPhosphorIconSet(
                    "airplaneinflight",
                    R.drawable.ic_phosphor_airplaneinflight,
                    R.drawable.ic_phosphor_airplaneinflight_duotone,
                    R.drawable.ic_phosphor_airplaneinflight_fill
                ),
                FullPhosphorIconSet(
                    "airplanelanding",
                    R.drawable.ic_phosphor_airplanelanding,
                    R.drawable.ic_phosphor_airplanelanding_duotone,
                    R.drawable.ic_phosphor_airplanelanding_fill
                ),
                FullPhosphorIconSet(
                    "airplanetakeoff",
                    R.drawable.ic_phosphor_airplanetakeoff,
                    R.drawable.ic_phosphor_airplanetakeoff_duotone,
                    R.drawable.ic_phosphor_airplanetakeoff_fill
                ),
                FullPhosphorIconSet(
                    "airplanetilt",
                    R.drawable.ic_phosphor_airplanetilt,
                    R.drawable.ic_phosphor_airplanetilt_duotone,
                    R.drawable.ic_phosphor_airplanetilt_fill
                ),
                FullPhosphorIconSet(
                    "airplay",
                    R.drawable.ic_phosphor_airplay,
                    R.drawable.ic_phosphor_airplay_duotone,
                    R.drawable.ic_phosphor_airplay_fill
                ),
                FullPhosphorIconSet(
                    "airtrafficcontrol",
                    R.drawable.ic_phosphor_airtrafficcontrol,
                    R.drawable.ic_phosphor_airtrafficcontrol_duotone,
                    R.drawable.ic_phosphor_airtrafficcontrol_fill
                ),
                FullPhosphorIconSet(
                    "alarm",
                    R.drawable.ic_phosphor_alarm,
                    R.drawable.ic_phosphor_alarm_duotone,
                    R.drawable.ic_phosphor_alarm_fill
                ),
                FullPhosphorIconSet(
                    "alien",
                    R.drawable.ic_phosphor_alien,
                    R.drawable.ic_phosphor_alien_duotone,
                    R.drawable.ic_phosphor_alien_fill
                ),
                FullPhosphorIconSet(
                    "alignbottom",
                    R.drawable.ic_phosphor_alignbottom,
                    R.drawable.ic_phosphor_alignbottom_duotone,
                    R.drawable.ic_phosphor_alignbottom_fill
                ),
                FullPhosphorIconSet(
                    "alignbottomsimple",
                    R.drawable.ic_phosphor_alignbottomsimple,
                    R.drawable.ic_phosphor_alignbottomsimple_duotone,
                    R.drawable.ic_phosphor_alignbottomsimple_fill
                ),
                FullPhosphorIconSet(
                    "aligncenterhorizontal",
                    R.drawable.ic_phosphor_aligncenterhorizontal,
                    R.drawable.ic_phosphor_aligncenterhorizontal_duotone,
                    R.drawable.ic_phosphor_aligncenterhorizontal_fill
                ),
                FullPhosphorIconSet(
                    "aligncenterhorizontalsimple",
                    R.drawable.ic_phosphor_aligncenterhorizontalsimple,
                    R.drawable.ic_phosphor_aligncenterhorizontalsimple_duotone,
                    R.drawable.ic_phosphor_aligncenterhorizontalsimple_fill
                ),
                FullPhosphorIconSet(
                    "aligncentervertical",
                    R.drawable.ic_phosphor_aligncentervertical,
                    R.drawable.ic_phosphor_aligncentervertical_duotone,
                    R.drawable.ic_phosphor_aligncentervertical_fill
                ),
                FullPhosphorIconSet(
                    "aligncenterverticalsimple",
                    R.drawable.ic_phosphor_aligncenterverticalsimple,
                    R.drawable.ic_phosphor_aligncenterverticalsimple_duotone,
                    R.drawable.ic_phosphor_aligncenterverticalsimple_fill
                ),
                FullPhosphorIconSet(
                    "alignleft",
                    R.drawable.ic_phosphor_alignleft,
                    R.drawable.ic_phosphor_alignleft_duotone,
                    R.drawable.ic_phosphor_alignleft_fill
                ),
                FullPhosphorIconSet(
                    "alignleftsimple",
                    R.drawable.ic_phosphor_alignleftsimple,
                    R.drawable.ic_phosphor_alignleftsimple_duotone,
                    R.drawable.ic_phosphor_alignleftsimple_fill
                ),
                FullPhosphorIconSet(
                    "alignright",
                    R.drawable.ic_phosphor_alignright,
                    R.drawable.ic_phosphor_alignright_duotone,
                    R.drawable.ic_phosphor_alignright_fill
                ),
                FullPhosphorIconSet(
                    "alignrightsimple",
                    R.drawable.ic_phosphor_alignrightsimple,
                    R.drawable.ic_phosphor_alignrightsimple_duotone,
                    R.drawable.ic_phosphor_alignrightsimple_fill
                ),
                FullPhosphorIconSet(
                    "aligntop",
                    R.drawable.ic_phosphor_aligntop,
                    R.drawable.ic_phosphor_aligntop_duotone,
                    R.drawable.ic_phosphor_aligntop_fill
                ),
                FullPhosphorIconSet(
                    "aligntopsimple",
                    R.drawable.ic_phosphor_aligntopsimple,
                    R.drawable.ic_phosphor_aligntopsimple_duotone,
                    R.drawable.ic_phosphor_aligntopsimple_fill
                ),
                FullPhosphorIconSet(
                    "amazonlogo",
                    R.drawable.ic_phosphor_amazonlogo,
                    R.drawable.ic_phosphor_amazonlogo_duotone,
                    R.drawable.ic_phosphor_amazonlogo_fill
                ),
                FullPhosphorIconSet(
                    "analytics",
                    R.drawable.ic_phosphor_analytics,
                    R.drawable.ic_phosphor_analytics_duotone,
                    R.drawable.ic_phosphor_analytics_fill
                ),
                FullPhosphorIconSet(
                    "anchor",
                    R.drawable.ic_phosphor_anchor,
                    R.drawable.ic_phosphor_anchor_duotone,
                    R.drawable.ic_phosphor_anchor_fill
                ),
                FullPhosphorIconSet(
                    "anchorsimple",
                    R.drawable.ic_phosphor_anchorsimple,
                    R.drawable.ic_phosphor_anchorsimple_duotone,
                    R.drawable.ic_phosphor_anchorsimple_fill
                ),
                FullPhosphorIconSet(
                    "androidlogo",
                    R.drawable.ic_phosphor_androidlogo,
                    R.drawable.ic_phosphor_androidlogo_duotone,
                    R.drawable.ic_phosphor_androidlogo_fill
                ),
                FullPhosphorIconSet(
                    "angularlogo",
                    R.drawable.ic_phosphor_angularlogo,
                    R.drawable.ic_phosphor_angularlogo_duotone,
                    R.drawable.ic_phosphor_angularlogo_fill
                ),
                FullPhosphorIconSet(
                    "aperture",
                    R.drawable.ic_phosphor_aperture,
                    R.drawable.ic_phosphor_aperture_duotone,
                    R.drawable.ic_phosphor_aperture_fill
                ),
                FullPhosphorIconSet(
                    "applelogo",
                    R.drawable.ic_phosphor_applelogo,
                    R.drawable.ic_phosphor_applelogo_duotone,
                    R.drawable.ic_phosphor_applelogo_fill
                ),
                FullPhosphorIconSet(
                    "applepodcastslogo",
                    R.drawable.ic_phosphor_applepodcastslogo,
                    R.drawable.ic_phosphor_applepodcastslogo_duotone,
                    R.drawable.ic_phosphor_applepodcastslogo_fill
                ),
                FullPhosphorIconSet(
                    "approvalcenteralt",
                    R.drawable.ic_phosphor_approvalcenteralt,
                    R.drawable.ic_phosphor_approvalcenteralt_duotone,
                    R.drawable.ic_phosphor_approvalcenteralt_fill
                ),
                FullPhosphorIconSet(
                    "appstorelogo",
                    R.drawable.ic_phosphor_appstorelogo,
                    R.drawable.ic_phosphor_appstorelogo_duotone,
                    R.drawable.ic_phosphor_appstorelogo_fill
                ),
                FullPhosphorIconSet(
                    "appwindow",
                    R.drawable.ic_phosphor_appwindow,
                    R.drawable.ic_phosphor_appwindow_duotone,
                    R.drawable.ic_phosphor_appwindow_fill
                ),
                FullPhosphorIconSet(
                    "archive",
                    R.drawable.ic_phosphor_archive,
                    R.drawable.ic_phosphor_archive_duotone,
                    R.drawable.ic_phosphor_archive_fill
                ),
                FullPhosphorIconSet(
                    "archivebox",
                    R.drawable.ic_phosphor_archivebox,
                    R.drawable.ic_phosphor_archivebox_duotone,
                    R.drawable.ic_phosphor_archivebox_fill
                ),
                FullPhosphorIconSet(
                    "archivetray",
                    R.drawable.ic_phosphor_archivetray,
                    R.drawable.ic_phosphor_archivetray_duotone,
                    R.drawable.ic_phosphor_archivetray_fill
                ),
                FullPhosphorIconSet(
                    "archivetrayfull",
                    R.drawable.ic_phosphor_archivetrayfull,
                    R.drawable.ic_phosphor_archivetrayfull_duotone,
                    R.drawable.ic_phosphor_archivetrayfull_fill
                ),
                FullPhosphorIconSet(
                    "armchair",
                    R.drawable.ic_phosphor_armchair,
                    R.drawable.ic_phosphor_armchair_duotone,
                    R.drawable.ic_phosphor_armchair_fill
                ),
                FullPhosphorIconSet(
                    "arrowarcleft",
                    R.drawable.ic_phosphor_arrowarcleft,
                    R.drawable.ic_phosphor_arrowarcleft_duotone,
                    R.drawable.ic_phosphor_arrowarcleft_fill
                ),
                FullPhosphorIconSet(
                    "arrowarcright",
                    R.drawable.ic_phosphor_arrowarcright,
                    R.drawable.ic_phosphor_arrowarcright_duotone,
                    R.drawable.ic_phosphor_arrowarcright_fill
                ),
                FullPhosphorIconSet(
                    "arrowbenddoubleupleft",
                    R.drawable.ic_phosphor_arrowbenddoubleupleft,
                    R.drawable.ic_phosphor_arrowbenddoubleupleft_duotone,
                    R.drawable.ic_phosphor_arrowbenddoubleupleft_fill
                ),
                FullPhosphorIconSet(
                    "arrowbenddoubleupright",
                    R.drawable.ic_phosphor_arrowbenddoubleupright,
                    R.drawable.ic_phosphor_arrowbenddoubleupright_duotone,
                    R.drawable.ic_phosphor_arrowbenddoubleupright_fill
                ),
                FullPhosphorIconSet(
                    "arrowbenddownleft",
                    R.drawable.ic_phosphor_arrowbenddownleft,
                    R.drawable.ic_phosphor_arrowbenddownleft_duotone,
                    R.drawable.ic_phosphor_arrowbenddownleft_fill
                ),
                FullPhosphorIconSet(
                    "arrowbenddownright",
                    R.drawable.ic_phosphor_arrowbenddownright,
                    R.drawable.ic_phosphor_arrowbenddownright_duotone,
                    R.drawable.ic_phosphor_arrowbenddownright_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendleftdown",
                    R.drawable.ic_phosphor_arrowbendleftdown,
                    R.drawable.ic_phosphor_arrowbendleftdown_duotone,
                    R.drawable.ic_phosphor_arrowbendleftdown_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendleftup",
                    R.drawable.ic_phosphor_arrowbendleftup,
                    R.drawable.ic_phosphor_arrowbendleftup_duotone,
                    R.drawable.ic_phosphor_arrowbendleftup_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendrightdown",
                    R.drawable.ic_phosphor_arrowbendrightdown,
                    R.drawable.ic_phosphor_arrowbendrightdown_duotone,
                    R.drawable.ic_phosphor_arrowbendrightdown_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendrightup",
                    R.drawable.ic_phosphor_arrowbendrightup,
                    R.drawable.ic_phosphor_arrowbendrightup_duotone,
                    R.drawable.ic_phosphor_arrowbendrightup_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendupleft",
                    R.drawable.ic_phosphor_arrowbendupleft,
                    R.drawable.ic_phosphor_arrowbendupleft_duotone,
                    R.drawable.ic_phosphor_arrowbendupleft_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendupleftcircle",
                    R.drawable.ic_phosphor_arrowbendupleftcircle,
                    R.drawable.ic_phosphor_arrowbendupleftcircle_duotone,
                    R.drawable.ic_phosphor_arrowbendupleftcircle_fill
                ),
                FullPhosphorIconSet(
                    "arrowbendupright",
                    R.drawable.ic_phosphor_arrowbendupright,
                    R.drawable.ic_phosphor_arrowbendupright_duotone,
                    R.drawable.ic_phosphor_arrowbendupright_fill
                ),
                FullPhosphorIconSet(
                    "arrowbenduprightcircle",
                    R.drawable.ic_phosphor_arrowbenduprightcircle,
                    R.drawable.ic_phosphor_arrowbenduprightcircle_duotone,
                    R.drawable.ic_phosphor_arrowbenduprightcircle_fill
                ),
                FullPhosphorIconSet(
                    "arrowbox",
                    R.drawable.ic_phosphor_arrowbox,
                    R.drawable.ic_phosphor_arrowbox_duotone,
                    R.drawable.ic_phosphor_arrowbox_fill
                ),
                FullPhosphorIconSet(
                    "arrowcircledown",
                    R.drawable.ic_phosphor_arrowcircledown,
                    R.drawable.ic_phosphor_arrowcircledown_duotone,
                    R.drawable.ic_phosphor_arrowcircledown_fill
                ),
                FullPhosphorIconSet(
                    "arrowcircledownleft",
                    R.drawable.ic_phosphor_arrowcircledownleft,
                    R.drawable.ic_phosphor_arrowcircledownleft_duotone,
                    R.drawable.ic_phosphor_arrowcircledownleft_fill
                ),
                FullPhosphorIconSet(
                    "arrowcircledownright",
                    R.drawable.ic_phosphor_arrowcircledownright,
                    R.drawable.ic_phosphor_arrowcircledownright_duotone,
                    R.drawable.ic_phosphor_arrowcircledownright_fill
                ),
                FullPhosphorIconSet(
                    "arrowcircleleft",
                    R.drawable.ic_phosphor_arrowcircleleft,
                    R.drawable.ic_phosphor_arrowcircleleft_duotone,
                    R.drawable.ic_phosphor_arrowcircleleft_fill
                ),
                FullPhosphorIconSet(
                    "arrowcircleright",
                    R.drawable.ic_phosphor_arrowcircleright,
                    R.drawable.ic_phosphor_arrowcircleright_duotone,
                    R.drawable.ic_phosphor_arrowcircleright_fill
                ),
                FullPhosphorIconSet(
                    "arrowcircleup",
                    R.drawable.ic_phosphor_arrowcircleup,
                    R.drawable.ic_phosphor_arrowcircleup_duotone,
                    R.drawable.ic_phosphor_arrowcircleup_fill
                ),
            )
        }

        /**
         * The list lives in the companion object, so callers read it as
         * ProjectPhosphorIconInfo.iconList1 without creating an instance. Because of this, the class
         * has no state of its own, and every caller gets the same contents.
         */
        val iconList1: List<FullPhosphorIconSet>
            get() = listOf(
                FullPhosphorIconSet("arrowcircleupleft", R.drawable.ic_phosphor_arrowcircleupleft, R.drawable.ic_phosphor_arrowcircleupleft_duotone, R.drawable.ic_phosphor_arrowcircleupleft_fill),
                FullPhosphorIconSet("arrowcircleupright", R.drawable.ic_phosphor_arrowcircleupright, R.drawable.ic_phosphor_arrowcircleupright_duotone, R.drawable.ic_phosphor_arrowcircleupright_fill),
                FullPhosphorIconSet("arrowclockwise", R.drawable.ic_phosphor_arrowclockwise, R.drawable.ic_phosphor_arrowclockwise_duotone, R.drawable.ic_phosphor_arrowclockwise_fill),
                FullPhosphorIconSet("arrowcounterclockwise", R.drawable.ic_phosphor_arrowcounterclockwise, R.drawable.ic_phosphor_arrowcounterclockwise_duotone, R.drawable.ic_phosphor_arrowcounterclockwise_fill),
                FullPhosphorIconSet("arrowdown", R.drawable.ic_phosphor_arrowdown, R.drawable.ic_phosphor_arrowdown_duotone, R.drawable.ic_phosphor_arrowdown_fill),
                FullPhosphorIconSet("arrowdownleft", R.drawable.ic_phosphor_arrowdownleft, R.drawable.ic_phosphor_arrowdownleft_duotone, R.drawable.ic_phosphor_arrowdownleft_fill),
                FullPhosphorIconSet("arrowdownright", R.drawable.ic_phosphor_arrowdownright, R.drawable.ic_phosphor_arrowdownright_duotone, R.drawable.ic_phosphor_arrowdownright_fill),
                FullPhosphorIconSet("arrowelbowdownleft", R.drawable.ic_phosphor_arrowelbowdownleft, R.drawable.ic_phosphor_arrowelbowdownleft_duotone, R.drawable.ic_phosphor_arrowelbowdownleft_fill),
                FullPhosphorIconSet("arrowelbowdownright", R.drawable.ic_phosphor_arrowelbowdownright, R.drawable.ic_phosphor_arrowelbowdownright_duotone, R.drawable.ic_phosphor_arrowelbowdownright_fill),
                FullPhosphorIconSet("arrowelbowleft", R.drawable.ic_phosphor_arrowelbowleft, R.drawable.ic_phosphor_arrowelbowleft_duotone, R.drawable.ic_phosphor_arrowelbowleft_fill),
                FullPhosphorIconSet("arrowelbowleftdown", R.drawable.ic_phosphor_arrowelbowleftdown, R.drawable.ic_phosphor_arrowelbowleftdown_duotone, R.drawable.ic_phosphor_arrowelbowleftdown_fill),
                FullPhosphorIconSet("arrowelbowleftup", R.drawable.ic_phosphor_arrowelbowleftup, R.drawable.ic_phosphor_arrowelbowleftup_duotone, R.drawable.ic_phosphor_arrowelbowleftup_fill),
                FullPhosphorIconSet("arrowelbowright", R.drawable.ic_phosphor_arrowelbowright, R.drawable.ic_phosphor_arrowelbowright_duotone, R.drawable.ic_phosphor_arrowelbowright_fill),
                FullPhosphorIconSet("arrowelbowrightdown", R.drawable.ic_phosphor_arrowelbowrightdown, R.drawable.ic_phosphor_arrowelbowrightdown_duotone, R.drawable.ic_phosphor_arrowelbowrightdown_fill),
                FullPhosphorIconSet("arrowelbowrightup", R.drawable.ic_phosphor_arrowelbowrightup, R.drawable.ic_phosphor_arrowelbowrightup_duotone, R.drawable.ic_phosphor_arrowelbowrightup_fill),
                FullPhosphorIconSet("arrowelbowupleft", R.drawable.ic_phosphor_arrowelbowupleft, R.drawable.ic_phosphor_arrowelbowupleft_duotone, R.drawable.ic_phosphor_arrowelbowupleft_fill),
                FullPhosphorIconSet("arrowelbowupright", R.drawable.ic_phosphor_arrowelbowupright, R.drawable.ic_phosphor_arrowelbowupright_duotone, R.drawable.ic_phosphor_arrowelbowupright_fill),
                FullPhosphorIconSet("arrowfatdown", R.drawable.ic_phosphor_arrowfatdown, R.drawable.ic_phosphor_arrowfatdown_duotone, R.drawable.ic_phosphor_arrowfatdown_fill),
                FullPhosphorIconSet("arrowfatleft", R.drawable.ic_phosphor_arrowfatleft, R.drawable.ic_phosphor_arrowfatleft_duotone, R.drawable.ic_phosphor_arrowfatleft_fill),
                FullPhosphorIconSet("arrowfatlinedown", R.drawable.ic_phosphor_arrowfatlinedown, R.drawable.ic_phosphor_arrowfatlinedown_duotone, R.drawable.ic_phosphor_arrowfatlinedown_fill),
                FullPhosphorIconSet("arrowfatlineleft", R.drawable.ic_phosphor_arrowfatlineleft, R.drawable.ic_phosphor_arrowfatlineleft_duotone, R.drawable.ic_phosphor_arrowfatlineleft_fill),
                FullPhosphorIconSet("arrowfatlineright", R.drawable.ic_phosphor_arrowfatlineright, R.drawable.ic_phosphor_arrowfatlineright_duotone, R.drawable.ic_phosphor_arrowfatlineright_fill),
                FullPhosphorIconSet("arrowfatlinesdown", R.drawable.ic_phosphor_arrowfatlinesdown, R.drawable.ic_phosphor_arrowfatlinesdown_duotone, R.drawable.ic_phosphor_arrowfatlinesdown_fill),
                FullPhosphorIconSet("arrowfatlinesleft", R.drawable.ic_phosphor_arrowfatlinesleft, R.drawable.ic_phosphor_arrowfatlinesleft_duotone, R.drawable.ic_phosphor_arrowfatlinesleft_fill),
                FullPhosphorIconSet("arrowfatlinesright", R.drawable.ic_phosphor_arrowfatlinesright, R.drawable.ic_phosphor_arrowfatlinesright_duotone, R.drawable.ic_phosphor_arrowfatlinesright_fill),
                FullPhosphorIconSet("arrowfatlinesup", R.drawable.ic_phosphor_arrowfatlinesup, R.drawable.ic_phosphor_arrowfatlinesup_duotone, R.drawable.ic_phosphor_arrowfatlinesup_fill),
                FullPhosphorIconSet("arrowfatlineup", R.drawable.ic_phosphor_arrowfatlineup, R.drawable.ic_phosphor_arrowfatlineup_duotone, R.drawable.ic_phosphor_arrowfatlineup_fill),
                FullPhosphorIconSet("arrowfatright", R.drawable.ic_phosphor_arrowfatright, R.drawable.ic_phosphor_arrowfatright_duotone, R.drawable.ic_phosphor_arrowfatright_fill),
                FullPhosphorIconSet("arrowfatup", R.drawable.ic_phosphor_arrowfatup, R.drawable.ic_phosphor_arrowfatup_duotone, R.drawable.ic_phosphor_arrowfatup_fill),
                FullPhosphorIconSet("arrowinput", R.drawable.ic_phosphor_arrowinput, R.drawable.ic_phosphor_arrowinput_duotone, R.drawable.ic_phosphor_arrowinput_fill),
                FullPhosphorIconSet("arrowleft", R.drawable.ic_phosphor_arrowleft, R.drawable.ic_phosphor_arrowleft_duotone, R.drawable.ic_phosphor_arrowleft_fill),
                FullPhosphorIconSet("arrowlinedown", R.drawable.ic_phosphor_arrowlinedown, R.drawable.ic_phosphor_arrowlinedown_duotone, R.drawable.ic_phosphor_arrowlinedown_fill),
                FullPhosphorIconSet("arrowlinedownleft", R.drawable.ic_phosphor_arrowlinedownleft, R.drawable.ic_phosphor_arrowlinedownleft_duotone, R.drawable.ic_phosphor_arrowlinedownleft_fill),
                FullPhosphorIconSet("arrowlinedownright", R.drawable.ic_phosphor_arrowlinedownright, R.drawable.ic_phosphor_arrowlinedownright_duotone, R.drawable.ic_phosphor_arrowlinedownright_fill),
                FullPhosphorIconSet("arrowlineleft", R.drawable.ic_phosphor_arrowlineleft, R.drawable.ic_phosphor_arrowlineleft_duotone, R.drawable.ic_phosphor_arrowlineleft_fill),
                FullPhosphorIconSet("arrowlineright", R.drawable.ic_phosphor_arrowlineright, R.drawable.ic_phosphor_arrowlineright_duotone, R.drawable.ic_phosphor_arrowlineright_fill),
                FullPhosphorIconSet("arrowlineup", R.drawable.ic_phosphor_arrowlineup, R.drawable.ic_phosphor_arrowlineup_duotone, R.drawable.ic_phosphor_arrowlineup_fill),
                FullPhosphorIconSet("arrowlineupleft", R.drawable.ic_phosphor_arrowlineupleft, R.drawable.ic_phosphor_arrowlineupleft_duotone, R.drawable.ic_phosphor_arrowlineupleft_fill),
                FullPhosphorIconSet("arrowlineupright", R.drawable.ic_phosphor_arrowlineupright, R.drawable.ic_phosphor_arrowlineupright_duotone, R.drawable.ic_phosphor_arrowlineupright_fill),
                FullPhosphorIconSet("arrowmerge", R.drawable.ic_phosphor_arrowmerge, R.drawable.ic_phosphor_arrowmerge_duotone, R.drawable.ic_phosphor_arrowmerge_fill),
                FullPhosphorIconSet("arrowright", R.drawable.ic_phosphor_arrowright, R.drawable.ic_phosphor_arrowright_duotone, R.drawable.ic_phosphor_arrowright_fill),
                FullPhosphorIconSet("arrowsclockwise", R.drawable.ic_phosphor_arrowsclockwise, R.drawable.ic_phosphor_arrowsclockwise_duotone, R.drawable.ic_phosphor_arrowsclockwise_fill),
                FullPhosphorIconSet("arrowscounterclockwise", R.drawable.ic_phosphor_arrowscounterclockwise, R.drawable.ic_phosphor_arrowscounterclockwise_duotone, R.drawable.ic_phosphor_arrowscounterclockwise_fill),
                FullPhosphorIconSet("arrowsdownup", R.drawable.ic_phosphor_arrowsdownup, R.drawable.ic_phosphor_arrowsdownup_duotone, R.drawable.ic_phosphor_arrowsdownup_fill),
                FullPhosphorIconSet("arrowshorizontal", R.drawable.ic_phosphor_arrowshorizontal, R.drawable.ic_phosphor_arrowshorizontal_duotone, R.drawable.ic_phosphor_arrowshorizontal_fill),
                FullPhosphorIconSet("arrowsin", R.drawable.ic_phosphor_arrowsin, R.drawable.ic_phosphor_arrowsin_duotone, R.drawable.ic_phosphor_arrowsin_fill),
                FullPhosphorIconSet("arrowsincardinal", R.drawable.ic_phosphor_arrowsincardinal, R.drawable.ic_phosphor_arrowsincardinal_duotone, R.drawable.ic_phosphor_arrowsincardinal_fill),
                FullPhosphorIconSet("arrowsinlinehorizontal", R.drawable.ic_phosphor_arrowsinlinehorizontal, R.drawable.ic_phosphor_arrowsinlinehorizontal_duotone, R.drawable.ic_phosphor_arrowsinlinehorizontal_fill),
                FullPhosphorIconSet("arrowsinlinevertical", R.drawable.ic_phosphor_arrowsinlinevertical, R.drawable.ic_phosphor_arrowsinlinevertical_duotone, R.drawable.ic_phosphor_arrowsinlinevertical_fill),
                FullPhosphorIconSet("arrowsinsimple", R.drawable.ic_phosphor_arrowsinsimple, R.drawable.ic_phosphor_arrowsinsimple_duotone, R.drawable.ic_phosphor_arrowsinsimple_fill),
                FullPhosphorIconSet("arrowsleftright", R.drawable.ic_phosphor_arrowsleftright, R.drawable.ic_phosphor_arrowsleftright_duotone, R.drawable.ic_phosphor_arrowsleftright_fill),
                FullPhosphorIconSet("arrowsmerge", R.drawable.ic_phosphor_arrowsmerge, R.drawable.ic_phosphor_arrowsmerge_duotone, R.drawable.ic_phosphor_arrowsmerge_fill),
                FullPhosphorIconSet("arrowsortascending", R.drawable.ic_phosphor_arrowsortascending, R.drawable.ic_phosphor_arrowsortascending_duotone, R.drawable.ic_phosphor_arrowsortascending_fill),
                FullPhosphorIconSet("arrowsortdescending", R.drawable.ic_phosphor_arrowsortdescending, R.drawable.ic_phosphor_arrowsortdescending_duotone, R.drawable.ic_phosphor_arrowsortdescending_fill),
                FullPhosphorIconSet("arrowsout", R.drawable.ic_phosphor_arrowsout, R.drawable.ic_phosphor_arrowsout_duotone, R.drawable.ic_phosphor_arrowsout_fill),
                FullPhosphorIconSet("arrowsoutcardinal", R.drawable.ic_phosphor_arrowsoutcardinal, R.drawable.ic_phosphor_arrowsoutcardinal_duotone, R.drawable.ic_phosphor_arrowsoutcardinal_fill),
                FullPhosphorIconSet("arrowsoutlinehorizontal", R.drawable.ic_phosphor_arrowsoutlinehorizontal, R.drawable.ic_phosphor_arrowsoutlinehorizontal_duotone, R.drawable.ic_phosphor_arrowsoutlinehorizontal_fill),
                FullPhosphorIconSet("arrowsoutlinevertical", R.drawable.ic_phosphor_arrowsoutlinevertical, R.drawable.ic_phosphor_arrowsoutlinevertical_duotone, R.drawable.ic_phosphor_arrowsoutlinevertical_fill),
                FullPhosphorIconSet("arrowsoutsimple", R.drawable.ic_phosphor_arrowsoutsimple, R.drawable.ic_phosphor_arrowsoutsimple_duotone, R.drawable.ic_phosphor_arrowsoutsimple_fill),
                FullPhosphorIconSet("arrowsparallel", R.drawable.ic_phosphor_arrowsparallel, R.drawable.ic_phosphor_arrowsparallel_duotone, R.drawable.ic_phosphor_arrowsparallel_fill),
                FullPhosphorIconSet("arrowsquaredown", R.drawable.ic_phosphor_arrowsquaredown, R.drawable.ic_phosphor_arrowsquaredown_duotone, R.drawable.ic_phosphor_arrowsquaredown_fill),
                FullPhosphorIconSet("arrowsquaredownleft", R.drawable.ic_phosphor_arrowsquaredownleft, R.drawable.ic_phosphor_arrowsquaredownleft_duotone, R.drawable.ic_phosphor_arrowsquaredownleft_fill),
                FullPhosphorIconSet("arrowsquaredownright", R.drawable.ic_phosphor_arrowsquaredownright, R.drawable.ic_phosphor_arrowsquaredownright_duotone, R.drawable.ic_phosphor_arrowsquaredownright_fill),
                FullPhosphorIconSet("arrowsquarein", R.drawable.ic_phosphor_arrowsquarein, R.drawable.ic_phosphor_arrowsquarein_duotone, R.drawable.ic_phosphor_arrowsquarein_fill)
            )

        // Each set holds an icon's name and its regular, duotone and fill drawables.
        val iconList2: List<FullPhosphorIconSet> get() = listOf(
            // 0-63
            FullPhosphorIconSet(
                "arrowsquareleft",
                R.drawable.ic_phosphor_arrowsquareleft,
                R.drawable.ic_phosphor_arrowsquareleft_duotone,
                R.drawable.ic_phosphor_arrowsquareleft_fill
            ),
            FullPhosphorIconSet(
                "arrowsquareout",
                R.drawable.ic_phosphor_arrowsquareout,
                R.drawable.ic_phosphor_arrowsquareout_duotone,
                R.drawable.ic_phosphor_arrowsquareout_fill
            ),
            FullPhosphorIconSet(
                "arrowsquareright",
                R.drawable.ic_phosphor_arrowsquareright,
                R.drawable.ic_phosphor_arrowsquareright_duotone,
                R.drawable.ic_phosphor_arrowsquareright_fill
            ),
            FullPhosphorIconSet(
                "arrowsquareup",
                R.drawable.ic_phosphor_arrowsquareup,
                R.drawable.ic_phosphor_arrowsquareup_duotone,
                R.drawable.ic_phosphor_arrowsquareup_fill
            ),
            FullPhosphorIconSet(
                "arrowsquareupleft",
                R.drawable.ic_phosphor_arrowsquareupleft,
                R.drawable.ic_phosphor_arrowsquareupleft_duotone,
                R.drawable.ic_phosphor_arrowsquareupleft_fill
            ),
            FullPhosphorIconSet(
                "arrowsquareupright",
                R.drawable.ic_phosphor_arrowsquareupright,
                R.drawable.ic_phosphor_arrowsquareupright_duotone,
                R.drawable.ic_phosphor_arrowsquareupright_fill
            ),
            FullPhosphorIconSet(
                "arrowssplit",
                R.drawable.ic_phosphor_arrowssplit,
                R.drawable.ic_phosphor_arrowssplit_duotone,
                R.drawable.ic_phosphor_arrowssplit_fill
            ),
            FullPhosphorIconSet(
                "arrowsvertical",
                R.drawable.ic_phosphor_arrowsvertical,
                R.drawable.ic_phosphor_arrowsvertical_duotone,
                R.drawable.ic_phosphor_arrowsvertical_fill
            ),
            FullPhosphorIconSet(
                "arrowudownleft",
                R.drawable.ic_phosphor_arrowudownleft,
                R.drawable.ic_phosphor_arrowudownleft_duotone,
                R.drawable.ic_phosphor_arrowudownleft_fill
            ),
            FullPhosphorIconSet(
                "arrowudownright",
                R.drawable.ic_phosphor_arrowudownright,
                R.drawable.ic_phosphor_arrowudownright_duotone,
                R.drawable.ic_phosphor_arrowudownright_fill
            ),
            FullPhosphorIconSet(
                "arrowuleftdown",
                R.drawable.ic_phosphor_arrowuleftdown,
                R.drawable.ic_phosphor_arrowuleftdown_duotone,
                R.drawable.ic_phosphor_arrowuleftdown_fill
            ),
            FullPhosphorIconSet(
                "arrowuleftup",
                R.drawable.ic_phosphor_arrowuleftup,
                R.drawable.ic_phosphor_arrowuleftup_duotone,
                R.drawable.ic_phosphor_arrowuleftup_fill
            ),
            FullPhosphorIconSet(
                "arrowup",
                R.drawable.ic_phosphor_arrowup,
                R.drawable.ic_phosphor_arrowup_duotone,
                R.drawable.ic_phosphor_arrowup_fill
            ),
            FullPhosphorIconSet(
                "arrowupleft",
                R.drawable.ic_phosphor_arrowupleft,
                R.drawable.ic_phosphor_arrowupleft_duotone,
                R.drawable.ic_phosphor_arrowupleft_fill
            ),
            FullPhosphorIconSet(
                "arrowupright",
                R.drawable.ic_phosphor_arrowupright,
                R.drawable.ic_phosphor_arrowupright_duotone,
                R.drawable.ic_phosphor_arrowupright_fill
            ),
            FullPhosphorIconSet(
                "arrowurightdown",
                R.drawable.ic_phosphor_arrowurightdown,
                R.drawable.ic_phosphor_arrowurightdown_duotone,
                R.drawable.ic_phosphor_arrowurightdown_fill
            ),
            FullPhosphorIconSet(
                "arrowurightup",
                R.drawable.ic_phosphor_arrowurightup,
                R.drawable.ic_phosphor_arrowurightup_duotone,
                R.drawable.ic_phosphor_arrowurightup_fill
            ),
            FullPhosphorIconSet(
                "arrowuupleft",
                R.drawable.ic_phosphor_arrowuupleft,
                R.drawable.ic_phosphor_arrowuupleft_duotone,
                R.drawable.ic_phosphor_arrowuupleft_fill
            ),
            FullPhosphorIconSet(
                "arrowuupright",
                R.drawable.ic_phosphor_arrowuupright,
                R.drawable.ic_phosphor_arrowuupright_duotone,
                R.drawable.ic_phosphor_arrowuupright_fill
            ),
            FullPhosphorIconSet(
                "article",
                R.drawable.ic_phosphor_article,
                R.drawable.ic_phosphor_article_duotone,
                R.drawable.ic_phosphor_article_fill
            ),
            FullPhosphorIconSet(
                "articlemedium",
                R.drawable.ic_phosphor_articlemedium,
                R.drawable.ic_phosphor_articlemedium_duotone,
                R.drawable.ic_phosphor_articlemedium_fill
            ),
            FullPhosphorIconSet(
                "articlenytimes",
                R.drawable.ic_phosphor_articlenytimes,
                R.drawable.ic_phosphor_articlenytimes_duotone,
                R.drawable.ic_phosphor_articlenytimes_fill
            ),
            FullPhosphorIconSet(
                "asterisk",
                R.drawable.ic_phosphor_asterisk,
                R.drawable.ic_phosphor_asterisk_duotone,
                R.drawable.ic_phosphor_asterisk_fill
            ),
            FullPhosphorIconSet(
                "asterisksimple",
                R.drawable.ic_phosphor_asterisksimple,
                R.drawable.ic_phosphor_asterisksimple_duotone,
                R.drawable.ic_phosphor_asterisksimple_fill
            ),
            FullPhosphorIconSet(
                "at",
                R.drawable.ic_phosphor_at,
                R.drawable.ic_phosphor_at_duotone,
                R.drawable.ic_phosphor_at_fill
            ),
            FullPhosphorIconSet(
                "atom",
                R.drawable.ic_phosphor_atom,
                R.drawable.ic_phosphor_atom_duotone,
                R.drawable.ic_phosphor_atom_fill
            ),
            FullPhosphorIconSet(
                "baby",
                R.drawable.ic_phosphor_baby,
                R.drawable.ic_phosphor_baby_duotone,
                R.drawable.ic_phosphor_baby_fill
            ),
            FullPhosphorIconSet(
                "backpack",
                R.drawable.ic_phosphor_backpack,
                R.drawable.ic_phosphor_backpack_duotone,
                R.drawable.ic_phosphor_backpack_fill
            ),
            FullPhosphorIconSet(
                "backspace",
                R.drawable.ic_phosphor_backspace,
                R.drawable.ic_phosphor_backspace_duotone,
                R.drawable.ic_phosphor_backspace_fill
            ),
            FullPhosphorIconSet(
                "bag",
                R.drawable.ic_phosphor_bag,
                R.drawable.ic_phosphor_bag_duotone,
                R.drawable.ic_phosphor_bag_fill
            ),
            FullPhosphorIconSet(
                "bagsimple",
                R.drawable.ic_phosphor_bagsimple,
                R.drawable.ic_phosphor_bagsimple_duotone,
                R.drawable.ic_phosphor_bagsimple_fill
            ),
            FullPhosphorIconSet(
                "balloon",
                R.drawable.ic_phosphor_balloon,
                R.drawable.ic_phosphor_balloon_duotone,
                R.drawable.ic_phosphor_balloon_fill
            ),
            FullPhosphorIconSet(
                "bandaids",
                R.drawable.ic_phosphor_bandaids,
                R.drawable.ic_phosphor_bandaids_duotone,
                R.drawable.ic_phosphor_bandaids_fill
            ),
            FullPhosphorIconSet(
                "bank",
                R.drawable.ic_phosphor_bank,
                R.drawable.ic_phosphor_bank_duotone,
                R.drawable.ic_phosphor_bank_fill
            ),
            FullPhosphorIconSet(
                "barbell",
                R.drawable.ic_phosphor_barbell,
                R.drawable.ic_phosphor_barbell_duotone,
                R.drawable.ic_phosphor_barbell_fill
            ),
            FullPhosphorIconSet(
                "barcode",
                R.drawable.ic_phosphor_barcode,
                R.drawable.ic_phosphor_barcode_duotone,
                R.drawable.ic_phosphor_barcode_fill
            ),
            FullPhosphorIconSet(
                "barricade",
                R.drawable.ic_phosphor_barricade,
                R.drawable.ic_phosphor_barricade_duotone,
                R.drawable.ic_phosphor_barricade_fill
            ),
            FullPhosphorIconSet(
                "baseball",
                R.drawable.ic_phosphor_baseball,
                R.drawable.ic_phosphor_baseball_duotone,
                R.drawable.ic_phosphor_baseball_fill
            ),
            FullPhosphorIconSet(
                "baseballcap",
                R.drawable.ic_phosphor_baseballcap,
                R.drawable.ic_phosphor_baseballcap_duotone,
                R.drawable.ic_phosphor_baseballcap_fill
            ),
            FullPhosphorIconSet(
                "basket",
                R.drawable.ic_phosphor_basket,
                R.drawable.ic_phosphor_basket_duotone,
                R.drawable.ic_phosphor_basket_fill
            ),
            FullPhosphorIconSet(
                "basketball",
                R.drawable.ic_phosphor_basketball,
                R.drawable.ic_phosphor_basketball_duotone,
                R.drawable.ic_phosphor_basketball_fill
            ),
            FullPhosphorIconSet(
                "bathtub",
                R.drawable.ic_phosphor_bathtub,
                R.drawable.ic_phosphor_bathtub_duotone,
                R.drawable.ic_phosphor_bathtub_fill
            ),
            FullPhosphorIconSet(
                "batterycharging",
                R.drawable.ic_phosphor_batterycharging,
                R.drawable.ic_phosphor_batterycharging_duotone,
                R.drawable.ic_phosphor_batterycharging_fill
            ),
            FullPhosphorIconSet(
                "batterychargingvertical",
                R.drawable.ic_phosphor_batterychargingvertical,
                R.drawable.ic_phosphor_batterychargingvertical_duotone,
                R.drawable.ic_phosphor_batterychargingvertical_fill
            ),
            FullPhosphorIconSet(
                "batteryempty",
                R.drawable.ic_phosphor_batteryempty,
                R.drawable.ic_phosphor_batteryempty_duotone,
                R.drawable.ic_phosphor_batteryempty_fill
            ),
            FullPhosphorIconSet(
                "batteryfull",
                R.drawable.ic_phosphor_batteryfull,
                R.drawable.ic_phosphor_batteryfull_duotone,
                R.drawable.ic_phosphor_batteryfull_fill
            ),
            FullPhosphorIconSet(
                "batteryhigh",
                R.drawable.ic_phosphor_batteryhigh,
                R.drawable.ic_phosphor_batteryhigh_duotone,
                R.drawable.ic_phosphor_batteryhigh_fill
            ),
            FullPhosphorIconSet(
                "batterylow",
                R.drawable.ic_phosphor_batterylow,
                R.drawable.ic_phosphor_batterylow_duotone,
                R.drawable.ic_phosphor_batterylow_fill
            ),
            FullPhosphorIconSet(
                "batterymedium",
                R.drawable.ic_phosphor_batterymedium,
                R.drawable.ic_phosphor_batterymedium_duotone,
                R.drawable.ic_phosphor_batterymedium_fill
            ),
            FullPhosphorIconSet(
                "batteryplus",
                R.drawable.ic_phosphor_batteryplus,
                R.drawable.ic_phosphor_batteryplus_duotone,
                R.drawable.ic_phosphor_batteryplus_fill
            ),
            FullPhosphorIconSet(
                "batteryplusvertical",
                R.drawable.ic_phosphor_batteryplusvertical,
                R.drawable.ic_phosphor_batteryplusvertical_duotone,
                R.drawable.ic_phosphor_batteryplusvertical_fill
            ),
            FullPhosphorIconSet(
                "batteryverticalempty",
                R.drawable.ic_phosphor_batteryverticalempty,
                R.drawable.ic_phosphor_batteryverticalempty_duotone,
                R.drawable.ic_phosphor_batteryverticalempty_fill
            ),
            FullPhosphorIconSet(
                "batteryverticalfull",
                R.drawable.ic_phosphor_batteryverticalfull,
                R.drawable.ic_phosphor_batteryverticalfull_duotone,
                R.drawable.ic_phosphor_batteryverticalfull_fill
            ),
            FullPhosphorIconSet(
                "batteryverticalhigh",
                R.drawable.ic_phosphor_batteryverticalhigh,
                R.drawable.ic_phosphor_batteryverticalhigh_duotone,
                R.drawable.ic_phosphor_batteryverticalhigh_fill
            ),
            FullPhosphorIconSet(
                "batteryverticallow",
                R.drawable.ic_phosphor_batteryverticallow,
                R.drawable.ic_phosphor_batteryverticallow_duotone,
                R.drawable.ic_phosphor_batteryverticallow_fill
            ),
            FullPhosphorIconSet(
                "batteryverticalmedium",
                R.drawable.ic_phosphor_batteryverticalmedium,
                R.drawable.ic_phosphor_batteryverticalmedium_duotone,
                R.drawable.ic_phosphor_batteryverticalmedium_fill
            ),
            FullPhosphorIconSet(
                "batterywarning",
                R.drawable.ic_phosphor_batterywarning,
                R.drawable.ic_phosphor_batterywarning_duotone,
                R.drawable.ic_phosphor_batterywarning_fill
            ),
            FullPhosphorIconSet(
                "batterywarningvertical",
                R.drawable.ic_phosphor_batterywarningvertical,
                R.drawable.ic_phosphor_batterywarningvertical_duotone,
                R.drawable.ic_phosphor_batterywarningvertical_fill
            ),
            FullPhosphorIconSet(
                "beastmode",
                R.drawable.ic_phosphor_beastmode,
                R.drawable.ic_phosphor_beastmode_duotone,
                R.drawable.ic_phosphor_beastmode_fill
            ),
            FullPhosphorIconSet(
                "bed",
                R.drawable.ic_phosphor_bed,
                R.drawable.ic_phosphor_bed_duotone,
                R.drawable.ic_phosphor_bed_fill
            ),
            FullPhosphorIconSet(
                "beerbottle",
                R.drawable.ic_phosphor_beerbottle,
                R.drawable.ic_phosphor_beerbottle_duotone,
                R.drawable.ic_phosphor_beerbottle_fill
            ),
            FullPhosphorIconSet(
                "beerstein",
                R.drawable.ic_phosphor_beerstein,
                R.drawable.ic_phosphor_beerstein_duotone,
                R.drawable.ic_phosphor_beerstein_fill
            ),
            FullPhosphorIconSet(
                "behancelogo",
                R.drawable.ic_phosphor_behancelogo,
                R.drawable.ic_phosphor_behancelogo_duotone,
                R.drawable.ic_phosphor_behancelogo_fill
            ),
            FullPhosphorIconSet(
                "bell",
                R.drawable.ic_phosphor_bell,
                R.drawable.ic_phosphor_bell_duotone,
                R.drawable.ic_phosphor_bell_fill
            ),
        )

        /**
         * Members here are reached through the class name, as ProjectPhosphorIconInfo.getIconList3(),
         * so no instance is ever needed and the class holds no state.
         */
        /**
         * Each call builds and returns a new read-only list of 64 sets, so a caller that reads it
         * often can keep one result rather than calling again. The entries run in ascending order
         * of name, from "bellringing" to "calendarblank", and an added set keeps a sorted reader
         * correct only if it goes in its sorted place. Each name is the lowercase drawable suffix
         * after "ic_phosphor_" with no separators. The three ids follow in the same order in every
         * entry: the plain drawable, then the one ending "_duotone", then the one ending "_fill";
         * swapping two of them still compiles but puts the wrong style in that slot. All ids are
         * R.drawable constants, so renaming or deleting one of these drawables stops the build
         * here instead of failing at run time. Nothing checks that names are unique, so a repeated
         * name adds a second entry rather than replacing the first.
         */
        fun getIconList3(): List<FullPhosphorIconSet> = listOf(
            FullPhosphorIconSet("bellringing", R.drawable.ic_phosphor_bellringing, R.drawable.ic_phosphor_bellringing_duotone, R.drawable.ic_phosphor_bellringing_fill),
        FullPhosphorIconSet("bellsimple", R.drawable.ic_phosphor_bellsimple, R.drawable.ic_phosphor_bellsimple_duotone, R.drawable.ic_phosphor_bellsimple_fill),
        FullPhosphorIconSet("bellsimpleringing", R.drawable.ic_phosphor_bellsimpleringing, R.drawable.ic_phosphor_bellsimpleringing_duotone, R.drawable.ic_phosphor_bellsimpleringing_fill),
        FullPhosphorIconSet("bellsimpleslash", R.drawable.ic_phosphor_bellsimpleslash, R.drawable.ic_phosphor_bellsimpleslash_duotone, R.drawable.ic_phosphor_bellsimpleslash_fill),
        FullPhosphorIconSet("bellsimplez", R.drawable.ic_phosphor_bellsimplez, R.drawable.ic_phosphor_bellsimplez_duotone, R.drawable.ic_phosphor_bellsimplez_fill),
        FullPhosphorIconSet("bellslash", R.drawable.ic_phosphor_bellslash, R.drawable.ic_phosphor_bellslash_duotone, R.drawable.ic_phosphor_bellslash_fill),
        FullPhosphorIconSet("bellz", R.drawable.ic_phosphor_bellz, R.drawable.ic_phosphor_bellz_duotone, R.drawable.ic_phosphor_bellz_fill),
        FullPhosphorIconSet("belowaverage", R.drawable.ic_phosphor_belowaverage, R.drawable.ic_phosphor_belowaverage_duotone, R.drawable.ic_phosphor_belowaverage_fill),
        FullPhosphorIconSet("benchmark", R.drawable.ic_phosphor_benchmark, R.drawable.ic_phosphor_benchmark_duotone, R.drawable.ic_phosphor_benchmark_fill),
        FullPhosphorIconSet("beta", R.drawable.ic_phosphor_beta, R.drawable.ic_phosphor_beta_duotone, R.drawable.ic_phosphor_beta_fill),
        FullPhosphorIconSet("beziercurve", R.drawable.ic_phosphor_beziercurve, R.drawable.ic_phosphor_beziercurve_duotone, R.drawable.ic_phosphor_beziercurve_fill),
        FullPhosphorIconSet("bicycle", R.drawable.ic_phosphor_bicycle, R.drawable.ic_phosphor_bicycle_duotone, R.drawable.ic_phosphor_bicycle_fill),
        FullPhosphorIconSet("binoculars", R.drawable.ic_phosphor_binoculars, R.drawable.ic_phosphor_binoculars_duotone, R.drawable.ic_phosphor_binoculars_fill),
        FullPhosphorIconSet("bird", R.drawable.ic_phosphor_bird, R.drawable.ic_phosphor_bird_duotone, R.drawable.ic_phosphor_bird_fill),
        FullPhosphorIconSet("bluetooth", R.drawable.ic_phosphor_bluetooth, R.drawable.ic_phosphor_bluetooth_duotone, R.drawable.ic_phosphor_bluetooth_fill),
        FullPhosphorIconSet("bluetoothconnected", R.drawable.ic_phosphor_bluetoothconnected, R.drawable.ic_phosphor_bluetoothconnected_duotone, R.drawable.ic_phosphor_bluetoothconnected_fill),
        FullPhosphorIconSet("bluetoothslash", R.drawable.ic_phosphor_bluetoothslash, R.drawable.ic_phosphor_bluetoothslash_duotone, R.drawable.ic_phosphor_bluetoothslash_fill),
        FullPhosphorIconSet("bluetoothx", R.drawable.ic_phosphor_bluetoothx, R.drawable.ic_phosphor_bluetoothx_duotone, R.drawable.ic_phosphor_bluetoothx_fill),
        FullPhosphorIconSet("boat", R.drawable.ic_phosphor_boat, R.drawable.ic_phosphor_boat_duotone, R.drawable.ic_phosphor_boat_fill),
        FullPhosphorIconSet("bone", R.drawable.ic_phosphor_bone, R.drawable.ic_phosphor_bone_duotone, R.drawable.ic_phosphor_bone_fill),
        FullPhosphorIconSet("book", R.drawable.ic_phosphor_book, R.drawable.ic_phosphor_book_duotone, R.drawable.ic_phosphor_book_fill),
        FullPhosphorIconSet("bookbookmark", R.drawable.ic_phosphor_bookbookmark, R.drawable.ic_phosphor_bookbookmark_duotone, R.drawable.ic_phosphor_bookbookmark_fill),
        FullPhosphorIconSet("bookmark", R.drawable.ic_phosphor_bookmark, R.drawable.ic_phosphor_bookmark_duotone, R.drawable.ic_phosphor_bookmark_fill),
        FullPhosphorIconSet("bookmarks", R.drawable.ic_phosphor_bookmarks, R.drawable.ic_phosphor_bookmarks_duotone, R.drawable.ic_phosphor_bookmarks_fill),
        FullPhosphorIconSet("bookmarksimple", R.drawable.ic_phosphor_bookmarksimple, R.drawable.ic_phosphor_bookmarksimple_duotone, R.drawable.ic_phosphor_bookmarksimple_fill),
        FullPhosphorIconSet("bookmarkssimple", R.drawable.ic_phosphor_bookmarkssimple, R.drawable.ic_phosphor_bookmarkssimple_duotone, R.drawable.ic_phosphor_bookmarkssimple_fill),
        FullPhosphorIconSet("bookopen", R.drawable.ic_phosphor_bookopen, R.drawable.ic_phosphor_bookopen_duotone, R.drawable.ic_phosphor_bookopen_fill),
        FullPhosphorIconSet("bookopentext", R.drawable.ic_phosphor_bookopentext, R.drawable.ic_phosphor_bookopentext_duotone, R.drawable.ic_phosphor_bookopentext_fill),
        FullPhosphorIconSet("books", R.drawable.ic_phosphor_books, R.drawable.ic_phosphor_books_duotone, R.drawable.ic_phosphor_books_fill),
        FullPhosphorIconSet("booksparkle", R.drawable.ic_phosphor_booksparkle, R.drawable.ic_phosphor_booksparkle_duotone, R.drawable.ic_phosphor_booksparkle_fill),
        FullPhosphorIconSet("boolean", R.drawable.ic_phosphor_boolean, R.drawable.ic_phosphor_boolean_duotone, R.drawable.ic_phosphor_boolean_fill),
        FullPhosphorIconSet("boot", R.drawable.ic_phosphor_boot, R.drawable.ic_phosphor_boot_duotone, R.drawable.ic_phosphor_boot_fill),
        FullPhosphorIconSet("boundingbox", R.drawable.ic_phosphor_boundingbox, R.drawable.ic_phosphor_boundingbox_duotone, R.drawable.ic_phosphor_boundingbox_fill),
        FullPhosphorIconSet("bowlfood", R.drawable.ic_phosphor_bowlfood, R.drawable.ic_phosphor_bowlfood_duotone, R.drawable.ic_phosphor_bowlfood_fill),
        FullPhosphorIconSet("bracketsangle", R.drawable.ic_phosphor_bracketsangle, R.drawable.ic_phosphor_bracketsangle_duotone, R.drawable.ic_phosphor_bracketsangle_fill),
        FullPhosphorIconSet("bracketscurly", R.drawable.ic_phosphor_bracketscurly, R.drawable.ic_phosphor_bracketscurly_duotone, R.drawable.ic_phosphor_bracketscurly_fill),
        FullPhosphorIconSet("bracketsround", R.drawable.ic_phosphor_bracketsround, R.drawable.ic_phosphor_bracketsround_duotone, R.drawable.ic_phosphor_bracketsround_fill),
        FullPhosphorIconSet("bracketssquare", R.drawable.ic_phosphor_bracketssquare, R.drawable.ic_phosphor_bracketssquare_duotone, R.drawable.ic_phosphor_bracketssquare_fill),
        FullPhosphorIconSet("brain", R.drawable.ic_phosphor_brain, R.drawable.ic_phosphor_brain_duotone, R.drawable.ic_phosphor_brain_fill),
        FullPhosphorIconSet("brandy", R.drawable.ic_phosphor_brandy, R.drawable.ic_phosphor_brandy_duotone, R.drawable.ic_phosphor_brandy_fill),
        FullPhosphorIconSet("bridge", R.drawable.ic_phosphor_bridge, R.drawable.ic_phosphor_bridge_duotone, R.drawable.ic_phosphor_bridge_fill),
        FullPhosphorIconSet("briefcase", R.drawable.ic_phosphor_briefcase, R.drawable.ic_phosphor_briefcase_duotone, R.drawable.ic_phosphor_briefcase_fill),
        FullPhosphorIconSet("briefcasemetal", R.drawable.ic_phosphor_briefcasemetal, R.drawable.ic_phosphor_briefcasemetal_duotone, R.drawable.ic_phosphor_briefcasemetal_fill),
        FullPhosphorIconSet("broadcast", R.drawable.ic_phosphor_broadcast, R.drawable.ic_phosphor_broadcast_duotone, R.drawable.ic_phosphor_broadcast_fill),
        FullPhosphorIconSet("broom", R.drawable.ic_phosphor_broom, R.drawable.ic_phosphor_broom_duotone, R.drawable.ic_phosphor_broom_fill),
        FullPhosphorIconSet("browser", R.drawable.ic_phosphor_browser, R.drawable.ic_phosphor_browser_duotone, R.drawable.ic_phosphor_browser_fill),
        FullPhosphorIconSet("browsers", R.drawable.ic_phosphor_browsers, R.drawable.ic_phosphor_browsers_duotone, R.drawable.ic_phosphor_browsers_fill),
        FullPhosphorIconSet("bubbles", R.drawable.ic_phosphor_bubbles, R.drawable.ic_phosphor_bubbles_duotone, R.drawable.ic_phosphor_bubbles_fill),
        FullPhosphorIconSet("bubblesslash", R.drawable.ic_phosphor_bubblesslash, R.drawable.ic_phosphor_bubblesslash_duotone, R.drawable.ic_phosphor_bubblesslash_fill),
        FullPhosphorIconSet("bubblesslashalt", R.drawable.ic_phosphor_bubblesslashalt, R.drawable.ic_phosphor_bubblesslashalt_duotone, R.drawable.ic_phosphor_bubblesslashalt_fill),
        FullPhosphorIconSet("bug", R.drawable.ic_phosphor_bug, R.drawable.ic_phosphor_bug_duotone, R.drawable.ic_phosphor_bug_fill),
        FullPhosphorIconSet("bugbeetle", R.drawable.ic_phosphor_bugbeetle, R.drawable.ic_phosphor_bugbeetle_duotone, R.drawable.ic_phosphor_bugbeetle_fill),
        FullPhosphorIconSet("bugdroid", R.drawable.ic_phosphor_bugdroid, R.drawable.ic_phosphor_bugdroid_duotone, R.drawable.ic_phosphor_bugdroid_fill),
        FullPhosphorIconSet("buildings", R.drawable.ic_phosphor_buildings, R.drawable.ic_phosphor_buildings_duotone, R.drawable.ic_phosphor_buildings_fill),
        FullPhosphorIconSet("bus", R.drawable.ic_phosphor_bus, R.drawable.ic_phosphor_bus_duotone, R.drawable.ic_phosphor_bus_fill),
        FullPhosphorIconSet("butterfly", R.drawable.ic_phosphor_butterfly, R.drawable.ic_phosphor_butterfly_duotone, R.drawable.ic_phosphor_butterfly_fill),
        FullPhosphorIconSet("button", R.drawable.ic_phosphor_button, R.drawable.ic_phosphor_button_duotone, R.drawable.ic_phosphor_button_fill),
        FullPhosphorIconSet("buzz", R.drawable.ic_phosphor_buzz, R.drawable.ic_phosphor_buzz_duotone, R.drawable.ic_phosphor_buzz_fill),
        FullPhosphorIconSet("cactus", R.drawable.ic_phosphor_cactus, R.drawable.ic_phosphor_cactus_duotone, R.drawable.ic_phosphor_cactus_fill),
        FullPhosphorIconSet("cake", R.drawable.ic_phosphor_cake, R.drawable.ic_phosphor_cake_duotone, R.drawable.ic_phosphor_cake_fill),
        FullPhosphorIconSet("calculator", R.drawable.ic_phosphor_calculator, R.drawable.ic_phosphor_calculator_duotone, R.drawable.ic_phosphor_calculator_fill),
        FullPhosphorIconSet("calculatorsquare", R.drawable.ic_phosphor_calculatorsquare, R.drawable.ic_phosphor_calculatorsquare_duotone, R.drawable.ic_phosphor_calculatorsquare_fill),
        FullPhosphorIconSet("calendar", R.drawable.ic_phosphor_calendar, R.drawable.ic_phosphor_calendar_duotone, R.drawable.ic_phosphor_calendar_fill),
        FullPhosphorIconSet("calendarblank", R.drawable.ic_phosphor_calendarblank, R.drawable.ic_phosphor_calendarblank_duotone, R.drawable.ic_phosphor_calendarblank_fill),
)

        /**
         * Holding the builder in the companion object lets callers use
         * ProjectPhosphorIconInfo.getIconList4() without making an instance. The class keeps no state,
         * so every call gives the same contents.
         */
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

        /**
         * A companion, so the list is read as ProjectPhosphorIconInfo.iconList5 with no instance. The
         * R.drawable references are fields generated at build time, so renaming or deleting one of
         * these drawables stops the build instead of failing while the app runs. The name strings are
         * plain literals and nothing checks them against the ids, so a typo in a name still compiles.
         */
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

        // Each set pairs an icon name with its regular, duotone and fill drawables.
        val iconList7: List<FullPhosphorIconSet> get() = listOf(
            FullPhosphorIconSet("currencycircledollar",
                R.drawable.ic_phosphor_currencycircledollar,
                R.drawable.ic_phosphor_currencycircledollar_duotone,
                R.drawable.ic_phosphor_currencycircledollar_fill),
            FullPhosphorIconSet("currencycny",
                R.drawable.ic_phosphor_currencycny,
                R.drawable.ic_phosphor_currencycny_duotone,
                R.drawable.ic_phosphor_currencycny_fill),
            FullPhosphorIconSet("currencydollar",
                R.drawable.ic_phosphor_currencydollar,
                R.drawable.ic_phosphor_currencydollar_duotone,
                R.drawable.ic_phosphor_currencydollar_fill),
            FullPhosphorIconSet("currencydollarsimple",
                R.drawable.ic_phosphor_currencydollarsimple,
                R.drawable.ic_phosphor_currencydollarsimple_duotone,
                R.drawable.ic_phosphor_currencydollarsimple_fill),
            FullPhosphorIconSet("currencyeth",
                R.drawable.ic_phosphor_currencyeth,
                R.drawable.ic_phosphor_currencyeth_duotone,
                R.drawable.ic_phosphor_currencyeth_fill),
            FullPhosphorIconSet("currencyeur",
                R.drawable.ic_phosphor_currencyeur,
                R.drawable.ic_phosphor_currencyeur_duotone,
                R.drawable.ic_phosphor_currencyeur_fill),
            FullPhosphorIconSet("currencygbp",
                R.drawable.ic_phosphor_currencygbp,
                R.drawable.ic_phosphor_currencygbp_duotone,
                R.drawable.ic_phosphor_currencygbp_fill),
            FullPhosphorIconSet("currencyinr",
                R.drawable.ic_phosphor_currencyinr,
                R.drawable.ic_phosphor_currencyinr_duotone,
                R.drawable.ic_phosphor_currencyinr_fill),
            FullPhosphorIconSet("currencyjpy",
                R.drawable.ic_phosphor_currencyjpy,
                R.drawable.ic_phosphor_currencyjpy_duotone,
                R.drawable.ic_phosphor_currencyjpy_fill),
            FullPhosphorIconSet("currencykrw",
                R.drawable.ic_phosphor_currencykrw,
                R.drawable.ic_phosphor_currencykrw_duotone,
                R.drawable.ic_phosphor_currencykrw_fill),
            FullPhosphorIconSet("currencykzt",
                R.drawable.ic_phosphor_currencykzt,
                R.drawable.ic_phosphor_currencykzt_duotone,
                R.drawable.ic_phosphor_currencykzt_fill),
            FullPhosphorIconSet("currencyngn",
                R.drawable.ic_phosphor_currencyngn,
                R.drawable.ic_phosphor_currencyngn_duotone,
                R.drawable.ic_phosphor_currencyngn_fill),
            FullPhosphorIconSet("currencyrub",
                R.drawable.ic_phosphor_currencyrub,
                R.drawable.ic_phosphor_currencyrub_duotone,
                R.drawable.ic_phosphor_currencyrub_fill),
            FullPhosphorIconSet("currencyyuan",
                R.drawable.ic_phosphor_currencyyuan,
                R.drawable.ic_phosphor_currencyyuan_duotone,
                R.drawable.ic_phosphor_currencyyuan_fill),
            FullPhosphorIconSet("cursor",
                R.drawable.ic_phosphor_cursor,
                R.drawable.ic_phosphor_cursor_duotone,
                R.drawable.ic_phosphor_cursor_fill),
            FullPhosphorIconSet("cursorclick",
                R.drawable.ic_phosphor_cursorclick,
                R.drawable.ic_phosphor_cursorclick_duotone,
                R.drawable.ic_phosphor_cursorclick_fill),
            FullPhosphorIconSet("cursortext",
                R.drawable.ic_phosphor_cursortext,
                R.drawable.ic_phosphor_cursortext_duotone,
                R.drawable.ic_phosphor_cursortext_fill),
            FullPhosphorIconSet("cylinder",
                R.drawable.ic_phosphor_cylinder,
                R.drawable.ic_phosphor_cylinder_duotone,
                R.drawable.ic_phosphor_cylinder_fill),
            FullPhosphorIconSet("database",
                R.drawable.ic_phosphor_database,
                R.drawable.ic_phosphor_database_duotone,
                R.drawable.ic_phosphor_database_fill),
            FullPhosphorIconSet("databaseconnect",
                R.drawable.ic_phosphor_databaseconnect,
                R.drawable.ic_phosphor_databaseconnect_duotone,
                R.drawable.ic_phosphor_databaseconnect_fill),
            FullPhosphorIconSet("databasein",
                R.drawable.ic_phosphor_databasein,
                R.drawable.ic_phosphor_databasein_duotone,
                R.drawable.ic_phosphor_databasein_fill),
            FullPhosphorIconSet("databaseout",
                R.drawable.ic_phosphor_databaseout,
                R.drawable.ic_phosphor_databaseout_duotone,
                R.drawable.ic_phosphor_databaseout_fill),
            FullPhosphorIconSet("databaseplus",
                R.drawable.ic_phosphor_databaseplus,
                R.drawable.ic_phosphor_databaseplus_duotone,
                R.drawable.ic_phosphor_databaseplus_fill),
            FullPhosphorIconSet("databasescience",
                R.drawable.ic_phosphor_databasescience,
                R.drawable.ic_phosphor_databasescience_duotone,
                R.drawable.ic_phosphor_databasescience_fill),
            FullPhosphorIconSet("datacollection",
                R.drawable.ic_phosphor_datacollection,
                R.drawable.ic_phosphor_datacollection_duotone,
                R.drawable.ic_phosphor_datacollection_fill),
            FullPhosphorIconSet("dataflow",
                R.drawable.ic_phosphor_dataflow,
                R.drawable.ic_phosphor_dataflow_duotone,
                R.drawable.ic_phosphor_dataflow_fill),
            FullPhosphorIconSet("dataflowplus",
                R.drawable.ic_phosphor_dataflowplus,
                R.drawable.ic_phosphor_dataflowplus_duotone,
                R.drawable.ic_phosphor_dataflowplus_fill),
            FullPhosphorIconSet("datamodel",
                R.drawable.ic_phosphor_datamodel,
                R.drawable.ic_phosphor_datamodel_duotone,
                R.drawable.ic_phosphor_datamodel_fill),
            FullPhosphorIconSet("datascience",
                R.drawable.ic_phosphor_datascience,
                R.drawable.ic_phosphor_datascience_duotone,
                R.drawable.ic_phosphor_datascience_fill),
            FullPhosphorIconSet("datatypedatetime",
                R.drawable.ic_phosphor_datatypedatetime,
                R.drawable.ic_phosphor_datatypedatetime_duotone,
                R.drawable.ic_phosphor_datatypedatetime_fill),
            FullPhosphorIconSet("datatypenumber",
                R.drawable.ic_phosphor_datatypenumber,
                R.drawable.ic_phosphor_datatypenumber_duotone,
                R.drawable.ic_phosphor_datatypenumber_fill),
            FullPhosphorIconSet("datatypenumbertwo",
                R.drawable.ic_phosphor_datatypenumbertwo,
                R.drawable.ic_phosphor_datatypenumbertwo_duotone,
                R.drawable.ic_phosphor_datatypenumbertwo_fill),
            FullPhosphorIconSet("datatypestringa",
                R.drawable.ic_phosphor_datatypestringa,
                R.drawable.ic_phosphor_datatypestringa_duotone,
                R.drawable.ic_phosphor_datatypestringa_fill),
            FullPhosphorIconSet("datawarehouse",
                R.drawable.ic_phosphor_datawarehouse,
                R.drawable.ic_phosphor_datawarehouse_duotone,
                R.drawable.ic_phosphor_datawarehouse_fill),
            FullPhosphorIconSet("decimal",
                R.drawable.ic_phosphor_decimal,
                R.drawable.ic_phosphor_decimal_duotone,
                R.drawable.ic_phosphor_decimal_fill),
            FullPhosphorIconSet("decimaldecrease",
                R.drawable.ic_phosphor_decimaldecrease,
                R.drawable.ic_phosphor_decimaldecrease_duotone,
                R.drawable.ic_phosphor_decimaldecrease_fill),
            FullPhosphorIconSet("decimalincrease",
                R.drawable.ic_phosphor_decimalincrease,
                R.drawable.ic_phosphor_decimalincrease_duotone,
                R.drawable.ic_phosphor_decimalincrease_fill),
            FullPhosphorIconSet("decrease",
                R.drawable.ic_phosphor_decrease,
                R.drawable.ic_phosphor_decrease_duotone,
                R.drawable.ic_phosphor_decrease_fill),
            FullPhosphorIconSet("delay",
                R.drawable.ic_phosphor_delay,
                R.drawable.ic_phosphor_delay_duotone,
                R.drawable.ic_phosphor_delay_fill),
            FullPhosphorIconSet("desktop",
                R.drawable.ic_phosphor_desktop,
                R.drawable.ic_phosphor_desktop_duotone,
                R.drawable.ic_phosphor_desktop_fill),
            FullPhosphorIconSet("desktoptower",
                R.drawable.ic_phosphor_desktoptower,
                R.drawable.ic_phosphor_desktoptower_duotone,
                R.drawable.ic_phosphor_desktoptower_fill),
            FullPhosphorIconSet("detective",
                R.drawable.ic_phosphor_detective,
                R.drawable.ic_phosphor_detective_duotone,
                R.drawable.ic_phosphor_detective_fill),
            FullPhosphorIconSet("devicemobile",
                R.drawable.ic_phosphor_devicemobile,
                R.drawable.ic_phosphor_devicemobile_duotone,
                R.drawable.ic_phosphor_devicemobile_fill),
            FullPhosphorIconSet("devicemobilecamera",
                R.drawable.ic_phosphor_devicemobilecamera,
                R.drawable.ic_phosphor_devicemobilecamera_duotone,
                R.drawable.ic_phosphor_devicemobilecamera_fill),
            FullPhosphorIconSet("devicemobilesms",
                R.drawable.ic_phosphor_devicemobilesms,
                R.drawable.ic_phosphor_devicemobilesms_duotone,
                R.drawable.ic_phosphor_devicemobilesms_fill),
            FullPhosphorIconSet("devicemobilespeaker",
                R.drawable.ic_phosphor_devicemobilespeaker,
                R.drawable.ic_phosphor_devicemobilespeaker_duotone,
                R.drawable.ic_phosphor_devicemobilespeaker_fill),
            FullPhosphorIconSet("devices",
                R.drawable.ic_phosphor_devices,
                R.drawable.ic_phosphor_devices_duotone,
                R.drawable.ic_phosphor_devices_fill),
            FullPhosphorIconSet("devicetablet",
                R.drawable.ic_phosphor_devicetablet,
                R.drawable.ic_phosphor_devicetablet_duotone,
                R.drawable.ic_phosphor_devicetablet_fill),
            FullPhosphorIconSet("devicetabletcamera",
                R.drawable.ic_phosphor_devicetabletcamera,
                R.drawable.ic_phosphor_devicetabletcamera_duotone,
                R.drawable.ic_phosphor_devicetabletcamera_fill),
            FullPhosphorIconSet("devicetabletspeaker",
                R.drawable.ic_phosphor_devicetabletspeaker,
                R.drawable.ic_phosphor_devicetabletspeaker_duotone,
                R.drawable.ic_phosphor_devicetabletspeaker_fill),
            FullPhosphorIconSet("devtologo",
                R.drawable.ic_phosphor_devtologo,
                R.drawable.ic_phosphor_devtologo_duotone,
                R.drawable.ic_phosphor_devtologo_fill),
            FullPhosphorIconSet("diamond",
                R.drawable.ic_phosphor_diamond,
                R.drawable.ic_phosphor_diamond_duotone,
                R.drawable.ic_phosphor_diamond_fill),
            FullPhosphorIconSet("diamondsfour",
                R.drawable.ic_phosphor_diamondsfour,
                R.drawable.ic_phosphor_diamondsfour_duotone,
                R.drawable.ic_phosphor_diamondsfour_fill),
            FullPhosphorIconSet("dicefive",
                R.drawable.ic_phosphor_dicefive,
                R.drawable.ic_phosphor_dicefive_duotone,
                R.drawable.ic_phosphor_dicefive_fill),
            FullPhosphorIconSet("dicefour",
                R.drawable.ic_phosphor_dicefour,
                R.drawable.ic_phosphor_dicefour_duotone,
                R.drawable.ic_phosphor_dicefour_fill),
            FullPhosphorIconSet("diceone",
                R.drawable.ic_phosphor_diceone,
                R.drawable.ic_phosphor_diceone_duotone,
                R.drawable.ic_phosphor_diceone_fill),
            FullPhosphorIconSet("dicesix",
                R.drawable.ic_phosphor_dicesix,
                R.drawable.ic_phosphor_dicesix_duotone,
                R.drawable.ic_phosphor_dicesix_fill),
            FullPhosphorIconSet("dicethree",
                R.drawable.ic_phosphor_dicethree,
                R.drawable.ic_phosphor_dicethree_duotone,
                R.drawable.ic_phosphor_dicethree_fill),
            FullPhosphorIconSet("dicetwo",
                R.drawable.ic_phosphor_dicetwo,
                R.drawable.ic_phosphor_dicetwo_duotone,
                R.drawable.ic_phosphor_dicetwo_fill),
            FullPhosphorIconSet("disc",
                R.drawable.ic_phosphor_disc,
                R.drawable.ic_phosphor_disc_duotone,
                R.drawable.ic_phosphor_disc_fill),
            FullPhosphorIconSet("discordlogo",
                R.drawable.ic_phosphor_discordlogo,
                R.drawable.ic_phosphor_discordlogo_duotone,
                R.drawable.ic_phosphor_discordlogo_fill),
            FullPhosphorIconSet("divide",
                R.drawable.ic_phosphor_divide,
                R.drawable.ic_phosphor_divide_duotone,
                R.drawable.ic_phosphor_divide_fill),
            FullPhosphorIconSet("dna",
                R.drawable.ic_phosphor_dna,
                R.drawable.ic_phosphor_dna_duotone,
                R.drawable.ic_phosphor_dna_fill),
            FullPhosphorIconSet("doesnotcontain",
                R.drawable.ic_phosphor_doesnotcontain,
                R.drawable.ic_phosphor_doesnotcontain_duotone,
                R.drawable.ic_phosphor_doesnotcontain_fill),
        )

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

        /**
         * One of the numbered icon tables, returned by getIconSetForCount for listNum 9. The shown
         * entries are sorted in ascending alphabetical order of base name, from "eyeslash" to
         * "fitcontent", 64 entries in all. A new entry placed out of that order changes where
         * icons appear for any caller that shows the list as returned.
         */
        fun getIconList9(): List<FullPhosphorIconSet> {
            // Each entry passes the base name first, then the plain drawable, then the _duotone
            // one, then the _fill one, always in that order. getIconListOfType picks a style by
            // reading regular, duotone or fill from the set, so swapping two arguments here would
            // show the wrong style with no error. The base name is the drawable name with the
            // ic_phosphor_ prefix removed; for example, "fan" pairs with ic_phosphor_fan,
            // ic_phosphor_fan_duotone and ic_phosphor_fan_fill.
            return listOf(
                FullPhosphorIconSet(
                    "eyeslash",
                    R.drawable.ic_phosphor_eyeslash,
                    R.drawable.ic_phosphor_eyeslash_duotone,
                    R.drawable.ic_phosphor_eyeslash_fill,
                ),
                FullPhosphorIconSet(
                    "facebooklogo",
                    R.drawable.ic_phosphor_facebooklogo,
                    R.drawable.ic_phosphor_facebooklogo_duotone,
                    R.drawable.ic_phosphor_facebooklogo_fill,
                ),
                FullPhosphorIconSet(
                    "facemask",
                    R.drawable.ic_phosphor_facemask,
                    R.drawable.ic_phosphor_facemask_duotone,
                    R.drawable.ic_phosphor_facemask_fill,
                ),
                FullPhosphorIconSet(
                    "factory",
                    R.drawable.ic_phosphor_factory,
                    R.drawable.ic_phosphor_factory_duotone,
                    R.drawable.ic_phosphor_factory_fill,
                ),
                FullPhosphorIconSet(
                    "faders",
                    R.drawable.ic_phosphor_faders,
                    R.drawable.ic_phosphor_faders_duotone,
                    R.drawable.ic_phosphor_faders_fill,
                ),
                FullPhosphorIconSet(
                    "fadershorizontal",
                    R.drawable.ic_phosphor_fadershorizontal,
                    R.drawable.ic_phosphor_fadershorizontal_duotone,
                    R.drawable.ic_phosphor_fadershorizontal_fill,
                ),
                FullPhosphorIconSet(
                    "fan",
                    R.drawable.ic_phosphor_fan,
                    R.drawable.ic_phosphor_fan_duotone,
                    R.drawable.ic_phosphor_fan_fill,
                ),
                FullPhosphorIconSet(
                    "fastforward",
                    R.drawable.ic_phosphor_fastforward,
                    R.drawable.ic_phosphor_fastforward_duotone,
                    R.drawable.ic_phosphor_fastforward_fill,
                ),
                FullPhosphorIconSet(
                    "fastforwardcircle",
                    R.drawable.ic_phosphor_fastforwardcircle,
                    R.drawable.ic_phosphor_fastforwardcircle_duotone,
                    R.drawable.ic_phosphor_fastforwardcircle_fill,
                ),
                FullPhosphorIconSet(
                    "feather",
                    R.drawable.ic_phosphor_feather,
                    R.drawable.ic_phosphor_feather_duotone,
                    R.drawable.ic_phosphor_feather_fill,
                ),
                FullPhosphorIconSet(
                    "federateddata",
                    R.drawable.ic_phosphor_federateddata,
                    R.drawable.ic_phosphor_federateddata_duotone,
                    R.drawable.ic_phosphor_federateddata_fill,
                ),
                FullPhosphorIconSet(
                    "figmalogo",
                    R.drawable.ic_phosphor_figmalogo,
                    R.drawable.ic_phosphor_figmalogo_duotone,
                    R.drawable.ic_phosphor_figmalogo_fill,
                ),
                FullPhosphorIconSet(
                    "file",
                    R.drawable.ic_phosphor_file,
                    R.drawable.ic_phosphor_file_duotone,
                    R.drawable.ic_phosphor_file_fill,
                ),
                FullPhosphorIconSet(
                    "filearchive",
                    R.drawable.ic_phosphor_filearchive,
                    R.drawable.ic_phosphor_filearchive_duotone,
                    R.drawable.ic_phosphor_filearchive_fill,
                ),
                FullPhosphorIconSet(
                    "filearrowdown",
                    R.drawable.ic_phosphor_filearrowdown,
                    R.drawable.ic_phosphor_filearrowdown_duotone,
                    R.drawable.ic_phosphor_filearrowdown_fill,
                ),
                FullPhosphorIconSet(
                    "filearrowup",
                    R.drawable.ic_phosphor_filearrowup,
                    R.drawable.ic_phosphor_filearrowup_duotone,
                    R.drawable.ic_phosphor_filearrowup_fill,
                ),
                FullPhosphorIconSet(
                    "fileaudio",
                    R.drawable.ic_phosphor_fileaudio,
                    R.drawable.ic_phosphor_fileaudio_duotone,
                    R.drawable.ic_phosphor_fileaudio_fill,
                ),
                FullPhosphorIconSet(
                    "filecloud",
                    R.drawable.ic_phosphor_filecloud,
                    R.drawable.ic_phosphor_filecloud_duotone,
                    R.drawable.ic_phosphor_filecloud_fill,
                ),
                FullPhosphorIconSet(
                    "filecode",
                    R.drawable.ic_phosphor_filecode,
                    R.drawable.ic_phosphor_filecode_duotone,
                    R.drawable.ic_phosphor_filecode_fill,
                ),
                FullPhosphorIconSet(
                    "filecss",
                    R.drawable.ic_phosphor_filecss,
                    R.drawable.ic_phosphor_filecss_duotone,
                    R.drawable.ic_phosphor_filecss_fill,
                ),
                FullPhosphorIconSet(
                    "filecsv",
                    R.drawable.ic_phosphor_filecsv,
                    R.drawable.ic_phosphor_filecsv_duotone,
                    R.drawable.ic_phosphor_filecsv_fill,
                ),
                FullPhosphorIconSet(
                    "filedashed",
                    R.drawable.ic_phosphor_filedashed,
                    R.drawable.ic_phosphor_filedashed_duotone,
                    R.drawable.ic_phosphor_filedashed_fill,
                ),
                FullPhosphorIconSet(
                    "filedoc",
                    R.drawable.ic_phosphor_filedoc,
                    R.drawable.ic_phosphor_filedoc_duotone,
                    R.drawable.ic_phosphor_filedoc_fill,
                ),
                FullPhosphorIconSet(
                    "filedrawer",
                    R.drawable.ic_phosphor_filedrawer,
                    R.drawable.ic_phosphor_filedrawer_duotone,
                    R.drawable.ic_phosphor_filedrawer_fill,
                ),
                FullPhosphorIconSet(
                    "filehtml",
                    R.drawable.ic_phosphor_filehtml,
                    R.drawable.ic_phosphor_filehtml_duotone,
                    R.drawable.ic_phosphor_filehtml_fill,
                ),
                FullPhosphorIconSet(
                    "fileimage",
                    R.drawable.ic_phosphor_fileimage,
                    R.drawable.ic_phosphor_fileimage_duotone,
                    R.drawable.ic_phosphor_fileimage_fill,
                ),
                FullPhosphorIconSet(
                    "filejpg",
                    R.drawable.ic_phosphor_filejpg,
                    R.drawable.ic_phosphor_filejpg_duotone,
                    R.drawable.ic_phosphor_filejpg_fill,
                ),
                FullPhosphorIconSet(
                    "filejs",
                    R.drawable.ic_phosphor_filejs,
                    R.drawable.ic_phosphor_filejs_duotone,
                    R.drawable.ic_phosphor_filejs_fill,
                ),
                FullPhosphorIconSet(
                    "filejsx",
                    R.drawable.ic_phosphor_filejsx,
                    R.drawable.ic_phosphor_filejsx_duotone,
                    R.drawable.ic_phosphor_filejsx_fill,
                ),
                FullPhosphorIconSet(
                    "filelock",
                    R.drawable.ic_phosphor_filelock,
                    R.drawable.ic_phosphor_filelock_duotone,
                    R.drawable.ic_phosphor_filelock_fill,
                ),
                FullPhosphorIconSet(
                    "filemagnifyingglass",
                    R.drawable.ic_phosphor_filemagnifyingglass,
                    R.drawable.ic_phosphor_filemagnifyingglass_duotone,
                    R.drawable.ic_phosphor_filemagnifyingglass_fill,
                ),
                FullPhosphorIconSet(
                    "fileminus",
                    R.drawable.ic_phosphor_fileminus,
                    R.drawable.ic_phosphor_fileminus_duotone,
                    R.drawable.ic_phosphor_fileminus_fill,
                ),
                FullPhosphorIconSet(
                    "filepdf",
                    R.drawable.ic_phosphor_filepdf,
                    R.drawable.ic_phosphor_filepdf_duotone,
                    R.drawable.ic_phosphor_filepdf_fill,
                ),
                FullPhosphorIconSet(
                    "fileplus",
                    R.drawable.ic_phosphor_fileplus,
                    R.drawable.ic_phosphor_fileplus_duotone,
                    R.drawable.ic_phosphor_fileplus_fill,
                ),
                FullPhosphorIconSet(
                    "filepng",
                    R.drawable.ic_phosphor_filepng,
                    R.drawable.ic_phosphor_filepng_duotone,
                    R.drawable.ic_phosphor_filepng_fill,
                ),
                FullPhosphorIconSet(
                    "fileppt",
                    R.drawable.ic_phosphor_fileppt,
                    R.drawable.ic_phosphor_fileppt_duotone,
                    R.drawable.ic_phosphor_fileppt_fill,
                ),
                FullPhosphorIconSet(
                    "filers",
                    R.drawable.ic_phosphor_filers,
                    R.drawable.ic_phosphor_filers_duotone,
                    R.drawable.ic_phosphor_filers_fill,
                ),
                FullPhosphorIconSet(
                    "files",
                    R.drawable.ic_phosphor_files,
                    R.drawable.ic_phosphor_files_duotone,
                    R.drawable.ic_phosphor_files_fill,
                ),
                FullPhosphorIconSet(
                    "filesql",
                    R.drawable.ic_phosphor_filesql,
                    R.drawable.ic_phosphor_filesql_duotone,
                    R.drawable.ic_phosphor_filesql_fill,
                ),
                FullPhosphorIconSet(
                    "filesquare",
                    R.drawable.ic_phosphor_filesquare,
                    R.drawable.ic_phosphor_filesquare_duotone,
                    R.drawable.ic_phosphor_filesquare_fill,
                ),
                FullPhosphorIconSet(
                    "filesvg",
                    R.drawable.ic_phosphor_filesvg,
                    R.drawable.ic_phosphor_filesvg_duotone,
                    R.drawable.ic_phosphor_filesvg_fill,
                ),
                FullPhosphorIconSet(
                    "filetext",
                    R.drawable.ic_phosphor_filetext,
                    R.drawable.ic_phosphor_filetext_duotone,
                    R.drawable.ic_phosphor_filetext_fill,
                ),
                FullPhosphorIconSet(
                    "filets",
                    R.drawable.ic_phosphor_filets,
                    R.drawable.ic_phosphor_filets_duotone,
                    R.drawable.ic_phosphor_filets_fill,
                ),
                FullPhosphorIconSet(
                    "filetsx",
                    R.drawable.ic_phosphor_filetsx,
                    R.drawable.ic_phosphor_filetsx_duotone,
                    R.drawable.ic_phosphor_filetsx_fill,
                ),
                FullPhosphorIconSet(
                    "filevideo",
                    R.drawable.ic_phosphor_filevideo,
                    R.drawable.ic_phosphor_filevideo_duotone,
                    R.drawable.ic_phosphor_filevideo_fill,
                ),
                FullPhosphorIconSet(
                    "filevue",
                    R.drawable.ic_phosphor_filevue,
                    R.drawable.ic_phosphor_filevue_duotone,
                    R.drawable.ic_phosphor_filevue_fill,
                ),
                FullPhosphorIconSet(
                    "filex",
                    R.drawable.ic_phosphor_filex,
                    R.drawable.ic_phosphor_filex_duotone,
                    R.drawable.ic_phosphor_filex_fill,
                ),
                FullPhosphorIconSet(
                    "filexls",
                    R.drawable.ic_phosphor_filexls,
                    R.drawable.ic_phosphor_filexls_duotone,
                    R.drawable.ic_phosphor_filexls_fill,
                ),
                FullPhosphorIconSet(
                    "filezip",
                    R.drawable.ic_phosphor_filezip,
                    R.drawable.ic_phosphor_filezip_duotone,
                    R.drawable.ic_phosphor_filezip_fill,
                ),
                FullPhosphorIconSet(
                    "filmreel",
                    R.drawable.ic_phosphor_filmreel,
                    R.drawable.ic_phosphor_filmreel_duotone,
                    R.drawable.ic_phosphor_filmreel_fill,
                ),
                FullPhosphorIconSet(
                    "filmscript",
                    R.drawable.ic_phosphor_filmscript,
                    R.drawable.ic_phosphor_filmscript_duotone,
                    R.drawable.ic_phosphor_filmscript_fill,
                ),
                FullPhosphorIconSet(
                    "filmslate",
                    R.drawable.ic_phosphor_filmslate,
                    R.drawable.ic_phosphor_filmslate_duotone,
                    R.drawable.ic_phosphor_filmslate_fill,
                ),
                FullPhosphorIconSet(
                    "filmstrip",
                    R.drawable.ic_phosphor_filmstrip,
                    R.drawable.ic_phosphor_filmstrip_duotone,
                    R.drawable.ic_phosphor_filmstrip_fill,
                ),
                FullPhosphorIconSet(
                    "fingerprint",
                    R.drawable.ic_phosphor_fingerprint,
                    R.drawable.ic_phosphor_fingerprint_duotone,
                    R.drawable.ic_phosphor_fingerprint_fill,
                ),
                FullPhosphorIconSet(
                    "fingerprintsimple",
                    R.drawable.ic_phosphor_fingerprintsimple,
                    R.drawable.ic_phosphor_fingerprintsimple_duotone,
                    R.drawable.ic_phosphor_fingerprintsimple_fill,
                ),
                FullPhosphorIconSet(
                    "finnthehuman",
                    R.drawable.ic_phosphor_finnthehuman,
                    R.drawable.ic_phosphor_finnthehuman_duotone,
                    R.drawable.ic_phosphor_finnthehuman_fill,
                ),
                FullPhosphorIconSet(
                    "fire",
                    R.drawable.ic_phosphor_fire,
                    R.drawable.ic_phosphor_fire_duotone,
                    R.drawable.ic_phosphor_fire_fill,
                ),
                FullPhosphorIconSet(
                    "fireextinguisher",
                    R.drawable.ic_phosphor_fireextinguisher,
                    R.drawable.ic_phosphor_fireextinguisher_duotone,
                    R.drawable.ic_phosphor_fireextinguisher_fill,
                ),
                FullPhosphorIconSet(
                    "firesimple",
                    R.drawable.ic_phosphor_firesimple,
                    R.drawable.ic_phosphor_firesimple_duotone,
                    R.drawable.ic_phosphor_firesimple_fill,
                ),
                FullPhosphorIconSet(
                    "firstaid",
                    R.drawable.ic_phosphor_firstaid,
                    R.drawable.ic_phosphor_firstaid_duotone,
                    R.drawable.ic_phosphor_firstaid_fill,
                ),
                FullPhosphorIconSet(
                    "firstaidkit",
                    R.drawable.ic_phosphor_firstaidkit,
                    R.drawable.ic_phosphor_firstaidkit_duotone,
                    R.drawable.ic_phosphor_firstaidkit_fill,
                ),
                FullPhosphorIconSet(
                    "fish",
                    R.drawable.ic_phosphor_fish,
                    R.drawable.ic_phosphor_fish_duotone,
                    R.drawable.ic_phosphor_fish_fill,
                ),
                FullPhosphorIconSet(
                    "fishsimple",
                    R.drawable.ic_phosphor_fishsimple,
                    R.drawable.ic_phosphor_fishsimple_duotone,
                    R.drawable.ic_phosphor_fishsimple_fill,
                ),
                FullPhosphorIconSet(
                    "fitcontent",
                    R.drawable.ic_phosphor_fitcontent,
                    R.drawable.ic_phosphor_fitcontent_duotone,
                    R.drawable.ic_phosphor_fitcontent_fill,
                ),

            )
        }

        /**
         * These functions are reached through the class itself, with no ProjectPhosphorIconInfo
         * instance needed, and they keep no state between calls.
         */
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

        /**
         * The property sits in the companion object, so callers reach it through the class name as
         * ProjectPhosphorIconInfo.iconList11 and never need an instance.
         */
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

        // Icon sets from "handswipeleft" to "layout", each with its regular, duotone and fill drawables.
        val iconList12: List<FullPhosphorIconSet> get() {
            // Entries stay in alphabetical order of their name string, which keeps the range in
            // the comment above accurate. A new icon between "handswipeleft" and "layout" belongs
            // at its sorted position. One outside that range would make the comment wrong. Nothing
            // here rejects a repeated name, so an added duplicate would appear twice to whoever
            // reads the list.
            val l = listOf(
                FullPhosphorIconSet("handswipeleft", R.drawable.ic_phosphor_handswipeleft, R.drawable.ic_phosphor_handswipeleft_duotone, R.drawable.ic_phosphor_handswipeleft_fill),
                FullPhosphorIconSet("handswiperight", R.drawable.ic_phosphor_handswiperight, R.drawable.ic_phosphor_handswiperight_duotone, R.drawable.ic_phosphor_handswiperight_fill),
                FullPhosphorIconSet("handtap", R.drawable.ic_phosphor_handtap, R.drawable.ic_phosphor_handtap_duotone, R.drawable.ic_phosphor_handtap_fill),
                FullPhosphorIconSet("handwaving", R.drawable.ic_phosphor_handwaving, R.drawable.ic_phosphor_handwaving_duotone, R.drawable.ic_phosphor_handwaving_fill),
                FullPhosphorIconSet("harddrive", R.drawable.ic_phosphor_harddrive, R.drawable.ic_phosphor_harddrive_duotone, R.drawable.ic_phosphor_harddrive_fill),
                FullPhosphorIconSet("harddrives", R.drawable.ic_phosphor_harddrives, R.drawable.ic_phosphor_harddrives_duotone, R.drawable.ic_phosphor_harddrives_fill),
                FullPhosphorIconSet("hash", R.drawable.ic_phosphor_hash, R.drawable.ic_phosphor_hash_duotone, R.drawable.ic_phosphor_hash_fill),
                FullPhosphorIconSet("hashstraight", R.drawable.ic_phosphor_hashstraight, R.drawable.ic_phosphor_hashstraight_duotone, R.drawable.ic_phosphor_hashstraight_fill),
                FullPhosphorIconSet("headerbig", R.drawable.ic_phosphor_headerbig, R.drawable.ic_phosphor_headerbig_duotone, R.drawable.ic_phosphor_headerbig_fill),
                FullPhosphorIconSet("headersmall", R.drawable.ic_phosphor_headersmall, R.drawable.ic_phosphor_headersmall_duotone, R.drawable.ic_phosphor_headersmall_fill),
                FullPhosphorIconSet("headlights", R.drawable.ic_phosphor_headlights, R.drawable.ic_phosphor_headlights_duotone, R.drawable.ic_phosphor_headlights_fill),
                FullPhosphorIconSet("headphones", R.drawable.ic_phosphor_headphones, R.drawable.ic_phosphor_headphones_duotone, R.drawable.ic_phosphor_headphones_fill),
                FullPhosphorIconSet("headset", R.drawable.ic_phosphor_headset, R.drawable.ic_phosphor_headset_duotone, R.drawable.ic_phosphor_headset_fill),
                FullPhosphorIconSet("heart", R.drawable.ic_phosphor_heart, R.drawable.ic_phosphor_heart_duotone, R.drawable.ic_phosphor_heart_fill),
                FullPhosphorIconSet("heartbeat", R.drawable.ic_phosphor_heartbeat, R.drawable.ic_phosphor_heartbeat_duotone, R.drawable.ic_phosphor_heartbeat_fill),
                FullPhosphorIconSet("heartbreak", R.drawable.ic_phosphor_heartbreak, R.drawable.ic_phosphor_heartbreak_duotone, R.drawable.ic_phosphor_heartbreak_fill),
                FullPhosphorIconSet("hearthalf", R.drawable.ic_phosphor_hearthalf, R.drawable.ic_phosphor_hearthalf_duotone, R.drawable.ic_phosphor_hearthalf_fill),
                FullPhosphorIconSet("heartstraight", R.drawable.ic_phosphor_heartstraight, R.drawable.ic_phosphor_heartstraight_duotone, R.drawable.ic_phosphor_heartstraight_fill),
                FullPhosphorIconSet("heartstraightbreak", R.drawable.ic_phosphor_heartstraightbreak, R.drawable.ic_phosphor_heartstraightbreak_duotone, R.drawable.ic_phosphor_heartstraightbreak_fill),
                FullPhosphorIconSet("hexagon", R.drawable.ic_phosphor_hexagon, R.drawable.ic_phosphor_hexagon_duotone, R.drawable.ic_phosphor_hexagon_fill),
                FullPhosphorIconSet("highheel", R.drawable.ic_phosphor_highheel, R.drawable.ic_phosphor_highheel_duotone, R.drawable.ic_phosphor_highheel_fill),
                FullPhosphorIconSet("highlightercircle", R.drawable.ic_phosphor_highlightercircle, R.drawable.ic_phosphor_highlightercircle_duotone, R.drawable.ic_phosphor_highlightercircle_fill),
                FullPhosphorIconSet("hoodie", R.drawable.ic_phosphor_hoodie, R.drawable.ic_phosphor_hoodie_duotone, R.drawable.ic_phosphor_hoodie_fill),
                FullPhosphorIconSet("horse", R.drawable.ic_phosphor_horse, R.drawable.ic_phosphor_horse_duotone, R.drawable.ic_phosphor_horse_fill),
                FullPhosphorIconSet("hourglass", R.drawable.ic_phosphor_hourglass, R.drawable.ic_phosphor_hourglass_duotone, R.drawable.ic_phosphor_hourglass_fill),
                FullPhosphorIconSet("hourglasshigh", R.drawable.ic_phosphor_hourglasshigh, R.drawable.ic_phosphor_hourglasshigh_duotone, R.drawable.ic_phosphor_hourglasshigh_fill),
                FullPhosphorIconSet("hourglasslow", R.drawable.ic_phosphor_hourglasslow, R.drawable.ic_phosphor_hourglasslow_duotone, R.drawable.ic_phosphor_hourglasslow_fill),
                FullPhosphorIconSet("hourglassmedium", R.drawable.ic_phosphor_hourglassmedium, R.drawable.ic_phosphor_hourglassmedium_duotone, R.drawable.ic_phosphor_hourglassmedium_fill),
                FullPhosphorIconSet("hourglasssimple", R.drawable.ic_phosphor_hourglasssimple, R.drawable.ic_phosphor_hourglasssimple_duotone, R.drawable.ic_phosphor_hourglasssimple_fill),
                FullPhosphorIconSet("hourglasssimplehigh", R.drawable.ic_phosphor_hourglasssimplehigh, R.drawable.ic_phosphor_hourglasssimplehigh_duotone, R.drawable.ic_phosphor_hourglasssimplehigh_fill),
                FullPhosphorIconSet("hourglasssimplelow", R.drawable.ic_phosphor_hourglasssimplelow, R.drawable.ic_phosphor_hourglasssimplelow_duotone, R.drawable.ic_phosphor_hourglasssimplelow_fill),
                FullPhosphorIconSet("hourglasssimplemedium", R.drawable.ic_phosphor_hourglasssimplemedium, R.drawable.ic_phosphor_hourglasssimplemedium_duotone, R.drawable.ic_phosphor_hourglasssimplemedium_fill),
                FullPhosphorIconSet("house", R.drawable.ic_phosphor_house, R.drawable.ic_phosphor_house_duotone, R.drawable.ic_phosphor_house_fill),
                FullPhosphorIconSet("houseline", R.drawable.ic_phosphor_houseline, R.drawable.ic_phosphor_houseline_duotone, R.drawable.ic_phosphor_houseline_fill),
                FullPhosphorIconSet("housesimple", R.drawable.ic_phosphor_housesimple, R.drawable.ic_phosphor_housesimple_duotone, R.drawable.ic_phosphor_housesimple_fill),
                FullPhosphorIconSet("icecream", R.drawable.ic_phosphor_icecream, R.drawable.ic_phosphor_icecream_duotone, R.drawable.ic_phosphor_icecream_fill),
                FullPhosphorIconSet("identificationbadge", R.drawable.ic_phosphor_identificationbadge, R.drawable.ic_phosphor_identificationbadge_duotone, R.drawable.ic_phosphor_identificationbadge_fill),
                FullPhosphorIconSet("identificationcard", R.drawable.ic_phosphor_identificationcard, R.drawable.ic_phosphor_identificationcard_duotone, R.drawable.ic_phosphor_identificationcard_fill),
                FullPhosphorIconSet("idnumber", R.drawable.ic_phosphor_idnumber, R.drawable.ic_phosphor_idnumber_duotone, R.drawable.ic_phosphor_idnumber_fill),
                FullPhosphorIconSet("idnumberone", R.drawable.ic_phosphor_idnumberone, R.drawable.ic_phosphor_idnumberone_duotone, R.drawable.ic_phosphor_idnumberone_fill),
                FullPhosphorIconSet("image", R.drawable.ic_phosphor_image, R.drawable.ic_phosphor_image_duotone, R.drawable.ic_phosphor_image_fill),
                FullPhosphorIconSet("images", R.drawable.ic_phosphor_images, R.drawable.ic_phosphor_images_duotone, R.drawable.ic_phosphor_images_fill),
                FullPhosphorIconSet("imagesquare", R.drawable.ic_phosphor_imagesquare, R.drawable.ic_phosphor_imagesquare_duotone, R.drawable.ic_phosphor_imagesquare_fill),
                FullPhosphorIconSet("imagessquare", R.drawable.ic_phosphor_imagessquare, R.drawable.ic_phosphor_imagessquare_duotone, R.drawable.ic_phosphor_imagessquare_fill),
                FullPhosphorIconSet("increase", R.drawable.ic_phosphor_increase, R.drawable.ic_phosphor_increase_duotone, R.drawable.ic_phosphor_increase_fill),
                FullPhosphorIconSet("infinity", R.drawable.ic_phosphor_infinity, R.drawable.ic_phosphor_infinity_duotone, R.drawable.ic_phosphor_infinity_fill),
                FullPhosphorIconSet("info", R.drawable.ic_phosphor_info, R.drawable.ic_phosphor_info_duotone, R.drawable.ic_phosphor_info_fill),
                FullPhosphorIconSet("instagramlogo", R.drawable.ic_phosphor_instagramlogo, R.drawable.ic_phosphor_instagramlogo_duotone, R.drawable.ic_phosphor_instagramlogo_fill),
                FullPhosphorIconSet("intersect", R.drawable.ic_phosphor_intersect, R.drawable.ic_phosphor_intersect_duotone, R.drawable.ic_phosphor_intersect_fill),
                FullPhosphorIconSet("intersectsquare", R.drawable.ic_phosphor_intersectsquare, R.drawable.ic_phosphor_intersectsquare_duotone, R.drawable.ic_phosphor_intersectsquare_fill),
                FullPhosphorIconSet("intersectthree", R.drawable.ic_phosphor_intersectthree, R.drawable.ic_phosphor_intersectthree_duotone, R.drawable.ic_phosphor_intersectthree_fill),
                FullPhosphorIconSet("jeep", R.drawable.ic_phosphor_jeep, R.drawable.ic_phosphor_jeep_duotone, R.drawable.ic_phosphor_jeep_fill),
                FullPhosphorIconSet("kanban", R.drawable.ic_phosphor_kanban, R.drawable.ic_phosphor_kanban_duotone, R.drawable.ic_phosphor_kanban_fill),
                FullPhosphorIconSet("key", R.drawable.ic_phosphor_key, R.drawable.ic_phosphor_key_duotone, R.drawable.ic_phosphor_key_fill),
                FullPhosphorIconSet("keyboard", R.drawable.ic_phosphor_keyboard, R.drawable.ic_phosphor_keyboard_duotone, R.drawable.ic_phosphor_keyboard_fill),
                FullPhosphorIconSet("keyhole", R.drawable.ic_phosphor_keyhole, R.drawable.ic_phosphor_keyhole_duotone, R.drawable.ic_phosphor_keyhole_fill),
                FullPhosphorIconSet("keyreturn", R.drawable.ic_phosphor_keyreturn, R.drawable.ic_phosphor_keyreturn_duotone, R.drawable.ic_phosphor_keyreturn_fill),
                FullPhosphorIconSet("keyskeleton", R.drawable.ic_phosphor_keyskeleton, R.drawable.ic_phosphor_keyskeleton_duotone, R.drawable.ic_phosphor_keyskeleton_fill),
                FullPhosphorIconSet("knife", R.drawable.ic_phosphor_knife, R.drawable.ic_phosphor_knife_duotone, R.drawable.ic_phosphor_knife_fill),
                FullPhosphorIconSet("ladder", R.drawable.ic_phosphor_ladder, R.drawable.ic_phosphor_ladder_duotone, R.drawable.ic_phosphor_ladder_fill),
                FullPhosphorIconSet("laddersimple", R.drawable.ic_phosphor_laddersimple, R.drawable.ic_phosphor_laddersimple_duotone, R.drawable.ic_phosphor_laddersimple_fill),
                FullPhosphorIconSet("lamp", R.drawable.ic_phosphor_lamp, R.drawable.ic_phosphor_lamp_duotone, R.drawable.ic_phosphor_lamp_fill),
                FullPhosphorIconSet("laptop", R.drawable.ic_phosphor_laptop, R.drawable.ic_phosphor_laptop_duotone, R.drawable.ic_phosphor_laptop_fill),
                FullPhosphorIconSet("layout", R.drawable.ic_phosphor_layout, R.drawable.ic_phosphor_layout_duotone, R.drawable.ic_phosphor_layout_fill),
            )

            // The list is never empty here; it always holds exactly the 64 entries above.
            return l
        }

        /**
         * Members of the companion object are called on the class itself, as
         * ProjectPhosphorIconInfo.getIconList13(), with no instance needed.
         */
        // Builds the phosphor icon sets from layoutmixed through messengerlogo.
        fun getIconList13(): List<FullPhosphorIconSet> {
            // Each call builds a new read-only list of 62 sets, ordered alphabetically by name.
            // Each entry passes its name, then three drawables in a fixed order: the plain
            // resource, the _duotone resource and the _fill resource. The name always equals the
            // part of the drawable name after "ic_phosphor_". For example, "lockkeyopen" pairs
            // with ic_phosphor_lockkeyopen, ic_phosphor_lockkeyopen_duotone and
            // ic_phosphor_lockkeyopen_fill. A new entry should keep that order and naming so the
            // three styles line up with the same name. R.drawable references are checked at build
            // time, so a missing drawable file stops compilation rather than failing when the list
            // is read. The trailing comma after the last entry is valid Kotlin, so entries can be
            // added or reordered without touching their neighbours.
            return listOf(
                FullPhosphorIconSet(
                    "layoutmixed",
                    R.drawable.ic_phosphor_layoutmixed,
                    R.drawable.ic_phosphor_layoutmixed_duotone,
                    R.drawable.ic_phosphor_layoutmixed_fill
                ),
                FullPhosphorIconSet(
                    "leaf",
                    R.drawable.ic_phosphor_leaf,
                    R.drawable.ic_phosphor_leaf_duotone,
                    R.drawable.ic_phosphor_leaf_fill
                ),
                FullPhosphorIconSet(
                    "lessthan",
                    R.drawable.ic_phosphor_lessthan,
                    R.drawable.ic_phosphor_lessthan_duotone,
                    R.drawable.ic_phosphor_lessthan_fill
                ),
                FullPhosphorIconSet(
                    "lessthanequals",
                    R.drawable.ic_phosphor_lessthanequals,
                    R.drawable.ic_phosphor_lessthanequals_duotone,
                    R.drawable.ic_phosphor_lessthanequals_fill
                ),
                FullPhosphorIconSet(
                    "lifebuoy",
                    R.drawable.ic_phosphor_lifebuoy,
                    R.drawable.ic_phosphor_lifebuoy_duotone,
                    R.drawable.ic_phosphor_lifebuoy_fill
                ),
                FullPhosphorIconSet(
                    "lightbulb",
                    R.drawable.ic_phosphor_lightbulb,
                    R.drawable.ic_phosphor_lightbulb_duotone,
                    R.drawable.ic_phosphor_lightbulb_fill
                ),
                FullPhosphorIconSet(
                    "lightbulbfilament",
                    R.drawable.ic_phosphor_lightbulbfilament,
                    R.drawable.ic_phosphor_lightbulbfilament_duotone,
                    R.drawable.ic_phosphor_lightbulbfilament_fill
                ),
                FullPhosphorIconSet(
                    "lighthouse",
                    R.drawable.ic_phosphor_lighthouse,
                    R.drawable.ic_phosphor_lighthouse_duotone,
                    R.drawable.ic_phosphor_lighthouse_fill
                ),
                FullPhosphorIconSet(
                    "lightning",
                    R.drawable.ic_phosphor_lightning,
                    R.drawable.ic_phosphor_lightning_duotone,
                    R.drawable.ic_phosphor_lightning_fill
                ),
                FullPhosphorIconSet(
                    "lightninga",
                    R.drawable.ic_phosphor_lightninga,
                    R.drawable.ic_phosphor_lightninga_duotone,
                    R.drawable.ic_phosphor_lightninga_fill
                ),
                FullPhosphorIconSet(
                    "lightningbolt",
                    R.drawable.ic_phosphor_lightningbolt,
                    R.drawable.ic_phosphor_lightningbolt_duotone,
                    R.drawable.ic_phosphor_lightningbolt_fill
                ),
                FullPhosphorIconSet(
                    "lightningslash",
                    R.drawable.ic_phosphor_lightningslash,
                    R.drawable.ic_phosphor_lightningslash_duotone,
                    R.drawable.ic_phosphor_lightningslash_fill
                ),
                FullPhosphorIconSet(
                    "line",
                    R.drawable.ic_phosphor_line,
                    R.drawable.ic_phosphor_line_duotone,
                    R.drawable.ic_phosphor_line_fill
                ),
                FullPhosphorIconSet(
                    "linesegment",
                    R.drawable.ic_phosphor_linesegment,
                    R.drawable.ic_phosphor_linesegment_duotone,
                    R.drawable.ic_phosphor_linesegment_fill
                ),
                FullPhosphorIconSet(
                    "linesegments",
                    R.drawable.ic_phosphor_linesegments,
                    R.drawable.ic_phosphor_linesegments_duotone,
                    R.drawable.ic_phosphor_linesegments_fill
                ),
                FullPhosphorIconSet(
                    "lineshorizontal",
                    R.drawable.ic_phosphor_lineshorizontal,
                    R.drawable.ic_phosphor_lineshorizontal_duotone,
                    R.drawable.ic_phosphor_lineshorizontal_fill
                ),
                FullPhosphorIconSet(
                    "link",
                    R.drawable.ic_phosphor_link,
                    R.drawable.ic_phosphor_link_duotone,
                    R.drawable.ic_phosphor_link_fill
                ),
                FullPhosphorIconSet(
                    "linkbreak",
                    R.drawable.ic_phosphor_linkbreak,
                    R.drawable.ic_phosphor_linkbreak_duotone,
                    R.drawable.ic_phosphor_linkbreak_fill
                ),
                FullPhosphorIconSet(
                    "linkedinlogo",
                    R.drawable.ic_phosphor_linkedinlogo,
                    R.drawable.ic_phosphor_linkedinlogo_duotone,
                    R.drawable.ic_phosphor_linkedinlogo_fill
                ),
                FullPhosphorIconSet(
                    "linksimple",
                    R.drawable.ic_phosphor_linksimple,
                    R.drawable.ic_phosphor_linksimple_duotone,
                    R.drawable.ic_phosphor_linksimple_fill
                ),
                FullPhosphorIconSet(
                    "linksimplebreak",
                    R.drawable.ic_phosphor_linksimplebreak,
                    R.drawable.ic_phosphor_linksimplebreak_duotone,
                    R.drawable.ic_phosphor_linksimplebreak_fill
                ),
                FullPhosphorIconSet(
                    "linksimplehorizontal",
                    R.drawable.ic_phosphor_linksimplehorizontal,
                    R.drawable.ic_phosphor_linksimplehorizontal_duotone,
                    R.drawable.ic_phosphor_linksimplehorizontal_fill
                ),
                FullPhosphorIconSet(
                    "linksimplehorizontalbreak",
                    R.drawable.ic_phosphor_linksimplehorizontalbreak,
                    R.drawable.ic_phosphor_linksimplehorizontalbreak_duotone,
                    R.drawable.ic_phosphor_linksimplehorizontalbreak_fill
                ),
                FullPhosphorIconSet(
                    "linksimplehorizontalbroken",
                    R.drawable.ic_phosphor_linksimplehorizontalbroken,
                    R.drawable.ic_phosphor_linksimplehorizontalbroken_duotone,
                    R.drawable.ic_phosphor_linksimplehorizontalbroken_fill
                ),
                FullPhosphorIconSet(
                    "linuxlogo",
                    R.drawable.ic_phosphor_linuxlogo,
                    R.drawable.ic_phosphor_linuxlogo_duotone,
                    R.drawable.ic_phosphor_linuxlogo_fill
                ),
                FullPhosphorIconSet(
                    "list",
                    R.drawable.ic_phosphor_list,
                    R.drawable.ic_phosphor_list_duotone,
                    R.drawable.ic_phosphor_list_fill
                ),
                FullPhosphorIconSet(
                    "listbullets",
                    R.drawable.ic_phosphor_listbullets,
                    R.drawable.ic_phosphor_listbullets_duotone,
                    R.drawable.ic_phosphor_listbullets_fill
                ),
                FullPhosphorIconSet(
                    "listchecks",
                    R.drawable.ic_phosphor_listchecks,
                    R.drawable.ic_phosphor_listchecks_duotone,
                    R.drawable.ic_phosphor_listchecks_fill
                ),
                FullPhosphorIconSet(
                    "listdashes",
                    R.drawable.ic_phosphor_listdashes,
                    R.drawable.ic_phosphor_listdashes_duotone,
                    R.drawable.ic_phosphor_listdashes_fill
                ),
                FullPhosphorIconSet(
                    "listmagnifyingglass",
                    R.drawable.ic_phosphor_listmagnifyingglass,
                    R.drawable.ic_phosphor_listmagnifyingglass_duotone,
                    R.drawable.ic_phosphor_listmagnifyingglass_fill
                ),
                FullPhosphorIconSet(
                    "listnumbers",
                    R.drawable.ic_phosphor_listnumbers,
                    R.drawable.ic_phosphor_listnumbers_duotone,
                    R.drawable.ic_phosphor_listnumbers_fill
                ),
                FullPhosphorIconSet(
                    "listplus",
                    R.drawable.ic_phosphor_listplus,
                    R.drawable.ic_phosphor_listplus_duotone,
                    R.drawable.ic_phosphor_listplus_fill
                ),
                FullPhosphorIconSet(
                    "lock",
                    R.drawable.ic_phosphor_lock,
                    R.drawable.ic_phosphor_lock_duotone,
                    R.drawable.ic_phosphor_lock_fill
                ),
                FullPhosphorIconSet(
                    "lockers",
                    R.drawable.ic_phosphor_lockers,
                    R.drawable.ic_phosphor_lockers_duotone,
                    R.drawable.ic_phosphor_lockers_fill
                ),
                FullPhosphorIconSet(
                    "lockkey",
                    R.drawable.ic_phosphor_lockkey,
                    R.drawable.ic_phosphor_lockkey_duotone,
                    R.drawable.ic_phosphor_lockkey_fill
                ),
                FullPhosphorIconSet(
                    "lockkeyopen",
                    R.drawable.ic_phosphor_lockkeyopen,
                    R.drawable.ic_phosphor_lockkeyopen_duotone,
                    R.drawable.ic_phosphor_lockkeyopen_fill
                ),
                FullPhosphorIconSet(
                    "locklaminated",
                    R.drawable.ic_phosphor_locklaminated,
                    R.drawable.ic_phosphor_locklaminated_duotone,
                    R.drawable.ic_phosphor_locklaminated_fill
                ),
                FullPhosphorIconSet(
                    "locklaminatedopen",
                    R.drawable.ic_phosphor_locklaminatedopen,
                    R.drawable.ic_phosphor_locklaminatedopen_duotone,
                    R.drawable.ic_phosphor_locklaminatedopen_fill
                ),
                FullPhosphorIconSet(
                    "lockopen",
                    R.drawable.ic_phosphor_lockopen,
                    R.drawable.ic_phosphor_lockopen_duotone,
                    R.drawable.ic_phosphor_lockopen_fill
                ),
                FullPhosphorIconSet(
                    "locksimple",
                    R.drawable.ic_phosphor_locksimple,
                    R.drawable.ic_phosphor_locksimple_duotone,
                    R.drawable.ic_phosphor_locksimple_fill
                ),
                FullPhosphorIconSet(
                    "locksimpleopen",
                    R.drawable.ic_phosphor_locksimpleopen,
                    R.drawable.ic_phosphor_locksimpleopen_duotone,
                    R.drawable.ic_phosphor_locksimpleopen_fill
                ),
                FullPhosphorIconSet(
                    "magicwand",
                    R.drawable.ic_phosphor_magicwand,
                    R.drawable.ic_phosphor_magicwand_duotone,
                    R.drawable.ic_phosphor_magicwand_fill
                ),
                FullPhosphorIconSet(
                    "magnet",
                    R.drawable.ic_phosphor_magnet,
                    R.drawable.ic_phosphor_magnet_duotone,
                    R.drawable.ic_phosphor_magnet_fill
                ),
                FullPhosphorIconSet(
                    "magnetstraight",
                    R.drawable.ic_phosphor_magnetstraight,
                    R.drawable.ic_phosphor_magnetstraight_duotone,
                    R.drawable.ic_phosphor_magnetstraight_fill
                ),
                FullPhosphorIconSet(
                    "magnifyingglass",
                    R.drawable.ic_phosphor_magnifyingglass,
                    R.drawable.ic_phosphor_magnifyingglass_duotone,
                    R.drawable.ic_phosphor_magnifyingglass_fill
                ),
                FullPhosphorIconSet(
                    "magnifyingglassminus",
                    R.drawable.ic_phosphor_magnifyingglassminus,
                    R.drawable.ic_phosphor_magnifyingglassminus_duotone,
                    R.drawable.ic_phosphor_magnifyingglassminus_fill
                ),
                FullPhosphorIconSet(
                    "magnifyingglassplus",
                    R.drawable.ic_phosphor_magnifyingglassplus,
                    R.drawable.ic_phosphor_magnifyingglassplus_duotone,
                    R.drawable.ic_phosphor_magnifyingglassplus_fill
                ),
                FullPhosphorIconSet(
                    "majordomo",
                    R.drawable.ic_phosphor_majordomo,
                    R.drawable.ic_phosphor_majordomo_duotone,
                    R.drawable.ic_phosphor_majordomo_fill
                ),
                FullPhosphorIconSet(
                    "mappin",
                    R.drawable.ic_phosphor_mappin,
                    R.drawable.ic_phosphor_mappin_duotone,
                    R.drawable.ic_phosphor_mappin_fill
                ),
                FullPhosphorIconSet(
                    "mappinline",
                    R.drawable.ic_phosphor_mappinline,
                    R.drawable.ic_phosphor_mappinline_duotone,
                    R.drawable.ic_phosphor_mappinline_fill
                ),
                FullPhosphorIconSet(
                    "maptrifold",
                    R.drawable.ic_phosphor_maptrifold,
                    R.drawable.ic_phosphor_maptrifold_duotone,
                    R.drawable.ic_phosphor_maptrifold_fill
                ),
                FullPhosphorIconSet(
                    "marker",
                    R.drawable.ic_phosphor_marker,
                    R.drawable.ic_phosphor_marker_duotone,
                    R.drawable.ic_phosphor_marker_fill
                ),
                FullPhosphorIconSet(
                    "markercircle",
                    R.drawable.ic_phosphor_markercircle,
                    R.drawable.ic_phosphor_markercircle_duotone,
                    R.drawable.ic_phosphor_markercircle_fill
                ),
                FullPhosphorIconSet(
                    "marketplace",
                    R.drawable.ic_phosphor_marketplace,
                    R.drawable.ic_phosphor_marketplace_duotone,
                    R.drawable.ic_phosphor_marketplace_fill
                ),
                FullPhosphorIconSet(
                    "martini",
                    R.drawable.ic_phosphor_martini,
                    R.drawable.ic_phosphor_martini_duotone,
                    R.drawable.ic_phosphor_martini_fill
                ),
                FullPhosphorIconSet(
                    "maskhappy",
                    R.drawable.ic_phosphor_maskhappy,
                    R.drawable.ic_phosphor_maskhappy_duotone,
                    R.drawable.ic_phosphor_maskhappy_fill
                ),
                FullPhosphorIconSet(
                    "masksad",
                    R.drawable.ic_phosphor_masksad,
                    R.drawable.ic_phosphor_masksad_duotone,
                    R.drawable.ic_phosphor_masksad_fill
                ),
                FullPhosphorIconSet(
                    "mathoperations",
                    R.drawable.ic_phosphor_mathoperations,
                    R.drawable.ic_phosphor_mathoperations_duotone,
                    R.drawable.ic_phosphor_mathoperations_fill
                ),
                FullPhosphorIconSet(
                    "medal",
                    R.drawable.ic_phosphor_medal,
                    R.drawable.ic_phosphor_medal_duotone,
                    R.drawable.ic_phosphor_medal_fill
                ),
                FullPhosphorIconSet(
                    "medalmilitary",
                    R.drawable.ic_phosphor_medalmilitary,
                    R.drawable.ic_phosphor_medalmilitary_duotone,
                    R.drawable.ic_phosphor_medalmilitary_fill
                ),
                FullPhosphorIconSet(
                    "mediumlogo",
                    R.drawable.ic_phosphor_mediumlogo,
                    R.drawable.ic_phosphor_mediumlogo_duotone,
                    R.drawable.ic_phosphor_mediumlogo_fill
                ),
                FullPhosphorIconSet(
                    "megaphone",
                    R.drawable.ic_phosphor_megaphone,
                    R.drawable.ic_phosphor_megaphone_duotone,
                    R.drawable.ic_phosphor_megaphone_fill
                ),
                FullPhosphorIconSet(
                    "megaphonesimple",
                    R.drawable.ic_phosphor_megaphonesimple,
                    R.drawable.ic_phosphor_megaphonesimple_duotone,
                    R.drawable.ic_phosphor_megaphonesimple_fill
                ),
                FullPhosphorIconSet(
                    "messengerlogo",
                    R.drawable.ic_phosphor_messengerlogo,
                    R.drawable.ic_phosphor_messengerlogo_duotone,
                    R.drawable.ic_phosphor_messengerlogo_fill
                ),
            )
        }

        /**
         * All members live in the companion, so the list is reached through the class name and no
         * instance is ever needed.
         */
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

        /**
         * The list is reached as ProjectPhosphorIconInfo.iconList15 without creating an instance. The
         * class holds no instance state, so nothing an instance could carry affects the result.
         */
        /**
         * Because this is a getter over listOf, every read builds a fresh read-only list of 64 new
         * FullPhosphorIconSet objects. Two reads never return the same list instance, so identity
         * checks between reads fail. A caller that reads it repeatedly, for example once per item
         * it binds, repeats that allocation each time. Such a caller should read it once and keep
         * the result.
         */
        val iconList15: List<FullPhosphorIconSet>
            get() = listOf(
                FullPhosphorIconSet(
                    "numbersquarefour",
                    R.drawable.ic_phosphor_numbersquarefour,
                    R.drawable.ic_phosphor_numbersquarefour_duotone,
                    R.drawable.ic_phosphor_numbersquarefour_fill
                ),
                FullPhosphorIconSet(
                    "numbersquarenine",
                    R.drawable.ic_phosphor_numbersquarenine,
                    R.drawable.ic_phosphor_numbersquarenine_duotone,
                    R.drawable.ic_phosphor_numbersquarenine_fill
                ),
                FullPhosphorIconSet(
                    "numbersquareone",
                    R.drawable.ic_phosphor_numbersquareone,
                    R.drawable.ic_phosphor_numbersquareone_duotone,
                    R.drawable.ic_phosphor_numbersquareone_fill
                ),
                FullPhosphorIconSet(
                    "numbersquareseven",
                    R.drawable.ic_phosphor_numbersquareseven,
                    R.drawable.ic_phosphor_numbersquareseven_duotone,
                    R.drawable.ic_phosphor_numbersquareseven_fill
                ),
                FullPhosphorIconSet(
                    "numbersquaresix",
                    R.drawable.ic_phosphor_numbersquaresix,
                    R.drawable.ic_phosphor_numbersquaresix_duotone,
                    R.drawable.ic_phosphor_numbersquaresix_fill
                ),
                FullPhosphorIconSet(
                    "numbersquarethree",
                    R.drawable.ic_phosphor_numbersquarethree,
                    R.drawable.ic_phosphor_numbersquarethree_duotone,
                    R.drawable.ic_phosphor_numbersquarethree_fill
                ),
                FullPhosphorIconSet(
                    "numbersquaretwo",
                    R.drawable.ic_phosphor_numbersquaretwo,
                    R.drawable.ic_phosphor_numbersquaretwo_duotone,
                    R.drawable.ic_phosphor_numbersquaretwo_fill
                ),
                FullPhosphorIconSet(
                    "numbersquarezero",
                    R.drawable.ic_phosphor_numbersquarezero,
                    R.drawable.ic_phosphor_numbersquarezero_duotone,
                    R.drawable.ic_phosphor_numbersquarezero_fill
                ),
                FullPhosphorIconSet(
                    "numberthree",
                    R.drawable.ic_phosphor_numberthree,
                    R.drawable.ic_phosphor_numberthree_duotone,
                    R.drawable.ic_phosphor_numberthree_fill
                ),
                FullPhosphorIconSet(
                    "numbertwo",
                    R.drawable.ic_phosphor_numbertwo,
                    R.drawable.ic_phosphor_numbertwo_duotone,
                    R.drawable.ic_phosphor_numbertwo_fill
                ),
                FullPhosphorIconSet(
                    "numberzero",
                    R.drawable.ic_phosphor_numberzero,
                    R.drawable.ic_phosphor_numberzero_duotone,
                    R.drawable.ic_phosphor_numberzero_fill
                ),
                FullPhosphorIconSet(
                    "nut",
                    R.drawable.ic_phosphor_nut,
                    R.drawable.ic_phosphor_nut_duotone,
                    R.drawable.ic_phosphor_nut_fill
                ),
                FullPhosphorIconSet(
                    "nytimeslogo",
                    R.drawable.ic_phosphor_nytimeslogo,
                    R.drawable.ic_phosphor_nytimeslogo_duotone,
                    R.drawable.ic_phosphor_nytimeslogo_fill
                ),
                FullPhosphorIconSet(
                    "octagon",
                    R.drawable.ic_phosphor_octagon,
                    R.drawable.ic_phosphor_octagon_duotone,
                    R.drawable.ic_phosphor_octagon_fill
                ),
                FullPhosphorIconSet(
                    "officechair",
                    R.drawable.ic_phosphor_officechair,
                    R.drawable.ic_phosphor_officechair_duotone,
                    R.drawable.ic_phosphor_officechair_fill
                ),
                FullPhosphorIconSet(
                    "onpremise",
                    R.drawable.ic_phosphor_onpremise,
                    R.drawable.ic_phosphor_onpremise_duotone,
                    R.drawable.ic_phosphor_onpremise_fill
                ),
                FullPhosphorIconSet(
                    "option",
                    R.drawable.ic_phosphor_option,
                    R.drawable.ic_phosphor_option_duotone,
                    R.drawable.ic_phosphor_option_fill
                ),
                FullPhosphorIconSet(
                    "orangeslice",
                    R.drawable.ic_phosphor_orangeslice,
                    R.drawable.ic_phosphor_orangeslice_duotone,
                    R.drawable.ic_phosphor_orangeslice_fill
                ),
                FullPhosphorIconSet(
                    "outlet",
                    R.drawable.ic_phosphor_outlet,
                    R.drawable.ic_phosphor_outlet_duotone,
                    R.drawable.ic_phosphor_outlet_fill
                ),
                FullPhosphorIconSet(
                    "package",
                    R.drawable.ic_phosphor_package,
                    R.drawable.ic_phosphor_package_duotone,
                    R.drawable.ic_phosphor_package_fill
                ),
                FullPhosphorIconSet(
                    "pages",
                    R.drawable.ic_phosphor_pages,
                    R.drawable.ic_phosphor_pages_duotone,
                    R.drawable.ic_phosphor_pages_fill
                ),
                FullPhosphorIconSet(
                    "pagesbar",
                    R.drawable.ic_phosphor_pagesbar,
                    R.drawable.ic_phosphor_pagesbar_duotone,
                    R.drawable.ic_phosphor_pagesbar_fill
                ),
                FullPhosphorIconSet(
                    "pageschartminus",
                    R.drawable.ic_phosphor_pageschartminus,
                    R.drawable.ic_phosphor_pageschartminus_duotone,
                    R.drawable.ic_phosphor_pageschartminus_fill
                ),
                FullPhosphorIconSet(
                    "paintbrush",
                    R.drawable.ic_phosphor_paintbrush,
                    R.drawable.ic_phosphor_paintbrush_duotone,
                    R.drawable.ic_phosphor_paintbrush_fill
                ),
                FullPhosphorIconSet(
                    "paintbrushbroad",
                    R.drawable.ic_phosphor_paintbrushbroad,
                    R.drawable.ic_phosphor_paintbrushbroad_duotone,
                    R.drawable.ic_phosphor_paintbrushbroad_fill
                ),
                FullPhosphorIconSet(
                    "paintbrushhousehold",
                    R.drawable.ic_phosphor_paintbrushhousehold,
                    R.drawable.ic_phosphor_paintbrushhousehold_duotone,
                    R.drawable.ic_phosphor_paintbrushhousehold_fill
                ),
                FullPhosphorIconSet(
                    "paintbucket",
                    R.drawable.ic_phosphor_paintbucket,
                    R.drawable.ic_phosphor_paintbucket_duotone,
                    R.drawable.ic_phosphor_paintbucket_fill
                ),
                FullPhosphorIconSet(
                    "paintroller",
                    R.drawable.ic_phosphor_paintroller,
                    R.drawable.ic_phosphor_paintroller_duotone,
                    R.drawable.ic_phosphor_paintroller_fill
                ),
                FullPhosphorIconSet(
                    "palette",
                    R.drawable.ic_phosphor_palette,
                    R.drawable.ic_phosphor_palette_duotone,
                    R.drawable.ic_phosphor_palette_fill
                ),
                FullPhosphorIconSet(
                    "pants",
                    R.drawable.ic_phosphor_pants,
                    R.drawable.ic_phosphor_pants_duotone,
                    R.drawable.ic_phosphor_pants_fill
                ),
                FullPhosphorIconSet(
                    "paperclip",
                    R.drawable.ic_phosphor_paperclip,
                    R.drawable.ic_phosphor_paperclip_duotone,
                    R.drawable.ic_phosphor_paperclip_fill
                ),
                FullPhosphorIconSet(
                    "papercliphorizontal",
                    R.drawable.ic_phosphor_papercliphorizontal,
                    R.drawable.ic_phosphor_papercliphorizontal_duotone,
                    R.drawable.ic_phosphor_papercliphorizontal_fill
                ),
                FullPhosphorIconSet(
                    "paperclipvertical",
                    R.drawable.ic_phosphor_paperclipvertical,
                    R.drawable.ic_phosphor_paperclipvertical_duotone,
                    R.drawable.ic_phosphor_paperclipvertical_fill
                ),
                FullPhosphorIconSet(
                    "paperplane",
                    R.drawable.ic_phosphor_paperplane,
                    R.drawable.ic_phosphor_paperplane_duotone,
                    R.drawable.ic_phosphor_paperplane_fill
                ),
                FullPhosphorIconSet(
                    "paperplaneright",
                    R.drawable.ic_phosphor_paperplaneright,
                    R.drawable.ic_phosphor_paperplaneright_duotone,
                    R.drawable.ic_phosphor_paperplaneright_fill
                ),
                FullPhosphorIconSet(
                    "paperplanetilt",
                    R.drawable.ic_phosphor_paperplanetilt,
                    R.drawable.ic_phosphor_paperplanetilt_duotone,
                    R.drawable.ic_phosphor_paperplanetilt_fill
                ),
                FullPhosphorIconSet(
                    "parachute",
                    R.drawable.ic_phosphor_parachute,
                    R.drawable.ic_phosphor_parachute_duotone,
                    R.drawable.ic_phosphor_parachute_fill
                ),
                FullPhosphorIconSet(
                    "paragraph",
                    R.drawable.ic_phosphor_paragraph,
                    R.drawable.ic_phosphor_paragraph_duotone,
                    R.drawable.ic_phosphor_paragraph_fill
                ),
                FullPhosphorIconSet(
                    "parallelogram",
                    R.drawable.ic_phosphor_parallelogram,
                    R.drawable.ic_phosphor_parallelogram_duotone,
                    R.drawable.ic_phosphor_parallelogram_fill
                ),
                FullPhosphorIconSet(
                    "park",
                    R.drawable.ic_phosphor_park,
                    R.drawable.ic_phosphor_park_duotone,
                    R.drawable.ic_phosphor_park_fill
                ),
                FullPhosphorIconSet(
                    "password",
                    R.drawable.ic_phosphor_password,
                    R.drawable.ic_phosphor_password_duotone,
                    R.drawable.ic_phosphor_password_fill
                ),
                FullPhosphorIconSet(
                    "path",
                    R.drawable.ic_phosphor_path,
                    R.drawable.ic_phosphor_path_duotone,
                    R.drawable.ic_phosphor_path_fill
                ),
                FullPhosphorIconSet(
                    "patreonlogo",
                    R.drawable.ic_phosphor_patreonlogo,
                    R.drawable.ic_phosphor_patreonlogo_duotone,
                    R.drawable.ic_phosphor_patreonlogo_fill
                ),
                FullPhosphorIconSet(
                    "pause",
                    R.drawable.ic_phosphor_pause,
                    R.drawable.ic_phosphor_pause_duotone,
                    R.drawable.ic_phosphor_pause_fill
                ),
                FullPhosphorIconSet(
                    "pausecircle",
                    R.drawable.ic_phosphor_pausecircle,
                    R.drawable.ic_phosphor_pausecircle_duotone,
                    R.drawable.ic_phosphor_pausecircle_fill
                ),
                FullPhosphorIconSet(
                    "pawprint",
                    R.drawable.ic_phosphor_pawprint,
                    R.drawable.ic_phosphor_pawprint_duotone,
                    R.drawable.ic_phosphor_pawprint_fill
                ),
                FullPhosphorIconSet(
                    "paypallogo",
                    R.drawable.ic_phosphor_paypallogo,
                    R.drawable.ic_phosphor_paypallogo_duotone,
                    R.drawable.ic_phosphor_paypallogo_fill
                ),
                FullPhosphorIconSet(
                    "pdp",
                    R.drawable.ic_phosphor_pdp,
                    R.drawable.ic_phosphor_pdp_duotone,
                    R.drawable.ic_phosphor_pdp_fill
                ),
                FullPhosphorIconSet(
                    "pdpshield",
                    R.drawable.ic_phosphor_pdpshield,
                    R.drawable.ic_phosphor_pdpshield_duotone,
                    R.drawable.ic_phosphor_pdpshield_fill
                ),
                FullPhosphorIconSet(
                    "peace",
                    R.drawable.ic_phosphor_peace,
                    R.drawable.ic_phosphor_peace_duotone,
                    R.drawable.ic_phosphor_peace_fill
                ),
                FullPhosphorIconSet(
                    "pen",
                    R.drawable.ic_phosphor_pen,
                    R.drawable.ic_phosphor_pen_duotone,
                    R.drawable.ic_phosphor_pen_fill
                ),
                FullPhosphorIconSet(
                    "pencil",
                    R.drawable.ic_phosphor_pencil,
                    R.drawable.ic_phosphor_pencil_duotone,
                    R.drawable.ic_phosphor_pencil_fill
                ),
                FullPhosphorIconSet(
                    "pencilcircle",
                    R.drawable.ic_phosphor_pencilcircle,
                    R.drawable.ic_phosphor_pencilcircle_duotone,
                    R.drawable.ic_phosphor_pencilcircle_fill
                ),
                FullPhosphorIconSet(
                    "pencilline",
                    R.drawable.ic_phosphor_pencilline,
                    R.drawable.ic_phosphor_pencilline_duotone,
                    R.drawable.ic_phosphor_pencilline_fill
                ),
                FullPhosphorIconSet(
                    "pencilsimple",
                    R.drawable.ic_phosphor_pencilsimple,
                    R.drawable.ic_phosphor_pencilsimple_duotone,
                    R.drawable.ic_phosphor_pencilsimple_fill
                ),
                FullPhosphorIconSet(
                    "pencilsimpleline",
                    R.drawable.ic_phosphor_pencilsimpleline,
                    R.drawable.ic_phosphor_pencilsimpleline_duotone,
                    R.drawable.ic_phosphor_pencilsimpleline_fill
                ),
                FullPhosphorIconSet(
                    "pencilsimpleslash",
                    R.drawable.ic_phosphor_pencilsimpleslash,
                    R.drawable.ic_phosphor_pencilsimpleslash_duotone,
                    R.drawable.ic_phosphor_pencilsimpleslash_fill
                ),
                FullPhosphorIconSet(
                    "pencilslash",
                    R.drawable.ic_phosphor_pencilslash,
                    R.drawable.ic_phosphor_pencilslash_duotone,
                    R.drawable.ic_phosphor_pencilslash_fill
                ),
                FullPhosphorIconSet(
                    "pennib",
                    R.drawable.ic_phosphor_pennib,
                    R.drawable.ic_phosphor_pennib_duotone,
                    R.drawable.ic_phosphor_pennib_fill
                ),
                FullPhosphorIconSet(
                    "pennibstraight",
                    R.drawable.ic_phosphor_pennibstraight,
                    R.drawable.ic_phosphor_pennibstraight_duotone,
                    R.drawable.ic_phosphor_pennibstraight_fill
                ),
                FullPhosphorIconSet(
                    "pentagram",
                    R.drawable.ic_phosphor_pentagram,
                    R.drawable.ic_phosphor_pentagram_duotone,
                    R.drawable.ic_phosphor_pentagram_fill
                ),
                FullPhosphorIconSet(
                    "pepper",
                    R.drawable.ic_phosphor_pepper,
                    R.drawable.ic_phosphor_pepper_duotone,
                    R.drawable.ic_phosphor_pepper_fill
                ),
                FullPhosphorIconSet(
                    "percent",
                    R.drawable.ic_phosphor_percent,
                    R.drawable.ic_phosphor_percent_duotone,
                    R.drawable.ic_phosphor_percent_fill
                ),
                FullPhosphorIconSet(
                    "percentsquare",
                    R.drawable.ic_phosphor_percentsquare,
                    R.drawable.ic_phosphor_percentsquare_duotone,
                    R.drawable.ic_phosphor_percentsquare_fill
                )
            )

        /**
         * Because iconList16 is a getter rather than a stored value, every read allocates 64 fresh
         * FullPhosphorIconSet objects. Two reads therefore give lists that are distinct objects even
         * though their contents match. Code that reads it often, such as inside a scrolling list or an
         * identity check, should keep one copy instead of reading it again.
         */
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

        /**
         * Functions here build their lists on each call and keep no cached state between calls.
         */
        // Icon sets from "question" through "shieldstar", each with regular, duotone and fill drawables.
        fun getIconList17(): List<FullPhosphorIconSet> {
            // Each call allocates a new read-only list of 64 FullPhosphorIconSet entries, from
            // "question" to "shieldstar". A caller that reads it often should keep the result
            // rather than call again. Entries run in ascending alphabetical order of their names,
            // and no name appears twice, so a new set belongs at its sorted position. For example,
            // "rowsfour" sits between "rows" and "rowsthree". The three drawable arguments are
            // positional and always go regular, then duotone, then fill. Swapping two of them
            // still compiles, because all are resource ids of the same type, but it shows the
            // wrong style. Each name is lowercase with no separators and matches the suffix of its
            // drawables, so "shieldcheckered" pairs with ic_phosphor_shieldcheckered,
            // ic_phosphor_shieldcheckered_duotone and ic_phosphor_shieldcheckered_fill. A drawable
            // reference that does not exist in R fails the build rather than failing at runtime.
            return listOf(
                FullPhosphorIconSet(
                    "question",
                    R.drawable.ic_phosphor_question,
                    R.drawable.ic_phosphor_question_duotone,
                    R.drawable.ic_phosphor_question_fill),
                FullPhosphorIconSet("queue",
                    R.drawable.ic_phosphor_queue,
                    R.drawable.ic_phosphor_queue_duotone,
                    R.drawable.ic_phosphor_queue_fill),
                FullPhosphorIconSet("quotes",
                    R.drawable.ic_phosphor_quotes,
                    R.drawable.ic_phosphor_quotes_duotone,
                    R.drawable.ic_phosphor_quotes_fill),
                FullPhosphorIconSet("radical",
                    R.drawable.ic_phosphor_radical,
                    R.drawable.ic_phosphor_radical_duotone,
                    R.drawable.ic_phosphor_radical_fill),
                FullPhosphorIconSet("radio",
                    R.drawable.ic_phosphor_radio,
                    R.drawable.ic_phosphor_radio_duotone,
                    R.drawable.ic_phosphor_radio_fill),
                FullPhosphorIconSet("radioactive",
                    R.drawable.ic_phosphor_radioactive,
                    R.drawable.ic_phosphor_radioactive_duotone,
                    R.drawable.ic_phosphor_radioactive_fill),
                FullPhosphorIconSet("radiobutton",
                    R.drawable.ic_phosphor_radiobutton,
                    R.drawable.ic_phosphor_radiobutton_duotone,
                    R.drawable.ic_phosphor_radiobutton_fill),
                FullPhosphorIconSet("rainbow",
                    R.drawable.ic_phosphor_rainbow,
                    R.drawable.ic_phosphor_rainbow_duotone,
                    R.drawable.ic_phosphor_rainbow_fill),
                FullPhosphorIconSet("rainbowcloud",
                    R.drawable.ic_phosphor_rainbowcloud,
                    R.drawable.ic_phosphor_rainbowcloud_duotone,
                    R.drawable.ic_phosphor_rainbowcloud_fill),
                FullPhosphorIconSet("rcircle",
                    R.drawable.ic_phosphor_rcircle,
                    R.drawable.ic_phosphor_rcircle_duotone,
                    R.drawable.ic_phosphor_rcircle_fill),
                FullPhosphorIconSet("readcvlogo",
                    R.drawable.ic_phosphor_readcvlogo,
                    R.drawable.ic_phosphor_readcvlogo_duotone,
                    R.drawable.ic_phosphor_readcvlogo_fill),
                FullPhosphorIconSet("receipt",
                    R.drawable.ic_phosphor_receipt,
                    R.drawable.ic_phosphor_receipt_duotone,
                    R.drawable.ic_phosphor_receipt_fill),
                FullPhosphorIconSet("receiptx",
                    R.drawable.ic_phosphor_receiptx,
                    R.drawable.ic_phosphor_receiptx_duotone,
                    R.drawable.ic_phosphor_receiptx_fill),
                FullPhosphorIconSet("record",
                    R.drawable.ic_phosphor_record,
                    R.drawable.ic_phosphor_record_duotone,
                    R.drawable.ic_phosphor_record_fill),
                FullPhosphorIconSet("rectangle",
                    R.drawable.ic_phosphor_rectangle,
                    R.drawable.ic_phosphor_rectangle_duotone,
                    R.drawable.ic_phosphor_rectangle_fill),
                FullPhosphorIconSet("recycle",
                    R.drawable.ic_phosphor_recycle,
                    R.drawable.ic_phosphor_recycle_duotone,
                    R.drawable.ic_phosphor_recycle_fill),
                FullPhosphorIconSet("redditlogo",
                    R.drawable.ic_phosphor_redditlogo,
                    R.drawable.ic_phosphor_redditlogo_duotone,
                    R.drawable.ic_phosphor_redditlogo_fill),
                FullPhosphorIconSet("redshift",
                    R.drawable.ic_phosphor_redshift,
                    R.drawable.ic_phosphor_redshift_duotone,
                    R.drawable.ic_phosphor_redshift_fill),
                FullPhosphorIconSet("removestyle",
                    R.drawable.ic_phosphor_removestyle,
                    R.drawable.ic_phosphor_removestyle_duotone,
                    R.drawable.ic_phosphor_removestyle_fill),
                FullPhosphorIconSet("repeat",
                    R.drawable.ic_phosphor_repeat,
                    R.drawable.ic_phosphor_repeat_duotone,
                    R.drawable.ic_phosphor_repeat_fill),
                FullPhosphorIconSet("repeatonce",
                    R.drawable.ic_phosphor_repeatonce,
                    R.drawable.ic_phosphor_repeatonce_duotone,
                    R.drawable.ic_phosphor_repeatonce_fill),
                FullPhosphorIconSet("rewind",
                    R.drawable.ic_phosphor_rewind,
                    R.drawable.ic_phosphor_rewind_duotone,
                    R.drawable.ic_phosphor_rewind_fill),
                FullPhosphorIconSet("rewindcircle",
                    R.drawable.ic_phosphor_rewindcircle,
                    R.drawable.ic_phosphor_rewindcircle_duotone,
                    R.drawable.ic_phosphor_rewindcircle_fill),
                FullPhosphorIconSet("roadhorizon",
                    R.drawable.ic_phosphor_roadhorizon,
                    R.drawable.ic_phosphor_roadhorizon_duotone,
                    R.drawable.ic_phosphor_roadhorizon_fill),
                FullPhosphorIconSet("robot",
                    R.drawable.ic_phosphor_robot,
                    R.drawable.ic_phosphor_robot_duotone,
                    R.drawable.ic_phosphor_robot_fill),
                FullPhosphorIconSet("rocket",
                    R.drawable.ic_phosphor_rocket,
                    R.drawable.ic_phosphor_rocket_duotone,
                    R.drawable.ic_phosphor_rocket_fill),
                FullPhosphorIconSet("rocketlaunch",
                    R.drawable.ic_phosphor_rocketlaunch,
                    R.drawable.ic_phosphor_rocketlaunch_duotone,
                    R.drawable.ic_phosphor_rocketlaunch_fill),
                FullPhosphorIconSet("rows",
                    R.drawable.ic_phosphor_rows,
                    R.drawable.ic_phosphor_rows_duotone,
                    R.drawable.ic_phosphor_rows_fill),
                FullPhosphorIconSet("rowsfour",
                    R.drawable.ic_phosphor_rowsfour,
                    R.drawable.ic_phosphor_rowsfour_duotone,
                    R.drawable.ic_phosphor_rowsfour_fill),
                FullPhosphorIconSet("rowsthree",
                    R.drawable.ic_phosphor_rowsthree,
                    R.drawable.ic_phosphor_rowsthree_duotone,
                    R.drawable.ic_phosphor_rowsthree_fill),
                FullPhosphorIconSet("rss",
                    R.drawable.ic_phosphor_rss,
                    R.drawable.ic_phosphor_rss_duotone,
                    R.drawable.ic_phosphor_rss_fill),
                FullPhosphorIconSet("rsssimple",
                    R.drawable.ic_phosphor_rsssimple,
                    R.drawable.ic_phosphor_rsssimple_duotone,
                    R.drawable.ic_phosphor_rsssimple_fill),
                FullPhosphorIconSet("rug",
                    R.drawable.ic_phosphor_rug,
                    R.drawable.ic_phosphor_rug_duotone,
                    R.drawable.ic_phosphor_rug_fill),
                FullPhosphorIconSet("ruler",
                    R.drawable.ic_phosphor_ruler,
                    R.drawable.ic_phosphor_ruler_duotone,
                    R.drawable.ic_phosphor_ruler_fill),
                FullPhosphorIconSet("sandcastle",
                    R.drawable.ic_phosphor_sandcastle,
                    R.drawable.ic_phosphor_sandcastle_duotone,
                    R.drawable.ic_phosphor_sandcastle_fill),
                FullPhosphorIconSet("scales",
                    R.drawable.ic_phosphor_scales,
                    R.drawable.ic_phosphor_scales_duotone,
                    R.drawable.ic_phosphor_scales_fill),
                FullPhosphorIconSet("scan",
                    R.drawable.ic_phosphor_scan,
                    R.drawable.ic_phosphor_scan_duotone,
                    R.drawable.ic_phosphor_scan_fill),
                FullPhosphorIconSet("scissors",
                    R.drawable.ic_phosphor_scissors,
                    R.drawable.ic_phosphor_scissors_duotone,
                    R.drawable.ic_phosphor_scissors_fill),
                FullPhosphorIconSet("scooter",
                    R.drawable.ic_phosphor_scooter,
                    R.drawable.ic_phosphor_scooter_duotone,
                    R.drawable.ic_phosphor_scooter_fill),
                FullPhosphorIconSet("screencast",
                    R.drawable.ic_phosphor_screencast,
                    R.drawable.ic_phosphor_screencast_duotone,
                    R.drawable.ic_phosphor_screencast_fill),
                FullPhosphorIconSet("scribbleloop",
                    R.drawable.ic_phosphor_scribbleloop,
                    R.drawable.ic_phosphor_scribbleloop_duotone,
                    R.drawable.ic_phosphor_scribbleloop_fill),
                FullPhosphorIconSet("scroll",
                    R.drawable.ic_phosphor_scroll,
                    R.drawable.ic_phosphor_scroll_duotone,
                    R.drawable.ic_phosphor_scroll_fill),
                FullPhosphorIconSet("seal",
                    R.drawable.ic_phosphor_seal,
                    R.drawable.ic_phosphor_seal_duotone,
                    R.drawable.ic_phosphor_seal_fill),
                FullPhosphorIconSet("sealcheck",
                    R.drawable.ic_phosphor_sealcheck,
                    R.drawable.ic_phosphor_sealcheck_duotone,
                    R.drawable.ic_phosphor_sealcheck_fill),
                FullPhosphorIconSet("sealquestion",
                    R.drawable.ic_phosphor_sealquestion,
                    R.drawable.ic_phosphor_sealquestion_duotone,
                    R.drawable.ic_phosphor_sealquestion_fill),
                FullPhosphorIconSet("sealwarning",
                    R.drawable.ic_phosphor_sealwarning,
                    R.drawable.ic_phosphor_sealwarning_duotone,
                    R.drawable.ic_phosphor_sealwarning_fill),
                FullPhosphorIconSet("selection",
                    R.drawable.ic_phosphor_selection,
                    R.drawable.ic_phosphor_selection_duotone,
                    R.drawable.ic_phosphor_selection_fill),
                FullPhosphorIconSet("selectionall",
                    R.drawable.ic_phosphor_selectionall,
                    R.drawable.ic_phosphor_selectionall_duotone,
                    R.drawable.ic_phosphor_selectionall_fill),
                FullPhosphorIconSet("selectionbackground",
                    R.drawable.ic_phosphor_selectionbackground,
                    R.drawable.ic_phosphor_selectionbackground_duotone,
                    R.drawable.ic_phosphor_selectionbackground_fill),
                FullPhosphorIconSet("selectionforeground",
                    R.drawable.ic_phosphor_selectionforeground,
                    R.drawable.ic_phosphor_selectionforeground_duotone,
                    R.drawable.ic_phosphor_selectionforeground_fill),
                FullPhosphorIconSet("selectioninverse",
                    R.drawable.ic_phosphor_selectioninverse,
                    R.drawable.ic_phosphor_selectioninverse_duotone,
                    R.drawable.ic_phosphor_selectioninverse_fill),
                FullPhosphorIconSet("selectionplus",
                    R.drawable.ic_phosphor_selectionplus,
                    R.drawable.ic_phosphor_selectionplus_duotone,
                    R.drawable.ic_phosphor_selectionplus_fill),
                FullPhosphorIconSet("selectionslash",
                    R.drawable.ic_phosphor_selectionslash,
                    R.drawable.ic_phosphor_selectionslash_duotone,
                    R.drawable.ic_phosphor_selectionslash_fill),
                FullPhosphorIconSet("shapes",
                    R.drawable.ic_phosphor_shapes,
                    R.drawable.ic_phosphor_shapes_duotone,
                    R.drawable.ic_phosphor_shapes_fill),
                FullPhosphorIconSet("share",
                    R.drawable.ic_phosphor_share,
                    R.drawable.ic_phosphor_share_duotone,
                    R.drawable.ic_phosphor_share_fill),
                FullPhosphorIconSet("sharefat",
                    R.drawable.ic_phosphor_sharefat,
                    R.drawable.ic_phosphor_sharefat_duotone,
                    R.drawable.ic_phosphor_sharefat_fill),
                FullPhosphorIconSet("sharenetwork",
                    R.drawable.ic_phosphor_sharenetwork,
                    R.drawable.ic_phosphor_sharenetwork_duotone,
                    R.drawable.ic_phosphor_sharenetwork_fill),
                FullPhosphorIconSet("shield",
                    R.drawable.ic_phosphor_shield,
                    R.drawable.ic_phosphor_shield_duotone,
                    R.drawable.ic_phosphor_shield_fill),
                FullPhosphorIconSet("shieldcheck",
                    R.drawable.ic_phosphor_shieldcheck,
                    R.drawable.ic_phosphor_shieldcheck_duotone,
                    R.drawable.ic_phosphor_shieldcheck_fill),
                FullPhosphorIconSet("shieldcheckered",
                    R.drawable.ic_phosphor_shieldcheckered,
                    R.drawable.ic_phosphor_shieldcheckered_duotone,
                    R.drawable.ic_phosphor_shieldcheckered_fill),
                FullPhosphorIconSet("shieldchevron",
                    R.drawable.ic_phosphor_shieldchevron,
                    R.drawable.ic_phosphor_shieldchevron_duotone,
                    R.drawable.ic_phosphor_shieldchevron_fill),
                FullPhosphorIconSet("shieldplus",
                    R.drawable.ic_phosphor_shieldplus,
                    R.drawable.ic_phosphor_shieldplus_duotone,
                    R.drawable.ic_phosphor_shieldplus_fill),
                FullPhosphorIconSet("shieldslash",
                    R.drawable.ic_phosphor_shieldslash,
                    R.drawable.ic_phosphor_shieldslash_duotone,
                    R.drawable.ic_phosphor_shieldslash_fill),
                FullPhosphorIconSet("shieldstar",
                    R.drawable.ic_phosphor_shieldstar,
                    R.drawable.ic_phosphor_shieldstar_duotone,
                    R.drawable.ic_phosphor_shieldstar_fill)
            )
        }

        /**
         * The companion holds only a builder function, not a stored list. Each call constructs every
         * FullPhosphorIconSet again, so a caller that needs the list often should keep the result
         * rather than call repeatedly.
         */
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

        /**
         * The companion object lets callers write ProjectPhosphorIconInfo.getIconList19() without
         * creating an instance.
         */
        // Icon sets from "spinnergap" through "tableminus", built into one list.
        fun getIconList19(): List<FullPhosphorIconSet> {
            // Each entry pairs a lowercase name with no separators with three drawable ids in a
            // fixed order: regular, duotone, then fill. The name matches the drawable suffix, so
            // "sunhorizon" goes with ic_phosphor_sunhorizon, ic_phosphor_sunhorizon_duotone and
            // ic_phosphor_sunhorizon_fill. A new entry must reference all three drawables, or the
            // R.drawable lookup will not compile. Entries stay in alphabetical order by name
            // ("summarynumber" before "sumo", "starofdavid" before "startswith"), so a new name
            // belongs at its sorted place rather than at the end. This call returns 64 entries.
            // listOf builds a new read-only list on every call, so a caller that needs the list
            // often should keep its own reference. The trailing comma after the last entry is
            // legal in Kotlin, so entries can be appended without touching the line before.
            return listOf(FullPhosphorIconSet("spinnergap", R.drawable.ic_phosphor_spinnergap, R.drawable.ic_phosphor_spinnergap_duotone, R.drawable.ic_phosphor_spinnergap_fill),
                FullPhosphorIconSet("spiral", R.drawable.ic_phosphor_spiral, R.drawable.ic_phosphor_spiral_duotone, R.drawable.ic_phosphor_spiral_fill),
                FullPhosphorIconSet("splithorizontal", R.drawable.ic_phosphor_splithorizontal, R.drawable.ic_phosphor_splithorizontal_duotone, R.drawable.ic_phosphor_splithorizontal_fill),
                FullPhosphorIconSet("splitvertical", R.drawable.ic_phosphor_splitvertical, R.drawable.ic_phosphor_splitvertical_duotone, R.drawable.ic_phosphor_splitvertical_fill),
                FullPhosphorIconSet("spotifylogo", R.drawable.ic_phosphor_spotifylogo, R.drawable.ic_phosphor_spotifylogo_duotone, R.drawable.ic_phosphor_spotifylogo_fill),
                FullPhosphorIconSet("sql", R.drawable.ic_phosphor_sql, R.drawable.ic_phosphor_sql_duotone, R.drawable.ic_phosphor_sql_fill),
                FullPhosphorIconSet("square", R.drawable.ic_phosphor_square, R.drawable.ic_phosphor_square_duotone, R.drawable.ic_phosphor_square_fill),
                FullPhosphorIconSet("squarehalf", R.drawable.ic_phosphor_squarehalf, R.drawable.ic_phosphor_squarehalf_duotone, R.drawable.ic_phosphor_squarehalf_fill),
                FullPhosphorIconSet("squarehalfbottom", R.drawable.ic_phosphor_squarehalfbottom, R.drawable.ic_phosphor_squarehalfbottom_duotone, R.drawable.ic_phosphor_squarehalfbottom_fill),
                FullPhosphorIconSet("squarelogo", R.drawable.ic_phosphor_squarelogo, R.drawable.ic_phosphor_squarelogo_duotone, R.drawable.ic_phosphor_squarelogo_fill),
                FullPhosphorIconSet("squaresfour", R.drawable.ic_phosphor_squaresfour, R.drawable.ic_phosphor_squaresfour_duotone, R.drawable.ic_phosphor_squaresfour_fill),
                FullPhosphorIconSet("squaresnine", R.drawable.ic_phosphor_squaresnine, R.drawable.ic_phosphor_squaresnine_duotone, R.drawable.ic_phosphor_squaresnine_fill),
                FullPhosphorIconSet("squaresplithorizontal", R.drawable.ic_phosphor_squaresplithorizontal, R.drawable.ic_phosphor_squaresplithorizontal_duotone, R.drawable.ic_phosphor_squaresplithorizontal_fill),
                FullPhosphorIconSet("squaresplitvertical", R.drawable.ic_phosphor_squaresplitvertical, R.drawable.ic_phosphor_squaresplitvertical_duotone, R.drawable.ic_phosphor_squaresplitvertical_fill),
                FullPhosphorIconSet("squarestenvertical", R.drawable.ic_phosphor_squarestenvertical, R.drawable.ic_phosphor_squarestenvertical_duotone, R.drawable.ic_phosphor_squarestenvertical_fill),
                FullPhosphorIconSet("squaresthreeplus", R.drawable.ic_phosphor_squaresthreeplus, R.drawable.ic_phosphor_squaresthreeplus_duotone, R.drawable.ic_phosphor_squaresthreeplus_fill),
                FullPhosphorIconSet("stack", R.drawable.ic_phosphor_stack, R.drawable.ic_phosphor_stack_duotone, R.drawable.ic_phosphor_stack_fill),
                FullPhosphorIconSet("stackoverflowlogo", R.drawable.ic_phosphor_stackoverflowlogo, R.drawable.ic_phosphor_stackoverflowlogo_duotone, R.drawable.ic_phosphor_stackoverflowlogo_fill),
                FullPhosphorIconSet("stacksimple", R.drawable.ic_phosphor_stacksimple, R.drawable.ic_phosphor_stacksimple_duotone, R.drawable.ic_phosphor_stacksimple_fill),
                FullPhosphorIconSet("stairs", R.drawable.ic_phosphor_stairs, R.drawable.ic_phosphor_stairs_duotone, R.drawable.ic_phosphor_stairs_fill),
                FullPhosphorIconSet("stamp", R.drawable.ic_phosphor_stamp, R.drawable.ic_phosphor_stamp_duotone, R.drawable.ic_phosphor_stamp_fill),
                FullPhosphorIconSet("star", R.drawable.ic_phosphor_star, R.drawable.ic_phosphor_star_duotone, R.drawable.ic_phosphor_star_fill),
                FullPhosphorIconSet("starandcrescent", R.drawable.ic_phosphor_starandcrescent, R.drawable.ic_phosphor_starandcrescent_duotone, R.drawable.ic_phosphor_starandcrescent_fill),
                FullPhosphorIconSet("starfour", R.drawable.ic_phosphor_starfour, R.drawable.ic_phosphor_starfour_duotone, R.drawable.ic_phosphor_starfour_fill),
                FullPhosphorIconSet("starhalf", R.drawable.ic_phosphor_starhalf, R.drawable.ic_phosphor_starhalf_duotone, R.drawable.ic_phosphor_starhalf_fill),
                FullPhosphorIconSet("starminus", R.drawable.ic_phosphor_starminus, R.drawable.ic_phosphor_starminus_duotone, R.drawable.ic_phosphor_starminus_fill),
                FullPhosphorIconSet("starofdavid", R.drawable.ic_phosphor_starofdavid, R.drawable.ic_phosphor_starofdavid_duotone, R.drawable.ic_phosphor_starofdavid_fill),
                FullPhosphorIconSet("startswith", R.drawable.ic_phosphor_startswith, R.drawable.ic_phosphor_startswith_duotone, R.drawable.ic_phosphor_startswith_fill),
                FullPhosphorIconSet("startswithcircle", R.drawable.ic_phosphor_startswithcircle, R.drawable.ic_phosphor_startswithcircle_duotone, R.drawable.ic_phosphor_startswithcircle_fill),
                FullPhosphorIconSet("steeringwheel", R.drawable.ic_phosphor_steeringwheel, R.drawable.ic_phosphor_steeringwheel_duotone, R.drawable.ic_phosphor_steeringwheel_fill),
                FullPhosphorIconSet("steps", R.drawable.ic_phosphor_steps, R.drawable.ic_phosphor_steps_duotone, R.drawable.ic_phosphor_steps_fill),
                FullPhosphorIconSet("stethoscope", R.drawable.ic_phosphor_stethoscope, R.drawable.ic_phosphor_stethoscope_duotone, R.drawable.ic_phosphor_stethoscope_fill),
                FullPhosphorIconSet("sticker", R.drawable.ic_phosphor_sticker, R.drawable.ic_phosphor_sticker_duotone, R.drawable.ic_phosphor_sticker_fill),
                FullPhosphorIconSet("stool", R.drawable.ic_phosphor_stool, R.drawable.ic_phosphor_stool_duotone, R.drawable.ic_phosphor_stool_fill),
                FullPhosphorIconSet("stop", R.drawable.ic_phosphor_stop, R.drawable.ic_phosphor_stop_duotone, R.drawable.ic_phosphor_stop_fill),
                FullPhosphorIconSet("stopcircle", R.drawable.ic_phosphor_stopcircle, R.drawable.ic_phosphor_stopcircle_duotone, R.drawable.ic_phosphor_stopcircle_fill),
                FullPhosphorIconSet("storefront", R.drawable.ic_phosphor_storefront, R.drawable.ic_phosphor_storefront_duotone, R.drawable.ic_phosphor_storefront_fill),
                FullPhosphorIconSet("strategy", R.drawable.ic_phosphor_strategy, R.drawable.ic_phosphor_strategy_duotone, R.drawable.ic_phosphor_strategy_fill),
                FullPhosphorIconSet("stripelogo", R.drawable.ic_phosphor_stripelogo, R.drawable.ic_phosphor_stripelogo_duotone, R.drawable.ic_phosphor_stripelogo_fill),
                FullPhosphorIconSet("student", R.drawable.ic_phosphor_student, R.drawable.ic_phosphor_student_duotone, R.drawable.ic_phosphor_student_fill),
                FullPhosphorIconSet("subtitles", R.drawable.ic_phosphor_subtitles, R.drawable.ic_phosphor_subtitles_duotone, R.drawable.ic_phosphor_subtitles_fill),
                FullPhosphorIconSet("subtract", R.drawable.ic_phosphor_subtract, R.drawable.ic_phosphor_subtract_duotone, R.drawable.ic_phosphor_subtract_fill),
                FullPhosphorIconSet("subtractsquare", R.drawable.ic_phosphor_subtractsquare, R.drawable.ic_phosphor_subtractsquare_duotone, R.drawable.ic_phosphor_subtractsquare_fill),
                FullPhosphorIconSet("suitcase", R.drawable.ic_phosphor_suitcase, R.drawable.ic_phosphor_suitcase_duotone, R.drawable.ic_phosphor_suitcase_fill),
                FullPhosphorIconSet("suitcaserolling", R.drawable.ic_phosphor_suitcaserolling, R.drawable.ic_phosphor_suitcaserolling_duotone, R.drawable.ic_phosphor_suitcaserolling_fill),
                FullPhosphorIconSet("suitcasesimple", R.drawable.ic_phosphor_suitcasesimple, R.drawable.ic_phosphor_suitcasesimple_duotone, R.drawable.ic_phosphor_suitcasesimple_fill),
                FullPhosphorIconSet("summarynumber", R.drawable.ic_phosphor_summarynumber, R.drawable.ic_phosphor_summarynumber_duotone, R.drawable.ic_phosphor_summarynumber_fill),
                FullPhosphorIconSet("sumo", R.drawable.ic_phosphor_sumo, R.drawable.ic_phosphor_sumo_duotone, R.drawable.ic_phosphor_sumo_fill),
                FullPhosphorIconSet("sun", R.drawable.ic_phosphor_sun, R.drawable.ic_phosphor_sun_duotone, R.drawable.ic_phosphor_sun_fill),
                FullPhosphorIconSet("sundim", R.drawable.ic_phosphor_sundim, R.drawable.ic_phosphor_sundim_duotone, R.drawable.ic_phosphor_sundim_fill),
                FullPhosphorIconSet("sunglasses", R.drawable.ic_phosphor_sunglasses, R.drawable.ic_phosphor_sunglasses_duotone, R.drawable.ic_phosphor_sunglasses_fill),
                FullPhosphorIconSet("sunhorizon", R.drawable.ic_phosphor_sunhorizon, R.drawable.ic_phosphor_sunhorizon_duotone, R.drawable.ic_phosphor_sunhorizon_fill),
                FullPhosphorIconSet("swap", R.drawable.ic_phosphor_swap, R.drawable.ic_phosphor_swap_duotone, R.drawable.ic_phosphor_swap_fill),
                FullPhosphorIconSet("swatches", R.drawable.ic_phosphor_swatches, R.drawable.ic_phosphor_swatches_duotone, R.drawable.ic_phosphor_swatches_fill),
                FullPhosphorIconSet("swimmingpool", R.drawable.ic_phosphor_swimmingpool, R.drawable.ic_phosphor_swimmingpool_duotone, R.drawable.ic_phosphor_swimmingpool_fill),
                FullPhosphorIconSet("sword", R.drawable.ic_phosphor_sword, R.drawable.ic_phosphor_sword_duotone, R.drawable.ic_phosphor_sword_fill),
                FullPhosphorIconSet("synagogue", R.drawable.ic_phosphor_synagogue, R.drawable.ic_phosphor_synagogue_duotone, R.drawable.ic_phosphor_synagogue_fill),
                FullPhosphorIconSet("syringe", R.drawable.ic_phosphor_syringe, R.drawable.ic_phosphor_syringe_duotone, R.drawable.ic_phosphor_syringe_fill),
                FullPhosphorIconSet("table", R.drawable.ic_phosphor_table, R.drawable.ic_phosphor_table_duotone, R.drawable.ic_phosphor_table_fill),
                FullPhosphorIconSet("tablecolumn", R.drawable.ic_phosphor_tablecolumn, R.drawable.ic_phosphor_tablecolumn_duotone, R.drawable.ic_phosphor_tablecolumn_fill),
                FullPhosphorIconSet("tablecolumnheaders", R.drawable.ic_phosphor_tablecolumnheaders, R.drawable.ic_phosphor_tablecolumnheaders_duotone, R.drawable.ic_phosphor_tablecolumnheaders_fill),
                FullPhosphorIconSet("tablecrosstab", R.drawable.ic_phosphor_tablecrosstab, R.drawable.ic_phosphor_tablecrosstab_duotone, R.drawable.ic_phosphor_tablecrosstab_fill),
                FullPhosphorIconSet("tableedit", R.drawable.ic_phosphor_tableedit, R.drawable.ic_phosphor_tableedit_duotone, R.drawable.ic_phosphor_tableedit_fill),
                FullPhosphorIconSet("tableminus", R.drawable.ic_phosphor_tableminus, R.drawable.ic_phosphor_tableminus_duotone, R.drawable.ic_phosphor_tableminus_fill),
)
        }

        /**
         * The companion exists only to hold the static icon table, so it can be read without an
         * instance. It never creates or returns a ProjectPhosphorIconInfo. Its list holds
         * FullPhosphorIconSet values, so the nullable properties above play no part in it.
         */
        /**
         * listOf builds a new read-only list on every call, so repeated calls allocate again. A
         * caller that needs a cached copy has to keep the result itself. The list is never empty,
         * and every entry has a non-null name and three drawable ids. Because the list is
         * read-only, callers cannot add or remove entries through it. Adding or removing an icon
         * means editing the literal below.
         */
        fun getIconList20(): List<FullPhosphorIconSet> {
            return listOf(
                FullPhosphorIconSet(
                    "tablerow",
                    R.drawable.ic_phosphor_tablerow,
                    R.drawable.ic_phosphor_tablerow_duotone,
                    R.drawable.ic_phosphor_tablerow_fill
                ),
                FullPhosphorIconSet(
                    "tablerowbox",
                    R.drawable.ic_phosphor_tablerowbox,
                    R.drawable.ic_phosphor_tablerowbox_duotone,
                    R.drawable.ic_phosphor_tablerowbox_fill
                ),
                FullPhosphorIconSet(
                    "tablerowheaders",
                    R.drawable.ic_phosphor_tablerowheaders,
                    R.drawable.ic_phosphor_tablerowheaders_duotone,
                    R.drawable.ic_phosphor_tablerowheaders_fill
                ),
                FullPhosphorIconSet(
                    "tableselect",
                    R.drawable.ic_phosphor_tableselect,
                    R.drawable.ic_phosphor_tableselect_duotone,
                    R.drawable.ic_phosphor_tableselect_fill
                ),
                FullPhosphorIconSet(
                    "tablesquare",
                    R.drawable.ic_phosphor_tablesquare,
                    R.drawable.ic_phosphor_tablesquare_duotone,
                    R.drawable.ic_phosphor_tablesquare_fill
                ),
                FullPhosphorIconSet(
                    "tabs",
                    R.drawable.ic_phosphor_tabs,
                    R.drawable.ic_phosphor_tabs_duotone,
                    R.drawable.ic_phosphor_tabs_fill
                ),
                FullPhosphorIconSet(
                    "tag",
                    R.drawable.ic_phosphor_tag,
                    R.drawable.ic_phosphor_tag_duotone,
                    R.drawable.ic_phosphor_tag_fill
                ),
                FullPhosphorIconSet(
                    "tagchevron",
                    R.drawable.ic_phosphor_tagchevron,
                    R.drawable.ic_phosphor_tagchevron_duotone,
                    R.drawable.ic_phosphor_tagchevron_fill
                ),
                FullPhosphorIconSet(
                    "tagplus",
                    R.drawable.ic_phosphor_tagplus,
                    R.drawable.ic_phosphor_tagplus_duotone,
                    R.drawable.ic_phosphor_tagplus_fill
                ),
                FullPhosphorIconSet(
                    "tags",
                    R.drawable.ic_phosphor_tags,
                    R.drawable.ic_phosphor_tags_duotone,
                    R.drawable.ic_phosphor_tags_fill
                ),
                FullPhosphorIconSet(
                    "tagsimple",
                    R.drawable.ic_phosphor_tagsimple,
                    R.drawable.ic_phosphor_tagsimple_duotone,
                    R.drawable.ic_phosphor_tagsimple_fill
                ),
                FullPhosphorIconSet(
                    "target",
                    R.drawable.ic_phosphor_target,
                    R.drawable.ic_phosphor_target_duotone,
                    R.drawable.ic_phosphor_target_fill
                ),
                FullPhosphorIconSet(
                    "taxi",
                    R.drawable.ic_phosphor_taxi,
                    R.drawable.ic_phosphor_taxi_duotone,
                    R.drawable.ic_phosphor_taxi_fill
                ),
                FullPhosphorIconSet(
                    "telegramlogo",
                    R.drawable.ic_phosphor_telegramlogo,
                    R.drawable.ic_phosphor_telegramlogo_duotone,
                    R.drawable.ic_phosphor_telegramlogo_fill
                ),
                FullPhosphorIconSet(
                    "television",
                    R.drawable.ic_phosphor_television,
                    R.drawable.ic_phosphor_television_duotone,
                    R.drawable.ic_phosphor_television_fill
                ),
                FullPhosphorIconSet(
                    "televisionsimple",
                    R.drawable.ic_phosphor_televisionsimple,
                    R.drawable.ic_phosphor_televisionsimple_duotone,
                    R.drawable.ic_phosphor_televisionsimple_fill
                ),
                FullPhosphorIconSet(
                    "tennisball",
                    R.drawable.ic_phosphor_tennisball,
                    R.drawable.ic_phosphor_tennisball_duotone,
                    R.drawable.ic_phosphor_tennisball_fill
                ),
                FullPhosphorIconSet(
                    "tent",
                    R.drawable.ic_phosphor_tent,
                    R.drawable.ic_phosphor_tent_duotone,
                    R.drawable.ic_phosphor_tent_fill
                ),
                FullPhosphorIconSet(
                    "terminal",
                    R.drawable.ic_phosphor_terminal,
                    R.drawable.ic_phosphor_terminal_duotone,
                    R.drawable.ic_phosphor_terminal_fill
                ),
                FullPhosphorIconSet(
                    "terminalwindow",
                    R.drawable.ic_phosphor_terminalwindow,
                    R.drawable.ic_phosphor_terminalwindow_duotone,
                    R.drawable.ic_phosphor_terminalwindow_fill
                ),
                FullPhosphorIconSet(
                    "testtube",
                    R.drawable.ic_phosphor_testtube,
                    R.drawable.ic_phosphor_testtube_duotone,
                    R.drawable.ic_phosphor_testtube_fill
                ),
                FullPhosphorIconSet(
                    "textaa",
                    R.drawable.ic_phosphor_textaa,
                    R.drawable.ic_phosphor_textaa_duotone,
                    R.drawable.ic_phosphor_textaa_fill
                ),
                FullPhosphorIconSet(
                    "textaligncenter",
                    R.drawable.ic_phosphor_textaligncenter,
                    R.drawable.ic_phosphor_textaligncenter_duotone,
                    R.drawable.ic_phosphor_textaligncenter_fill
                ),
                FullPhosphorIconSet(
                    "textalignjustify",
                    R.drawable.ic_phosphor_textalignjustify,
                    R.drawable.ic_phosphor_textalignjustify_duotone,
                    R.drawable.ic_phosphor_textalignjustify_fill
                ),
                FullPhosphorIconSet(
                    "textalignleft",
                    R.drawable.ic_phosphor_textalignleft,
                    R.drawable.ic_phosphor_textalignleft_duotone,
                    R.drawable.ic_phosphor_textalignleft_fill
                ),
                FullPhosphorIconSet(
                    "textalignright",
                    R.drawable.ic_phosphor_textalignright,
                    R.drawable.ic_phosphor_textalignright_duotone,
                    R.drawable.ic_phosphor_textalignright_fill
                ),
                FullPhosphorIconSet(
                    "textaunderline",
                    R.drawable.ic_phosphor_textaunderline,
                    R.drawable.ic_phosphor_textaunderline_duotone,
                    R.drawable.ic_phosphor_textaunderline_fill
                ),
                FullPhosphorIconSet(
                    "textb",
                    R.drawable.ic_phosphor_textb,
                    R.drawable.ic_phosphor_textb_duotone,
                    R.drawable.ic_phosphor_textb_fill
                ),
                FullPhosphorIconSet(
                    "textbolder",
                    R.drawable.ic_phosphor_textbolder,
                    R.drawable.ic_phosphor_textbolder_duotone,
                    R.drawable.ic_phosphor_textbolder_fill
                ),
                FullPhosphorIconSet(
                    "textbox",
                    R.drawable.ic_phosphor_textbox,
                    R.drawable.ic_phosphor_textbox_duotone,
                    R.drawable.ic_phosphor_textbox_fill
                ),
                FullPhosphorIconSet(
                    "textcolor",
                    R.drawable.ic_phosphor_textcolor,
                    R.drawable.ic_phosphor_textcolor_duotone,
                    R.drawable.ic_phosphor_textcolor_fill
                ),
                FullPhosphorIconSet(
                    "textcolumns",
                    R.drawable.ic_phosphor_textcolumns,
                    R.drawable.ic_phosphor_textcolumns_duotone,
                    R.drawable.ic_phosphor_textcolumns_fill
                ),
                FullPhosphorIconSet(
                    "texth",
                    R.drawable.ic_phosphor_texth,
                    R.drawable.ic_phosphor_texth_duotone,
                    R.drawable.ic_phosphor_texth_fill
                ),
                FullPhosphorIconSet(
                    "texthfive",
                    R.drawable.ic_phosphor_texthfive,
                    R.drawable.ic_phosphor_texthfive_duotone,
                    R.drawable.ic_phosphor_texthfive_fill
                ),
                FullPhosphorIconSet(
                    "texthfour",
                    R.drawable.ic_phosphor_texthfour,
                    R.drawable.ic_phosphor_texthfour_duotone,
                    R.drawable.ic_phosphor_texthfour_fill
                ),
                FullPhosphorIconSet(
                    "texthone",
                    R.drawable.ic_phosphor_texthone,
                    R.drawable.ic_phosphor_texthone_duotone,
                    R.drawable.ic_phosphor_texthone_fill
                ),
                FullPhosphorIconSet(
                    "texthsix",
                    R.drawable.ic_phosphor_texthsix,
                    R.drawable.ic_phosphor_texthsix_duotone,
                    R.drawable.ic_phosphor_texthsix_fill
                ),
                FullPhosphorIconSet(
                    "texththree",
                    R.drawable.ic_phosphor_texththree,
                    R.drawable.ic_phosphor_texththree_duotone,
                    R.drawable.ic_phosphor_texththree_fill
                ),
                FullPhosphorIconSet(
                    "texthtwo",
                    R.drawable.ic_phosphor_texthtwo,
                    R.drawable.ic_phosphor_texthtwo_duotone,
                    R.drawable.ic_phosphor_texthtwo_fill
                ),
                FullPhosphorIconSet(
                    "textindent",
                    R.drawable.ic_phosphor_textindent,
                    R.drawable.ic_phosphor_textindent_duotone,
                    R.drawable.ic_phosphor_textindent_fill
                ),
                FullPhosphorIconSet(
                    "textitalic",
                    R.drawable.ic_phosphor_textitalic,
                    R.drawable.ic_phosphor_textitalic_duotone,
                    R.drawable.ic_phosphor_textitalic_fill
                ),
                FullPhosphorIconSet(
                    "textoutdent",
                    R.drawable.ic_phosphor_textoutdent,
                    R.drawable.ic_phosphor_textoutdent_duotone,
                    R.drawable.ic_phosphor_textoutdent_fill
                ),
                FullPhosphorIconSet(
                    "textstrikethrough",
                    R.drawable.ic_phosphor_textstrikethrough,
                    R.drawable.ic_phosphor_textstrikethrough_duotone,
                    R.drawable.ic_phosphor_textstrikethrough_fill
                ),
                FullPhosphorIconSet(
                    "textt",
                    R.drawable.ic_phosphor_textt,
                    R.drawable.ic_phosphor_textt_duotone,
                    R.drawable.ic_phosphor_textt_fill
                ),
                FullPhosphorIconSet(
                    "textunderline",
                    R.drawable.ic_phosphor_textunderline,
                    R.drawable.ic_phosphor_textunderline_duotone,
                    R.drawable.ic_phosphor_textunderline_fill
                ),
                FullPhosphorIconSet(
                    "thermometer",
                    R.drawable.ic_phosphor_thermometer,
                    R.drawable.ic_phosphor_thermometer_duotone,
                    R.drawable.ic_phosphor_thermometer_fill
                ),
                FullPhosphorIconSet(
                    "thermometercold",
                    R.drawable.ic_phosphor_thermometercold,
                    R.drawable.ic_phosphor_thermometercold_duotone,
                    R.drawable.ic_phosphor_thermometercold_fill
                ),
                FullPhosphorIconSet(
                    "thermometerhot",
                    R.drawable.ic_phosphor_thermometerhot,
                    R.drawable.ic_phosphor_thermometerhot_duotone,
                    R.drawable.ic_phosphor_thermometerhot_fill
                ),
                FullPhosphorIconSet(
                    "thermometersimple",
                    R.drawable.ic_phosphor_thermometersimple,
                    R.drawable.ic_phosphor_thermometersimple_duotone,
                    R.drawable.ic_phosphor_thermometersimple_fill
                ),
                FullPhosphorIconSet(
                    "thumbsdown",
                    R.drawable.ic_phosphor_thumbsdown,
                    R.drawable.ic_phosphor_thumbsdown_duotone,
                    R.drawable.ic_phosphor_thumbsdown_fill
                ),
                FullPhosphorIconSet(
                    "thumbsup",
                    R.drawable.ic_phosphor_thumbsup,
                    R.drawable.ic_phosphor_thumbsup_duotone,
                    R.drawable.ic_phosphor_thumbsup_fill
                ),
                FullPhosphorIconSet(
                    "ticket",
                    R.drawable.ic_phosphor_ticket,
                    R.drawable.ic_phosphor_ticket_duotone,
                    R.drawable.ic_phosphor_ticket_fill
                ),
                FullPhosphorIconSet(
                    "tidallogo",
                    R.drawable.ic_phosphor_tidallogo,
                    R.drawable.ic_phosphor_tidallogo_duotone,
                    R.drawable.ic_phosphor_tidallogo_fill
                ),
                FullPhosphorIconSet(
                    "tiktoklogo",
                    R.drawable.ic_phosphor_tiktoklogo,
                    R.drawable.ic_phosphor_tiktoklogo_duotone,
                    R.drawable.ic_phosphor_tiktoklogo_fill
                ),
                FullPhosphorIconSet(
                    "timer",
                    R.drawable.ic_phosphor_timer,
                    R.drawable.ic_phosphor_timer_duotone,
                    R.drawable.ic_phosphor_timer_fill
                ),
                FullPhosphorIconSet(
                    "timerstop",
                    R.drawable.ic_phosphor_timerstop,
                    R.drawable.ic_phosphor_timerstop_duotone,
                    R.drawable.ic_phosphor_timerstop_fill
                ),
                FullPhosphorIconSet(
                    "tipi",
                    R.drawable.ic_phosphor_tipi,
                    R.drawable.ic_phosphor_tipi_duotone,
                    R.drawable.ic_phosphor_tipi_fill
                ),
                FullPhosphorIconSet(
                    "toggleleft",
                    R.drawable.ic_phosphor_toggleleft,
                    R.drawable.ic_phosphor_toggleleft_duotone,
                    R.drawable.ic_phosphor_toggleleft_fill
                ),
                FullPhosphorIconSet(
                    "toggleright",
                    R.drawable.ic_phosphor_toggleright,
                    R.drawable.ic_phosphor_toggleright_duotone,
                    R.drawable.ic_phosphor_toggleright_fill
                ),
                FullPhosphorIconSet(
                    "toilet",
                    R.drawable.ic_phosphor_toilet,
                    R.drawable.ic_phosphor_toilet_duotone,
                    R.drawable.ic_phosphor_toilet_fill
                ),
                FullPhosphorIconSet(
                    "toiletpaper",
                    R.drawable.ic_phosphor_toiletpaper,
                    R.drawable.ic_phosphor_toiletpaper_duotone,
                    R.drawable.ic_phosphor_toiletpaper_fill
                ),
                FullPhosphorIconSet(
                    "toolbox",
                    R.drawable.ic_phosphor_toolbox,
                    R.drawable.ic_phosphor_toolbox_duotone,
                    R.drawable.ic_phosphor_toolbox_fill
                ),
                FullPhosphorIconSet(
                    "tools",
                    R.drawable.ic_phosphor_tools,
                    R.drawable.ic_phosphor_tools_duotone,
                    R.drawable.ic_phosphor_tools_fill
                ),
                FullPhosphorIconSet(
                    "tooth",
                    R.drawable.ic_phosphor_tooth,
                    R.drawable.ic_phosphor_tooth_duotone,
                    R.drawable.ic_phosphor_tooth_fill
                ),
            )
        }

        // Phosphor icon sets from tote through virtualreality.
        val iconList21: List<FullPhosphorIconSet>
            get() = listOf(
                FullPhosphorIconSet(
                    "tote",
                    R.drawable.ic_phosphor_tote,
                    R.drawable.ic_phosphor_tote_duotone,
                    R.drawable.ic_phosphor_tote_fill
                ),
                FullPhosphorIconSet(
                    "totesimple",
                    R.drawable.ic_phosphor_totesimple,
                    R.drawable.ic_phosphor_totesimple_duotone,
                    R.drawable.ic_phosphor_totesimple_fill
                ),
                FullPhosphorIconSet(
                    "trademark",
                    R.drawable.ic_phosphor_trademark,
                    R.drawable.ic_phosphor_trademark_duotone,
                    R.drawable.ic_phosphor_trademark_fill
                ),
                FullPhosphorIconSet(
                    "trademarkregistered",
                    R.drawable.ic_phosphor_trademarkregistered,
                    R.drawable.ic_phosphor_trademarkregistered_duotone,
                    R.drawable.ic_phosphor_trademarkregistered_fill
                ),
                FullPhosphorIconSet(
                    "trafficcone",
                    R.drawable.ic_phosphor_trafficcone,
                    R.drawable.ic_phosphor_trafficcone_duotone,
                    R.drawable.ic_phosphor_trafficcone_fill
                ),
                FullPhosphorIconSet(
                    "trafficsign",
                    R.drawable.ic_phosphor_trafficsign,
                    R.drawable.ic_phosphor_trafficsign_duotone,
                    R.drawable.ic_phosphor_trafficsign_fill
                ),
                FullPhosphorIconSet(
                    "trafficsignal",
                    R.drawable.ic_phosphor_trafficsignal,
                    R.drawable.ic_phosphor_trafficsignal_duotone,
                    R.drawable.ic_phosphor_trafficsignal_fill
                ),
                FullPhosphorIconSet(
                    "train",
                    R.drawable.ic_phosphor_train,
                    R.drawable.ic_phosphor_train_duotone,
                    R.drawable.ic_phosphor_train_fill
                ),
                FullPhosphorIconSet(
                    "trainregional",
                    R.drawable.ic_phosphor_trainregional,
                    R.drawable.ic_phosphor_trainregional_duotone,
                    R.drawable.ic_phosphor_trainregional_fill
                ),
                FullPhosphorIconSet(
                    "trainsimple",
                    R.drawable.ic_phosphor_trainsimple,
                    R.drawable.ic_phosphor_trainsimple_duotone,
                    R.drawable.ic_phosphor_trainsimple_fill
                ),
                FullPhosphorIconSet(
                    "tram",
                    R.drawable.ic_phosphor_tram,
                    R.drawable.ic_phosphor_tram_duotone,
                    R.drawable.ic_phosphor_tram_fill
                ),
                FullPhosphorIconSet(
                    "translate",
                    R.drawable.ic_phosphor_translate,
                    R.drawable.ic_phosphor_translate_duotone,
                    R.drawable.ic_phosphor_translate_fill
                ),
                FullPhosphorIconSet(
                    "trash",
                    R.drawable.ic_phosphor_trash,
                    R.drawable.ic_phosphor_trash_duotone,
                    R.drawable.ic_phosphor_trash_fill
                ),
                FullPhosphorIconSet(
                    "trashsimple",
                    R.drawable.ic_phosphor_trashsimple,
                    R.drawable.ic_phosphor_trashsimple_duotone,
                    R.drawable.ic_phosphor_trashsimple_fill
                ),
                FullPhosphorIconSet(
                    "tray",
                    R.drawable.ic_phosphor_tray,
                    R.drawable.ic_phosphor_tray_duotone,
                    R.drawable.ic_phosphor_tray_fill
                ),
                FullPhosphorIconSet(
                    "tree",
                    R.drawable.ic_phosphor_tree,
                    R.drawable.ic_phosphor_tree_duotone,
                    R.drawable.ic_phosphor_tree_fill
                ),
                FullPhosphorIconSet(
                    "treeevergreen",
                    R.drawable.ic_phosphor_treeevergreen,
                    R.drawable.ic_phosphor_treeevergreen_duotone,
                    R.drawable.ic_phosphor_treeevergreen_fill
                ),
                FullPhosphorIconSet(
                    "treepalm",
                    R.drawable.ic_phosphor_treepalm,
                    R.drawable.ic_phosphor_treepalm_duotone,
                    R.drawable.ic_phosphor_treepalm_fill
                ),
                FullPhosphorIconSet(
                    "treestructure",
                    R.drawable.ic_phosphor_treestructure,
                    R.drawable.ic_phosphor_treestructure_duotone,
                    R.drawable.ic_phosphor_treestructure_fill
                ),
                FullPhosphorIconSet(
                    "trenddown",
                    R.drawable.ic_phosphor_trenddown,
                    R.drawable.ic_phosphor_trenddown_duotone,
                    R.drawable.ic_phosphor_trenddown_fill
                ),
                FullPhosphorIconSet(
                    "trendup",
                    R.drawable.ic_phosphor_trendup,
                    R.drawable.ic_phosphor_trendup_duotone,
                    R.drawable.ic_phosphor_trendup_fill
                ),
                FullPhosphorIconSet(
                    "triangle",
                    R.drawable.ic_phosphor_triangle,
                    R.drawable.ic_phosphor_triangle_duotone,
                    R.drawable.ic_phosphor_triangle_fill
                ),
                FullPhosphorIconSet(
                    "trophy",
                    R.drawable.ic_phosphor_trophy,
                    R.drawable.ic_phosphor_trophy_duotone,
                    R.drawable.ic_phosphor_trophy_fill
                ),
                FullPhosphorIconSet(
                    "truck",
                    R.drawable.ic_phosphor_truck,
                    R.drawable.ic_phosphor_truck_duotone,
                    R.drawable.ic_phosphor_truck_fill
                ),
                FullPhosphorIconSet(
                    "tshirt",
                    R.drawable.ic_phosphor_tshirt,
                    R.drawable.ic_phosphor_tshirt_duotone,
                    R.drawable.ic_phosphor_tshirt_fill
                ),
                FullPhosphorIconSet(
                    "twitchlogo",
                    R.drawable.ic_phosphor_twitchlogo,
                    R.drawable.ic_phosphor_twitchlogo_duotone,
                    R.drawable.ic_phosphor_twitchlogo_fill
                ),
                FullPhosphorIconSet(
                    "twitterlogo",
                    R.drawable.ic_phosphor_twitterlogo,
                    R.drawable.ic_phosphor_twitterlogo_duotone,
                    R.drawable.ic_phosphor_twitterlogo_fill
                ),
                FullPhosphorIconSet(
                    "umbrella",
                    R.drawable.ic_phosphor_umbrella,
                    R.drawable.ic_phosphor_umbrella_duotone,
                    R.drawable.ic_phosphor_umbrella_fill
                ),
                FullPhosphorIconSet(
                    "umbrellasimple",
                    R.drawable.ic_phosphor_umbrellasimple,
                    R.drawable.ic_phosphor_umbrellasimple_duotone,
                    R.drawable.ic_phosphor_umbrellasimple_fill
                ),
                FullPhosphorIconSet(
                    "unchecksquare",
                    R.drawable.ic_phosphor_unchecksquare,
                    R.drawable.ic_phosphor_unchecksquare_duotone,
                    R.drawable.ic_phosphor_unchecksquare_fill
                ),
                FullPhosphorIconSet(
                    "unite",
                    R.drawable.ic_phosphor_unite,
                    R.drawable.ic_phosphor_unite_duotone,
                    R.drawable.ic_phosphor_unite_fill
                ),
                FullPhosphorIconSet(
                    "unitesquare",
                    R.drawable.ic_phosphor_unitesquare,
                    R.drawable.ic_phosphor_unitesquare_duotone,
                    R.drawable.ic_phosphor_unitesquare_fill
                ),
                FullPhosphorIconSet(
                    "upload",
                    R.drawable.ic_phosphor_upload,
                    R.drawable.ic_phosphor_upload_duotone,
                    R.drawable.ic_phosphor_upload_fill
                ),
                FullPhosphorIconSet(
                    "uploadsimple",
                    R.drawable.ic_phosphor_uploadsimple,
                    R.drawable.ic_phosphor_uploadsimple_duotone,
                    R.drawable.ic_phosphor_uploadsimple_fill
                ),
                FullPhosphorIconSet(
                    "usb",
                    R.drawable.ic_phosphor_usb,
                    R.drawable.ic_phosphor_usb_duotone,
                    R.drawable.ic_phosphor_usb_fill
                ),
                FullPhosphorIconSet(
                    "user",
                    R.drawable.ic_phosphor_user,
                    R.drawable.ic_phosphor_user_duotone,
                    R.drawable.ic_phosphor_user_fill
                ),
                FullPhosphorIconSet(
                    "usercircle",
                    R.drawable.ic_phosphor_usercircle,
                    R.drawable.ic_phosphor_usercircle_duotone,
                    R.drawable.ic_phosphor_usercircle_fill
                ),
                FullPhosphorIconSet(
                    "usercirclegear",
                    R.drawable.ic_phosphor_usercirclegear,
                    R.drawable.ic_phosphor_usercirclegear_duotone,
                    R.drawable.ic_phosphor_usercirclegear_fill
                ),
                FullPhosphorIconSet(
                    "usercircleminus",
                    R.drawable.ic_phosphor_usercircleminus,
                    R.drawable.ic_phosphor_usercircleminus_duotone,
                    R.drawable.ic_phosphor_usercircleminus_fill
                ),
                FullPhosphorIconSet(
                    "usercircleplus",
                    R.drawable.ic_phosphor_usercircleplus,
                    R.drawable.ic_phosphor_usercircleplus_duotone,
                    R.drawable.ic_phosphor_usercircleplus_fill
                ),
                FullPhosphorIconSet(
                    "userfocus",
                    R.drawable.ic_phosphor_userfocus,
                    R.drawable.ic_phosphor_userfocus_duotone,
                    R.drawable.ic_phosphor_userfocus_fill
                ),
                FullPhosphorIconSet(
                    "usergear",
                    R.drawable.ic_phosphor_usergear,
                    R.drawable.ic_phosphor_usergear_duotone,
                    R.drawable.ic_phosphor_usergear_fill
                ),
                FullPhosphorIconSet(
                    "userlist",
                    R.drawable.ic_phosphor_userlist,
                    R.drawable.ic_phosphor_userlist_duotone,
                    R.drawable.ic_phosphor_userlist_fill
                ),
                FullPhosphorIconSet(
                    "userminus",
                    R.drawable.ic_phosphor_userminus,
                    R.drawable.ic_phosphor_userminus_duotone,
                    R.drawable.ic_phosphor_userminus_fill
                ),
                FullPhosphorIconSet(
                    "userplus",
                    R.drawable.ic_phosphor_userplus,
                    R.drawable.ic_phosphor_userplus_duotone,
                    R.drawable.ic_phosphor_userplus_fill
                ),
                FullPhosphorIconSet(
                    "userrectangle",
                    R.drawable.ic_phosphor_userrectangle,
                    R.drawable.ic_phosphor_userrectangle_duotone,
                    R.drawable.ic_phosphor_userrectangle_fill
                ),
                FullPhosphorIconSet(
                    "users",
                    R.drawable.ic_phosphor_users,
                    R.drawable.ic_phosphor_users_duotone,
                    R.drawable.ic_phosphor_users_fill
                ),
                FullPhosphorIconSet(
                    "usersfour",
                    R.drawable.ic_phosphor_usersfour,
                    R.drawable.ic_phosphor_usersfour_duotone,
                    R.drawable.ic_phosphor_usersfour_fill
                ),
                FullPhosphorIconSet(
                    "usersminus",
                    R.drawable.ic_phosphor_usersminus,
                    R.drawable.ic_phosphor_usersminus_duotone,
                    R.drawable.ic_phosphor_usersminus_fill
                ),
                FullPhosphorIconSet(
                    "usersplus",
                    R.drawable.ic_phosphor_usersplus,
                    R.drawable.ic_phosphor_usersplus_duotone,
                    R.drawable.ic_phosphor_usersplus_fill
                ),
                FullPhosphorIconSet(
                    "usersquare",
                    R.drawable.ic_phosphor_usersquare,
                    R.drawable.ic_phosphor_usersquare_duotone,
                    R.drawable.ic_phosphor_usersquare_fill
                ),
                FullPhosphorIconSet(
                    "usersthree",
                    R.drawable.ic_phosphor_usersthree,
                    R.drawable.ic_phosphor_usersthree_duotone,
                    R.drawable.ic_phosphor_usersthree_fill
                ),
                FullPhosphorIconSet(
                    "userswitch",
                    R.drawable.ic_phosphor_userswitch,
                    R.drawable.ic_phosphor_userswitch_duotone,
                    R.drawable.ic_phosphor_userswitch_fill
                ),
                FullPhosphorIconSet(
                    "van",
                    R.drawable.ic_phosphor_van,
                    R.drawable.ic_phosphor_van_duotone,
                    R.drawable.ic_phosphor_van_fill
                ),
                FullPhosphorIconSet(
                    "variable",
                    R.drawable.ic_phosphor_variable,
                    R.drawable.ic_phosphor_variable_duotone,
                    R.drawable.ic_phosphor_variable_fill
                ),
                FullPhosphorIconSet(
                    "variablesquare",
                    R.drawable.ic_phosphor_variablesquare,
                    R.drawable.ic_phosphor_variablesquare_duotone,
                    R.drawable.ic_phosphor_variablesquare_fill
                ),
                FullPhosphorIconSet(
                    "vault",
                    R.drawable.ic_phosphor_vault,
                    R.drawable.ic_phosphor_vault_duotone,
                    R.drawable.ic_phosphor_vault_fill
                ),
                FullPhosphorIconSet(
                    "vibrate",
                    R.drawable.ic_phosphor_vibrate,
                    R.drawable.ic_phosphor_vibrate_duotone,
                    R.drawable.ic_phosphor_vibrate_fill
                ),
                FullPhosphorIconSet(
                    "video",
                    R.drawable.ic_phosphor_video,
                    R.drawable.ic_phosphor_video_duotone,
                    R.drawable.ic_phosphor_video_fill
                ),
                FullPhosphorIconSet(
                    "videocamera",
                    R.drawable.ic_phosphor_videocamera,
                    R.drawable.ic_phosphor_videocamera_duotone,
                    R.drawable.ic_phosphor_videocamera_fill
                ),
                FullPhosphorIconSet(
                    "videocameraslash",
                    R.drawable.ic_phosphor_videocameraslash,
                    R.drawable.ic_phosphor_videocameraslash_duotone,
                    R.drawable.ic_phosphor_videocameraslash_fill
                ),
                FullPhosphorIconSet(
                    "vignette",
                    R.drawable.ic_phosphor_vignette,
                    R.drawable.ic_phosphor_vignette_duotone,
                    R.drawable.ic_phosphor_vignette_fill
                ),
                FullPhosphorIconSet(
                    "vinylrecord",
                    R.drawable.ic_phosphor_vinylrecord,
                    R.drawable.ic_phosphor_vinylrecord_duotone,
                    R.drawable.ic_phosphor_vinylrecord_fill
                ),
                FullPhosphorIconSet(
                    "virtualreality",
                    R.drawable.ic_phosphor_virtualreality,
                    R.drawable.ic_phosphor_virtualreality_duotone,
                    R.drawable.ic_phosphor_virtualreality_fill
                )
            )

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
        // Phosphor icon sets from "virus" through "youtubelogo"
        fun getIconList22(): List<FullPhosphorIconSet> = listOf(
            FullPhosphorIconSet(
                baseName = "virus",
                regular = R.drawable.ic_phosphor_virus,
                duotone = R.drawable.ic_phosphor_virus_duotone,
                fill = R.drawable.ic_phosphor_virus_fill
            ),
            FullPhosphorIconSet(
                baseName = "voicemail",
                regular = R.drawable.ic_phosphor_voicemail,
                duotone = R.drawable.ic_phosphor_voicemail_duotone,
                fill = R.drawable.ic_phosphor_voicemail_fill
            ),
            FullPhosphorIconSet(
                baseName = "volleyball",
                regular = R.drawable.ic_phosphor_volleyball,
                duotone = R.drawable.ic_phosphor_volleyball_duotone,
                fill = R.drawable.ic_phosphor_volleyball_fill
            ),
            FullPhosphorIconSet(
                baseName = "volumefull",
                regular = R.drawable.ic_phosphor_volumefull,
                duotone = R.drawable.ic_phosphor_volumefull_duotone,
                fill = R.drawable.ic_phosphor_volumefull_fill
            ),
            FullPhosphorIconSet(
                baseName = "wall",
                regular = R.drawable.ic_phosphor_wall,
                duotone = R.drawable.ic_phosphor_wall_duotone,
                fill = R.drawable.ic_phosphor_wall_fill
            ),
            FullPhosphorIconSet(
                baseName = "wallet",
                regular = R.drawable.ic_phosphor_wallet,
                duotone = R.drawable.ic_phosphor_wallet_duotone,
                fill = R.drawable.ic_phosphor_wallet_fill
            ),
            FullPhosphorIconSet(
                baseName = "warehouse",
                regular = R.drawable.ic_phosphor_warehouse,
                duotone = R.drawable.ic_phosphor_warehouse_duotone,
                fill = R.drawable.ic_phosphor_warehouse_fill
            ),
            FullPhosphorIconSet(
                baseName = "warning",
                regular = R.drawable.ic_phosphor_warning,
                duotone = R.drawable.ic_phosphor_warning_duotone,
                fill = R.drawable.ic_phosphor_warning_fill
            ),
            FullPhosphorIconSet(
                baseName = "warningcircle",
                regular = R.drawable.ic_phosphor_warningcircle,
                duotone = R.drawable.ic_phosphor_warningcircle_duotone,
                fill = R.drawable.ic_phosphor_warningcircle_fill
            ),
            FullPhosphorIconSet(
                baseName = "warningdiamond",
                regular = R.drawable.ic_phosphor_warningdiamond,
                duotone = R.drawable.ic_phosphor_warningdiamond_duotone,
                fill = R.drawable.ic_phosphor_warningdiamond_fill
            ),
            FullPhosphorIconSet(
                baseName = "warningoctagon",
                regular = R.drawable.ic_phosphor_warningoctagon,
                duotone = R.drawable.ic_phosphor_warningoctagon_duotone,
                fill = R.drawable.ic_phosphor_warningoctagon_fill
            ),
            FullPhosphorIconSet(
                baseName = "watch",
                regular = R.drawable.ic_phosphor_watch,
                duotone = R.drawable.ic_phosphor_watch_duotone,
                fill = R.drawable.ic_phosphor_watch_fill
            ),
            FullPhosphorIconSet(
                baseName = "waveform",
                regular = R.drawable.ic_phosphor_waveform,
                duotone = R.drawable.ic_phosphor_waveform_duotone,
                fill = R.drawable.ic_phosphor_waveform_fill
            ),
            FullPhosphorIconSet(
                baseName = "waves",
                regular = R.drawable.ic_phosphor_waves,
                duotone = R.drawable.ic_phosphor_waves_duotone,
                fill = R.drawable.ic_phosphor_waves_fill
            ),
            FullPhosphorIconSet(
                baseName = "wavesawtooth",
                regular = R.drawable.ic_phosphor_wavesawtooth,
                duotone = R.drawable.ic_phosphor_wavesawtooth_duotone,
                fill = R.drawable.ic_phosphor_wavesawtooth_fill
            ),
            FullPhosphorIconSet(
                baseName = "wavesine",
                regular = R.drawable.ic_phosphor_wavesine,
                duotone = R.drawable.ic_phosphor_wavesine_duotone,
                fill = R.drawable.ic_phosphor_wavesine_fill
            ),
            FullPhosphorIconSet(
                baseName = "wavesquare",
                regular = R.drawable.ic_phosphor_wavesquare,
                duotone = R.drawable.ic_phosphor_wavesquare_duotone,
                fill = R.drawable.ic_phosphor_wavesquare_fill
            ),
            FullPhosphorIconSet(
                baseName = "wavetriangle",
                regular = R.drawable.ic_phosphor_wavetriangle,
                duotone = R.drawable.ic_phosphor_wavetriangle_duotone,
                fill = R.drawable.ic_phosphor_wavetriangle_fill
            ),
            FullPhosphorIconSet(
                baseName = "webcam",
                regular = R.drawable.ic_phosphor_webcam,
                duotone = R.drawable.ic_phosphor_webcam_duotone,
                fill = R.drawable.ic_phosphor_webcam_fill
            ),
            FullPhosphorIconSet(
                baseName = "webcamslash",
                regular = R.drawable.ic_phosphor_webcamslash,
                duotone = R.drawable.ic_phosphor_webcamslash_duotone,
                fill = R.drawable.ic_phosphor_webcamslash_fill
            ),
            FullPhosphorIconSet(
                baseName = "webhookslogo",
                regular = R.drawable.ic_phosphor_webhookslogo,
                duotone = R.drawable.ic_phosphor_webhookslogo_duotone,
                fill = R.drawable.ic_phosphor_webhookslogo_fill
            ),
            FullPhosphorIconSet(
                baseName = "wechatlogo",
                regular = R.drawable.ic_phosphor_wechatlogo,
                duotone = R.drawable.ic_phosphor_wechatlogo_duotone,
                fill = R.drawable.ic_phosphor_wechatlogo_fill
            ),
            FullPhosphorIconSet(
                baseName = "whatsapplogo",
                regular = R.drawable.ic_phosphor_whatsapplogo,
                duotone = R.drawable.ic_phosphor_whatsapplogo_duotone,
                fill = R.drawable.ic_phosphor_whatsapplogo_fill
            ),
            FullPhosphorIconSet(
                baseName = "wheelchair",
                regular = R.drawable.ic_phosphor_wheelchair,
                duotone = R.drawable.ic_phosphor_wheelchair_duotone,
                fill = R.drawable.ic_phosphor_wheelchair_fill
            ),
            FullPhosphorIconSet(
                baseName = "wheelchairmotion",
                regular = R.drawable.ic_phosphor_wheelchairmotion,
                duotone = R.drawable.ic_phosphor_wheelchairmotion_duotone,
                fill = R.drawable.ic_phosphor_wheelchairmotion_fill
            ),
            FullPhosphorIconSet(
                baseName = "whooshy",
                regular = R.drawable.ic_phosphor_whooshy,
                duotone = R.drawable.ic_phosphor_whooshy_duotone,
                fill = R.drawable.ic_phosphor_whooshy_fill
            ),
            FullPhosphorIconSet(
                baseName = "wifihigh",
                regular = R.drawable.ic_phosphor_wifihigh,
                duotone = R.drawable.ic_phosphor_wifihigh_duotone,
                fill = R.drawable.ic_phosphor_wifihigh_fill
            ),
            FullPhosphorIconSet(
                baseName = "wifilow",
                regular = R.drawable.ic_phosphor_wifilow,
                duotone = R.drawable.ic_phosphor_wifilow_duotone,
                fill = R.drawable.ic_phosphor_wifilow_fill
            ),
            FullPhosphorIconSet(
                baseName = "wifimedium",
                regular = R.drawable.ic_phosphor_wifimedium,
                duotone = R.drawable.ic_phosphor_wifimedium_duotone,
                fill = R.drawable.ic_phosphor_wifimedium_fill
            ),
            FullPhosphorIconSet(
                baseName = "wifinone",
                regular = R.drawable.ic_phosphor_wifinone,
                duotone = R.drawable.ic_phosphor_wifinone_duotone,
                fill = R.drawable.ic_phosphor_wifinone_fill
            ),
            FullPhosphorIconSet(
                baseName = "wifislash",
                regular = R.drawable.ic_phosphor_wifislash,
                duotone = R.drawable.ic_phosphor_wifislash_duotone,
                fill = R.drawable.ic_phosphor_wifislash_fill
            ),
            FullPhosphorIconSet(
                baseName = "wifix",
                regular = R.drawable.ic_phosphor_wifix,
                duotone = R.drawable.ic_phosphor_wifix_duotone,
                fill = R.drawable.ic_phosphor_wifix_fill
            ),
            FullPhosphorIconSet(
                baseName = "wind",
                regular = R.drawable.ic_phosphor_wind,
                duotone = R.drawable.ic_phosphor_wind_duotone,
                fill = R.drawable.ic_phosphor_wind_fill
            ),
            FullPhosphorIconSet(
                baseName = "windowslogo",
                regular = R.drawable.ic_phosphor_windowslogo,
                duotone = R.drawable.ic_phosphor_windowslogo_duotone,
                fill = R.drawable.ic_phosphor_windowslogo_fill
            ),
            FullPhosphorIconSet(
                baseName = "wine",
                regular = R.drawable.ic_phosphor_wine,
                duotone = R.drawable.ic_phosphor_wine_duotone,
                fill = R.drawable.ic_phosphor_wine_fill
            ),
            FullPhosphorIconSet(
                baseName = "workbench",
                regular = R.drawable.ic_phosphor_workbench,
                duotone = R.drawable.ic_phosphor_workbench_duotone,
                fill = R.drawable.ic_phosphor_workbench_fill
            ),
            FullPhosphorIconSet(
                baseName = "workflow",
                regular = R.drawable.ic_phosphor_workflow,
                duotone = R.drawable.ic_phosphor_workflow_duotone,
                fill = R.drawable.ic_phosphor_workflow_fill
            ),
            FullPhosphorIconSet(
                baseName = "workspace",
                regular = R.drawable.ic_phosphor_workspace,
                duotone = R.drawable.ic_phosphor_workspace_duotone,
                fill = R.drawable.ic_phosphor_workspace_fill
            ),
            FullPhosphorIconSet(
                baseName = "wrench",
                regular = R.drawable.ic_phosphor_wrench,
                duotone = R.drawable.ic_phosphor_wrench_duotone,
                fill = R.drawable.ic_phosphor_wrench_fill
            ),
            FullPhosphorIconSet(
                baseName = "x",
                regular = R.drawable.ic_phosphor_x,
                duotone = R.drawable.ic_phosphor_x_duotone,
                fill = R.drawable.ic_phosphor_x_fill
            ),
            FullPhosphorIconSet(
                baseName = "xcircle",
                regular = R.drawable.ic_phosphor_xcircle,
                duotone = R.drawable.ic_phosphor_xcircle_duotone,
                fill = R.drawable.ic_phosphor_xcircle_fill
            ),
            FullPhosphorIconSet(
                baseName = "xsquare",
                regular = R.drawable.ic_phosphor_xsquare,
                duotone = R.drawable.ic_phosphor_xsquare_duotone,
                fill = R.drawable.ic_phosphor_xsquare_fill
            ),
            FullPhosphorIconSet(
                baseName = "yinyang",
                regular = R.drawable.ic_phosphor_yinyang,
                duotone = R.drawable.ic_phosphor_yinyang_duotone,
                fill = R.drawable.ic_phosphor_yinyang_fill
            ),
            FullPhosphorIconSet(
                baseName = "youtubelogo",
                regular = R.drawable.ic_phosphor_youtubelogo,
                duotone = R.drawable.ic_phosphor_youtubelogo_duotone,
                fill = R.drawable.ic_phosphor_youtubelogo_fill
            ),
        )

        /**
         * Maps a list number to one of the icon tables. Numbers 0 to 21 each pick their own table,
         * and every other value, negative numbers included, returns getIconList22. An out-of-range
         * number therefore never throws; it silently yields the last table. For example, -1 and 40
         * both give the same list as 22.
         */
        fun getIconSetForCount(listNum: Int): List<FullPhosphorIconSet> {
            // Any number past the last case falls back to the final list
            val iconList = when (listNum) {
                // Each getIconListN builds a fresh list on every call, so this whole method
                // allocates anew every time it runs and nothing is cached between calls.
                0 -> getIconList0()
                1 -> iconList1
                2 -> iconList2
                3 -> getIconList3()
                4 -> getIconList4()
                5 -> iconList5
                6 -> getIconList6()
                7 -> iconList7
                8 -> iconList8
                9 -> getIconList9()
                10 -> getIconList10()
                11 -> iconList11
                12 -> iconList12
                13 -> getIconList13()
                14 -> getIconList14()
                15 -> iconList15
                16 -> iconList16
                17 -> getIconList17()
                18 -> getIconList18()
                19 -> getIconList19()
                20 -> getIconList20()
                21 -> iconList21
                else -> getIconList22()
            }

            return iconList
        }

        /**
         * This is a fixed number and is not derived from the cases in getIconSetForCount. Adding,
         * removing or renumbering a table there means checking this value by hand, because nothing
         * ties the two together.
         */
        fun getIconListCount(): Int {
            return 23
        }

        /**
         * Reduces one full table to a single style. The result has the same length and order as
         * getIconSetForCount(listNum), one item per set, so an index into one list matches the
         * same icon in the other. listNum goes through the same fallback, so a number outside 0 to
         * 21 yields the items of getIconList22.
         */
        fun getIconListOfType(
            listNum: Int,
            iconType: PhosphorIconType,
        ): List<OnePhosphorIconSet> {
            // The when is the lambda's result value, so it has to cover every PhosphorIconType. A
            // new enum value will not compile until it gets its own branch here.
            return getIconSetForCount(listNum).map { set ->
                when (iconType) {
                    // The requested iconType is stored unchanged on every item, so each
                    // OnePhosphorIconSet records which of the three drawables it carries alongside
                    // the shared base name.
                    PhosphorIconType.REGULAR -> OnePhosphorIconSet(
                        set.baseName,
                        set.regular,
                        iconType,
                    )

                    // Uses the set's duotone drawable; the base name stays the same as in the
                    // other two branches, so the same icon can be looked up by name whatever style
                    // was chosen.
                    PhosphorIconType.DUOTONE -> OnePhosphorIconSet(
                        set.baseName,
                        set.duotone,
                        iconType,
                    )

                    // Uses the set's fill drawable. As with the other branches, only the drawable
                    // and the recorded type differ between styles.
                    PhosphorIconType.FILL -> OnePhosphorIconSet(
                        set.baseName,
                        set.fill,
                        iconType,
                    )
                }
            }


        }
    }
}

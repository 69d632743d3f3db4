package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * Holds no state of its own; every table and lookup sits in the companion object, so callers use
 * the class name and never need an instance.
 */
class ProjectPhosphorIconInfo {

    companion object {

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
                1 -> getIconList1()
                2 -> getIconList2()
                3 -> getIconList3()
                4 -> getIconList4()
                5 -> getIconList5()
                6 -> getIconList6()
                7 -> getIconList7()
                8 -> getIconList8()
                9 -> getIconList9()
                10 -> getIconList10()
                11 -> getIconList11()
                12 -> getIconList12()
                13 -> getIconList13()
                14 -> getIconList14()
                15 -> getIconList15()
                16 -> getIconList16()
                17 -> getIconList17()
                18 -> getIconList18()
                19 -> getIconList19()
                20 -> getIconList20()
                21 -> getIconList21()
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
            return 22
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

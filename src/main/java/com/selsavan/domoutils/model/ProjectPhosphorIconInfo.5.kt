package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * All members live in the companion object, so the icon data is read as
 * ProjectPhosphorIconInfo.iconList12 with no instance needed.
 */
class ProjectPhosphorIconInfo {
    companion object {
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
    }
}

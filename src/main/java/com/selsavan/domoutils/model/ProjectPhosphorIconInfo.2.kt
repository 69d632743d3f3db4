package com.selsavan.domoutils.model

import com.selsavan.domoutils.R

/**
 * This holds a fixed, hand-written list of icon entries. Each entry ties one icon name to its
 * three drawable resources, and nothing here loads or changes the list at runtime.
 */
class ProjectPhosphorIconInfo {

    /**
     * The list lives in the companion object, so callers read it as
     * ProjectPhosphorIconInfo.iconList1 without creating an instance. Because of this, the class
     * has no state of its own, and every caller gets the same contents.
     */
    companion object {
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
    }
}

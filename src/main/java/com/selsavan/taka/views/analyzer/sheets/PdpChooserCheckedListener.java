/*
 * Forwards a radio button's new checked state to one of two instance methods on the chooser sheet;
 * the button itself is not passed on.
 */
package com.selsavan.taka.views.analyzer.sheets;

import android.widget.CompoundButton;

/**
 * Checked-change listener for {@link AnalyzerPdpChooserSheet} radio buttons,
 * chosen by {@code kind}.
 */
public final class PdpChooserCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Kind 0 selects the all-rows handler, and any other value selects the select-policy handler.
     */
    public final int kind;
    public final AnalyzerPdpChooserSheet sheet;

    public PdpChooserCheckedListener(AnalyzerPdpChooserSheet sheet, int kind) {
        this.kind  = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                sheet.allRowsRadioChanged(checked);
                break;
            default:
                sheet.selectPolicyRadioChanged(checked);
                break;
        }
    }
}

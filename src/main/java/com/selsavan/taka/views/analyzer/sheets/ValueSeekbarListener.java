/*
 * One object can be registered on both single-thumb and range seekbars, for live and final events
 * alike. Java overloading tells the calls apart by arity: one Number for a single thumb, two for a
 * range. Each callback hands the controller and the raw Number values to its own static helper,
 * with no conversion or range checks here.
 */
package com.selsavan.taka.views.analyzer.sheets;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

/**
 * Seekbar change-listener implementations for {@link AnalyzerNewEditFilterSheet}.
 *
 * <p>Handles four interfaces from the {@code crystalrangeseekbar} library:
 * {@link OnSeekbarChangeListener}, {@link OnSeekbarFinalValueListener},
 * {@link OnRangeSeekbarChangeListener}, {@link OnRangeSeekbarFinalValueListener}.
 * All delegate to the owning {@link AnalyzerNewEditFilterSheet.ValueFieldController}.
 */
public final class ValueSeekbarListener
        implements OnSeekbarChangeListener,
                   OnSeekbarFinalValueListener,
                   OnRangeSeekbarChangeListener,
                   OnRangeSeekbarFinalValueListener {

    public final AnalyzerNewEditFilterSheet.ValueFieldController controller;

    public ValueSeekbarListener(AnalyzerNewEditFilterSheet.ValueFieldController controller) {
        this.controller = controller;
    }

    /**
     * Live single-thumb updates go to onSeekbarValueChanged.
     */
    @Override
    public final void valueChanged(Number value) {
        AnalyzerNewEditFilterSheet.ValueFieldController.onSeekbarValueChanged(controller, value);
    }

    /**
     * The single-thumb final value goes to handleSeekbarValueChanged, not to the helper named like
     * the live callback above.
     */
    @Override
    public final void finalValue(Number value) {
        AnalyzerNewEditFilterSheet.ValueFieldController.handleSeekbarValueChanged(controller, value);
    }

    /**
     * Both thumb values arrive in lower, upper order and are passed on in that same order.
     */
    @Override
    public final void valueChanged(Number lower, Number upper) {
        AnalyzerNewEditFilterSheet.ValueFieldController.onSeekbarRangeChanged(controller, lower, upper);
    }

    /**
     * Final range values go to onSeekbarRangeReleased.
     */
    @Override
    public final void finalValue(Number lower, Number upper) {
        AnalyzerNewEditFilterSheet.ValueFieldController.onSeekbarRangeReleased(controller, lower, upper);
    }
}

/*
 * One analyzer page: named, reloadable, with an optional model, whose sheet view is created in a
 * given container.
 */
package com.selsavan.taka.views.analyzer;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selsavan.taka.views.analyzer.sheets.AnalyzerSheet;

public interface AnalyzerPage {
    void onShow();

    void reload();

    @Nullable
    Object getModel();

    String getName();

    AnalyzerSheet getView();

    AnalyzerSheet createView(ViewGroup container);
}

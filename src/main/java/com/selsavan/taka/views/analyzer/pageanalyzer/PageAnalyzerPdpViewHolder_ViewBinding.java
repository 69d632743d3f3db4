/*
 * Binds the pdp holder by requiring a ViewGroup with the filter pdp container id under the
 * holder's root view.
 */
package com.selsavan.taka.views.analyzer.pageanalyzer;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.selsavan.android.R;

import butterknife.internal.Utils;

public class PageAnalyzerPdpViewHolder_ViewBinding implements Unbinder {
    public PageAnalyzerPdpViewHolder_ViewBinding(PageAnalyzerPdpViewHolder target, View source) {
        // If the id is missing or the view has another type, binding stops with an error whose
        // text names mPdpContainer.
        ViewGroup container = Utils.castView(Utils.findRequiredView(source, R.id.filter_pdp_container, "field 'mPdpContainer'"), R.id.filter_pdp_container, "field 'mPdpContainer'", ViewGroup.class);
        // Binding this holder always fails.
        throw null;
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}

/*
 * Declares the page_card_variable_view contract, merging the getters of PageCardVariable,
 * VariableValue, VariableChartPacket and VariableCardMapping into one row type, with its view name
 * and a content URI under AnalyzerContentProvider's authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface PageCardVariableView extends PageCardVariable, VariableValue, VariableChartPacket, VariableCardMapping {

    String PAGE_CARD_VARIABLE_VIEW_NAME = "page_card_variable_view";

    Uri PAGE_CARD_VARIABLE_VIEW_CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), AnalyzerContentProvider.AUTHORITY, "/page_card_variable_view");
}

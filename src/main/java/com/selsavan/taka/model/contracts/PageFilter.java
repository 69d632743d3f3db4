/*
 * Declares the page_filter table contract as a ProviGen base contract that also carries the
 * ColumnDataFilter getters, with a content URI built from the provider authority and TABLE_NAME.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface PageFilter extends ProviGenBaseContract, ColumnDataFilter {

    String TABLE_NAME = "page_filter";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), AnalyzerContentProvider.AUTHORITY, "/" + PageFilter.TABLE_NAME);
}

/*
 * Declares the slicer table contract, giving its table name and a content URI under the analyzer
 * provider's authority, with no columns of its own beyond the interfaces it extends.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AnalyzerContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Slicer extends ProviGenBaseContract, ColumnDataFilter {
    String TABLE_NAME = "slicer";
    @ContentUri
    Uri CONTENT_URI =
            ContractUtils.buildUri(new StringBuilder("content://"), AnalyzerContentProvider.AUTHORITY, "/slicer");
}

package com.selsavan.taka.model.contracts

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.net.Uri

/**
 * Adds an insert of the values and an update of the row the selection picks: a new row comes in,
 * an existing one takes the values.
 */
fun ArrayList<ContentProviderOperation>.addOperationToUpdateOrInsert(uri: Uri, values: ContentValues, selection: String, selectionArgs: Array<String>) {
    add(ContractUtils.buildInsertUpdateOperation(uri, values, this, uri, values).withSelection(selection, selectionArgs).build())
}

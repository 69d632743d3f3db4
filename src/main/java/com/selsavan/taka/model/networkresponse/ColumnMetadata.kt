/*
 * Holds a string-to-string map of column metadata that starts empty rather than null.
 */
package com.selsavan.taka.model.networkresponse

class ColumnMetadata{
    var columnMetadata: Map<String,String> = HashMap()
}

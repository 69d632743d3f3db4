package com.selsavan.taka.activities

/**
 * A host activity that can show a data source's details in a dialog over its own content.
 */
interface DomoActivity {
    fun showDataSourceDialog(dataSourceId: String)
}

/*
 * Exposes one data flow looked up by an input data set id as LiveData and stores data flows, both
 * by delegating to a repository built from the application.
 */
package com.selsavan.taka.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.repository.DataRepository

class DataFlowViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = DataRepository(application)

    fun getSingleDataFlowWithDataSetAsInput(inputDataSetId: String): LiveData<DataFlow> =
        repository.getSingleDataFlowWithDataSetAsInput(inputDataSetId)

    /**
     * Passes the data flow straight to the repository for storage.
     */
    fun insert(DataFlow: DataFlow) {
        repository.insertDataFlow(DataFlow)
    }
}

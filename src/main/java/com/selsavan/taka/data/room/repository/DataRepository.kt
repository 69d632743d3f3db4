/*
 * Wraps the data-flow database's two DAOs, returning reads as LiveData and starting every write
 * through launch on a new CoroutineScope built on Dispatchers.IO, so write methods return before
 * the write runs and give callers nothing to wait on. The constructor resolves the name provider,
 * opens the database with it and keeps both DAOs. Execution writes also update the parent flow:
 * the execution's state is copied onto the flow, and an end state stamps the flow's last run date.
 */
package com.selsavan.taka.data.room.repository

import android.app.Application
import androidx.lifecycle.LiveData
import app.cache.naming.DbNameProvider
import app.chart.ChartJsonParser
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.data.room.dao.DataFlowDao
import com.selsavan.taka.data.room.dao.DataFlowExecutionDao
import com.selsavan.taka.data.room.db.DataFlowDatabase
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DataRepository(application: Application) {
    private val dataFlowDao: DataFlowDao
    private val dataFlowExecutionDao: DataFlowExecutionDao

    @Inject
    @Named("cache.data.db")
    lateinit var providerDynamicName: DbNameProvider

    init {
        // The cast throws ClassCastException if the palette value is not a DbNameProvider, so
        // construction fails before either DAO is set.
        providerDynamicName =
            ChartJsonParser.getPalette().text5 as DbNameProvider
        val dataFlowDatabase = DataFlowDatabase.getDatabase(application, providerDynamicName)
        dataFlowDao = dataFlowDatabase.dataFlowDao()
        dataFlowExecutionDao = dataFlowDatabase.dataFlowExecutionDao()
    }

    fun getDataFlow(dataFlowId: String): LiveData<DataFlow> {
        return dataFlowDao.getDataFlow(dataFlowId)
    }

    fun getDataFlowExecution(dataFlowExecutionId: String): LiveData<DataFlowExecution> {
        return dataFlowExecutionDao.getDataFlowExecution(dataFlowExecutionId)
    }

    fun getSingleDataFlowWithDataSetAsInput(inputDataSetId: String): LiveData<DataFlow> {
        // Wrapping the id in % turns it into a contains-pattern for the DAO's Like query, e.g. id
        // "ab" becomes "%ab%", which also matches an input field holding "xaby".
        return dataFlowDao.getSingleDataFlowWithInputDataSetLike("%$inputDataSetId%")
    }

    fun insertAllDataFlows(vararg dataFlows: DataFlow) {
        CoroutineScope(Dispatchers.IO).launch {
            dataFlowDao.insertAll(*dataFlows)
        }
    }

    fun insertDataFlow(dataFlow: DataFlow) {
        CoroutineScope(Dispatchers.IO).launch {
            dataFlowDao.insert(dataFlow)
        }
    }

    fun insertDataFlowExecution(dataFlowExecution: DataFlowExecution) {
        CoroutineScope(Dispatchers.IO).launch {
            dataFlowExecutionDao.insert(dataFlowExecution)
            // The flow's state is mirrored only when the execution names its flow and carries a
            // state; otherwise only the execution row is stored.
            if (dataFlowExecution.onboardFlowId != null && dataFlowExecution.state != null) {
                dataFlowDao.setExecutionState(dataFlowExecution.id, dataFlowExecution.onboardFlowId!!, dataFlowExecution.state!!)
            }
        }
    }

    fun updateDataFlowExecution(
        dataFlowId: String, newState: String, executionId: String, isEndState: Boolean?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The flow row is written before the execution row.
            dataFlowDao.setExecutionState(executionId, dataFlowId, newState)
            dataFlowExecutionDao.updateState(executionId, dataFlowId, newState)
            // A null isEndState is handled the same as false, so no run date is stamped.
            if (isEndState == true) {
                // Stored as milliseconds since the epoch, written as a decimal string.
                dataFlowDao.setLastRunDate(dataFlowId, System.currentTimeMillis().toString())
            }
        }
    }
}

/*
 * Stores and observes dataflow execution rows. Inserts replace rows with the same key, state
 * updates are keyed by the execution id together with its onboard flow id, and one call clears the
 * table.
 */
package com.selsavan.taka.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selsavan.taka.data.room.entity.DataFlowExecution

@Dao
interface DataFlowExecutionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dataFlowExecution: DataFlowExecution)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg dataflow: DataFlowExecution)
    /**
     * get all dataflow executions
     */
    @Query("SELECT * from dataflowExecution")
    fun getAllDataFlowExecutions(): LiveData<List<DataFlowExecution>>

    @Query("SELECT * from dataflowExecution where id = :executionId limit 1")
    fun getDataFlowExecution(
        executionId: String
    ): LiveData<DataFlowExecution>

    /**
     * A row changes only when both the id and onboardFlowId match. Otherwise nothing happens and
     * no error is raised.
     */
    @Query("UPDATE dataflowExecution SET state = :newState where id = :executionId AND onboardFlowId = :onboardFlowId")
    fun updateState(executionId: String, onboardFlowId: String, newState: String)

    @Query("DELETE FROM dataflowExecution")
    fun deleteAllDataFlowExecutions()

}

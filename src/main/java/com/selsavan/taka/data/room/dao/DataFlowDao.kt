/*
 * Reads and writes the dataflow table. It offers REPLACE inserts, single-row lookups either as a
 * blocking nullable value or as LiveData, status and run-date updates, and a paged search built
 * from caller-supplied SQL.
 */
package com.selsavan.taka.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.selsavan.taka.data.room.entity.DataFlow

@Dao
interface DataFlowDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dataflow: DataFlow)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg dataflow: DataFlow)

    /**
     * get all dataflows
     */
    @Query("SELECT * from dataflow ORDER BY name ASC")
    fun getAllDataFlows(): LiveData<List<DataFlow>>

    /**
     * Blocking lookup that returns null when no dataflow has this id. getDataFlow below is its
     * observable counterpart.
     */
    @Query("SELECT * from dataflow where id = :dataFlowId limit 1")
    fun getDataFlowById(
        dataFlowId: String
    ): DataFlow?

    @Query("SELECT * from dataflow where id = :dataFlowId limit 1")
    fun getDataFlow(
        dataFlowId: String
    ): LiveData<DataFlow>

    /**
     * The caller supplies the LIKE pattern with its own wildcards. Of all matching rows, only the
     * first by name is emitted.
     */
    @Query("SELECT * from dataflow WHERE inputDataSetsJson LIKE :inputDataSetLikeExpression ORDER BY name ASC LIMIT 1")
    fun getSingleDataFlowWithInputDataSetLike(
        inputDataSetLikeExpression: String
    ): LiveData<DataFlow>


    /**
     * Returns the number of rows changed, which is 0 when no dataflow has this id.
     */
    @Query("UPDATE dataflow  SET lastRunDate = :lastRunDate where id = :dataFlowId")
    fun setLastRunDate(dataFlowId: String,
                       lastRunDate: String): Int


    /* set execution state in dataflow table */
    @Query("UPDATE dataflow  SET status = :newStatus, lastExecutionId = :executionId where id = :dataFlowId")
    fun setExecutionState(executionId: String, dataFlowId: String, newStatus: String): Int

    @Query("DELETE FROM dataflow")
    fun deleteAllDataFlows()

    /**
     * Room cannot check a raw query, so the caller's SQL must select dataflow columns.
     * observedEntities invalidates the paged source whenever the dataflow table changes.
     */
    @RawQuery(observedEntities = [DataFlow::class])
    fun searchPaged(searchQuery: SupportSQLiteQuery): DataSource.Factory<Int, DataFlow>
}

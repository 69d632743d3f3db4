/*
 * Contract for activities that set, record and clear a task identifier.
 */
package com.selsavan.taka.model

interface RootLevelActivity {
  fun setCurrentTask()
  fun setTaskId(taskId: Int)
  fun clearTaskId()
}

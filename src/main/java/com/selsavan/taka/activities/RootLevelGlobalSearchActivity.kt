/*
 * Adds the RootLevelActivity task hooks to the global search screen, storing the task id in the
 * inherited currentTaskId and reporting it with the search navigation label.
 */
package com.selsavan.taka.activities

import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.RootLevelActivity

class RootLevelGlobalSearchActivity : GlobalSearch2Activity(), RootLevelActivity
{
    override fun clearTaskId()
    {
        // Zero marks the state where no task is set.
        currentTaskId = 0
    }

    override fun setCurrentTask()
    {
        DomoApplication.setCurrentTask(this, currentTaskId, R.string.nav_search)
    }

    override fun setTaskId(id: Int)
    {
        currentTaskId = id
    }
}

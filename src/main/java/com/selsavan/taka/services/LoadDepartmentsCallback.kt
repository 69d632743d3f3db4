/*
 * Turns a list of departments into page rows. A successful reply is processed in a background job.
 * Each department yields a page row with its id and lock flag, and each of its stacks yields
 * another page row with title, lock flag and a JSON summary. All operations go to the page
 * provider in one submission. notify runs on network failure, on an unsuccessful response and
 * after that submission, so the caller hears back whether or not the load worked.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.PageContentProvider
import com.selsavan.taka.model.contracts.ContractUtils
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.networkresponse.Department
import com.selsavan.taka.model.networkresponse.DepartmentInfo
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
class LoadDepartmentsCallback(
    private val notify: Runnable, 
    private val pageService: PageService
) : Callback<Array<Department>> {

    companion object {

        private fun applyDepartments(response: Response<Array<Department>>, pageService: PageService, notify: Runnable) {

            val departments = response.body()!!
            val list = ArrayList<ContentProviderOperation>()
            for (department in departments) {
                var adapter = PageRecord.Adapter.Builder().id(department.id).locked(department.locked).build()
                var values = adapter.contentValues
                // The id selection makes the operation target this department's own page row.
                list.add(ContractUtils.buildInsertUpdateOperation(Page.CONTENT_URI, values, list, Page.CONTENT_URI, values).withSelection("id=?", arrayOf(adapter.id())).build())
                val gson = DomoApplication.getDefaultGson()
                // Each stack of the department is stored as its own page
                if (department.stacks != null) {
                    for (page in department.stacks!!) {
                        // Example: a stack with cardCount 4, users null and some cards is
                        // summarised as DepartmentInfo(4, 0, cards); when users is present, its
                        // totalCount is used instead of 0.
                        var stackInfo = DepartmentInfo(page.cardCount, if (page.users == null) 0 else page.users!!.totalCount, page.cards)
                        // Both branches write stackInfo as DepartmentInfo JSON into pageInfo; a
                        // plain Gson instance is routed through GsonInstrumentation.
                        adapter = PageRecord.Adapter.Builder().id(page.id).title(page.title).locked(page.locked).pageInfo(if (gson !is Gson) gson.toJson(stackInfo, DepartmentInfo::class.java) else GsonInstrumentation.toJson(gson, stackInfo, DepartmentInfo::class.java)).build()
                        values = adapter!!.contentValues
                        list.add(ContractUtils.buildInsertUpdateOperation(Page.CONTENT_URI, values, list, Page.CONTENT_URI, values).withSelection("id=?", arrayOf(adapter.id())).build())
                    }
                }
            }
            pageService.submitContentProviderOperations(PageContentProvider.AUTHORITY, list)
            // Runs only after the whole batch has been submitted.
            notify.run()
        }
    }

    override fun onFailure(call: Call<Array<Department>>, t: Throwable) {
        notify.run()
    }

    override fun onResponse(call: Call<Array<Department>>, response: Response<Array<Department>>) {
        if (!response.isSuccessful) {
            notify.run()
        } else {
            pageService.executeInBackground({ applyDepartments(response, pageService, notify) })
        }
    }
}

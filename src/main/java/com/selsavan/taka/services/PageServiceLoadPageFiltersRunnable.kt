/*
 * Rewrites the locally stored filter data for one page from a filter response. The page
 * placeholder is saved first. Filters and the applied filter view are queued only when saveFilters
 * is set, followed by data sources with their columns, beast-mode column names, page variables,
 * variable overrides, filter groups and segment definitions. Each step appends to the same
 * operation list, so this is the order in which the operations are queued. The batch goes to
 * AnalyzerContentProvider, and onComplete is run from the completion callback.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.AnalyzerContentProvider
import com.selsavan.taka.model.contracts.PageFilterDataSource
import com.selsavan.taka.model.contracts.PageFilterGroup
import com.selsavan.taka.model.contracts.PageFilterTableColumn
import com.selsavan.taka.model.networkresponse.AnalyzerV3RequestResponse
import com.selsavan.taka.util.TableUtils
import org.apache.commons.lang3.ArrayUtils
import retrofit2.Response

class PageServiceLoadPageFiltersRunnable(
        private val response: Response<AnalyzerV3RequestResponse>,
        private val service: PageService,
        private val pageId: String,
        private val saveFilters: Boolean,
        private val appId: String,
        private val onComplete: (() -> Unit)?
) : Runnable {

    override fun run() {
        // A null body ends the run without saving anything or calling onComplete.
        response.body()?.let { body ->

            val contentProviderOperations = ArrayList<ContentProviderOperation>()

            service.savePagePlaceholder(pageId, null, null)

            if (saveFilters) {
                service.addFiltersV3(body, contentProviderOperations, pageId)
                service.addAppliedFilterView(body, contentProviderOperations, pageId)
            }

            // save the data sources
            addDataSources(body, contentProviderOperations)
            service.setBeastModeColumnNames(body, contentProviderOperations, pageId)

            service.addPageVariables(body, contentProviderOperations, pageId, appId)
            service.addVariableOverrides(body, contentProviderOperations, pageId)

            // save the default filter group configuration
            addFilterGroups(body, contentProviderOperations)

            service.saveSegmentDefinitions(body, contentProviderOperations, pageId)

            // The completion runnable invokes onComplete only if one was supplied; the last
            // argument is passed as null.
            service.submitContentProviderOperations(
                    AnalyzerContentProvider.AUTHORITY, contentProviderOperations,
                    Runnable {
                        onComplete?.invoke()
                    }, null)
        }
    }

    private fun addDataSources(
            body: AnalyzerV3RequestResponse, contentProviderOperations: ArrayList<ContentProviderOperation>) {
        // Existing data sources and columns for this page are deleted before the inserts below, so
        // reloading a page replaces them instead of adding duplicates.
        contentProviderOperations.add(
                ContentProviderOperation
                        .newDelete(PageFilterDataSource.CONTENT_URI)
                        .withSelection("pageId=?", arrayOf(pageId))
                        .build()
        )

        contentProviderOperations.add(
                ContentProviderOperation
                        .newDelete(PageFilterTableColumn.CONTENT_URI)
                        .withSelection("pageId=?", arrayOf(pageId))
                        .build()
        )

        body.details?.dataSources?.forEach { dataSource ->
            dataSource.setPageId(pageId)

            contentProviderOperations.add(ContentProviderOperation
                    .newInsert(PageFilterDataSource.CONTENT_URI)
                    .withValues(dataSource.contentValues)
                    .build())

            dataSource.columns()?.forEach { column ->
                column.setPageId(pageId)
                // Each column records the id of the data source it came from and stores its type
                // after TableUtils.normalizeType.
                column.setParentDataSourceId(dataSource.dataId())
                column.setType(TableUtils.normalizeType(column.type()))

                contentProviderOperations.add(ContentProviderOperation
                        .newInsert(PageFilterTableColumn.CONTENT_URI)
                        .withValues(column.contentValues)
                        .build())
            }
        }
    }

    private fun addFilterGroups(
            body: AnalyzerV3RequestResponse, contentProviderOperations: ArrayList<ContentProviderOperation>) {
        contentProviderOperations
                .add(
                        ContentProviderOperation
                                .newDelete(PageFilterGroup.CONTENT_URI)
                                .withSelection("pageId=?", arrayOf(pageId))
                                .build()
                )

        // Filter groups are cleared for the page even when the response carries none, leaving the
        // page with no groups.
        val filterGroups = body.details?.filterGroups
        if (filterGroups != null) {

            // get the chosen filters for this page, if there are any
            val filterGroupIds = body.details.filterGroupIds
            filterGroups.forEach { filterGroup ->
                filterGroup.setPageId(pageId)

                // if the filter group's id is among the chosen ids, mark the filter group as selected
                if (filterGroupIds != null && filterGroup.filterGroupId() != null && ArrayUtils.contains(filterGroupIds, filterGroup.filterGroupId())) {
                    filterGroup.setSelected(true)
                }

                contentProviderOperations.add(ContentProviderOperation
                        .newInsert(PageFilterGroup.CONTENT_URI)
                        .withValues(filterGroup.contentValues)
                        .build())
            }
        }
    }

}

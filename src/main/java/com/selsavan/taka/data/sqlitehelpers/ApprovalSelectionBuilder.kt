/*
 * Builds the selection, bind arguments and order for approval request rows: loaderType picks the
 * viewType and timePeriod pair, then the certified-content, category, template and search filters
 * are appended, with their bind values in placeholder order.
 */
package com.selsavan.taka.data.sqlitehelpers

class ApprovalSelectionBuilder : SearchSelectionSelectionBuilder {
    val loaderType: Int
    val isCertifiedContent: Boolean
    val categoryId: String?
    val templateId: String?
    val sortBy: String?

    constructor(
        searchQuery: String?,
        loaderType: Int,
        isCertifiedContent: Boolean,
        categoryId: String?,
        templateId: String?,
        sortBy: String?
    ) : super(searchQuery) {
        this.loaderType = loaderType
        this.isCertifiedContent = isCertifiedContent
        this.categoryId = categoryId
        this.templateId = templateId
        this.sortBy = sortBy
    }

    operator fun invoke(): ApprovalSelectionBuilder {
        val args: MutableList<String?> = java.util.ArrayList()
        // The two values added here fill viewType=? and timePeriod=?, in that order; for example,
        // 53 binds SUBMITTED and ACTIVE.
        when (loaderType) {
            51 -> {
                args.add("WAITING")
                args.add("ACTIVE")
            }

            52 -> {
                args.add("WAITING")
                args.add("PAST")
            }

            53 -> {
                args.add("SUBMITTED")
                args.add("ACTIVE")
            }

            54 -> {
                args.add("SUBMITTED")
                args.add("PAST")
            }
        }
        var selection = "viewType=? AND timePeriod=? AND providerName"

        // The single bound provider name either keeps only certified-content rows or excludes
        // them.
        selection = if (isCertifiedContent) "$selection=?" else "$selection!=?"
        args.add(CERTIFIED_CONTENT_PROVIDER_NAME)

        if (categoryId != null) {
            selection = selection + " AND categoriesJson LIKE ?"
            // Matches the category id as a JSON "id" field inside the stored categories text; for
            // example, id 12 becomes %"id":"12"%.
            args.add("%\"id\":\"$categoryId\"%")
        }

        if (templateId != null) {
            selection = selection + " AND templateId=?"
            args.add(templateId)
        }

        if (searchQuery == null || searchQuery!!.isEmpty()) {
            mSelection = selection
        } else {
            mSelection = "($selection AND ("

            mSelection += "requestTitle like ? OR templateTitle like ? "
            val singleQuerySelectionArg = "%$searchQuery%"
            // Loader 53 searches the previous approver for sent-back requests and the current
            // approver otherwise, which adds a fourth placeholder, so one extra copy of the
            // pattern is bound here.
            if (loaderType == 53) {
                mSelection += ("OR (previousApproverName like ? AND requestStatus = 'SENTBACK') OR ("
                        + "currentApproverName like ? " + "AND "
                        + "requestStatus != 'SENTBACK') "
                        + "))")
                args.add(singleQuerySelectionArg)
            } else {
                mSelection += "OR previousApproverName like ?))"
            }

            // These three copies fill the requestTitle, templateTitle and first approver
            // placeholders, so loader 53 binds four copies in all and other loaders bind three.
            args.add(singleQuerySelectionArg)
            args.add(singleQuerySelectionArg)
            args.add(singleQuerySelectionArg)
        }
        mSelectionArgs = args.toTypedArray<String?>()
        // sortBy is passed through unchanged as the order clause.
        mOrderBy = sortBy
        return this
    }

    companion object {
        const val CERTIFIED_CONTENT_PROVIDER_NAME: String = "certified-content"
    }
}

/*
 * Turns a page layout description (PageLayoutV4) into a batch of ContentProviderOperations that
 * store one layout-content row per placed element, plus card filter-exclusion rows, and then
 * submits the batch. parsePageLayout is the entry point. It queues a delete of the page's
 * exclusions, then runs parseTemplate over every landscape template and then every portrait
 * template. parseTemplate skips unsupported or zero-height templates and builds rows through
 * getContent, or through addContentForTabs when the template is a tab group. The batch ends with a
 * delete of this page's rows whose instance id differs from the current one, is submitted, and
 * content observers are notified.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.LayoutContent
import com.selsavan.taka.model.contracts.LayoutContentRecord
import com.selsavan.taka.model.contracts.PageCardExclusion
import com.selsavan.taka.model.contracts.PageCardExclusionRecord
import com.selsavan.taka.model.contracts.addOperationToUpdateOrInsert
import com.selsavan.taka.model.networkresponse.FormMappingInfo
import com.selsavan.taka.model.networkresponse.PageLayoutV4
import com.google.gson.annotations.SerializedName
import java.util.UUID

class PageLayoutService: BaseService() {

    companion object {
        @JvmField val STANDARD = "STANDARD"
        const val BACKGROUND = "BACKGROUND"
        @JvmField val DETAILS = "DETAILS"
        const val HEADER = "HEADER"
        const val SEPARATOR = "SEPARATOR"
        const val CARD = "CARD"
        const val VARIABLE = "VARIABLE"
        const val EMPTY_SPACE = "EMPTY"
        const val TABS = "TABS"
        const val TAB_CONTENT = "TAB_CONTENT"
        const val TAB_BAR = "TAB_BAR"
        const val BUTTON = "BUTTON"
        const val WORKFLOW = "WORKFLOW"
        @JvmField val WORKFLOW_FORM_START = "WORKFLOW_FORM_START"
        @JvmField val WORKFLOW_START = "WORKFLOW_START"
        const val FORM = "FORM"
        @JvmField val DOMOLINK = "DOMOLINK"
        @JvmField val WEBLINK = "WEBLINK"
        @JvmField val DRILL = "DRILL"
        @JvmField val FORM_MODAL = "FORM_MODAL"
        @JvmField val CLEAR_FILTERS = "CLEAR_FILTERS"
        const val SPACER = "SPACER"
    }

    /**
     * Expands a TABS template into rows in this order: a BACKGROUND row, then the TAB_BAR row if
     * one exists, then the rows of every tab. Each tab's rows are tagged with a fresh tab id, and
     * only the first tab's rows are marked selected. Exclusion inserts are appended to ops
     * directly, while the returned rows are left for the caller to queue.
     */
    private fun addContentForTabs(
        pageUrn: String,
        instanceId: String,
        template: PageLayoutV4.TemplateV4,
        pageLayout: PageLayoutV4,
        forms: Array<FormMappingInfo>?,
        cards: Array<CardRecord.Adapter>?,
        ops: ArrayList<ContentProviderOperation>,
        isLandscape: Boolean = false
    ): MutableList<LayoutContentRecord.Adapter> {
        val elementsToInsert = mutableListOf<LayoutContentRecord.Adapter>()
        // Starts true so the first TAB_CONTENT child's rows get isSelected = true. It is cleared
        // after each TAB_CONTENT child, so every later tab's rows get null.
        var isContentVisible = true
        // The tab group's own y, added to the positions of its nested elements so they are placed
        // relative to the page rather than to the group.
        val offset = template.y ?: 0
        val tabsInfo = arrayListOf<TabInfo>()
        val backgroundId = UUID.randomUUID().toString()
        // The background row reuses the group's template and content but forces type BACKGROUND.
        // With no nested offset, its y is just template.y.
        val backgroundElement = getContent(
            pageUrn,
            instanceId,
            backgroundId,
            template,
            null,
            pageLayout.content?.find { it.contentKey == template.contentKey },
            false,
            pageLayout,
            forms,
            type = BACKGROUND,
            isLandscape = isLandscape
        )
        var barElement: LayoutContentRecord.Adapter? = null
        template.children?.forEach { child ->
            val contentInfo = pageLayout.content?.find { it.contentKey == if (child.type == TAB_BAR) template.contentKey else child.contentKey }
            if (child.type == TAB_BAR) {
                barElement =
                    getContent(
                        pageUrn,
                        instanceId,
                        UUID.randomUUID().toString(),
                        child,
                        null,
                        contentInfo,
                        false,
                        pageLayout,
                        forms,
                        yForNestedElements = offset,
                        isLandscape = isLandscape
                    )
            } else if (child.type == TAB_CONTENT) {
                val tabContentId = UUID.randomUUID().toString()
                // Missing text or icon data becomes an empty string, so the serialized tab list
                // always carries tabName, tabIcon and size. The style may stay null.
                val tabName = contentInfo?.text ?: ""
                val tabIconName = contentInfo?.icon?.phosphor ?: ""
                val tabIconSize = contentInfo?.icon?.size ?: ""
                val tabIconStyle = contentInfo?.icon?.style
                tabsInfo.add(TabInfo(tabContentId, tabName, tabIconName, tabIconSize, tabIconStyle))
                // Example: group y 10, tab y 2 and item y 3 give itemOffset 12, and getContent
                // then stores y 3 + 12 = 15.
                var itemOffset = offset + (child.y ?: 0)
                if (!child.children.isNullOrEmpty()) {
                    // Every nested element looks up its own content entry and card, and gets its
                    // own random row id.
                    child.children?.forEach { contentKey ->
                        val innerContentInfo = pageLayout.content?.find{ it.contentKey == contentKey.contentKey }
                        val selectIndividualCards = (innerContentInfo?.interaction?.config?.selectIndividualCards) ?: false
                        val card = cards?.find { it.id == innerContentInfo?.cardUrn }
                        val contentModel = getContent(
                            pageUrn,
                            instanceId,
                            UUID.randomUUID().toString(),
                            contentKey,
                            card,
                            innerContentInfo,
                            selectIndividualCards,
                            pageLayout,
                            forms,
                            yForNestedElements = itemOffset,
                            isLandscape = isLandscape
                        )

                        contentModel.setTabId(tabContentId)
                        // Yields true or null, never false, so only rows of the first tab carry a
                        // selected value.
                        contentModel.setIsSelected(isContentVisible.let { if (it) true else null })
                        elementsToInsert.add(contentModel)
                        // An exclusion row is written only when cardId is set and at least one
                        // accept flag is explicitly false. A null flag does not trigger it.
                        if (innerContentInfo?.cardId != null && (innerContentInfo.acceptFilters == false || innerContentInfo.acceptSegments == false || innerContentInfo.acceptDateFilter == false)) {
                            val insertExclusionOp = ContentProviderOperation.newInsert(PageCardExclusion.CONTENT_URI)
                                .withValues(
                                    PageCardExclusionRecord.contentValuesBuilder()
                                        .exclusionCardId(innerContentInfo.cardUrn)
                                        .exclusionPageId(pageUrn)
                                        .acceptFilters(innerContentInfo.acceptFilters)
                                        .acceptSegments(innerContentInfo.acceptSegments)
                                        .acceptDateFilter(innerContentInfo.acceptDateFilter)
                                        .build()
                                ).build()
                            ops.add(insertExclusionOp)
                        }
                    }
                } else {
                    // A tab with no children still gets one SPACER row, so the tab has a row to
                    // show. Its y is child.y plus the group offset only.
                    val spacerId = UUID.randomUUID().toString()
                    val spacerItem = getContent(pageUrn, instanceId, spacerId, child, null, contentInfo, false, pageLayout, forms, yForNestedElements = offset, type = SPACER, isLandscape = isLandscape)
                    spacerItem.setTabId(tabContentId)
                    spacerItem.setIsSelected(isContentVisible.let { if (it) true else null })
                    elementsToInsert.add(spacerItem)
                }
                isContentVisible = false
            }
        }
        // The tab descriptions are stored on the bar as a Gson JSON array, in the order the
        // TAB_CONTENT children appeared. If there is no TAB_BAR child, the tab list is dropped.
        barElement?.setTabs(DomoApplication.getDefaultGson().toJson(tabsInfo.toTypedArray()))
        // Inserting the bar at 0 and then the background at 0 leaves the background first and the
        // bar second.
        barElement?.let { elementsToInsert.add(0, it) }
        elementsToInsert.add(0, backgroundElement)

        return elementsToInsert
    }

    data class TabInfo(
        @SerializedName("tabId") val tabId: String,
        @SerializedName("tabName") val tabName: String,
        @SerializedName("tabIcon") var tabIcon: String? = null,
        @SerializedName("size") var size: String? = null,
        @SerializedName("style") var style: PageLayoutV4.IconStyle? = null
    )

    /**
     * Maps one template plus its optional content entry, card and page-wide style into a
     * LayoutContentRecord row. Nullable inputs fall through as nulls, except for the noted
     * defaults. The type argument overrides template.type, and yForNestedElements is added to
     * template.y.
     */
    private fun getContent(
        pageUrn: String,
        instanceId: String,
        contentId: String,
        template: PageLayoutV4.TemplateV4,
        card: CardRecord.Adapter?,
        content: PageLayoutV4.ContentV4?,
        selectIndividualCards: Boolean,
        pageLayout: PageLayoutV4,
        forms: Array<FormMappingInfo>?,
        yForNestedElements: Int = 0,
        type: String? = null,
        isLandscape: Boolean = false
    ): LayoutContentRecord.Adapter {
        /**
         * For FORM_MODAL interactions the target is the form instance. Otherwise it is entityId,
         * or modelId when entityId is null.
         */
        val interactionEntityId = if(content?.interaction?.type == FORM_MODAL) content?.interaction?.config?.formInstanceId
            else content?.interaction?.config?.entityId ?: content?.interaction?.config?.modelId
        return LayoutContentRecord.Adapter.Builder()
            .contentPageUrn(pageUrn)
            .contentCardUrn(content?.cardUrn ?: content?.cardId?.toString() ?: EMPTY_SPACE)
            .layoutContentId(contentId)
            .hideFooter(content?.hideFooter)
            .hideSummaryNumber(content?.hideSummaryNumber)
            .hideTimeframe(content?.hideTimeframe)
            .hideTitle(content?.hideTitle)
            .summaryNumberOnly(content?.summaryNumberOnly)
            .fitToFrame(content?.fitToFrame)
            .hideOptionsMenu(content?.hideWrench)
            .contentType(type ?: template.type)
            .headerTitle(content?.text)
            .x(template.x)
            .y((template.y ?: 0) + yForNestedElements)
            .contentHeight(template.height)
            .contentWidth(template.width)
            .interactionType(content?.interaction?.type)
            .interactionEntityId(interactionEntityId)
            .parametersJson(DomoApplication.getDefaultGson().toJson(content?.interaction?.config?.parameters))
            .messageName(content?.interaction?.config?.displayName)
            .displayMode(content?.interaction?.config?.displayMode)
            .interactionEntityType(content?.interaction?.config?.entityType)
            .interactionURL(content?.interaction?.config?.url)
            .selectedCardUrns(selectIndividualCards.let { if(it) content?.interaction?.config?.selectedCardUrns?.joinToString(",") else null })
            .selectIndividualCards(selectIndividualCards)
            .allowCardToCardInteractions(content?.interaction?.config?.allowCardToCardInteractions)
            .persistFilters(content?.interaction?.config?.persistFilters)
            .textColor(content?.style?.textColor ?: content?.background?.textColor)
            .backgroundColor(content?.background?.backgroundColor ?: content?.style?.backgroundColor)
            .backgroundId(content?.background?.backgroundId)
            .backgroundReferenceId(pageLayout.style?.background?.value)
            .backgroundAlpha(content?.background?.alpha ?: 1f)
            .darkMode(content?.background?.darkMode ?: false)
            .source(content?.style?.source)
            .compactDensity(pageLayout.style?.density?.compact)
            .standardDensity(pageLayout.style?.density?.standard)
            .aspectRatio(if (isLandscape) pageLayout.standard?.aspectRatio else pageLayout.compact?.aspectRatio)
            .contentCardType(card?.type())
            .contentBadgeType(card?.badgeType())
            .pageBackgroundColor(pageLayout.background?.backgroundColor)
            .pageTextColor(pageLayout.background?.textColor)
            .backgroundType(pageLayout.background?.type ?: pageLayout.style?.background?.type)
            .src(pageLayout.background?.src)
            .contentInstanceId(instanceId)
            .pageWidth(if (isLandscape) pageLayout.standard?.width else pageLayout.compact?.width)
            .compactInteractionDefault(content?.compactInteractionDefault)
            .variableControlId(content?.variableControlId)
            .formOutputDatasetId(forms?.find { it.formInstanceId == content?.formInstanceId }?.outputDatasetId)
            .formId(content?.formInstanceId ?: content?.workflowId)
            .formFieldMapping(forms?.find { it.formInstanceId == content?.formInstanceId }?.formFieldMapping)
            .modelVersion(content?.interaction?.config?.modelVersion)
            .modelId(content?.interaction?.config?.modelId)
            .iconName(content?.icon?.phosphor)
            .iconSize(content?.icon?.size)
            .iconColor(content?.icon?.style?.color?.value)
            .iconPosition(content?.iconPosition)
            .iconOpacity(content?.icon?.style?.color?.opacity)
            .isLandscapeElement(isLandscape)
            .acceptFiltersForm(content?.acceptFilters)
            .build()
    }


    /**
     * Only these nine template types produce rows, and any other type, including null, is skipped
     * by parseTemplate.
     */
    private fun isSupportedType(type: String?): Boolean {
        return type == CARD || type == HEADER || type == SEPARATOR ||
                type == VARIABLE || type == BUTTON || type == SPACER || type == FORM || type == TABS || type == WORKFLOW
    }

    private fun parseTemplate(
        template: PageLayoutV4.TemplateV4,
        pageLayout: PageLayoutV4,
        cards: Array<CardRecord.Adapter>?,
        pageUrn: String,
        instanceId: String,
        forms: Array<FormMappingInfo>?,
        isLandscape: Boolean
    ): ArrayList<ContentProviderOperation> {

        val operations = arrayListOf<ContentProviderOperation>()
        if (!isSupportedType(template.type)) {
            return operations
        }
        // A height of exactly 0 drops the template entirely. A null height still passes.
        if (template.height == 0) {
            return operations
        }
        val pageContent = pageLayout.content?.find {
            it.contentKey == template.contentKey
        }
        val card = cards?.find {
            it.id == pageContent?.cardUrn
        }

        // The content entry's id is reused when present. Otherwise a random id is used, so such
        // rows never match an earlier row.
        val id = pageContent?.id ?: UUID.randomUUID().toString()
        // Landscape rows get a suffix so the two orientations of the same content do not share a
        // key. For example, "abc" becomes "abc_standard".
        val uuid = id + if (isLandscape) "_standard" else ""
        val selectIndividualCards = (pageContent?.interaction?.config?.selectIndividualCards) ?: false
        if (template.type == TABS) {
            // Passing operations lets addContentForTabs queue its exclusion inserts first. Each
            // returned row is then queued with the selection layoutContentId equal to the tab
            // group's uuid.
            addContentForTabs(pageUrn, instanceId, template, pageLayout, forms, cards, operations, isLandscape).forEach { content ->
                operations.addOperationToUpdateOrInsert(
                    LayoutContent.CONTENT_URI,
                    content.contentValues,
                    "layoutContentId=?",
                    arrayOf(uuid)
                )
            }
        } else {
            val content = getContent(pageUrn, instanceId, uuid, template, card, pageContent, selectIndividualCards, pageLayout, forms, isLandscape = isLandscape)

            // Queued through addOperationToUpdateOrInsert with the row keyed by layoutContentId
            // equal to uuid.
            operations.addOperationToUpdateOrInsert(
                LayoutContent.CONTENT_URI,
                content.contentValues,
                "layoutContentId=?",
                arrayOf(uuid)
            )
            // Same exclusion rule as for tab items: cardId must be set and at least one accept
            // flag explicitly false.
            if (pageContent?.cardId != null && (pageContent.acceptFilters == false || pageContent.acceptSegments == false || pageContent.acceptDateFilter == false)) {
                val insertExclusionOp = ContentProviderOperation.newInsert(PageCardExclusion.CONTENT_URI)
                    .withValues(
                        PageCardExclusionRecord.contentValuesBuilder()
                            .exclusionCardId(pageContent.cardUrn)
                            .exclusionPageId(pageUrn)
                            .acceptFilters(pageContent.acceptFilters)
                            .acceptSegments(pageContent.acceptSegments)
                            .acceptDateFilter(pageContent.acceptDateFilter)
                            .build()
                    ).build()
                operations.add(insertExclusionOp)
            }
        }
        return operations
    }

    /**
     * Builds and submits the whole batch for one page. instanceId is stamped on every row, and the
     * final delete keys on it. The call blocks on the submit before notifying observers.
     */
    fun parsePageLayout(
        pageUrn: String,
        instanceId: String,
        pageLayout: PageLayoutV4,
        cards: Array<CardRecord.Adapter>?,
        forms: Array<FormMappingInfo>?
    ) {
        val operations = arrayListOf<ContentProviderOperation>()

        // Clearing this page's exclusions first means the exclusion inserts queued below replace,
        // rather than add to, those from an earlier parse.
        val deleteOldExclusionsOp = ContentProviderOperation.newDelete(PageCardExclusion.CONTENT_URI)
            .withSelection("exclusionPageId=?", arrayOf(pageUrn))
            .build()
        operations.add(deleteOldExclusionsOp)

        // Handle landscape
        pageLayout.standard?.template?.forEach { template ->
            val operationsForTemplate = parseTemplate(template, pageLayout, cards, pageUrn, instanceId, forms, true)
            operations.addAll(operationsForTemplate)
        }

        // Handle portrait
        pageLayout.compact?.template?.forEach { template ->
            val operationsForTemplate = parseTemplate(template, pageLayout, cards, pageUrn, instanceId, forms, false)
            operations.addAll(operationsForTemplate)
        }

        // Runs after all upserts in the same batch and removes this page's rows whose
        // contentInstanceId is not the current instanceId, leaving only rows written in this pass.
        operations.add(
            ContentProviderOperation.newDelete(LayoutContent.CONTENT_URI)
            .withSelection("contentPageUrn=? AND contentInstanceId!=?", arrayOf(pageUrn, instanceId))
            .build()
        )

        submitContentProviderOperations(CardContentProvider.AUTHORITY, operations)

        // Notifies observers of the layout-content URI once, after the whole batch has been
        // submitted.
        DomoApplication.get().contentResolver.notifyChange(LayoutContent.CONTENT_URI, null)
    }
}

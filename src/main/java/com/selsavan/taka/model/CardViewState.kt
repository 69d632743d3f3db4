/*
 * Holds the state of one analyzer card as a Parcelable, Gson-mapped data class that also fulfils
 * the AnalyzerViewState contract. Several properties are arrays, so equals, hashCode and toString
 * are written by hand to work on array contents rather than array references. A separate
 * renderHashCode folds filters and slicers through their own renderHashCode instead of their
 * ordinary hashes. A nested mutable builder collects values through chained setters, and build()
 * passes them to the primary constructor in one step. The companion exposes the builder factory
 * and two string constants.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.google.gson.annotations.SerializedName
import java.util.Arrays
import kotlinx.parcelize.Parcelize
import org.apache.commons.lang3.ArrayUtils

/**
 * Parcelize writes and reads every primary-constructor property, including the private
 * createdWasNull and modifiedWasNull flags, so a property added to the constructor is parcelled
 * without further code. Every property defaults to null or false, so CardViewState() with no
 * arguments is a valid empty state.
 */
@Parcelize
data class CardViewState(
    @field:SerializedName("id") var id: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("purpose") var purpose: String? = null,
    @field:SerializedName("resourceType") var resourceType: String? = null,
    @field:SerializedName("resourceId") var resourceId: String? = null,
    @field:SerializedName("locked") var locked: Boolean? = null,
    @field:SerializedName("active") var active: Boolean? = null,
    @field:SerializedName("ownerId") var ownerId: String? = null,
    @field:SerializedName("description") var description: String? = null,
    @field:SerializedName("filters") override var filters: Array<ColumnFilter>? = null,
    override var slicers: Array<ColumnFilter>? = null,
    @field:SerializedName("created") var created: Long? = null,
    @field:SerializedName("modified") var modified: Long? = null,
    @field:SerializedName("dateRangeFilter") override var dateRangeFilter: DateRangeFilter? = null,
    @field:SerializedName("dateRangeEdited") var dateRangeEdited: Boolean? = null,
    @field:SerializedName("dateGrainInterval") override var dateGrainInterval: String? = null,
    @field:SerializedName("filterGroups") override var filterGroups: Array<FilterGroup>? = null,
    override var chartStateJson: String? = null,
    override var isScheduledReport: Boolean = false,
    var overrideDateRange: Boolean = false,
    var isPageDateRange: Boolean = false,
    private val createdWasNull: Boolean = false,
    private val modifiedWasNull: Boolean = false,
    @field:SerializedName("segments") override var segments: SegmentDefinitions? = null,
    override var includedDataSourceIds: Array<String>? = null,
    @field:SerializedName("variables") override var variables: Array<AnalyzerVariable>? = null,
    @field:SerializedName("functionOverrides") var functionOverrides: Map<String, FunctionOverride>? = null,
    @field:SerializedName("segmentIds") var segmentIds: List<Long>? = null,
) : Parcelable, AnalyzerViewState {

    // The getter returns a fresh empty array on every read and the setter discards its argument.
    // Assignments through the AnalyzerViewState interface therefore never stick, and readers
    // always see zero filter views.
    override var filterViews: Array<FilterView>?
        get() = arrayOf()
        set(v) {}

    // Returns null when filterGroups is null; otherwise it collects mFilterGroupId of each
    // selected group in array order. Example: groups with ids 3 (selected), 5 (not selected) and 8
    // (selected) yield [3, 8]. A non-null array with nothing selected yields an empty IntArray,
    // not null.
    override val selectedFilterGroupIds: IntArray?
        get() {
            val filterGroupIds = ArrayList<Int>()
            filterGroups?.let { filterGroups ->
                for (i in filterGroups) {
                    if (i.isSelected)
                        filterGroupIds.add(i.mFilterGroupId)
                }
                // The boxed Int list is unboxed into a primitive IntArray to match the declared
                // property type, and this return leaves the getter from inside the let block.
                return ArrayUtils.toPrimitive(filterGroupIds.toTypedArray())
            }
            return null
        }

    // Compares exactly the fields that hashCode hashes, so equal objects keep equal hashes. Arrays
    // are compared element by element with contentEquals, because the data class default would
    // compare array references. includedDataSourceIds, functionOverrides and segmentIds are not
    // compared, so two states that differ only in those fields are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check means an instance of a subclass is
        // never equal to a plain CardViewState.
        if (other == null || javaClass != other.javaClass) return false

        other as CardViewState

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (purpose != other.purpose) return false
        if (resourceType != other.resourceType) return false
        if (resourceId != other.resourceId) return false
        if (locked != other.locked) return false
        if (active != other.active) return false
        if (ownerId != other.ownerId) return false
        if (description != other.description) return false
        // A null array equals only another null array, and a non-null array needs a non-null
        // counterpart with equal elements. The same pattern repeats below for slicers,
        // filterGroups and variables.
        if (filters != null) {
            if (other.filters == null || !filters.contentEquals(other.filters!!)) return false
        } else if (other.filters != null) {
            return false
        }
        if (slicers != null) {
            if (other.slicers == null || !slicers.contentEquals(other.slicers!!)) return false
        } else if (other.slicers != null) {
            return false
        }
        if (created != other.created) return false
        if (modified != other.modified) return false
        if (dateRangeFilter != other.dateRangeFilter) return false
        if (dateRangeEdited != other.dateRangeEdited) return false
        if (dateGrainInterval != other.dateGrainInterval) return false
        if (filterGroups != null) {
            if (other.filterGroups == null || !filterGroups.contentEquals(other.filterGroups!!)) return false
        } else if (other.filterGroups != null) {
            return false
        }
        if (chartStateJson != other.chartStateJson) return false
        if (isScheduledReport != other.isScheduledReport) return false
        if (overrideDateRange != other.overrideDateRange) return false
        if (isPageDateRange != other.isPageDateRange) return false
        // These private flags can be set only through the constructor or the builder, yet they
        // take part in equality. Two states with identical created and modified values can still
        // differ here.
        if (createdWasNull != other.createdWasNull) return false
        if (modifiedWasNull != other.modifiedWasNull) return false
        if (segments != other.segments) return false
        if (variables != null) {
            if (other.variables == null || !variables.contentEquals(other.variables!!)) return false
        } else if (other.variables != null) {
            return false
        }
        return true
    }

    // Standard 31-multiplier fold over the fields that equals checks, in declaration order. A null
    // field contributes 0 and an array contributes contentHashCode, so an empty array contributes
    // 1 while a null array contributes 0.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (locked?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (filters?.contentHashCode() ?: 0)
        result = 31 * result + (slicers?.contentHashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (dateRangeFilter?.hashCode() ?: 0)
        result = 31 * result + (dateRangeEdited?.hashCode() ?: 0)
        result = 31 * result + (dateGrainInterval?.hashCode() ?: 0)
        result = 31 * result + (filterGroups?.contentHashCode() ?: 0)
        result = 31 * result + (chartStateJson?.hashCode() ?: 0)
        result = 31 * result + isScheduledReport.hashCode()
        result = 31 * result + overrideDateRange.hashCode()
        result = 31 * result + isPageDateRange.hashCode()
        result = 31 * result + createdWasNull.hashCode()
        result = 31 * result + modifiedWasNull.hashCode()
        result = 31 * result + (segments?.hashCode() ?: 0)
        result = 31 * result + (variables?.contentHashCode() ?: 0)
        return result
    }

     // Matches hashCode except for filters and slicers, whose elements are folded in one by one
     // through ColumnFilter.renderHashCode instead of contentHashCode. A null or empty array adds
     // nothing and does not multiply result, so null and empty filters give the same value here
     // even though they differ in hashCode. The two loops have no separator between them, so
     // filters [a] with empty slicers gives the same value as empty filters with slicers [a].
     fun renderHashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (locked?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (ownerId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        if(filters != null) {
            for (i in filters!!.indices) {
                val element = filters!![i]
                // Example: starting from r with filters [a, b], result becomes (r*31 + a)*31 + b,
                // where a and b are the elements' renderHashCode values.
                result = result * 31 + element.renderHashCode()
            }
        }
        if(slicers != null) {
            for (i in slicers!!.indices) {
                val element = slicers!![i]
                result = result * 31 + element.renderHashCode()
            }
        }
        result = 31 * result + (created?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (dateRangeFilter?.hashCode() ?: 0)
        result = 31 * result + (dateRangeEdited?.hashCode() ?: 0)
        result = 31 * result + (dateGrainInterval?.hashCode() ?: 0)
        // From here to the end, the fold is identical to hashCode, so filterGroups and variables
        // still use contentHashCode.
        result = 31 * result + (filterGroups?.contentHashCode() ?: 0)
        result = 31 * result + (chartStateJson?.hashCode() ?: 0)
        result = 31 * result + isScheduledReport.hashCode()
        result = 31 * result + overrideDateRange.hashCode()
        result = 31 * result + isPageDateRange.hashCode()
        result = 31 * result + createdWasNull.hashCode()
        result = 31 * result + modifiedWasNull.hashCode()
        result = 31 * result + (segments?.hashCode() ?: 0)
        result = 31 * result + (variables?.contentHashCode() ?: 0)
        return result
    }

    // Arrays are rendered with Arrays.toString, which prints each element's toString one level
    // deep rather than the array's identity string. The local vals shadow the properties inside
    // the template.
    override fun toString(): String {
        val filters = Arrays.toString(filters)
        val slicers = Arrays.toString(slicers)
        val filterGroups = Arrays.toString(filterGroups)
        val includedDataSourceIds = Arrays.toString(includedDataSourceIds)
        val variables = Arrays.toString(variables)
        return "CardViewState(id=$id, name=$name, type=$type, purpose=$purpose, resourceType=$resourceType, resourceId=$resourceId, locked=$locked, active=$active, ownerId=$ownerId, description=$description, filters=$filters, slicers=$slicers, created=$created, modified=$modified, dateRangeFilter=$dateRangeFilter, dateRangeEdited=$dateRangeEdited, dateGrainInterval=$dateGrainInterval, filterGroups=$filterGroups, chartStateJson=$chartStateJson, isScheduledReport=$isScheduledReport, overrideDateRange=$overrideDateRange, isPageDateRange=$isPageDateRange, createdWasNull=$createdWasNull, modifiedWasNull=$modifiedWasNull, segments=$segments, includedDataSourceIds=$includedDataSourceIds, variables=$variables, functionOverrides=$functionOverrides, segmentIds=$segmentIds)"
    }

    // Each setter returns the builder itself so calls chain. Fields that are never set keep the
    // same defaults as the constructor parameters.
    @Suppress("HardCodedStringLiteral")
    class CardViewStateBuilder {
        private var id: String? = null
        private var name: String? = null
        private var type: String? = null
        private var resourceType: String? = null
        private var resourceId: String? = null
        private var locked: Boolean? = null
        private var active: Boolean? = null
        private var ownerId: String? = null
        private var description: String? = null
        private var filters: Array<ColumnFilter>? = null
        private var slicers: Array<ColumnFilter>? = null
        private var created: Long? = null
        private var modified: Long? = null
        private var filterGroupIds: IntArray? = null
        private var dateRangeFilter: DateRangeFilter? = null
        private var dateRangeEdited: Boolean? = null
        private var dateGrainInterval: String? = null
        private var filterGroups: Array<FilterGroup>? = null
        private var chartStateJson: String? = null
        private var isScheduledReport: Boolean = false
        private var overrideDateRange: Boolean = false
        private var isPageDateRange: Boolean = false
        private var createdWasNull: Boolean = false
        private var modifiedWasNull: Boolean = false
        private var segments: SegmentDefinitions? = null
        private var includedDataSourceIds: Array<String>? = null
        private var variables: Array<AnalyzerVariable>? = null
        private var purpose: String? = null

        fun id(id: String?) = apply { this.id = id }
        fun name(name: String?) = apply { this.name = name }
        fun type(type: String?) = apply { this.type = type }
        fun resourceType(resourceType: String?) = apply { this.resourceType = resourceType }
        fun resourceId(resourceId: String?) = apply { this.resourceId = resourceId }
        fun locked(locked: Boolean?) = apply { this.locked = locked }
        fun active(active: Boolean?) = apply { this.active = active }
        fun ownerId(ownerId: String?) = apply { this.ownerId = ownerId }
        fun description(description: String?) = apply { this.description = description }
        fun filters(filters: Array<ColumnFilter>?) = apply { this.filters = filters }
        /**
         * The slicers, filterGroups and segments setters accept only non-null values, so once one
         * of these is set on a builder it cannot be cleared back to null through that builder.
         */
        fun slicers(slicers: Array<ColumnFilter>) = apply { this.slicers = slicers }
        fun created(created: Long?) = apply { this.created = created }
        fun modified(modified: Long?) = apply { this.modified = modified }
        fun filterGroupIds(filterGroupIds: IntArray) = apply { this.filterGroupIds = filterGroupIds }
        fun dateRangeFilter(dateRangeFilter: DateRangeFilter?) = apply { this.dateRangeFilter = dateRangeFilter }
        fun dateRangeEdited(dateRangeEdited: Boolean?) = apply { this.dateRangeEdited = dateRangeEdited }
        fun dateGrainInterval(dateGrainInterval: String?) = apply { this.dateGrainInterval = dateGrainInterval }
        fun filterGroups(filterGroups: Array<FilterGroup>) = apply { this.filterGroups = filterGroups }
        fun chartStateJson(chartStateJson: String?) = apply { this.chartStateJson = chartStateJson }
        fun isScheduledReport(isScheduledReport: Boolean) = apply { this.isScheduledReport = isScheduledReport }
        fun overrideDateRange(overrideDateRange: Boolean) = apply { this.overrideDateRange = overrideDateRange }
        fun isPageDateRange(isPageDateRange: Boolean) = apply { this.isPageDateRange = isPageDateRange }
        fun createdWasNull(createdWasNull: Boolean) = apply { this.createdWasNull = createdWasNull }
        fun modifiedWasNull(modifiedWasNull: Boolean) = apply { this.modifiedWasNull = modifiedWasNull }
        fun segments(segments: SegmentDefinitions) = apply { this.segments = segments }
        fun includedDataSourceIds(includedDataSourceIds: Array<String>?) = apply { this.includedDataSourceIds = includedDataSourceIds }
        fun variables(variables: Array<AnalyzerVariable>?) = apply { this.variables = variables }
        fun purpose(purpose: String?) = apply { this.purpose = purpose }

        /**
         * Uses deepToString, so arrays nested inside elements are expanded as well. Purpose and
         * segments are not printed.
         */
        override fun toString(): String {
            val filters = Arrays.deepToString(filters)
            val slicers = Arrays.deepToString(slicers)
            val filterGroupIds = Arrays.toString(filterGroupIds)
            val filterGroups = Arrays.deepToString(filterGroups)
            return "CardViewState.CardViewStateBuilder(id=$id, name=$name, type=$type, resourceType=$resourceType, " +
                    "resourceId=$resourceId, locked=$locked, active=$active, ownerId=$ownerId, description=$description, " +
                    "filters=$filters, slicers=$slicers, created=$created, modified=$modified, " +
                    "filterGroupIds=$filterGroupIds, dateRangeFilter=$dateRangeFilter, dateRangeEdited=$dateRangeEdited, " +
                    "dateGrainInterval=$dateGrainInterval, filterGroups=$filterGroups, chartStateJson=$chartStateJson, " +
                    "isScheduledReport=$isScheduledReport, createdWasNull=$createdWasNull, modifiedWasNull=$modifiedWasNull, " +
                    "overrideDateRange=$overrideDateRange, isPageDateRange=$isPageDateRange, includedDataSourceIds=$includedDataSourceIds, variables=$variables)"
        }

        /**
         * Each call creates a new state from the builder's current values. Arrays are passed by
         * reference, so the built object and the builder share them. functionOverrides and
         * segmentIds have no builder setter and stay null in every built state.
         */
        fun build(): CardViewState = CardViewState(
            id = id,
            name = name,
            type = type,
            purpose = purpose,
            resourceType = resourceType,
            resourceId = resourceId,
            locked = locked,
            active = active,
            ownerId = ownerId,
            description = description,
            filters = filters,
            slicers = slicers,
            created = created,
            modified = modified,
            dateRangeFilter = dateRangeFilter,
            dateRangeEdited = dateRangeEdited,
            dateGrainInterval = dateGrainInterval,
            filterGroups = filterGroups,
            chartStateJson = chartStateJson,
            isScheduledReport = isScheduledReport,
            overrideDateRange = overrideDateRange,
            isPageDateRange = isPageDateRange,
            createdWasNull = createdWasNull,
            modifiedWasNull = modifiedWasNull,
            segments = segments,
            includedDataSourceIds = includedDataSourceIds,
            variables = variables
        )
    }

    // FILTERS and CHART_STATE are string constants. @JvmStatic lets Java callers write
    // CardViewState.builder() without going through Companion.
    companion object {
        const val FILTERS = "filters"
        const val CHART_STATE = "chartState"

        @JvmStatic
        fun builder() = CardViewStateBuilder()
    }
}

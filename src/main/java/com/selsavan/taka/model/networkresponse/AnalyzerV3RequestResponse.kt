/*
 * Gson model carrying column filters, details, a date-time range, function overrides and segment
 * ids, while extending FilterViewRecord.Adapter. When built with a filterView, the init block
 * copies that view's fields into the inherited adapter through its setters. equals, hashCode and
 * toString are overridden because the data-class defaults would treat the filters array by
 * reference rather than by content.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.FunctionOverride
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class AnalyzerV3RequestResponse(
	@SerializedName(FILTERS) var filters: Array<ColumnFilter>? = null,
	@SerializedName("details") val details: NavigationPageFiltersResponse? = null,
	@SerializedName("dateTimeRange") var dateTimeRange: AnalyzerV3DateTimeRange? = null,
	val filterView: FilterView? = null,
	var segmentDefinitionsJson: String? = null,
	@SerializedName("functionOverrides") var functionOverrides: Map<String, FunctionOverride>? = null,
	@SerializedName("segmentIds") var segmentIds: List<Long>? = null
) : FilterViewRecord.Adapter() {

	init {
		// Runs once at construction; with a null filterView this block leaves the inherited
		// adapter fields untouched.
		if (filterView != null) {
			setName(filterView.name())
			setAnalyzerId(filterView.analyzerId())
			setType(filterView.type())
			setScope(filterView.scope())
			setOwnerId(filterView.ownerId())
			setPageUrn(filterView.pageUrn())
			setIsDefault(filterView.isDefault())
			setIsApplied(filterView.isApplied())
			setGraphBy(filterView.graphBy())
			setDateTimeRangeJson(filterView.dateTimeRangeJson())
			setDisplayOrder(filterView.displayOrder())
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as AnalyzerV3RequestResponse

		// Arrays compare by content: two null arrays match, but one null and one non-null do not,
		// so two distinct arrays holding equal filters count as equal.
		if (filters != null) {
			if (other.filters != null) {
				if (!filters.contentEquals(other.filters)) return false
			} else {
				return false
			}
		} else if (other.filters != null) {
			return false
		}
		if (details != other.details) return false
		if (dateTimeRange != other.dateTimeRange) return false
		if (filterView != other.filterView) return false
		if (segmentDefinitionsJson != other.segmentDefinitionsJson) return false
		if (functionOverrides != other.functionOverrides) return false
		if (segmentIds != other.segmentIds) return false

		return true
	}

	override fun hashCode(): Int {
		// contentHashCode gives equal-content filter arrays the same hash, keeping hashCode
		// consistent with equals; neither includes the inherited adapter fields.
		var result = filters?.contentHashCode() ?: 0
		result = 31 * result + (details?.hashCode() ?: 0)
		result = 31 * result + (dateTimeRange?.hashCode() ?: 0)
		result = 31 * result + (filterView?.hashCode() ?: 0)
		result = 31 * result + (segmentDefinitionsJson?.hashCode() ?: 0)
		result = 31 * result + (functionOverrides?.hashCode() ?: 0)
		result = 31 * result + (segmentIds?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// Arrays.toString prints the filter elements instead of the array identity.
		return "AnalyzerV3RequestResponse(" +
			"filters=${Arrays.toString(filters)}, " +
			"details=$details, " +
			"dateTimeRange=$dateTimeRange, " +
			"filterView=$filterView, " +
			"segmentDefinitionsJson=$segmentDefinitionsJson, " +
			"functionOverrides=$functionOverrides, " +
			"segmentIds=$segmentIds" +
			")"
	}

	companion object {
		const val FILTERS = "filters"
		const val SEGMENTS = "segments"
	}
}

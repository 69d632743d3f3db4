/*
 * Gson maps a page layout response onto these nested Kotlin classes, and they hold data only, with
 * no behavior. The root carries a list of content entries plus two containers, compact and
 * standard, and each container holds a tree of templates. A template and a content entry each
 * carry a contentKey, which is the only field these classes share for linking them. Several JSON
 * keys land under other property names, such as layoutId as id, pageUrn as urn and hideSummary as
 * hideSummaryNumber, so search by the SerializedName value when tracing a JSON key.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.taka.model.ThemeValue
import com.google.gson.annotations.SerializedName

/**
 * Every constructor property here is nullable, so readers must allow for any key being absent from
 * the response.
 */
data class PageLayoutV4(
  @SerializedName("layoutId") var id: Int?,
  @SerializedName("pageUrn") var urn: String?,
  @SerializedName("background") var background: Background?,
  @SerializedName("enabled") var enabled: Boolean?,
  @SerializedName("content") var content: List<ContentV4>?,
  @SerializedName("isDynamic") var isDynamic: Boolean?,
  @SerializedName("compact") var compact: ContainerV4?,
  @SerializedName("standard") var standard: ContainerV4?,
  @SerializedName("style") var style: PageStyle?
) {
  /**
   * A single layout variant, with template as the root list of its template tree.
   */
  data class ContainerV4(
    @SerializedName("aspectRatio") var aspectRatio: Float?,
    @SerializedName("width") var width: Int?,
    @SerializedName("template") var template: List<TemplateV4>?
  )

  /**
   * Templates nest through children, so a tree can be any depth and a walker has to recurse. A
   * null or empty children list ends a branch. type is a free string that nothing here checks
   * against a constant.
   */
  data class TemplateV4(
    @SerializedName("x") var x: Int?,
    @SerializedName("y") var y: Int?,
    @SerializedName("width") var width: Int?,
    @SerializedName("height") var height: Int?,
    @SerializedName("contentKey") var contentKey: Int?,
    @SerializedName("virtual") var virtual: Boolean?,
    @SerializedName("virtualAppendix") var virtualAppendix: Boolean?,
    @SerializedName("type") var type: String?,
    @SerializedName("children") var children: List<TemplateV4>?
  )

  /**
   * Unlike most fields here, fitToFrame, hideWrench and compactInteractionDefault are non-null
   * Booleans, so they always read as true or false and never as null.
   */
  data class ContentV4(
    @SerializedName("id") var id: String?,
    @SerializedName("contentKey") var contentKey: Int?,
    @SerializedName("cardId") var cardId: Long?,
    @SerializedName("cardUrn") var cardUrn: String?,
    @SerializedName("hideTitle") var hideTitle: Boolean?,
    @SerializedName("hideSummary") var hideSummaryNumber: Boolean?,
    @SerializedName("hideTimeframe") var hideTimeframe: Boolean?,
    @SerializedName("summaryNumberOnly") var summaryNumberOnly: Boolean?,
    @SerializedName("hideFooter") var hideFooter: Boolean?,
    @SerializedName("hideMargins") var hideMargins: Boolean?,
    @SerializedName("interaction") var interaction: Interaction?,
    @SerializedName("background") var background: Background?,
    @SerializedName("fitToFrame") var fitToFrame: Boolean,
    @SerializedName("hideWrench") var hideWrench: Boolean,
    @SerializedName("acceptFilters") var acceptFilters: Boolean? = null,
    @SerializedName("acceptSegments") var acceptSegments: Boolean? = null,
    @SerializedName("acceptDateFilter") var acceptDateFilter: Boolean? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("compactInteractionDefault") var compactInteractionDefault: Boolean = true,
    @SerializedName("variableControlId") var variableControlId: Long?,
    @SerializedName("style") var style: Style?,
    @SerializedName("formInstanceId") var formInstanceId: String?,
    @SerializedName("workflowId") var workflowId: String?,
    @SerializedName("iconPosition") var iconPosition: String?,
    @SerializedName("icon") var icon: Icon?
  )

  /**
   * size is kept as a string rather than a number.
   */
  data class Icon(
    @SerializedName("phosphor") var phosphor: String?,
    @SerializedName("style") var style: IconStyle?,
    @SerializedName("size") var size: String?
  )
  data class IconStyle(
    @SerializedName("color") var color: ThemeValue?
  )

  /**
   * Plain string values for comparing against a type field. The comparison is case-sensitive, so
   * "presentation" would not match.
   */
  companion object {
    const val TYPE_PRESENTATION = "PRESENTATION"
    const val TYPE_APP_NAVIGATION = "APP_NAVIGATION"
  }

  /**
   * The JSON key selectedColor is read into backgroundColor and id into backgroundId. A Background
   * built in Kotlin without an id gets -1.
   */
  data class Background(
    @SerializedName("selectedColor") var backgroundColor: String?,
    @SerializedName("textColor") var textColor: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("src") var src: String?,
    @SerializedName("alpha") var alpha: Float?,
    @SerializedName("id") var backgroundId: Int = -1,
    @SerializedName("darkMode") var darkMode: Boolean?
  )

  /**
   * Pairs one integer with each container name, compact and standard, matching the two ContainerV4
   * fields on the root.
   */
  data class Density(
    @SerializedName("compact") var compact: Int?,
    @SerializedName("standard") var standard: Int?
  )

  data class PageBackground(
    @SerializedName("type") var type: String?,
    @SerializedName("value") var value: String?
  )

  /**
   * The JSON key sourceId is read into source.
   */
  data class PageStyle(
    @SerializedName("sourceId") var source: String?,
    @SerializedName("density") var density: Density?,
    @SerializedName("background") var background: PageBackground?
  )

  data class Interaction(
    @SerializedName("type") var type: String?,
    @SerializedName("config") var config: InteractionConfig?
  ) {
    /**
     * The constant names differ from their values: TYPE_DRILL_IN_PLACE holds "DRILL". Compare
     * against the value.
     */
    companion object {
      const val TYPE_DRILL_IN_PLACE = "DRILL"
      const val TYPE_DISABLED = "DISABLED"
    }
  }

  /**
   * A flat set of optional settings in which every field is nullable, so an absent key reads as
   * null.
   */
  data class InteractionConfig(
    @SerializedName("allowCardToCardInteractions") var allowCardToCardInteractions: Boolean?,
    @SerializedName("selectIndividualCards") var selectIndividualCards: Boolean?,
    @SerializedName("selectedCardUrns") var selectedCardUrns: List<String>?,
    @SerializedName("entityType") var entityType: String?,
    @SerializedName("entityId") var entityId: String?,
    @SerializedName("modelId") var modelId: String?,
    @SerializedName("modelVersion") var modelVersion: String?,
    @SerializedName("displayName") var displayName: String?,
    @SerializedName("parameters") var parameters: List<WorkflowParameter>?,
    @SerializedName("url") var url: String?,
    @SerializedName("displayMode") var displayMode: String?,
    @SerializedName("persistFilters") var persistFilters: Boolean?,
    @SerializedName("formInstanceId") var formInstanceId: String?,
  )

  /**
   * fontSize is the one non-null field here.
   */
  data class Style(
    @SerializedName("backgroundColor") var backgroundColor: String?,
    @SerializedName("borderColor") var borderColor: String?,
    @SerializedName("borderRadius") var borderRadius: Int?,
    @SerializedName("borderWidth") var borderWidth: Int?,
    @SerializedName("color") var color: String?,
    @SerializedName("fontSize") var fontSize: Int,
    @SerializedName("fontStyle") var fontStyle: String?,
    @SerializedName("sourceId") var source: String?,
    @SerializedName("textColor") var textColor: String?
  )
  /**
   * value is typed Any, so Gson picks a generic type from the JSON. A number such as 5 arrives as
   * the Double 5.0, and an object arrives as a map. Callers must check the type before using it.
   */
  data class WorkflowParameter(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Any,
  )
}

package com.selsavan.taka.views

/**
 * Interface for approval actions that use a slider to confirm actions.
 * Provides colors and text for both the slider button itself and the background track.
 */
interface SliderButtonApprovalAction : ApprovalAction {

  /**
   * The text displayed on the slider button.
   * @return Resource ID for the button text
   */
  val sliderText: Int

  /**
   * The text color for the slider button.
   * @return Resource ID for the button text color
   */
  val sliderTextColor: Int

  /**
   * The color of the slider button.
   * @return Resource ID for the button color
   */
  val sliderColor: Int

  /**
   * The text displayed on the slider track.
   * @return Resource ID for the track text
   */
  val sliderTrackText: Int

  /**
   * The text color for the slider track.
   * @return Resource ID for the track text color
   */
  val sliderTrackTextColor: Int

  /**
   * Indicates that this action uses a confirmation screen.
   * @return true
   */
  override fun usesConfirmationScreen() = true

  /**
   * Indicates that this action does not require acknowledging.
   *
   * @return false
   */
  override fun requiresAcknowledging() = false
}

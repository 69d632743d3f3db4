/*
 * Wraps a Lottie view from the layout as an intro-page animation. setup binds the view with id
 * introAnimation, loads the subclass's animation file and sets looping, onStart plays it, and
 * onReset stops it and rewinds it to the first frame.
 */
package com.selsavan.taka.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selsavan.taka.R
import kotlin.properties.Delegates

abstract class ApprovalsIntroPageLottieAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : IntroPageAnimation(context, attrs) {

  /**
   * The notNull delegate throws if onReset or onStart runs before setup has assigned the view.
   */
  private var introAnimation: LottieAnimationView by Delegates.notNull()

  open var loopAnimation = true
  private var animations: Animator? = null

  final override fun onReset() {
    animations?.cancel()

    introAnimation.cancelAnimation()
    introAnimation.progress = 0f
  }

  final override fun onStart() {
    introAnimation.playAnimation()
  }

  final override fun setup() {
    super.setup()

    introAnimation = findViewById(R.id.introAnimation)
    introAnimation.setAnimation(animationFilename)
    // loopAnimation is read only here, so changes after setup have no effect, and a repeat count
    // of 0 plays the animation once.
    introAnimation.repeatCount = if (loopAnimation) LottieDrawable.INFINITE else 0
  }

  abstract val animationFilename: String
}

/*
 * Makes MaterialDialog use a behaviour that matches the modal one in every step except the
 * background color. init replaces the library's DEFAULT_BEHAVIOR with it, so it should run before
 * the dialogs that need brand colors are built. Each override passes its arguments straight to
 * ModalDialog.
 */
package com.selsavan.domoutils.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.selsavan.domoutils.R

object ApplyBrandColorsToMaterialDialogs {

  internal fun init() {

    MaterialDialog.DEFAULT_BEHAVIOR = BrandColorMaterialDialogBehavior()
  }

  class BrandColorMaterialDialogBehavior : DialogBehavior {

    override fun createView(
      creatingContext: Context,
      dialogWindow: Window,
      layoutInflater: LayoutInflater,
      dialog: MaterialDialog
    ): ViewGroup {
      return ModalDialog.createView(creatingContext, dialogWindow, layoutInflater, dialog)
    }

    override fun getDialogLayout(root: ViewGroup): DialogLayout {
      return ModalDialog.getDialogLayout(root)
    }

    override fun getThemeRes(isDark: Boolean): Int {
      return ModalDialog.getThemeRes(isDark)
    }

    override fun onDismiss(): Boolean {
      return ModalDialog.onDismiss()
    }

    override fun onPostShow(dialog: MaterialDialog) {
      ModalDialog.onPostShow(dialog)
    }

    override fun onPreShow(dialog: MaterialDialog) {
      ModalDialog.onPreShow(dialog)
    }

    override fun setBackgroundColor(
      view: DialogLayout,
      @ColorInt color: Int,
      cornerRadius: Float
    ) {
      // The brand color for R.color.content, picked for the current dark mode, wins over the color
      // the library passes in. With no such brand color set, the passed color is kept unchanged.
      val topBrandColor = BrandColors.getBrandColor(R.color.content)
      ModalDialog.setBackgroundColor(view, topBrandColor ?: color, cornerRadius)
    }

    override fun setWindowConstraints(
      context: Context,
      window: Window,
      view: DialogLayout,
      maxWidth: Int?
    ) {
      ModalDialog.setWindowConstraints(context, window, view, maxWidth)
    }
  }
}

/*
 * Exposes the first locale in the resources' current configuration, which is the top entry of the
 * locale list.
 */
@file:JvmName("ResourcesExtensions")

package com.selsavan.taka.extensions

import android.content.res.Resources
import java.util.Locale

val Resources.defaultLocale: Locale
  get() {
      val locales = configuration.locales
      return locales.get(0)
  }

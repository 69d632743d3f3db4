/*
 * Shows the ColorThemeReference2 layout through BaseFragment, adding no behavior of its own.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.databinding.ColorThemeReference2Binding

class BrandThemeReferenceFragment : BaseFragment<ColorThemeReference2Binding>(ColorThemeReference2Binding::class.java)

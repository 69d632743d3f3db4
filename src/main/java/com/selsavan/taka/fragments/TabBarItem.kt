/*
 * Describes one tab bar entry and the entity it opens, with mutable user-set name and icon
 * overrides, and is Parcelable for Bundle passing.
 */
package com.selsavan.taka.fragments

import android.os.Parcelable
import com.selsavan.taka.model.NavigationItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabBarItem(
  val name: String,
  val iconName: String? = null,
  val entityType: String,
  val entityId: String? = null,
  val item: NavigationItem? = null,
  var userSetName: String? = null,
  var userSetIconName: String? = null
) : Parcelable

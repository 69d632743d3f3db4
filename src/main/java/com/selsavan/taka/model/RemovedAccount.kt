/*
 * Parcelable record bundling an Android Account with its optional user, domain and refresh token,
 * so it can travel in a Bundle.
 */
package com.selsavan.taka.model

import android.accounts.Account
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RemovedAccount(
  val account: Account,
  val authenticatedUser: AuthenticatedUser? = null,
  val domain: String? = null,
  val refreshToken: String? = null
) : Parcelable

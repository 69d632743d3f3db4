/*
 * Keeps the user's permission names in a local content-provider table and answers permission
 * checks by looking names up there. loadAuthorities fetches the names from the API on an IO
 * coroutine, replaces the table's rows through insertAuthorities, and reports the outcome to an
 * optional callback. Any failure goes through onFail, which retries once with the cache bypassed
 * before reporting. The static checks only read the table, so they return false until a load has
 * stored rows.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import androidx.annotation.WorkerThread
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.AuthoritiesContentProvider
import com.selsavan.taka.model.contracts.Authorities
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.authentication.AuthManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class AuthoritiesService : BaseService() {
	companion object {
		/**
		 * Key under which returnIfCacheEnforced tracks the time of the last load.
		 */
		private const val LOAD_AUTHORITIES_CACHE_KEY = "AuthoritiesService_loadAuthorities"

		/**
		 * Each flag must equal a value stored in the table's name column for its checks to pass.
		 */
		private const val FLAG_INTERACT_WITH_CONTENT: String = "content.interactive"
		private const val FLAG_CERTIFIED_CONTENT_REQUEST: String = "certifiedcontent.request"
		private const val FLAG_CERTIFIED_CONTENT_ADMIN: String = "certifiedcontent.admin"
		private const val FLAG_APPROVALS_ADMIN: String = "approvalcenter.admin"
		private const val FLAG_EXPORT_CONTENT: String = "content.export"
		private const val FLAG_MANAGE_DATASET: String = "dataset.manage"
		private const val FLAG_CONTENT_ADMIN: String = "content.admin"
		private const val FLAG_TASKS_ADMIN: String = "tasks.admin"
		private const val FLAG_ADMIN_DATASET: String = "dataset.admin"
		private const val FLAG_EDIT_CARDS: String = "content.card.edit"
		private const val FLAG_USER_EDIT: String = "user.edit"
		private const val FLAG_EDIT_PAGES: String = "content.page.edit"

		/**
		 * Several checks share one flag, so canCreateDocCard, canEditCards, canSaveAs,
		 * canShareCards, canShareDomoEverywhere and canUploadNewDocuments always agree.
		 */
		@JvmStatic
		fun canCreateDocCard(): Boolean {
			return hasAuthority(FLAG_EDIT_CARDS)
		}

		@JvmStatic
		fun canDownloadDocuments(): Boolean {
			return hasAuthority(FLAG_EXPORT_CONTENT)
		}

		@JvmStatic
		fun canEditCards(): Boolean {
			return hasAuthority(FLAG_EDIT_CARDS)
		}

		@JvmStatic
		fun canEditHome(): Boolean {
			return hasAuthority(FLAG_INTERACT_WITH_CONTENT)
		}

		@JvmStatic
		fun canEditPages(): Boolean {
			return hasAuthority(FLAG_EDIT_PAGES)
		}

		@JvmStatic
		fun canEditUsers(): Boolean {
			return hasAuthority(FLAG_USER_EDIT)
		}

		@JvmStatic
		fun canManageDataSet(): Boolean {
			return hasAuthority(FLAG_MANAGE_DATASET)
		}

		@JvmStatic
		fun canRequestCertifiedContent(): Boolean {
			return hasAuthority(FLAG_CERTIFIED_CONTENT_REQUEST)
		}

		@JvmStatic
		fun canSaveAs(): Boolean {
			return hasAuthority(FLAG_EDIT_CARDS)
		}

		@JvmStatic
		fun canShareCards(): Boolean {
			return hasAuthority(FLAG_EDIT_CARDS)
		}

		@JvmStatic
		fun canShareDomoEverywhere(): Boolean {
			return hasAuthority(FLAG_EDIT_CARDS)
		}

		@JvmStatic
		fun canUploadNewDocuments(): Boolean {
			return hasAuthority(FLAG_EDIT_CARDS)
		}

		@JvmStatic
		fun canViewInteractiveMode(): Boolean {
			return hasAuthority(FLAG_INTERACT_WITH_CONTENT)
		}

		@JvmStatic
		fun canViewPage(): Boolean {
			return hasAuthority(FLAG_INTERACT_WITH_CONTENT)
		}

		fun hasAuthority(flag: String): Boolean {
			val cr = DomoApplication.get().contentResolver
			// The selection matches rows whose name equals the flag, and moveToFirst is true when
			// at least one row exists. use closes the cursor even on the early return.
			cr.query(Authorities.CONTENT_URI, null, "name=?", arrayOf(flag), null)?.use { cursor -> return cursor.moveToFirst() }
			// Reached when the resolver returns no cursor, so a failed query counts as no
			// authority.
			return false
		}

		@JvmStatic
		fun isApprovalsAdmin(): Boolean {
			return hasAuthority(FLAG_APPROVALS_ADMIN)
		}

		@JvmStatic
		fun isCertifiedContentAdmin(): Boolean {
			return hasAuthority(FLAG_CERTIFIED_CONTENT_ADMIN)
		}

		@JvmStatic
		fun isContentAdmin(): Boolean {
			return hasAuthority(FLAG_CONTENT_ADMIN)
		}

		@JvmStatic
		fun isDataSetAdmin(): Boolean {
			return hasAuthority(FLAG_ADMIN_DATASET)
		}

		@JvmStatic
		fun isTasksAdmin(): Boolean {
			return hasAuthority(FLAG_TASKS_ADMIN)
		}
	}

	@Inject
	lateinit var authoritiesApi: Api.Authorities
	@Inject
	lateinit var authManager: AuthManager

	@WorkerThread
	private fun insertAuthorities(authorities: Array<String>) {
		val size = authorities.size
		// Capacity is one delete plus one insert per name, so three names give four operations.
		val ops = ArrayList<ContentProviderOperation>(size + 1)
		// The delete has no selection and removes every row first, so names the server no longer
		// returns stop matching.
		ops.add(ContentProviderOperation.newDelete(Authorities.CONTENT_URI).build())
		for (authority in authorities) {
			ops.add(ContentProviderOperation.newInsert(Authorities.CONTENT_URI).withValue("name", authority).build())
		}
		submitContentProviderOperations(AuthoritiesContentProvider.AUTHORITY, ops)
	}

	/**
	 * Each failure is logged. With retry true, a second load runs with retry false and the cache
	 * ignored, so there is at most one retry and the callback fires only after the final attempt.
	 */
	private fun onFail(t: Throwable?, retry: Boolean, onCompleteAction: Action1<Throwable>?) {
		Timber.wtf(t, "Unable to load authorities")
		if (retry) {
			loadAuthorities(retry = false, useCache = false, onCompleteAction = onCompleteAction)
		} else {
			onCompleteAction?.run(t)
		}
	}

	/** @param onCompleteAction
	 * optional callback run once loading ends. If given, gives the [Throwable] from the failure
	 * to get authorities or null if success.  */
	fun loadAuthorities(retry: Boolean, useCache: Boolean, onCompleteAction: Action1<Throwable>? = null) {
		// cached for 30 minutes
		if (returnIfCacheEnforced(useCache, LOAD_AUTHORITIES_CACHE_KEY, 1800000)) {
			return
		}
		// The returned Deferred is not kept, so the work is not tied to any caller's lifetime.
		GlobalScope.async(Dispatchers.IO) {
			val result = try {
				val authToken = authManager.token
				// A null token throws here and is caught below, so it takes the same onFail path
				// as a network error.
				val allAuthorities = authoritiesApi.requestAuthorities("Bearer ${authToken!!}")
				allAuthorities.awaitResult()
			} catch (e: Exception) {
				onFail(e, retry, onCompleteAction)
				return@async
			}
			// In this library Ok carries the body, Error a non-2xx HTTP response and Exception a
			// failure to get a response.
			when (result) {
				is Result.Ok -> {
					try {
						// A failure while storing the names is also routed to onFail, so the retry
						// downloads them again.
						insertAuthorities(result.value)
					} catch (e: Exception) {
						onFail(e, retry, onCompleteAction)
						return@async
					}
					// A null argument tells the callback the load succeeded.
					onCompleteAction?.run(null)
				}
				is Result.Error -> {
					onFail(result.exception, retry, onCompleteAction)
				}
				is Result.Exception -> {
					val t = result.exception
					onFail(t, retry, onCompleteAction)
				}
			}
		}
	}
}

/*
 * Guards content-resolver writes and batches for an account: each companion method first runs
 * shouldProceed, and only then forwards to the application context's ContentResolver. If the check
 * fails, the method returns a neutral value (null or 0) and leaves the resolver untouched. The
 * constructor's context and accountName are not read by any of these methods, so callers pass the
 * account name on every call.
 */
package com.selsavan.taka.data

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.net.Uri
import android.os.RemoteException

import androidx.annotation.RequiresPermission

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.BaseActivity

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class Db(val context: Context, val accountName: String?) {

    companion object {

        /**
         * True only when BaseActivity.isLoggingOut is false and the names agree. An empty or null
         * name on either side counts as agreement. For example, "a@x" against a signed-in "b@x"
         * gives false, while a null accountName passes whenever no logout is under way.
         */
        private fun shouldProceed(accountName: String?): Boolean {
            val account = DomoApplication.getApplicationComponent().authManager.account
            val accountEmailAddress = account?.name
            return !BaseActivity.isLoggingOut && (accountName.isNullOrEmpty() || accountEmailAddress.isNullOrEmpty() || accountEmailAddress == accountName)
        }

        @JvmStatic
        @Throws(OperationApplicationException::class, RemoteException::class)
        fun applyBatch(authority: String, operations: ArrayList<ContentProviderOperation>, accountName: String?): Array<ContentProviderResult>? {
            // A null result means the batch was skipped. OperationApplicationException and
            // RemoteException from the resolver pass straight through to the caller.
            return if (shouldProceed(accountName)) {
                DomoApplication.get().applicationContext.contentResolver.applyBatch(authority, operations)
            } else {
                null
            }
        }

        @JvmStatic
        fun bulkInsert(@RequiresPermission.Write uri: Uri, values: Array<ContentValues>, accountName: String): Int {
            // A skipped insert returns 0, which callers cannot tell apart from a resolver that
            // inserted no rows.
            return if (shouldProceed(accountName)) {
                DomoApplication.get().applicationContext.contentResolver.bulkInsert(uri, values)
            } else {
                0
            }
        }

        @JvmStatic
        fun delete(@RequiresPermission.Write uri: Uri, where: String, selectionArgs: Array<String>, accountName: String): Int {
            // As with bulkInsert, 0 here means either nothing matched or the account check blocked
            // the call.
            return if (shouldProceed(accountName)) {
                DomoApplication.get().applicationContext.contentResolver.delete(uri, where, selectionArgs)
            } else {
                0
            }
        }

        @JvmStatic
        fun insert(@RequiresPermission.Write uri: Uri, values: ContentValues, accountName: String): Uri? {
            // Null covers both a skipped call and a resolver insert that produced no row URI.
            return if (shouldProceed(accountName)) {
                DomoApplication.get().applicationContext.contentResolver.insert(uri, values)
            } else {
                null
            }
        }

        @JvmStatic
        fun update(@RequiresPermission.Write uri: Uri, values: ContentValues, where: String, selectionArgs: Array<String>, accountName: String): Int {
            return if (shouldProceed(accountName)) {
                DomoApplication.get().applicationContext.contentResolver.update(uri, values, where, selectionArgs)
            } else {
                0
            }
        }
    }

}

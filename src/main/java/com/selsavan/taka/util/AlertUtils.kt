/*
 * Shows the outcome of an alert share as a snackbar and reads suggested alerts from the content
 * provider. handleShareAlertResult acts only on RESULT_OK with a non-null container, context and
 * data. It then hands off to showSnackbarForShareAlertResult, which picks one of three messages
 * from boolean extras in the returned intent.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.result.ActivityResult

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertRecord
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

class AlertUtils {
	companion object {
		@JvmStatic
		fun showSnackbarForShareAlertResult(data: Intent, containerView: View, context: Context ) {
			// The success extra is checked first, so an intent with both success and forbidden set
			// shows the success message. A missing extra counts as false.
			val shareSucceeded = data.getBooleanExtra( "bAlertShareSuccess", false )
			if (shareSucceeded) {
				val alertTitle = data.getStringExtra( "bAlertShareTitle" )
				Snackbar
					.make(
						containerView,
						Phrase.from( context, R.string.share_alert_snack )
							.put( "alert_name", alertTitle )
							.format(),
						Snackbar.LENGTH_LONG
					)
					.show()
			}
			else {
				val shareForbidden = data.getBooleanExtra("bAlertShareForbidden", false)
				if (shareForbidden) {
					// Unlike the other two messages, this one stays on screen until its dismiss
					// action is tapped.
					val snackbar = Snackbar.make(
						containerView,
						context.getString(R.string.share_alert_forbidden),
						Snackbar.LENGTH_INDEFINITE
					)
					snackbar.setAction(context.getString(R.string.dismiss)) {
						snackbar.dismiss()
					}
					snackbar.show()
				}
				else {
					// Any other result, including an intent with neither flag set, is reported as
					// a failure.
					Snackbar
						.make(
							containerView,
							context.getString(R.string.share_alert_fail),
							Snackbar.LENGTH_LONG
						)
						.show()
				}
			}
		}

		fun handleShareAlertResult(result: ActivityResult, contextIn: Context?, snackbarContainer: View?) {
			if (result.resultCode == Activity.RESULT_OK) {
				val container = snackbarContainer ?: return
				val ctx = contextIn ?: return
				result.data?.let { data ->
					showSnackbarForShareAlertResult(
						data,
						container,
						ctx
					)
				}
			}
		}

		@JvmStatic
		fun getSuggestedAlerts(): List<Alert> {
			val suggestedAlerts = ArrayList<Alert>()
			val alertCursor = DomoApplication.get().contentResolver
				.query(
					Alert.CONTENT_URI,
					null,
					"suggested =?",
					arrayOf("1"),
					null
				)
			alertCursor?.use {
				if( alertCursor.moveToFirst() ) {
					do {
						suggestedAlerts.add( AlertRecord.buildFromCursor( alertCursor ) )
					}
					while( alertCursor.moveToNext() )
				}
			}
			return suggestedAlerts
		}
	}
}

/*
 * Stores a page of evaluations for one alert. When deleteExisting is set, a batch first deletes
 * the alert's stored evaluations. Each evaluation's evaluatedAt text is parsed into a timestamp,
 * and the page is then saved by "evaluationId" in the background. When the save completes, the
 * service notifies the change and the listener hears success. Failures are logged only when a
 * Timber tree is planted, and are always reported as fail.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import com.selsavan.taka.data.AlertContentProvider
import com.selsavan.taka.model.contracts.AlertEvaluation
import com.selsavan.taka.model.contracts.AlertEvaluationRecord
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.DateFormatUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoadEvaluationsCallback(private val deleteExisting: Boolean,
                              private val alertService: AlertService,
                              private val alertId: String,
                              private val listener: AlertService.AlertsActionListener?) : Callback<Array<AlertEvaluationRecord.Adapter>> {

    private fun fail(t: Throwable?) {
        if (Timber.treeCount > 0) {
            Timber.wtf(t, "Unable to list alert evaluations for alert: " + alertId)
        }
        listener?.fail()
    }

    override fun onFailure(call: Call<Array<AlertEvaluationRecord.Adapter>>?, t: Throwable?) {
        fail(t)
    }

    override fun onResponse(call: Call<Array<AlertEvaluationRecord.Adapter>>?, response: Response<Array<AlertEvaluationRecord.Adapter>>?) {
        if (response != null && response.isSuccessful) {
            val evaluations = response.body()
            val ops = ArrayList<ContentProviderOperation>()
            if (deleteExisting) {
                alertService.addAlertEvaluationDeleteOperationsByAlertId(ops, alertId)
            }
            // The evaluatedAt text is read with the pattern given here, and the parsed long is set
            // on the same evaluation, so it is saved along with it.
            evaluations?.forEach { it.setEvaluatedAtTimestamp(DateFormatUtils.getLongFromDateTimeWithPattern(it.evaluatedAt(), "yyyy-MM-dd HH:mm:ss")) }
            // The page is saved once the stored evaluations are deleted, which would otherwise
            // remove it when the delete ran last.
            val save = Runnable {
                evaluations?.let {
                    alertService.saveUpdateInBackground("evaluationId", evaluations, AlertEvaluation.CONTENT_URI,
                            AlertContentProvider.AUTHORITY, {
                                alertService.notifyChange()
                                listener?.success()
                            }, null)
                }
            }
            // When deleteExisting is false the batch is empty, so the save runs at once on this
            // thread instead of being queued behind an empty batch.
            if (ops.isEmpty()) {
                save.run()
            } else {
                alertService.saveAlertOperations(ops, save)
            }
        } else if (response != null) {
            // Only a non-null response without success reaches this point; a null response gets no
            // listener call.
            fail(RetrofitError(response.code(), response.errorBody()))
        }
    }
}

/*
 * Fetches the values of an analyzer column for a card, running one search at a time, and delivers
 * the non-empty values on the main thread. queueRequest starts a background task when none is
 * running and otherwise stores the search as pending. Each finished task either starts the pending
 * search and drops its own result, or clears the running state and posts its result to the
 * callback set with setOnResponse. mCurrentQuery and mPendingQuery are shared with the task and
 * guarded by this instance's monitor.
 */
package com.selsavan.taka.services;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CardAnalyzerColumnValuesRequester implements AnalyzerColumnValuesRequester {

    private final String mCardId;
    private final AnalyzerValuesRequest mRequest;
    /**
     * Read by the background task only after a response arrives, so it should be set before
     * queueing; while it is null, results are loaded but not delivered.
     */
    private Action1<String[]> mOnResponse;

    /**
     * Non-null while a task is running; null means no request is in flight.
     */
    private String mCurrentQuery;
    /**
     * Only the latest search is kept: queueing "b" then "c" while "a" runs leaves "c" here, so "b"
     * is never sent.
     */
    private String mPendingQuery;


    public CardAnalyzerColumnValuesRequester(String cardId, AnalyzerValuesRequest request) {
        mCardId = cardId;
        mRequest = request;
    }

    @Override
    public final void queueRequest(String search) {
        synchronized (this) {
            if (mCurrentQuery == null) {
                mCurrentQuery = search;

                executeRequest();
            } else {
                mPendingQuery = search;
            }
        }
    }

    private void executeRequest() {
        new ColumnValuesRequestTask().execute();
    }

    @Override
    public final void setOnResponse(@NotNull Action1<String[]> onResponse) {
        mOnResponse = onResponse;
    }

    /// region == ColumnValuesRequestTask ==

    // Loads the values off the main thread; a query queued meanwhile is run next, otherwise the result is posted to the main thread
    public final class ColumnValuesRequestTask {

        public final void execute() {
            BaseService.SERVICE_POOL_EXECUTOR.execute(new Runnable() {
                public void run() {
                    String search;
                    synchronized (CardAnalyzerColumnValuesRequester.this) {
                        search = mCurrentQuery;
                    }
                    mRequest.setSearch(search);
                    String[] response = DomoApplication.getApplicationComponent().getPageService().loadCardAnalyzerColumnValues(mCardId, mRequest);

                    synchronized (CardAnalyzerColumnValuesRequester.this) {
                        // A newer search supersedes this response, so it is discarded and the same
                        // task runs again with the pending search; because of this gate, mRequest
                        // is only mutated by one task at a time.
                        if (mPendingQuery != null) {
                            mCurrentQuery = mPendingQuery;
                            mPendingQuery = null;
                            executeRequest();
                            return;
                        } else {
                            mCurrentQuery = null;
                        }
                    }

                    // A null response gives an empty array, and null or empty strings are dropped,
                    // so ["x", "", null] yields ["x"].
                    final ArrayList<String> list = new ArrayList<>();
                    if (response != null) {
                        for (String s : response) {
                            if (!TextUtils.isEmpty(s)) {
                                list.add(s);
                            }
                        }
                    }

                    if (mOnResponse != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                mOnResponse.run(list.toArray(new String[0]));
                            }
                        });
                    }
                }
            });
        }
    }

    /// endregion
}

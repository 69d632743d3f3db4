/*
 * Fetches column values for a page analyzer search, letting at most one load run at a time.
 * queueRequest starts a load when idle; otherwise the query replaces a single pending slot, so
 * only the newest waiting query runs next. Each load runs on the shared service pool. Only a load
 * that finishes with nothing pending posts its result to the main thread. For example, queueing a,
 * ab and abc in quick succession runs a and then abc, drops ab, and delivers only the values for
 * abc.
 */
package com.selsavan.taka.services;

import android.os.Handler;
import android.os.Looper;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.networkrequest.AnalyzerStackDatasourcesRequest;

import org.jetbrains.annotations.NotNull;

public final class PageAnalyzerColumnValuesRequester implements AnalyzerColumnValuesRequester {
    @NotNull
    private final String mPageId;

    private final AnalyzerStackDatasourcesRequest mRequest;
    private String mCurrentQuery;
    private Action1<String[]> mOnResponse;
    private String mPendingQuery;

    public PageAnalyzerColumnValuesRequester(@NotNull String pageId, AnalyzerStackDatasourcesRequest request) {
        mPageId = pageId;
        mRequest = request;
    }

    private void executeRequest() {
        new ColumnValuesRequestTask().execute();
    }

    @Override
    public void queueRequest(String query) {
        synchronized (this) {
            // A null current query marks the requester idle, and the lock keeps this check and the
            // pending-slot write consistent with the worker thread.
            if (mCurrentQuery == null) {
                mCurrentQuery = query;
                executeRequest();
            } else {
                mPendingQuery = query;
            }
        }
    }

    @Override
    public void setOnResponse(@NotNull Action1<String[]> onResponse) {
        this.mOnResponse = onResponse;
    }

    public final class ColumnValuesRequestTask {
        private ColumnValuesRequestTask() {

        }

        public final void execute() {
            BaseService.SERVICE_POOL_EXECUTOR.execute(() -> runLoadTask());
        }

        private void runLoadTask() {
            String currentQuery;
            synchronized (PageAnalyzerColumnValuesRequester.this) {
                currentQuery = mCurrentQuery;
            }
            // The same request object is reused for every load, so its search text is overwritten
            // before each call.
            mRequest.setSearch(currentQuery);
            String[] strings = DomoApplication.getApplicationComponent().getPageService()
                    .loadPageAnalyzerColumnValues(mPageId, mRequest);
            synchronized (PageAnalyzerColumnValuesRequester.this) {
                if (mPendingQuery != null) {
                    mCurrentQuery = mPendingQuery;
                    mPendingQuery = null;
                    executeRequest();
                    return;
                } else {
                    mCurrentQuery = null;
                }
            }
            // No pending request.
            if (mOnResponse != null) {
                new Handler(Looper.getMainLooper()).post(() -> deliverResult(strings));
            }
        }

        void deliverResult(String[] strings) {
            // A null result reaches the callback as an empty array.
            mOnResponse.run(strings == null ? new String[0] : strings);
        }
    }
}

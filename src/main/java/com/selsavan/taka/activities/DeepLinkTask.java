package com.selsavan.taka.activities;

import android.os.AsyncTask;

import com.selsavan.taka.util.UriToIntentMapperUtil;

import timber.log.Timber;

/**
 * Routes the link that started a DeepLinkManagerActivity, off the main thread (a short link is
 * resolved over the network first), then closes that activity.
 */
public class DeepLinkTask extends AsyncTask<Void, Void, Void> {
    private final DeepLinkManagerActivity activity;

    public DeepLinkTask(DeepLinkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            UriToIntentMapperUtil.dispatchIntent(activity, activity.getIntent(), null);
        } catch (IllegalArgumentException e) {
            Timber.w(e, "deep link without a uri");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.finish();
    }
}

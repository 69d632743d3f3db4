/*
 * Receives the read ids queued by DelayedServiceCaller for one category and sends them to the
 * server in one request.
 */
package com.selsavan.taka.services;

import android.text.TextUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

final class DelayedReadSender implements DelayedServiceCaller.RunServiceCallback<String> {
    final DailyDomoService dailyDomoService;
    final String dailyDomoId;

    public DelayedReadSender(DailyDomoService dailyDomoService, String dailyDomoId) {
        this.dailyDomoService = dailyDomoService;
        this.dailyDomoId = dailyDomoId;
    }

    @Override
    public void runDelayedQueuedServiceCalls(String[] delayedQueuedReadIds, List<String> allDelayedServiceCalls) {
        // A null or empty array sends nothing. The ids are joined with commas, so {"5","7"}
        // becomes "5,7", and a blank result is only logged.
        if (delayedQueuedReadIds != null && delayedQueuedReadIds.length > 0) {
            String send = StringUtils.join(delayedQueuedReadIds, ',');
            if(TextUtils.isEmpty(send.trim())){
                Timber.d("DailyDomoService not calling sendREadToDomo because send was empty");
            }else {
                dailyDomoService.sendReadToDomo(dailyDomoId, send);
            }
        }
    }
}

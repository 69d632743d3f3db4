/*
 * Defers one of two card-stats steps on a CardService and CardStatsTypeAdapter pair. Which step
 * runs is fixed by the constructor that built the object.
 */
package com.selsavan.taka.services;

import com.selsavan.taka.model.typeadapters.CardStatsTypeAdapter;

public final class CardStatsLoadRunnable implements Runnable {
    public final CardStatsTypeAdapter adapter;
    public final CardService service;
    public final int kind;

    /**
     * Service-first argument order sets kind 1, which sends run() to saveStatsOnResponse.
     */
    public CardStatsLoadRunnable(CardService cardService, CardStatsTypeAdapter cardStatsTypeAdapter) {
        this.kind = 1;
        this.service = cardService;
        this.adapter = cardStatsTypeAdapter;
    }

    /**
     * Adapter-first order sets kind 0, which sends run() to updateCardViewCounts, so swapping the
     * arguments swaps the action.
     */
    public CardStatsLoadRunnable(CardStatsTypeAdapter cardStatsTypeAdapter, CardService cardService) {
        this.kind = 0;
        this.adapter = cardStatsTypeAdapter;
        this.service = cardService;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CardStatsTypeAdapter cardStatsTypeAdapter = this.adapter;
        CardService cardService = this.service;
        // Any kind other than 0 takes the default branch, and the constructors only ever set 0 or
        // 1.
        switch (kind) {
            case 0:
                CardService$loadStats$1.updateCardViewCounts(cardStatsTypeAdapter, cardService);
                return;
            default:
                CardService$loadStats$2.saveStatsOnResponse(cardStatsTypeAdapter, cardService);
                return;
        }
    }
}

/*
 * Holds the arguments for an access lookup on a card. When run, it passes the service, card id,
 * filter and result callback to one of two CardService checks.
 */
package com.selsavan.taka.services;

import com.selsavan.taka.model.UsersWithAccessCallback;

public final class CardUsersAccessRunnable implements Runnable {
    public final String cardId;
    public final CardService service;
    public final String filter;
    /**
     * Receives the outcome. This class never calls it itself; it only forwards it to the chosen
     * CardService method.
     */
    public final UsersWithAccessCallback callback;
    public final int kind;

    public CardUsersAccessRunnable(CardService cardService, String cardId, String filter,
            UsersWithAccessCallback callback, int kind) {
        this.kind = kind;
        this.service = cardService;
        this.cardId = cardId;
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String cardId = this.cardId;
        CardService cardService = this.service;
        UsersWithAccessCallback callback = this.callback;
        String filter = this.filter;
        // Kind 0 checks group access. Every other value, not only 1, checks user access, so a new
        // kind needs its own case before the default.
        switch (kind) {
            case 0:
                CardService.runCheckGroupAccess(cardService, cardId, filter, callback);
                return;
            default:
                CardService.runCheckUserAccess(cardService, cardId, filter, callback);
                return;
        }
    }
}

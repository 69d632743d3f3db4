/*
 * Binds a CardService and a card id to one of three CardService static actions, which kind picks
 * when run() is called.
 */
package com.selsavan.taka.services;

public final class CardStringActionRunnable implements Runnable {
    public final CardService service;
    public final String cardId;
    public final int kind;

    public CardStringActionRunnable(CardService cardService, String cardId, int kind) {
        this.kind = kind;
        this.service = cardService;
        this.cardId = cardId;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String cardId = this.cardId;
        CardService cardService = this.service;
        // Kind 0 clears variable values and 1 notifies column changes. Any other value, not just
        // 2, fetches the card's min and max dates.
        switch (kind) {
            case 0:
                CardService.runClearVariableValues(cardService, cardId);
                return;
            case 1:
                CardService.notifyTableColumnsChanged(cardService, cardId);
                return;
            default:
                CardService.runGetCardMinMaxDates(cardService, cardId);
                return;
        }
    }
}

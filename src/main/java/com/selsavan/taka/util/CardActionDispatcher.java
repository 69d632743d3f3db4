/*
 * Wraps an Action1 so that a loaded result is handed, with that action, to one of two CardUtils
 * companion methods. The kind fixed at construction chooses the method and how run casts its
 * payload.
 */
package com.selsavan.taka.util;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.contracts.DataSource;
import com.selsavan.taka.model.networkresponse.CardDetailsResponse;

public final class CardActionDispatcher implements Action1 {
    public final int kind;
    public final Action1 action;

    public CardActionDispatcher(int i, Action1 action1) {
        this.kind = i;
        this.action = action1;
    }

    @Override
    public final void run(Object obj) {
        int i = this.kind;
        Action1 action1 = this.action;
        // Kind 0 needs a DataSource payload and any other kind a CardDetailsResponse; a payload of
        // the wrong type throws ClassCastException.
        switch (i) {
            case 0:
                CardUtils.Companion.onDataSourceLoaded(action1, (DataSource) obj);
                return;
            default:
                CardUtils.Companion.onCardDetailsLoaded(action1, (CardDetailsResponse) obj);
                return;
        }
    }
}

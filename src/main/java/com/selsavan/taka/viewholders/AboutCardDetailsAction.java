package com.selsavan.taka.viewholders;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;

// Forwards the action result to one of the holder's callbacks, chosen by type.
public final class AboutCardDetailsAction implements Action1 {
    /**
     * 0 (the title's callback) selects the title binding; any other value selects the description
     * binding. obj is passed through unchanged along with the captured card and view state.
     */
    public final int type;
    public final AboutFragmentCardDetailsViewHolder holder;
    public final CardAndFullJoinDataView card;
    public final CardViewState cardViewState;

    public AboutCardDetailsAction(AboutFragmentCardDetailsViewHolder holder, CardAndFullJoinDataView card, CardViewState cardViewState, int type) {
        this.type = type;
        this.holder = holder;
        this.card = card;
        this.cardViewState = cardViewState;
    }

    @Override
    public final void run(Object obj) {
        switch (type) {
            case 0:
                AboutFragmentCardDetailsViewHolder.forwardTitleBinding(holder, card, cardViewState, obj);
                return;
            default:
                AboutFragmentCardDetailsViewHolder.forwardDescriptionBinding(holder, card, cardViewState, obj);
                return;
        }
    }
}

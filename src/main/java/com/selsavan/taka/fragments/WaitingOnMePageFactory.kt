package com.selsavan.taka.fragments

import com.selsavan.taka.model.ApprovalPage

private object WaitingOnMePageFactory : Function0<ApprovalPage.WaitingOnMeDomo> {
    /**
     * Each call builds a new WaitingOnMeDomo page, so no instance is shared.
     */
    override fun invoke() = ApprovalPage.WaitingOnMeDomo()
}

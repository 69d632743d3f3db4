package com.selsavan.taka.fragments

import com.selsavan.taka.model.ApprovalPage

private object WaitingOnMePageFactory : Function0<ApprovalPage.WaitingOnMe> {
    /**
     * Each call builds a new WaitingOnMe page, so no instance is shared.
     */
    override fun invoke() = ApprovalPage.WaitingOnMe()
}

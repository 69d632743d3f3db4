/*
 * Tile click handler that ignores its title and opens waitingOnMePage with the string waitingOnMe.
 */
package com.selsavan.taka.fragments

private class HomeScreenWaitingOnMeClick(private val fragment: ApprovalHomeFragment) : (String?) -> Unit {
    override fun invoke(title: String?) {
        fragment.goToApprovalPage(fragment.waitingOnMePage, "waitingOnMe")
    }
}

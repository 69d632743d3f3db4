/*
 * Runs setupHome on the given home fragment with the argument false.
 */
package com.selsavan.taka.fragments

private fun runSetupHome(fragment: ApprovalHomeFragment) = fragment.setupHome(false)

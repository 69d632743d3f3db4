/*
 * Wraps a nullable View reference, keeping that view reachable while held.
 */
package com.selsavan.taka.events

import android.view.View

class RegisterScrollingChildEvent(val view: View?)

/*
 * Turns a title callback into a view click listener that passes the same fixed title on every
 * click.
 */
package com.selsavan.taka.fragments

import android.view.View

private class HomeTileClick(private val onClick: (String?) -> Unit, private val title: String) : (View) -> Unit {
    override fun invoke(v: View) {
        onClick(title)
    }
}

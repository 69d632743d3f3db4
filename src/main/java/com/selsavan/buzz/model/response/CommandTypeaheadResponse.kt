/*
 * Wraps an array of CommandTypeaheadItem and exposes it as commands without copying.
 */
package com.selsavan.buzz.model.response

import com.selsavan.buzz.model.CommandTypeaheadItem

class CommandTypeaheadResponse(
    private val mItems: Array<CommandTypeaheadItem>
) {

    val commands: Array<CommandTypeaheadItem>
        get() = mItems
}

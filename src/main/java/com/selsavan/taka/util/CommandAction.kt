/*
 * Base for commands whose perform and undo default to no-ops.
 */
package com.selsavan.taka.util

abstract class CommandAction {
    open fun perform() {}
    open fun undo() {}
}

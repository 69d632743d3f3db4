/*
 * Carries a mutable HashSet of ids, stored by reference, not copied.
 */
package com.selsavan.taka.events

class PersonFilterEvent(val selectedIds: HashSet<String>)

package com.selsavan.taka.events

/**
 * Carries a mutable HashSet of tags, stored by reference, not copied.
 */
class TagFilterEvent(val selectedTags: HashSet<String>)

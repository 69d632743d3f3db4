package com.selsavan.taka.events

/**
 * Holds a nullable list id string; construction performs no checks.
 */
class TaskAddedEvent(val projectListId: String?)

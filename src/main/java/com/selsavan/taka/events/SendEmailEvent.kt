package com.selsavan.taka.events

/**
 * Holds a nullable address string, stored as given without format checks.
 */
class SendEmailEvent(val emailAddress: String?)

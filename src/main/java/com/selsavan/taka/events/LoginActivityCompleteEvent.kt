/*
 * Field-less class; instances carry no data beyond their own type.
 */
package com.selsavan.taka.events

class LoginActivityCompleteEvent

/*
 * Field-less class; instances carry no data beyond their type.
 */
package com.selsavan.taka.events

class ListAddedEvent

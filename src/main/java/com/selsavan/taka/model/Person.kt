/*
 * Person holds an id and a group flag; JvmOverloads adds a Java constructor taking only id.
 */
package com.selsavan.taka.model

class Person @JvmOverloads constructor(val id: String?, val isGroup: Boolean = false)

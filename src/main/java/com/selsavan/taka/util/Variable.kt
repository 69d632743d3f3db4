/*
 * Holds a variable name together with a parameter name and type, all strings.
 */
package com.selsavan.taka.util

data class Variable(
	val variableName : String,
	val paramName : String,
	val paramType : String
)

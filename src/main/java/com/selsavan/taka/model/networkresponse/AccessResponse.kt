/*
 * Contract for responses exposing a nullable id and an integer type.
 */
package com.selsavan.taka.model.networkresponse

interface AccessResponse {

	val id: String?

	val type: Int
}

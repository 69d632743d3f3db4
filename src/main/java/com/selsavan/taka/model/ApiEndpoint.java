/*
 * Lets an implementation report its URL as a string.
 */
package com.selsavan.taka.model;

public interface ApiEndpoint {
    String getUrl();
}

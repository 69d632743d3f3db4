/*
 * Memberless interface whose implementers DataModel holds by weak reference.
 */
package com.selsavan.taka

interface DataModelObserver

/*
 * Gson type token that captures ArrayList<PageRecord.Adapter> for deserializing generic lists.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.PageRecord
import com.google.gson.reflect.TypeToken

internal class ChildListType : TypeToken<java.util.ArrayList<PageRecord.Adapter>>()

/*
 * Gson type token that captures ArrayList<PageRecord.Adapter>, the same type as ChildListType.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.PageRecord
import com.google.gson.reflect.TypeToken

internal class ThreeLevelChildListType : TypeToken<java.util.ArrayList<PageRecord.Adapter>>()

/*
 * Subclassing TypeToken keeps Map<String, String> as a type Gson can deserialize into.
 */
package com.selsavan.taka.fragments

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()

/*
 * Gson adapters that convert column filters between the app's filter record and the JSON shape
 * sent and received. The array deserializer parses each element with
 * CacheRegistry.GSON_WITH_ADAPTERS and keeps a filter only if its operator is null or listed in
 * VALID_OPERATIONS. The serializer copies the filter's data record and reshapes the JSON: it
 * expands valuesJson into a values array, renames operator to operand, maps IS_MULTISELECT to IN,
 * drops uniqueId, turns comma-separated selectedCards into an affectedCardUrns array and adds
 * sourceCardURN. The single-filter deserializer reverses the operand and affectedCardUrns renames,
 * maps label to the column display name and re-encodes values into valuesJson.
 */
package com.selsavan.taka.model.jsonadapters;

import android.text.TextUtils;

import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.contracts.ColumnDataFilter;
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheRegistry;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Helper adapters for the {@link com.selsavan.taka.model.ColumnFilter} json representation
 */
public final class ColumnFilterTypeAdapter {

    /**
     * Matching in the array deserializer is exact and case-sensitive, so "in", or an operator
     * missing from this list such as IS_MULTISELECT, causes that filter to be dropped.
     */
    private static String[] VALID_OPERATIONS = {"AND", "OR", "EQUALS", "NOT_EQUALS", "LIKE", "IS_NULL", "LESS_THAN", "GREATER_THAN", "LESS_THAN_EQUALS_TO", "GREAT_THAN_EQUALS_TO", "BETWEEN", "IN", "NOT_IN"};


    /**
     * Returns the same array instance rather than a copy, so writing into it changes which filters
     * the array deserializer keeps.
     */
    public static String[] getValidOperations() {
        return VALID_OPERATIONS;
    }

    public static String IN = "IN";  // Operand sent in place of IS_MULTISELECT.

    public static String IS_MULTISELECT = "IS_MULTISELECT";//Constant to convert MULTISELECT to IN.

    /**
     * Returns an array of only the filters with a supported operator
     */
    @Instrumented
    public static final class ParcelableAnalyzerFilterArrayJsonDeserializer implements JsonDeserializer<ColumnFilter[]> {

        /**
         * Input that is not a JSON array yields an empty array, never null.
         */
        @Override
        public final ColumnFilter[] deserialize(JsonElement json, Type typeOfT,
                                                JsonDeserializationContext context) throws JsonParseException {

            // Keep only filters without an operator or with a supported one
            List<ColumnFilter> tempList = new ArrayList<>();

            if (json.isJsonArray()) {
                Gson gson = CacheRegistry.GSON_WITH_ADAPTERS;
                JsonArray array = json.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    JsonElement element = array.get(i);
                    ColumnFilter filter = GsonInstrumentation.fromJson(gson, element, ColumnFilter.class);
                    // A filter with operator "LIKE" or with no operator is kept; one with
                    // "CONTAINS" is left out of the result.
                    if (filter.operator() == null || ArrayUtils.contains(getValidOperations(), filter.operator())) {
                        tempList.add(filter);
                    }
                }
            }

            // Return array of filters
            return tempList.toArray(new ColumnFilter[tempList.size()]);
        }
    }

    /***
     * Builds a JSON object from Filter attributes
     */
    @Instrumented
    public static final class ParcelableAnalyzerFilterJsonSerializer implements JsonSerializer<ColumnFilter> {

        /**
         * Returns null when src or its data filter is null; otherwise returns a JSON object built
         * from a copy, so the caller's filter is left untouched.
         */
        @Override
        public final JsonElement serialize(final ColumnFilter src, final Type typeOfSrc,
                                           final JsonSerializationContext context) {
            JsonElement returnElement = null;
            if (src != null) {
                ColumnDataFilter filter = src.getColumnDataFilter();
                if (filter != null) {
                    // Create new instance so we don't modify the original
                    ColumnDataFilterRecord.Adapter clone = ColumnDataFilterRecord.Adapter.copy(filter);

                    // Setup values array if required
                    if (!TextUtils.isEmpty(clone.valuesJson()) && clone.values() == null) {
                        // Runs only when values is unset, e.g. valuesJson ["a","b"] becomes values
                        // {"a","b"}; clearing valuesJson leaves only the array form in the output.
                        Gson gson = CacheRegistry.GSON;
                        String[] arrayValue = GsonInstrumentation.fromJson(gson, clone.valuesJson(), String[].class);
                        clone.setValues(arrayValue);
                        clone.setValuesJson(null); // Remove json version
                    }

                    returnElement = CacheRegistry.GSON.toJsonTree(clone);
                    // The cast assumes the copied record serializes to a JSON object, which every
                    // later property edit relies on.
                    JsonObject returnObject = (JsonObject) returnElement;

                    // Replace property if needed
                    if (src.isSerializeWithLegacyOperatorName() || !src.isSlicer()) {
                        // The operator key is renamed to operand when the legacy flag is set or
                        // the filter is not a slicer; a slicer without the flag keeps "operator".
                        if (returnObject.has("operator")) {
                            returnObject.addProperty("operand", returnObject.get("operator").getAsString());
                            returnObject.remove("operator");
                        }
                    }

                    //Find Multiselect and convert it to IN
                    if (returnObject.has("operand") && TextUtils.equals(returnObject.get("operand").getAsString(),
                                                                        IS_MULTISELECT)) {
                        // IS_MULTISELECT is matched only under operand, so a slicer that keeps
                        // "operator" is sent with IS_MULTISELECT unchanged.
                        returnObject.remove("operand");
                        returnObject.addProperty("operand", IN);
                    }

                    // Remove uniqueId property
                    returnObject.remove("uniqueId");

                    // Change selectedCards to json array
                    if (!TextUtils.isEmpty(filter.selectedCards())) {
                        // breakdown string into array
                        JsonArray cardArray = new JsonArray();
                        // "urn:a,urn:b" becomes ["urn:a","urn:b"]; parts are not trimmed, so
                        // spaces after commas stay in each entry.
                        String[] parts = filter.selectedCards().split(",");
                        for (String part : parts) {
                            cardArray.add(part);
                        }
                        returnObject.add("affectedCardUrns", cardArray);
                        returnObject.remove("selectedCards"); // remove the string property
                    }

                    if(!TextUtils.isEmpty(filter.cardId())){
                        // Written in addition to whatever card id property the record
                        // serialization already produced.
                        returnObject.addProperty("sourceCardURN", filter.cardId());
                    }
                }
            }
            return returnElement;
        }
    }

    /**
     * Used to construct a ColumnFilter object from JSON, from parsing a ColumnFilter json string
     */
    @Instrumented
    public static final class ParcelableAnalyzerFilterJsonDeserializer implements JsonDeserializer<ColumnFilter> {

        /**
         * The base parse uses CacheRegistry.GSON rather than GSON_WITH_ADAPTERS. The renamed JSON
         * keys are then copied onto the record before it is wrapped.
         */
        @Override
        public final ColumnFilter deserialize(JsonElement filterJson, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
            /**
             * Do a basic type adapter deserialization of JSON to a CDF adapter,
             * then wrap that adapter in the filter object
             */
            Gson gson = CacheRegistry.GSON;
            ColumnDataFilterRecord.Adapter clone = GsonInstrumentation.fromJson(gson, filterJson, ColumnDataFilterRecord.Adapter.class);

            // Copy the renamed json properties onto the adapter.
            if (filterJson.isJsonObject()) {
                final JsonObject jsonObject = (JsonObject) filterJson;
                if (jsonObject.has("operand")) {
                    // When present, operand overrides any operator value that the base parse set.
                    clone.setOperator(jsonObject.get("operand").getAsString());
                }
                if (jsonObject.has("affectedCardUrns")) {
                    JsonArray cardArray = jsonObject.get("affectedCardUrns").getAsJsonArray();
                    StringBuilder builder = new StringBuilder();

                    // Elements are joined with commas, so ["a","b"] gives "a,b"; an empty array
                    // leaves the builder empty and sets selectedCards to "".
                    for (int i = 0; i < cardArray.size(); i++) {
                        builder.append(cardArray.get(i).getAsString());
                        builder.append(",");
                    }
                    if (builder.length() != 0) {
                        builder.deleteCharAt(builder.length() - 1); // removes trailing comma
                    }

                    clone.setSelectedCards(builder.toString());
                }
                if (jsonObject.has("label")) {
                    clone.setColumnDisplayName(jsonObject.get("label").getAsString());
                }
            }

            String[] values = clone.values();
            // Stores values back as a JSON string, which the serializer expands again when values
            // is unset.
            clone.setValuesJson(GsonInstrumentation.toJson(gson, values));

            return new ColumnFilter(clone);
        }
    }

}

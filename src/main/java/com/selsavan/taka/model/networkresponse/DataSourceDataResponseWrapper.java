/*
 * Gson envelope whose data key holds the table payload, exposed through a Lombok getter.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class DataSourceDataResponseWrapper {

    @Getter
    @SerializedName("data")
    public TableData mTableData;
}

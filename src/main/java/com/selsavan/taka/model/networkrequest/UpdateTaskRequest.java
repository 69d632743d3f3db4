/*
 * Request body that Gson serializes to send a single archived flag when updating a task.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public class UpdateTaskRequest {
    @SerializedName("archived")
    public Boolean mArchived;

    public UpdateTaskRequest(Boolean archived) {
        mArchived = archived;
    }
}

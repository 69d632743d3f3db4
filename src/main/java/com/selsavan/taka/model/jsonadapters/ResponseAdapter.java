/*
 * Base for response models that give an id and their own ContentValues row; the instance and page
 * id setters do nothing unless a subclass overrides them.
 */
package com.selsavan.taka.model.jsonadapters;

import android.content.ContentValues;

public abstract class ResponseAdapter {
    public ResponseAdapter() {
    }

    public ResponseAdapter(int i) {
    }

    public abstract String getId();

    public void setInstanceId(String instanceId) {
    }

    public void setPageId(String pageId) {
    }

    public abstract ContentValues getContentValues();
}

/*
 * Declares the content URI for a view whose rows carry both ProjectList and Task fields, built
 * from the provider authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ProjectsContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

    @Record
    public interface ProjectListTaskView extends ProjectList, Task {
        Uri CONTENT_URI=ContractUtils.buildUri(new StringBuilder("content://"), ProjectsContentProvider.AUTHORITY, "/ProjectListTaskView");
    }

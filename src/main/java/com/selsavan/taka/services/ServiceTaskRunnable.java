/*
 * Carries the arguments for one of two background data tasks and hands them to a static method
 * when run: inserting an analyzer variable value through CardService, or archiving tasks through
 * ProjectService. The shared fields hold different things depending on the constructor, so the
 * argument and value slots are cast according to kind.
 */
package com.selsavan.taka.services;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.selsavan.taka.model.AnalyzerVariable;

import java.util.ArrayList;

public final class ServiceTaskRunnable implements Runnable {
    public final int kind;
    /**
     * Holds ContentValues for kind 0 and a String for kind 1.
     */
    public final Object value;
    /**
     * Holds an AnalyzerVariable for kind 0 and a ContentResolver for kind 1.
     */
    public final Object argument;
    public final boolean flag;
    public final BaseService service;

    public final String key;
    public final ArrayList list;

    /**
     * Sets kind 0 for the variable-value insert, and value must hold ContentValues.
     */
    public ServiceTaskRunnable(CardService cardService, boolean flag, AnalyzerVariable analyzerVariable,
            String key, ArrayList arrayList, ContentValues contentValues) {
        this.kind = 0;
        this.service = cardService;
        this.flag = flag;
        this.argument = analyzerVariable;
        this.key = key;
        this.list = arrayList;
        this.value = contentValues;
    }

    /**
     * Sets kind 1 for archiving, and value holds a String rather than ContentValues.
     */
    public ServiceTaskRunnable(ProjectService projectService, ContentResolver contentResolver, String key,
            ArrayList arrayList, boolean flag, String value) {
        this.kind = 1;
        this.service = projectService;
        this.argument = contentResolver;
        this.key = key;
        this.list = arrayList;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.value;
        Object argument = this.argument;
        // Only the two constructors set the final kind, to 0 or 1, so the default branch always
        // means the ProjectService archive task.
        switch (kind) {
            case 0:
                CardService cardService = (CardService) this.service;
                AnalyzerVariable analyzerVariable = (AnalyzerVariable) argument;
                ContentValues contentValues = (ContentValues) value;
                CardService.insertVariableValue(cardService, this.flag, analyzerVariable, this.key, list,
                        contentValues);
                return;
            default:
                ProjectService projectService = (ProjectService) this.service;
                ContentResolver contentResolver = (ContentResolver) argument;
                String valueText = (String) value;
                ProjectService.runArchiveAllTasksInBackground(projectService, contentResolver, this.key, list,
                        this.flag, valueText);
                return;
        }
    }
}

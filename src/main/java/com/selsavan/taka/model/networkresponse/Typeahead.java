/*
 * Contract for a typeahead suggestion that offers an id, a type and a display name. The constants
 * name the type strings used with it.
 */
package com.selsavan.taka.model.networkresponse;

public interface Typeahead {
    String TYPE_CARD = "card";
    String TYPE_COMMAND = "command";
    String TYPE_USER = "user";
    String TYPE_GROUP = "group";
    String TYPE_DATASET = "dataset";
    String TYPE_BUZZ = "buzz";
    String TYPE_PROJECT = "project";
    String TYPE_PAGE = "page";
    String TYPE_OTHER = "other";

    String getId();

    String getType();

    String getDisplayName();
}

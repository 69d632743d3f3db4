/*
 * String constants for user roles, grouped by a source-only StringDef so lint marks other strings
 * where @CustomerRole is required. The stored values differ from the constant names;
 * ROLE_SOCIAL_USER, for example, holds "Social".
 */
package com.selsavan.taka.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The roles assigned to a user.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        CustomerRole.ROLE_ADMIN,
        CustomerRole.ROLE_PARTICIPANT,
        CustomerRole.ROLE_SOCIAL_USER,
        CustomerRole.ROLE_PRIVILEGED,
        CustomerRole.ROLE_SAASAAS,
        CustomerRole.ROLE_EDITOR,
})
public @interface CustomerRole {
    String ROLE_ADMIN = "Admin";
    String ROLE_PARTICIPANT = "Participant";
    String ROLE_SOCIAL_USER = "Social";
    String ROLE_PRIVILEGED = "Privileged";
    String ROLE_SAASAAS = "SAAS_SAAS";
    String ROLE_EDITOR = "Editor";
}

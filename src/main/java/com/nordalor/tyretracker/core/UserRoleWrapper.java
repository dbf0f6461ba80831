/*
 * Response envelope for UserRoleService.getUserRole. The converter fills the private fields, and
 * callers can only read them through the final getters, since there are no setters. Any field
 * missing from the response stays null.
 */
package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.Local.UserRoleMenus;

import java.util.List;

public final class UserRoleWrapper {
    private List<UserRoleMenus> userRoleMenus = null;
    private Boolean success;
    private String error;
    private String message;

    public final Boolean getSuccess() {
        return success;
    }

    public final List<UserRoleMenus> getUserRoleMenus() {
        return userRoleMenus;
    }

    public final String getError() {
        return error;
    }

    public final String getMessage() {
        return message;
    }

}

/*
 * Read-only holder for a config reply: a success flag, a UserConfig and error text; no shown code
 * assigns them, so unfilled fields read as null.
 */
package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.Local.UserConfig;

public final class ConfigWrapper {
    private Boolean success;
    private UserConfig userConfig;
    private String error;

    public final Boolean getSuccess() {
        return this.success;
    }

    public final UserConfig getUserConfig() {
        return this.userConfig;
    }

    public final String getError() {
        return this.error;
    }
}

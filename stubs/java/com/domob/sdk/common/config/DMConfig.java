// Stand-in for the Domob ad SDK (com.domob.sdk), not served by any registry here:
// the SDK init settings.
package com.domob.sdk.common.config;

public class DMConfig {
    private PermissionConfig permission;

    public DMConfig setPermission(PermissionConfig permission) {
        this.permission = permission;
        return this;
    }

    public PermissionConfig getPermission() {
        return permission;
    }
}

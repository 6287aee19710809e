package com.tbruyelle.rxpermissions3;

/**
 * Stand-in for com.tbruyelle.rxpermissions3.Permission (RxPermissions 0.12, not served by the
 * registry here): the result of one permission request, with the fields the app reads.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}

/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served by Maven Central): the result callback.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one permission is denied for good (the system asks no more). */
    void noPermission(List<String> denied, boolean quick);
}

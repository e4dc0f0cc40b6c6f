// Stand-in for the XXPermissions library's result callback (not the library's code): the library is not served here.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Called once per request with the permissions granted and whether that is all of them. */
    void onResult(List<String> granted, boolean all);
}

// Stand-in for the XXPermissions library's permission names (not the library's code): the library is not served here.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
}

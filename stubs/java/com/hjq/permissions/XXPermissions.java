// Stand-in for the XXPermissions library (not the library's code): the library is not served here.
// Asks for runtime permissions through the activity's ActivityResultRegistry; answers at once if all are granted.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Requests go through the activity's own ActivityResultRegistry, so the context must itself be a
 * ComponentActivity or the cast in request throws; the library instead finds the activity behind a
 * wrapping context and asks through a fragment it adds.
 */
public final class XXPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) granted.add(permission);
        }
        if (granted.size() == mPermissions.size()) {
            callback.onResult(granted, true);
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) mContext).getActivityResultRegistry().register(
                "XXPermissions#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    List<String> nowGranted = new ArrayList<>();
                    for (String permission : mPermissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) nowGranted.add(permission);
                    }
                    callback.onResult(nowGranted, nowGranted.size() == mPermissions.size());
                });
        launcher[0].launch(mPermissions.toArray(new String[0]));
    }
}

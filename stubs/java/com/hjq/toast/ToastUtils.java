// Stand-in for the Toaster library's ToastUtils (not the library's code): the library is not served here.
// Shows an android.widget.Toast in the view of the style given to init, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.hjq.toast.style.WhiteToastStyle;

public final class ToastUtils {
    private static Application sApplication;
    private static WhiteToastStyle sStyle;
    private static int sGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    public static void init(Application application, WhiteToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        toast.setView(sStyle.createView(sApplication, text));
        toast.setGravity(sGravity, 0, 0);
        toast.show();
    }
}

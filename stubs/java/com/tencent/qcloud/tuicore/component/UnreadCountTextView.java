// Stand-in for the IM UI kit (not its code): the unread count as white text on a red round badge.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class UnreadCountTextView extends AppCompatTextView {
    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFF44336);
        badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(badge);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }
}

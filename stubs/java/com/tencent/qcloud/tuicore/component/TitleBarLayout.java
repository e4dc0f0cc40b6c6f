// Stand-in for the IM UI kit (not its code): the chat's title bar, showing the chat name.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TitleBarLayout extends AppCompatTextView {
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}

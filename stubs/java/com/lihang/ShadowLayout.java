// Stand-in for the ShadowLayout library (not the library's code): the library is not served here.
// A FrameLayout whose solid colour (android:background or setLayoutBackground) has corners of app:cornerRadius.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final float mCornerRadius;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        mCornerRadius = a.getDimension(R.styleable.ShadowLayout_cornerRadius, 0);
        a.recycle();
        if (getBackground() instanceof ColorDrawable) {
            setLayoutBackground(((ColorDrawable) getBackground()).getColor());
        }
    }

    public void setLayoutBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(mCornerRadius);
        setBackground(background);
    }
}

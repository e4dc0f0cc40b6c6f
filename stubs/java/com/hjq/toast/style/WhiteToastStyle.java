// Stand-in for the Toaster library's white style (not the library's code): the library is not served here.
// Dark text in a white rounded box.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public class WhiteToastStyle {
    public View createView(Context context, CharSequence text) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        TextView view = new TextView(context);
        view.setBackground(background);
        view.setTextColor(0xDE000000);
        view.setTextSize(14);
        view.setPadding(Math.round(16 * density), Math.round(10 * density), Math.round(16 * density), Math.round(10 * density));
        view.setText(text);
        return view;
    }
}

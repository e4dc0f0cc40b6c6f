// Stand-in for the TitleBar library (not the library's code): the library is not served here.
// A bar with a left (back) text, a centred title and a right text, from app:leftTitle, app:title and app:rightTitle.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Left, title and right are plain TextViews, the left text is "‹" when no left title is given, and
 * the title takes no clicks; the library shows a back-arrow icon by default and reports title
 * clicks through onTitleClick.
 */
public class TitleBar extends FrameLayout {
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence leftTitle = a.getText(R.styleable.TitleBar_leftTitle);
        TextView leftView = addText(leftTitle != null ? leftTitle : "‹", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addText(a.getText(R.styleable.TitleBar_title), Gravity.CENTER);
        mRightView = addText(a.getText(R.styleable.TitleBar_rightTitle), Gravity.END | Gravity.CENTER_VERTICAL);
        a.recycle();
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        leftView.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick(this);
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(this);
        });
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
    }

    private TextView addText(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public TextView getRightView() {
        return mRightView;
    }
}

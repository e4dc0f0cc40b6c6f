/*
 * Adds a readable progress value and a change listener to LineBottomProView. setCurProgress stores
 * the value in curProgress, forwards it to the base setProgress, and then notifies the one
 * registered listener, if there is one.
 */
package com.galrirex.livechat.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.liys.view.LineBottomProView;

public class MyLineBottomProView extends LineBottomProView {
    /**
     * Only setCurProgress updates this field. Progress set directly through the base setProgress
     * is neither mirrored here nor reported to the listener.
     */
    protected float curProgress;
    private OnProgressChangeListener mOnProgressChangeListener;

    public MyLineBottomProView(Context context) {
        super(context);
    }

    public MyLineBottomProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineBottomProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(float progress) {
        curProgress = progress;
        setProgress(progress);
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onProgressChange(progress);
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    public interface OnProgressChangeListener {
        void onProgressChange(float progress);
    }
}

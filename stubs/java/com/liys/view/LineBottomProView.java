// Stand-in for the LineBottomProView library view (not the library's code): the library is not served here.
// A rounded track across the view with a progress line over it, for progress 0 to 100.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineBottomProView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;

    public LineBottomProView(Context context) {
        this(context, null);
    }

    public LineBottomProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBottomProView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float start = y;
        float end = getWidth() - y;
        mPaint.setStrokeWidth(getHeight());
        mPaint.setColor(0x4DFFFFFF);
        canvas.drawLine(start, y, end, y, mPaint);
        mPaint.setColor(0xFFFF4D88);
        canvas.drawLine(start, y, start + (end - start) * mProgress / 100f, y, mPaint);
    }
}

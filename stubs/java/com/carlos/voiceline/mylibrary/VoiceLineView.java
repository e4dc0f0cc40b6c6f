// Stand-in for the voice line library's view (not the library's code): the library is not served here.
// Draws a wave across its middle whose height follows the last setVolume (0 to 100).
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private volatile int mVolume;
    private float mPhase;

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF3D7BFF);
    }

    /** May be called from any thread. */
    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float amplitude = middle * mVolume / 100f;
        mPath.reset();
        mPath.moveTo(0, middle);
        for (int x = 0; x <= getWidth(); x += 4) {
            mPath.lineTo(x, middle + amplitude * (float) Math.sin(x / 20f + mPhase));
        }
        canvas.drawPath(mPath, mPaint);
        mPhase += 0.6f;
    }
}

// Stand-in for the IM UI kit (not its code): an avatar image with rounded corners, loaded from the first icon URL
// (Glide) or showing the default image; it does not tile several group members' images.
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.List;

public class SynthesizedImageView extends AppCompatImageView {
    private int radius;

    public SynthesizedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }

    /** defaultResId 0: a grey square. */
    public void load(List<Object> iconUrls, int defaultResId) {
        Drawable fallback = defaultResId != 0 ? ContextCompat.getDrawable(getContext(), defaultResId) : new ColorDrawable(0xFFBDBDBD);
        Glide.with(this).clear(this);
        if (iconUrls == null || iconUrls.isEmpty() || iconUrls.get(0) == null) {
            setImageDrawable(fallback);
        } else {
            Glide.with(this).load(iconUrls.get(0)).placeholder(fallback).error(fallback).into(this);
        }
    }
}

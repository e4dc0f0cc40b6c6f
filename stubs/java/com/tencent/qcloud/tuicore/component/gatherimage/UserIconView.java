// Stand-in for the IM UI kit (not its code): a chat row's avatar around a SynthesizedImageView.
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class UserIconView extends FrameLayout {
    private final SynthesizedImageView mIconView;
    private int defaultImageResId;
    private List<Object> iconUrls;

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new SynthesizedImageView(context);
        addView(mIconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        mIconView.load(iconUrls, resId);
    }

    public void setIconUrls(List<Object> urls) {
        iconUrls = urls;
        mIconView.load(urls, defaultImageResId);
    }

    public void setRadius(int radius) {
        mIconView.setRadius(radius);
    }
}

// Stand-in for the IM UI kit (not its code): which view holder shows which message bean; the adapter's view type is
// the place in this list plus one (the latest registration wins), 0 being beans without a holder.
package com.tencent.qcloud.tuikit.tuichat.classicui;

import com.tencent.qcloud.tuikit.tuichat.bean.message.FaceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FaceMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.SoundMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.UnknownMessageHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassicUIService {
    private static final ClassicUIService instance = new ClassicUIService();
    private final List<Class<?>> beanTypes = new ArrayList<>();
    private final List<Class<?>> holderTypes = new ArrayList<>();

    private ClassicUIService() {
        addMessageType(TextMessageBean.class, TextMessageHolder.class);
        addMessageType(FaceMessageBean.class, FaceMessageHolder.class);
        addMessageType(SoundMessageBean.class, SoundMessageHolder.class);
    }

    public static ClassicUIService getInstance() {
        return instance;
    }

    private void addMessageType(Class<?> beanClass, Class<?> holderClass) {
        beanTypes.add(beanClass);
        holderTypes.add(holderClass);
    }

    public int getViewType(TUIMessageBean bean) {
        return beanTypes.lastIndexOf(bean.getClass()) + 1;
    }

    public Class<?> getHolderClass(int viewType) {
        return viewType == 0 ? UnknownMessageHolder.class : holderTypes.get(viewType - 1);
    }
}

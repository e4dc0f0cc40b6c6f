// Stand-in for the flowlayout library's tag adapter (not the library's code): the library is not served here.
// Gives TagFlowLayout one view per item; setSelectedList names the positions selected when the layout takes it.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    final Set<Integer> mPreselected = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {}

    public void unSelected(int position, View view) {}

    public void setSelectedList(Set<Integer> positions) {
        mPreselected.clear();
        mPreselected.addAll(positions);
    }
}

// Stand-in for the flowlayout library's TagFlowLayout (not the library's code): the library is not served here.
// Shows the adapter's tags; a tap selects or deselects one (any number may be selected) and tells the adapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mAdapter;
    private final Set<Integer> mSelected = new TreeSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    /** Replaces the tags; the selection becomes the adapter's setSelectedList positions. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        mSelected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            addView(view);
            view.setOnClickListener(v -> setChecked(position, v, !mSelected.contains(position)));
            if (adapter.mPreselected.contains(i)) setChecked(i, view, true);
        }
    }

    /** The selected positions in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelected);
    }

    private void setChecked(int position, View view, boolean checked) {
        view.setSelected(checked);
        if (checked) {
            mSelected.add(position);
            mAdapter.onSelected(position, view);
        } else {
            mSelected.remove(position);
            mAdapter.unSelected(position, view);
        }
    }
}

// Stand-in for the IM UI kit (not its code): the chat list's adapter; rows come from MessageViewHolderFactory and
// the data source is the presenter's list of loaded messages.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.ClassicUIService;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageViewHolderFactory;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // forwarding and reply threads are not offered here, so both stay false
    protected boolean isForwardMode;
    protected boolean isReplyDetailMode;
    protected ChatPresenter presenter;
    protected List<TUIMessageBean> mDataSource = new ArrayList<>();
    private MessageRecyclerView listView;

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public MessageRecyclerView getListView() {
        return listView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        listView = (MessageRecyclerView) recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageViewHolderFactory.getInstance(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MessageBaseHolder) holder).layoutViews(getItem(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return ClassicUIService.getInstance().getViewType(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    public TUIMessageBean getItem(int position) {
        return mDataSource.get(position);
    }

    public void onDataSourceChanged(List<TUIMessageBean> dataSource) {
        mDataSource = dataSource != null ? dataSource : new ArrayList<>();
        notifyDataSetChanged();
    }
}

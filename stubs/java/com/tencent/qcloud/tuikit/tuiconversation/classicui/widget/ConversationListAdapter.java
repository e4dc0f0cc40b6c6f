// Stand-in for the IM UI kit (not its code): the conversation list's adapter. Every row is a conversation (view
// type 0); the header, footer and forward holders are there for subclasses, this list shows none of them.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.IConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IConversationListAdapter {
    protected List<ConversationInfo> mDataSource = new ArrayList<>();
    // no forward picker here, so this stays false
    protected boolean isForwardFragment;
    protected boolean showFoldedStyle;
    private View searchView;
    private int itemAvatarRadius;
    private OnConversationAdapterListener listener;

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ForwardLabelHolder extends RecyclerView.ViewHolder {
        public ForwardLabelHolder(View itemView) {
            super(itemView);
        }
    }

    public class ForwardSelectHolder extends RecyclerView.ViewHolder {
        public ForwardSelectHolder(View itemView) {
            super(itemView);
        }
    }

    public void setSearchView(View searchView) {
        this.searchView = searchView;
    }

    public void setShowFoldedStyle(boolean showFoldedStyle) {
        this.showFoldedStyle = showFoldedStyle;
    }

    public int getItemAvatarRadius() {
        return itemAvatarRadius;
    }

    public void setItemAvatarRadius(int radius) {
        itemAvatarRadius = radius;
    }

    public void setOnConversationAdapterListener(OnConversationAdapterListener listener) {
        this.listener = listener;
    }

    public ConversationInfo getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored and every row gets a ConversationCommonHolder, whereas the
        // kit's adapter chooses the holder (a custom, header or other row) by view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_list_item_layout, parent, false);
        ConversationCommonHolder holder = new ConversationCommonHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo conversation = getItem(position);
        if (holder instanceof ConversationCommonHolder) {
            ((ConversationCommonHolder) holder).layoutViews(conversation, position);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getItemViewType(), conversation);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.OnItemLongClick(v, conversation);
            }
            return listener != null;
        });
    }

    /** Loading ends at once here, so no loading row is shown. */
    @Override
    public void onLoadingStateChanged(boolean isLoading) {
    }

    @Override
    public void onDataSourceChanged(List<ConversationInfo> dataSource) {
        mDataSource = dataSource != null ? dataSource : new ArrayList<>();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onConversationChanged(mDataSource);
        }
    }
}

/*
 * Binds the fragment_message layout, whose root is a LinearLayoutCompat, to three typed children:
 * an IMConversationLayout, a NormalEmptyView and a SmartRefreshLayout. inflate builds the view
 * tree and hands its root to bind. bind looks the children up in order and either constructs the
 * binding or throws, naming the first missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.im.ui.conversation.IMConversationLayout;
import com.galrirex.livechat.ui.views.NormalEmptyView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Project-specific view type. The layout element with this id must be this class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final IMConversationLayout conversationLayout;

  @NonNull
  public final NormalEmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  private FragmentMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IMConversationLayout conversationLayout, @NonNull NormalEmptyView emptyView,
      @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.conversationLayout = conversationLayout;
    this.emptyView = emptyView;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to get layout params, without attaching, so bind receives the
    // layout root. Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order conversation_layout, empty_view, srl_layout. If more than one is
    // missing, the first in that order is the one named.
    missingId: {
      id = R.id.conversation_layout;
      IMConversationLayout conversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NormalEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; any other root type fails this cast.
      return new FragmentMessageBinding((LinearLayoutCompat) rootView, conversationLayout,
          emptyView, srlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

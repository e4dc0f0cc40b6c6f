/*
 * Binds the fragment_live_rank_list layout, rooted at a SmartRefreshLayout, to typed fields for an
 * empty view, a RecyclerView and the refresh layout. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind finds the two children by id, then returns an instance or
 * throws a NullPointerException naming the first missing id. The refresh layout field is the root
 * view itself rather than a child.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.NormalEmptyView;

public final class FragmentLiveRankListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final NormalEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same reference as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final SmartRefreshLayout srlLayout;

  private FragmentLiveRankListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull NormalEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attaching happens only in the next branch, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_live_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRankListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // With empty_view found and recycler_view missing, the break leaves id on recycler_view, so
    // the message names it.
    missingId: {
      id = R.id.empty_view;
      NormalEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is anything but a SmartRefreshLayout.
      SmartRefreshLayout srlLayout = (SmartRefreshLayout) rootView;

      return new FragmentLiveRankListBinding((SmartRefreshLayout) rootView, emptyView, recyclerView,
          srlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

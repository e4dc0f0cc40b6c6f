/*
 * Binds the fragment_live_hot layout, rooted at a FrameLayout, to six typed child views: a Banner,
 * a ShadowLayout, an AppCompatImageView, a NormalEmptyView, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and hands the root to bind. bind finds each child by
 * id in a fixed order and returns an instance only when all six exist; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.NormalEmptyView;
import com.youth.banner.Banner;

public final class FragmentLiveHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShadowLayout bannerParentLayout;

  @NonNull
  public final AppCompatImageView clubBtn;

  @NonNull
  public final NormalEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private FragmentLiveHotBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ShadowLayout bannerParentLayout, @NonNull AppCompatImageView clubBtn,
      @NonNull NormalEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerParentLayout = bannerParentLayout;
    this.clubBtn = clubBtn;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params from parent without
    // adding it; attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_live_hot, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHotBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The ids are checked banner first and srl_layout last; because id is reassigned before each
    // lookup, a missing recycler_view leaves id on recycler_view and srl_layout is never looked
    // up.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_parent_layout;
      ShadowLayout bannerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerParentLayout == null) {
        break missingId;
      }

      id = R.id.club_btn;
      AppCompatImageView clubBtn = ViewBindings.findChildViewById(rootView, id);
      if (clubBtn == null) {
        break missingId;
      }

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

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentLiveHotBinding((FrameLayout) rootView, banner, bannerParentLayout,
          clubBtn, emptyView, recyclerView, srlLayout);
    }
    // getResourceName converts the failing id to package:type/name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

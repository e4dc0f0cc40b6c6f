/*
 * Gives typed, final references to the root and four child views of the activity_my_bills layout.
 * Both inflate overloads turn the layout resource into a view tree and pass it to bind, which can
 * also be called directly on a tree inflated elsewhere. bind finds each child by id below the root
 * and only then calls the private constructor, so no instance exists with a missing view.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.NormalEmptyView;

public final class ActivityMyBillsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayoutCompat, a type that bind enforces by
   * casting the view it is given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NormalEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyBillsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NormalEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srlLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.srlLayout = srlLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply, and attaching is done separately,
    // so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_my_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block with id still set to the id just searched, skipping
    // the return. If srl_layout is absent, for example, empty_view and recycler_view pass,
    // title_bar is never searched, and the exception names srl_layout.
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

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMyBillsBinding((LinearLayoutCompat) rootView, emptyView, recyclerView,
          srlLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "com.galrirex.livechat:id/title_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

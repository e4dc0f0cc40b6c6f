/*
 * Binds the simple_list layout, whose SmartRefreshLayout root holds a RecyclerView with id
 * recycler_view. bind looks that child up and exposes the root twice: privately through getRoot
 * and publicly as srlLayout, both the same object.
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

/**
 * Holds the views of R.layout.simple_list. The root is itself the SmartRefreshLayout.
 */
public final class SimpleListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  private SimpleListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_list, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is recycler_view, so it is the only id that can reach the throw below.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // srlLayout is the root itself, which findChildViewById would never return because it
      // searches only descendants, so the field comes from a cast; a root of another class throws
      // ClassCastException.
      SmartRefreshLayout srlLayout = (SmartRefreshLayout) rootView;

      // The same object goes in twice, as rootView and as srlLayout.
      return new SimpleListBinding((SmartRefreshLayout) rootView, recyclerView, srlLayout);
    }
    // Produces a message such as "Missing required view with ID:
    // com.galrirex.livechat:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

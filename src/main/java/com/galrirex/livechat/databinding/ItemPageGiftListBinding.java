/*
 * Wraps the item_page_gift_list layout, whose root is the RecyclerView itself. recyclerView and
 * getRoot() therefore return the same instance. inflate ends in bind, which only checks for null
 * and casts. There is no id lookup that could report a missing child.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrirex.livechat.R;

public final class ItemPageGiftListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemPageGiftListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. The attachment below needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_page_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageGiftListBinding bind(@NonNull View rootView) {
    // This check rejects a null view with the parameter name before the cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root view, so a root that is not a RecyclerView fails here with a
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemPageGiftListBinding((RecyclerView) rootView, recyclerView);
  }
}

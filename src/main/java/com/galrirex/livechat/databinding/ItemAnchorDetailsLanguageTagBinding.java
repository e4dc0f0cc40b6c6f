/*
 * Wraps a layout whose only element is an AppCompatTextView. That element is exposed both as the
 * root and as tagTv. inflate builds the view and hands it to bind, which does no id lookups
 * because the root is itself the tag view.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galrirex.livechat.R;

public final class ItemAnchorDetailsLanguageTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tagTv;

  private ItemAnchorDetailsLanguageTagBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorDetailsLanguageTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorDetailsLanguageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_anchor_details_language_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorDetailsLanguageTagBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear NullPointerException naming the parameter. Without it, the
    // null would only surface later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagTv and rootView refer to the same object, so text or styling set through one shows
    // through the other.
    AppCompatTextView tagTv = (AppCompatTextView) rootView;

    return new ItemAnchorDetailsLanguageTagBinding((AppCompatTextView) rootView, tagTv);
  }
}

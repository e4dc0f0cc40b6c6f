/*
 * Wraps the item_language_tag layout, whose root is the single text view. Because of that,
 * getRoot() and tagTv return the same object. inflate passes its result to bind, which does no id
 * lookup and only checks and casts the view it is given.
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

public final class ItemLanguageTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tagTv;

  private ItemLanguageTagBinding(@NonNull AppCompatTextView rootView,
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
  public static ItemLanguageTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageTagBinding bind(@NonNull View rootView) {
    // When a null view reaches bind despite the annotation, this check throws with the parameter
    // name instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search here because the tag view is the root itself. A root that is not an
    // AppCompatTextView fails this cast.
    AppCompatTextView tagTv = (AppCompatTextView) rootView;

    return new ItemLanguageTagBinding((AppCompatTextView) rootView, tagTv);
  }
}

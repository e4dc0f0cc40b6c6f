/*
 * Wraps the item_live_hot_banner layout, whose root is the single image view. photoIv and
 * getRoot() therefore refer to the same object. inflate hands its result to bind, which performs
 * no child lookup and only casts the given view.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.galrirex.livechat.R;

public final class ItemLiveHotBannerBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView photoIv;

  private ItemLiveHotBannerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHotBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHotBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_hot_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHotBannerBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the parameter name, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root view itself, so a root of any other type fails this cast with a
    // ClassCastException.
    AppCompatImageView photoIv = (AppCompatImageView) rootView;

    return new ItemLiveHotBannerBinding((AppCompatImageView) rootView, photoIv);
  }
}

/*
 * Binds the item_live_hot layout: a ShadowLayout root holding a cover image, a tag image, and two
 * text views. Each inflate path ends in bind. bind resolves the four children by id in a fixed
 * sequence and returns an instance only if all four exist. Otherwise it stops at the first missing
 * one and throws with that id's resource name.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

public final class ItemLiveHotBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView coverIv;

  /**
   * This field is bound through the resource id ivPrivateTag, which uses a different naming style
   * from the other snake_case ids in this layout.
   */
  @NonNull
  public final AppCompatImageView ivPrivateTag;

  @NonNull
  public final AppCompatTextView liveHotTv;

  @NonNull
  public final AppCompatTextView liveTitleTv;

  private ItemLiveHotBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatImageView coverIv,
      @NonNull AppCompatImageView ivPrivateTag, @NonNull AppCompatTextView liveHotTv,
      @NonNull AppCompatTextView liveTitleTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.ivPrivateTag = ivPrivateTag;
    this.liveHotTv = liveHotTv;
    this.liveTitleTv = liveTitleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The separate addView call below does the
    // attaching and dereferences the parent.
    View root = inflater.inflate(R.layout.item_live_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The check order is cover_iv, ivPrivateTag, live_hot_tv, then live_title_tv. The first id
      // that fails to resolve is the one reported.
      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.ivPrivateTag;
      AppCompatImageView ivPrivateTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateTag == null) {
        break missingId;
      }

      id = R.id.live_hot_tv;
      AppCompatTextView liveHotTv = ViewBindings.findChildViewById(rootView, id);
      if (liveHotTv == null) {
        break missingId;
      }

      id = R.id.live_title_tv;
      AppCompatTextView liveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleTv == null) {
        break missingId;
      }

      // The layout root must be a ShadowLayout for this cast to succeed.
      return new ItemLiveHotBinding((ShadowLayout) rootView, coverIv, ivPrivateTag, liveHotTv,
          liveTitleTv);
    }
    // This line is reached only through the break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

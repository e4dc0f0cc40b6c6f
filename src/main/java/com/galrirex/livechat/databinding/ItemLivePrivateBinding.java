/*
 * Binds the item_live_private layout: a ShadowLayout root with text views for age, nation, and
 * nickname, and image views for the cover, gender, flag, and a video-call button. Both inflate
 * overloads finish in bind. bind looks up all seven children by id in declaration order and only
 * then builds the binding. If any child is missing, the id reached at that point becomes the
 * exception message.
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

public final class ItemLivePrivateBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView ageTv;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final AppCompatImageView genderIv;

  @NonNull
  public final AppCompatImageView nationFlagIv;

  @NonNull
  public final AppCompatTextView nationTv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  /**
   * Although it is named as a button, this is an AppCompatImageView. Any click handling has to be
   * attached by the caller.
   */
  @NonNull
  public final AppCompatImageView videoCallBtn;

  private ItemLivePrivateBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatTextView ageTv,
      @NonNull AppCompatImageView coverIv, @NonNull AppCompatImageView genderIv,
      @NonNull AppCompatImageView nationFlagIv, @NonNull AppCompatTextView nationTv,
      @NonNull AppCompatTextView nicknameTv, @NonNull AppCompatImageView videoCallBtn) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.coverIv = coverIv;
    this.genderIv = genderIv;
    this.nationFlagIv = nationFlagIv;
    this.nationTv = nationTv;
    this.nicknameTv = nicknameTv;
    this.videoCallBtn = videoCallBtn;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the parent is used again in
    // addView and must not be null.
    View root = inflater.inflate(R.layout.item_live_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePrivateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break, id always matches the view
      // that was not found.
      id = R.id.age_tv;
      AppCompatTextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      // cover_iv is also the id used by the item_live_hot binding. Ids are resolved under each
      // binding's own root, so sharing the name across the two layouts does not clash.
      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      AppCompatImageView genderIv = ViewBindings.findChildViewById(rootView, id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.nation_flag_iv;
      AppCompatImageView nationFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (nationFlagIv == null) {
        break missingId;
      }

      id = R.id.nation_tv;
      AppCompatTextView nationTv = ViewBindings.findChildViewById(rootView, id);
      if (nationTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // This is the last of the seven checks. Reaching the constructor below means all seven
      // children were found.
      id = R.id.video_call_btn;
      AppCompatImageView videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout. A layout whose root is a different type fails here even
      // if every child was found.
      return new ItemLivePrivateBinding((ShadowLayout) rootView, ageTv, coverIv, genderIv,
          nationFlagIv, nationTv, nicknameTv, videoCallBtn);
    }
    // This resolves the failed id to its resource name, so a missing gender_iv, for example, is
    // reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popupwindow_user_follow layout: a ShadowLayout root holding an avatar, nickname, id,
 * intro, follower count, level badge, close and more icons, and follow, unfollow and chat buttons.
 * inflate creates the tree and passes the root to bind, which resolves thirteen children one after
 * another. The first id not found ends the search and becomes the message of a
 * NullPointerException. Only a full match reaches the private constructor. Callers then get each
 * child as a final field and the root through getRoot.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopupwindowUserFollowBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * addFollowBtn and unfollowBtn are looked up separately and both are required by bind, so the
   * layout must contain both.
   */
  @NonNull
  public final ShadowLayout addFollowBtn;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ShadowLayout chatBtn;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView followerNumTv;

  /**
   * Typed as plain View, so bind accepts a view of any class under holder_view; only its presence
   * is checked.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView introTv;

  /**
   * levelLayout and levelTv are separate lookups from the root. bind does not require level_tv to
   * sit inside level_layout, only somewhere below the root.
   */
  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final ShadowLayout unfollowBtn;

  private PopupwindowUserFollowBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout addFollowBtn, @NonNull CircleImageView avatarCiv,
      @NonNull ShadowLayout chatBtn, @NonNull AppCompatImageView closeIv,
      @NonNull AppCompatTextView followerNumTv, @NonNull View holderView,
      @NonNull AppCompatTextView idTv, @NonNull AppCompatTextView introTv,
      @NonNull ShadowLayout levelLayout, @NonNull AppCompatTextView levelTv,
      @NonNull AppCompatImageView moreIv, @NonNull AppCompatTextView nicknameTv,
      @NonNull ShadowLayout unfollowBtn) {
    this.rootView = rootView;
    this.addFollowBtn = addFollowBtn;
    this.avatarCiv = avatarCiv;
    this.chatBtn = chatBtn;
    this.closeIv = closeIv;
    this.followerNumTv = followerNumTv;
    this.holderView = holderView;
    this.idTv = idTv;
    this.introTv = introTv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.moreIv = moreIv;
    this.nicknameTv = nicknameTv;
    this.unfollowBtn = unfollowBtn;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: a null parent and no attach, so the caller decides where the root goes.
   */
  @NonNull
  public static PopupwindowUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, so root is the ShadowLayout from the layout and never
   * the parent. A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static PopupwindowUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowUserFollowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks run in field order. For example, with avatar_civ and close_iv both missing, the
      // exception names avatar_civ, the earlier check.
      id = R.id.add_follow_btn;
      ShadowLayout addFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFollowBtn == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      ShadowLayout chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.follower_num_tv;
      AppCompatTextView followerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (followerNumTv == null) {
        break missingId;
      }

      // Like every lookup here, this searches the descendants of rootView. A view carrying this id
      // elsewhere in the window is not found.
      id = R.id.holder_view;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.intro_tv;
      AppCompatTextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.level_layout;
      ShadowLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.level_tv;
      AppCompatTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.unfollow_btn;
      ShadowLayout unfollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfollowBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor. Four ShadowLayout parameters (with the root),
      // five AppCompatTextView and two AppCompatImageView share types, so swapping two of a kind
      // would compile but bind the wrong views.
      return new PopupwindowUserFollowBinding((ShadowLayout) rootView, addFollowBtn, avatarCiv,
          chatBtn, closeIv, followerNumTv, holderView, idTv, introTv, levelLayout, levelTv, moreIv,
          nicknameTv, unfollowBtn);
    }
    // The message names the full resource, e.g. "com.galrirex.livechat:id/unfollow_btn" when only
    // that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

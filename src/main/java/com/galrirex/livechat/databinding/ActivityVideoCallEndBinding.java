/*
 * Binds the activity_video_call_end layout, rooted in a RelativeLayout, to twenty-one typed
 * children: three ShadowLayouts, three LinearLayoutCompats, four AppCompatImageViews, nine
 * AppCompatTextViews, one CircleImageView and one TitleBar. inflate builds the tree and passes its
 * root to bind. bind resolves each child by id and hands the results to the private constructor,
 * which stores them. A single absent child aborts the whole bind, so no partially filled binding
 * is ever returned.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVideoCallEndBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is this RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout addFollowBtn;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatTextView experienceLabel;

  @NonNull
  public final AppCompatTextView fansNumTv;

  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final AppCompatImageView okIv;

  @NonNull
  public final LinearLayoutCompat okLayout;

  @NonNull
  public final AppCompatTextView okTv;

  @NonNull
  public final AppCompatImageView soBadIv;

  @NonNull
  public final LinearLayoutCompat soBadLayout;

  @NonNull
  public final AppCompatTextView soBadTv;

  /**
   * Typed as the TitleBar widget from com.hjq.bar rather than an AppCompat view, so a layout that
   * swaps in another widget class fails when bind assigns it.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ShadowLayout unfollowBtn;

  @NonNull
  public final AppCompatImageView veryCoolIv;

  @NonNull
  public final LinearLayoutCompat veryCoolLayout;

  @NonNull
  public final AppCompatTextView veryCoolTv;

  @NonNull
  public final AppCompatTextView videoDurationTv;

  /**
   * Takes twenty-two arguments in the same order as the fields. bind passes them by position, so
   * reordering one list without the other would compile and silently swap views of the same type,
   * such as two AppCompatTextView parameters.
   */
  private ActivityVideoCallEndBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout addFollowBtn, @NonNull CircleImageView avatarCiv,
      @NonNull AppCompatImageView bgIv, @NonNull AppCompatTextView experienceLabel,
      @NonNull AppCompatTextView fansNumTv, @NonNull ShadowLayout levelLayout,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatTextView nicknameTv,
      @NonNull AppCompatImageView okIv, @NonNull LinearLayoutCompat okLayout,
      @NonNull AppCompatTextView okTv, @NonNull AppCompatImageView soBadIv,
      @NonNull LinearLayoutCompat soBadLayout, @NonNull AppCompatTextView soBadTv,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView titleTv,
      @NonNull ShadowLayout unfollowBtn, @NonNull AppCompatImageView veryCoolIv,
      @NonNull LinearLayoutCompat veryCoolLayout, @NonNull AppCompatTextView veryCoolTv,
      @NonNull AppCompatTextView videoDurationTv) {
    this.rootView = rootView;
    this.addFollowBtn = addFollowBtn;
    this.avatarCiv = avatarCiv;
    this.bgIv = bgIv;
    this.experienceLabel = experienceLabel;
    this.fansNumTv = fansNumTv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.nicknameTv = nicknameTv;
    this.okIv = okIv;
    this.okLayout = okLayout;
    this.okTv = okTv;
    this.soBadIv = soBadIv;
    this.soBadLayout = soBadLayout;
    this.soBadTv = soBadTv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.unfollowBtn = unfollowBtn;
    this.veryCoolIv = veryCoolIv;
    this.veryCoolLayout = veryCoolLayout;
    this.veryCoolTv = veryCoolTv;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_width and layout_height
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off during inflation so that inflate returns the new root; attaching
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallEndBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run in alphabetical order of the field names; the first null among the twenty-one
      // ends the search, and later ids are never queried.
      ShadowLayout addFollowBtn = ViewBindings.findChildViewById(rootView, R.id.add_follow_btn);
      if (addFollowBtn == null) {
        id = R.id.add_follow_btn;
        break missingId;
      }

      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, R.id.avatar_civ);
      if (avatarCiv == null) {
        id = R.id.avatar_civ;
        break missingId;
      }

      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, R.id.bg_iv);
      if (bgIv == null) {
        id = R.id.bg_iv;
        break missingId;
      }

      AppCompatTextView experienceLabel = ViewBindings.findChildViewById(rootView, R.id.experience_label);
      if (experienceLabel == null) {
        id = R.id.experience_label;
        break missingId;
      }

      AppCompatTextView fansNumTv = ViewBindings.findChildViewById(rootView, R.id.fans_num_tv);
      if (fansNumTv == null) {
        id = R.id.fans_num_tv;
        break missingId;
      }

      // level_layout and level_tv are separate ids, each checked on its own, so a layout that
      // provides only one of them still fails bind.
      ShadowLayout levelLayout = ViewBindings.findChildViewById(rootView, R.id.level_layout);
      if (levelLayout == null) {
        id = R.id.level_layout;
        break missingId;
      }

      AppCompatTextView levelTv = ViewBindings.findChildViewById(rootView, R.id.level_tv);
      if (levelTv == null) {
        id = R.id.level_tv;
        break missingId;
      }

      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, R.id.nickname_tv);
      if (nicknameTv == null) {
        id = R.id.nickname_tv;
        break missingId;
      }

      // Each of the ok, so_bad and very_cool groups needs all three of its ids (image, container
      // and text); for example, a layout with ok_iv and ok_tv but no ok_layout fails at the
      // ok_layout check.
      AppCompatImageView okIv = ViewBindings.findChildViewById(rootView, R.id.ok_iv);
      if (okIv == null) {
        id = R.id.ok_iv;
        break missingId;
      }

      LinearLayoutCompat okLayout = ViewBindings.findChildViewById(rootView, R.id.ok_layout);
      if (okLayout == null) {
        id = R.id.ok_layout;
        break missingId;
      }

      AppCompatTextView okTv = ViewBindings.findChildViewById(rootView, R.id.ok_tv);
      if (okTv == null) {
        id = R.id.ok_tv;
        break missingId;
      }

      AppCompatImageView soBadIv = ViewBindings.findChildViewById(rootView, R.id.so_bad_iv);
      if (soBadIv == null) {
        id = R.id.so_bad_iv;
        break missingId;
      }

      LinearLayoutCompat soBadLayout = ViewBindings.findChildViewById(rootView, R.id.so_bad_layout);
      if (soBadLayout == null) {
        id = R.id.so_bad_layout;
        break missingId;
      }

      AppCompatTextView soBadTv = ViewBindings.findChildViewById(rootView, R.id.so_bad_tv);
      if (soBadTv == null) {
        id = R.id.so_bad_tv;
        break missingId;
      }

      // The generic lookup casts to TitleBar at this assignment, so a different view class under
      // title_bar throws ClassCastException here rather than yielding null.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }

      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      ShadowLayout unfollowBtn = ViewBindings.findChildViewById(rootView, R.id.unfollow_btn);
      if (unfollowBtn == null) {
        id = R.id.unfollow_btn;
        break missingId;
      }

      AppCompatImageView veryCoolIv = ViewBindings.findChildViewById(rootView, R.id.very_cool_iv);
      if (veryCoolIv == null) {
        id = R.id.very_cool_iv;
        break missingId;
      }

      LinearLayoutCompat veryCoolLayout = ViewBindings.findChildViewById(rootView, R.id.very_cool_layout);
      if (veryCoolLayout == null) {
        id = R.id.very_cool_layout;
        break missingId;
      }

      AppCompatTextView veryCoolTv = ViewBindings.findChildViewById(rootView, R.id.very_cool_tv);
      if (veryCoolTv == null) {
        id = R.id.very_cool_tv;
        break missingId;
      }

      // The last lookup; a missing video_duration_tv is reported only when every earlier id was
      // found.
      AppCompatTextView videoDurationTv = ViewBindings.findChildViewById(rootView, R.id.video_duration_tv);
      if (videoDurationTv == null) {
        id = R.id.video_duration_tv;
        break missingId;
      }

      // Reachable only after all twenty-one checks pass. The argument list must match the
      // constructor's parameter order, and the RelativeLayout cast throws if bind is handed a root
      // of another type.
      return new ActivityVideoCallEndBinding((RelativeLayout) rootView, addFollowBtn, avatarCiv,
          bgIv, experienceLabel, fansNumTv, levelLayout, levelTv, nicknameTv, okIv, okLayout, okTv,
          soBadIv, soBadLayout, soBadTv, titleBar, titleTv, unfollowBtn, veryCoolIv, veryCoolLayout,
          veryCoolTv, videoDurationTv);
    }
    // id holds whichever check failed first; the resource name, rather than the raw integer, goes
    // into the message so the missing view can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

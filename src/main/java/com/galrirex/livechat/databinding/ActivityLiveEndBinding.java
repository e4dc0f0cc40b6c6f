/*
 * Binds the activity_live_end layout, which has a RelativeLayout root, to typed fields such as
 * bgIv, avatarCiv, nicknameTv, fansNumTv, levelTv, the addFollowBtn and unfollowBtn ShadowLayouts,
 * recommendLayout and a RecyclerView. inflate builds the view tree and hands it to bind, which
 * looks up each required id in a fixed order and throws on the first missing one. Only when every
 * lookup succeeds does the private constructor store the views, so each field of a returned
 * instance is non-null and getRoot returns the RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLiveEndBinding implements ViewBinding {
  /**
   * Unlike the other fields it is private, so callers reach it through getRoot. bind casts the
   * passed view to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addFollowBtn, levelLayout and unfollowBtn are ShadowLayout containers looked up with the same
   * generic findChildViewById call. The view behind each id must be a ShadowLayout, or the
   * assignment's implicit cast fails.
   */
  @NonNull
  public final ShadowLayout addFollowBtn;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatTextView fansNumTv;

  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView maybeLikeLabel;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final LinearLayoutCompat recommendLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ShadowLayout unfollowBtn;

  /**
   * Takes views already checked for null by bind and only stores them.
   */
  private ActivityLiveEndBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout addFollowBtn, @NonNull CircleImageView avatarCiv,
      @NonNull AppCompatImageView bgIv, @NonNull AppCompatTextView fansNumTv,
      @NonNull ShadowLayout levelLayout, @NonNull AppCompatTextView levelTv,
      @NonNull AppCompatTextView maybeLikeLabel, @NonNull AppCompatTextView nicknameTv,
      @NonNull LinearLayoutCompat recommendLayout, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView titleTv,
      @NonNull ShadowLayout unfollowBtn) {
    this.rootView = rootView;
    this.addFollowBtn = addFollowBtn;
    this.avatarCiv = avatarCiv;
    this.bgIv = bgIv;
    this.fansNumTv = fansNumTv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.maybeLikeLabel = maybeLikeLabel;
    this.nicknameTv = nicknameTv;
    this.recommendLayout = recommendLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.unfollowBtn = unfollowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root even when a parent is given. bind
    // needs that view because it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_live_end, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_follow_btn;
      ShadowLayout addFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFollowBtn == null) {
        break missingId;
      }

      // Example: if add_follow_btn is found but avatar_civ is not, the break leaves id at
      // R.id.avatar_civ and the exception reports avatar_civ, even if later views such as bg_iv
      // are also missing.
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      AppCompatTextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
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

      id = R.id.maybe_like_label;
      AppCompatTextView maybeLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (maybeLikeLabel == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      LinearLayoutCompat recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unfollow_btn;
      ShadowLayout unfollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfollowBtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all lookups, so a missing view is reported before
      // a wrong root type would be.
      return new ActivityLiveEndBinding((RelativeLayout) rootView, addFollowBtn, avatarCiv, bgIv,
          fansNumTv, levelLayout, levelTv, maybeLikeLabel, nicknameTv, recommendLayout, recyclerView,
          titleBar, titleTv, unfollowBtn);
    }
    // getResourceName maps the stored id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_anchor_details layout to typed fields. inflate builds the view tree, and bind
 * looks up each required child by id, then hands them all, with the root, to a private
 * constructor. Both inflate overloads end in bind, so every path runs the same checks. If any
 * lookup finds nothing, no binding is built and a NullPointerException naming the resource is
 * thrown; a view of the wrong class, or a root that is not a LinearLayoutCompat, fails with
 * ClassCastException. One binding belongs to one inflated tree and keeps no other state.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the twenty views of the activity_anchor_details layout plus its root. Every field is set
 * once in the constructor and is never null.
 */
public final class ActivityAnchorDetailsBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as the narrower LinearLayoutCompat
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Like every public view field, this holds the view found under its id inside the root, never
   * the root itself.
   */
  @NonNull
  public final ShadowLayout addFollowBtn;

  @NonNull
  public final ShadowLayout ageLayout;

  @NonNull
  public final AppCompatTextView ageTv;

  @NonNull
  public final AppCompatImageView backIv;

  /**
   * The view with id banner must be a Banner or a subclass of it, or bind fails at that assignment
   * with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ShadowLayout chatBtn;

  @NonNull
  public final AppCompatTextView fansCountTv;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView introTv;

  /**
   * Must be a TagFlowLayout; as with banner, another class fails in bind with ClassCastException.
   */
  @NonNull
  public final TagFlowLayout languageFlowLayout;

  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final AppCompatImageView nationFlagIv;

  @NonNull
  public final AppCompatTextView nationTv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final AppCompatImageView onlineStateIv;

  @NonNull
  public final ShadowLayout unfollowBtn;

  @NonNull
  public final ShadowLayout videoCallBtn;

  @NonNull
  public final AppCompatTextView videoPriceTv;

  /**
   * Private, so a binding can only be created by bind, and only after every lookup has succeeded;
   * arguments are stored in parameter order.
   */
  private ActivityAnchorDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShadowLayout addFollowBtn, @NonNull ShadowLayout ageLayout,
      @NonNull AppCompatTextView ageTv, @NonNull AppCompatImageView backIv, @NonNull Banner banner,
      @NonNull ShadowLayout chatBtn, @NonNull AppCompatTextView fansCountTv,
      @NonNull AppCompatTextView idTv, @NonNull AppCompatTextView introTv,
      @NonNull TagFlowLayout languageFlowLayout, @NonNull ShadowLayout levelLayout,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatImageView moreIv,
      @NonNull AppCompatImageView nationFlagIv, @NonNull AppCompatTextView nationTv,
      @NonNull AppCompatTextView nicknameTv, @NonNull AppCompatImageView onlineStateIv,
      @NonNull ShadowLayout unfollowBtn, @NonNull ShadowLayout videoCallBtn,
      @NonNull AppCompatTextView videoPriceTv) {
    this.rootView = rootView;
    this.addFollowBtn = addFollowBtn;
    this.ageLayout = ageLayout;
    this.ageTv = ageTv;
    this.backIv = backIv;
    this.banner = banner;
    this.chatBtn = chatBtn;
    this.fansCountTv = fansCountTv;
    this.idTv = idTv;
    this.introTv = introTv;
    this.languageFlowLayout = languageFlowLayout;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.moreIv = moreIv;
    this.nationFlagIv = nationFlagIv;
    this.nationTv = nationTv;
    this.nicknameTv = nicknameTv;
    this.onlineStateIv = onlineStateIv;
    this.unfollowBtn = unfollowBtn;
    this.videoCallBtn = videoCallBtn;
    this.videoPriceTv = videoPriceTv;
  }

  /**
   * Returns the same root object on every call.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout parameters declared on the root element, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; addView below attaches the view once.
    View root = inflater.inflate(R.layout.activity_anchor_details, parent, false);
    // Passing true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorDetailsBinding bind(@NonNull View rootView) {
    // Lookups run in id-name order and stop at the first view not found; id then holds that
    // view's id.
    int id;
    // Labeled block: every break jumps past the return to the throw below, and the block can only
    // be left by a break or the return.
    missingId: {
      id = R.id.add_follow_btn;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast unchecked to the variable's type, so a view of another class throws
      // ClassCastException here.
      ShadowLayout addFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFollowBtn == null) {
        break missingId;
      }

      id = R.id.age_layout;
      ShadowLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.age_tv;
      AppCompatTextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      ShadowLayout chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.fans_count_tv;
      AppCompatTextView fansCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fansCountTv == null) {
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

      id = R.id.language_flow_layout;
      TagFlowLayout languageFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageFlowLayout == null) {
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

      id = R.id.online_state_iv;
      AppCompatImageView onlineStateIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineStateIv == null) {
        break missingId;
      }

      id = R.id.unfollow_btn;
      ShadowLayout unfollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfollowBtn == null) {
        break missingId;
      }

      id = R.id.video_call_btn;
      ShadowLayout videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.video_price_tv;
      AppCompatTextView videoPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (videoPriceTv == null) {
        // This is the last required view; once it is found, the block cannot break.
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new ActivityAnchorDetailsBinding((LinearLayoutCompat) rootView, addFollowBtn,
          ageLayout, ageTv, backIv, banner, chatBtn, fansCountTv, idTv, introTv, languageFlowLayout,
          levelLayout, levelTv, moreIv, nationFlagIv, nationTv, nicknameTv, onlineStateIv,
          unfollowBtn, videoCallBtn, videoPriceTv);
    }
    // getResourceName returns the full package:type/entry form, e.g.
    // com.galrirex.livechat:id/banner for R.id.banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning a binding with a null field, so all public fields can stay
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.layout_video_call_on_call to typed view references. Either inflate variant loads
 * the layout detached and passes its root to bind. bind searches under that root for 34 required
 * child views by id, one after another, and stops at the first one that is absent. On success, the
 * root cast to RelativeLayout and all 34 views go to the private constructor and are kept in final
 * fields. A caller then reads any view straight from the returned instance with no further
 * lookups, and each bind call searches the tree again, since no state is kept between instances.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;

/**
 * Holds one final reference per required child view plus the root. The constructor is private, so
 * instances come only from bind, which has already rejected a null for every field.
 */
public final class LayoutVideoCallOnCallBinding implements ViewBinding {
  /**
   * This is exposed through getRoot. bind casts the bound view to RelativeLayout before storing it
   * here, so the layout's root element must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomParentLayout;

  @NonNull
  public final AppCompatImageView cameraIv;

  /**
   * The type is the imported tuichat widget TIMMentionEditText. The view under
   * R.id.chat_message_et must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TIMMentionEditText chatMessageEt;

  @NonNull
  public final RelativeLayout emojiContent;

  @NonNull
  public final AppCompatImageView flipIv;

  @NonNull
  public final AppCompatImageView hangUpIv;

  @NonNull
  public final LinearLayoutCompat inputGiftLayout;

  /**
   * This is looked up under R.id.insufficientTimeTv. That id keeps camel case, while its neighbour
   * insufficient_tip_layout uses underscores, and each spelling must match the layout exactly.
   */
  @NonNull
  public final AppCompatTextView insufficientTimeTv;

  @NonNull
  public final ConstraintLayout insufficientTipLayout;

  @NonNull
  public final LinearLayoutCompat joinGiftItemParent;

  @NonNull
  public final RelativeLayout localDisableHolder;

  /**
   * This is found under R.id.local_textureView, an id that mixes underscores and camel case.
   * remoteTextureView follows the same pattern with R.id.remote_textureView.
   */
  @NonNull
  public final TextureView localTextureView;

  /**
   * The type is ShadowLayout from the imported com.lihang library. videoCallBottomLayout uses the
   * same class, so both ids must point at that widget in the layout.
   */
  @NonNull
  public final ShadowLayout localVideoParentLayout;

  @NonNull
  public final AppCompatImageView micIv;

  @NonNull
  public final ConstraintLayout payTipLayout;

  @NonNull
  public final AppCompatTextView payTipTv;

  @NonNull
  public final TextView rechargeBtn;

  /**
   * The field name and the id R.id.recyclerview are the same word. The binding only holds the
   * reference and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout remoteDisableHolder;

  @NonNull
  public final TextureView remoteTextureView;

  @NonNull
  public final AppCompatTextView sendTv;

  @NonNull
  public final AppCompatImageView showEmojiIv;

  @NonNull
  public final AppCompatImageView showGiftIv;

  @NonNull
  public final LinearLayoutCompat slideParent1;

  @NonNull
  public final LinearLayoutCompat slideParent2;

  /**
   * This field starts a run of camel-case ids, tvAfter through tvNewUserRechargePrice, that sits
   * among snake_case ones. Each field name matches its id exactly.
   */
  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvNewUserOriginalPrice;

  @NonNull
  public final TextView tvNewUserRechargeDiamond;

  @NonNull
  public final TextView tvNewUserRechargePrice;

  @NonNull
  public final ShadowLayout videoCallBottomLayout;

  @NonNull
  public final AppCompatTextView videoCallNicknameTv;

  @NonNull
  public final AppCompatTextView videoDurationTv;

  /**
   * The constructor stores the 35 arguments as given, without checks, because bind has already
   * tested each for null. Seven parameters share the type TextView and six share
   * AppCompatImageView, so swapping two of the same type in the call at the end of bind would
   * still compile and bind the wrong view.
   */
  private LayoutVideoCallOnCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomParentLayout, @NonNull AppCompatImageView cameraIv,
      @NonNull TIMMentionEditText chatMessageEt, @NonNull RelativeLayout emojiContent,
      @NonNull AppCompatImageView flipIv, @NonNull AppCompatImageView hangUpIv,
      @NonNull LinearLayoutCompat inputGiftLayout, @NonNull AppCompatTextView insufficientTimeTv,
      @NonNull ConstraintLayout insufficientTipLayout,
      @NonNull LinearLayoutCompat joinGiftItemParent, @NonNull RelativeLayout localDisableHolder,
      @NonNull TextureView localTextureView, @NonNull ShadowLayout localVideoParentLayout,
      @NonNull AppCompatImageView micIv, @NonNull ConstraintLayout payTipLayout,
      @NonNull AppCompatTextView payTipTv, @NonNull TextView rechargeBtn,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout remoteDisableHolder,
      @NonNull TextureView remoteTextureView, @NonNull AppCompatTextView sendTv,
      @NonNull AppCompatImageView showEmojiIv, @NonNull AppCompatImageView showGiftIv,
      @NonNull LinearLayoutCompat slideParent1, @NonNull LinearLayoutCompat slideParent2,
      @NonNull TextView tvAfter, @NonNull TextView tvCallPrice, @NonNull TextView tvCountDown,
      @NonNull TextView tvNewUserOriginalPrice, @NonNull TextView tvNewUserRechargeDiamond,
      @NonNull TextView tvNewUserRechargePrice, @NonNull ShadowLayout videoCallBottomLayout,
      @NonNull AppCompatTextView videoCallNicknameTv, @NonNull AppCompatTextView videoDurationTv) {
    this.rootView = rootView;
    this.bottomParentLayout = bottomParentLayout;
    this.cameraIv = cameraIv;
    this.chatMessageEt = chatMessageEt;
    this.emojiContent = emojiContent;
    this.flipIv = flipIv;
    this.hangUpIv = hangUpIv;
    this.inputGiftLayout = inputGiftLayout;
    this.insufficientTimeTv = insufficientTimeTv;
    this.insufficientTipLayout = insufficientTipLayout;
    this.joinGiftItemParent = joinGiftItemParent;
    this.localDisableHolder = localDisableHolder;
    this.localTextureView = localTextureView;
    this.localVideoParentLayout = localVideoParentLayout;
    this.micIv = micIv;
    this.payTipLayout = payTipLayout;
    this.payTipTv = payTipTv;
    this.rechargeBtn = rechargeBtn;
    this.recyclerview = recyclerview;
    this.remoteDisableHolder = remoteDisableHolder;
    this.remoteTextureView = remoteTextureView;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.slideParent1 = slideParent1;
    this.slideParent2 = slideParent2;
    this.tvAfter = tvAfter;
    this.tvCallPrice = tvCallPrice;
    this.tvCountDown = tvCountDown;
    this.tvNewUserOriginalPrice = tvNewUserOriginalPrice;
    this.tvNewUserRechargeDiamond = tvNewUserRechargeDiamond;
    this.tvNewUserRechargePrice = tvNewUserRechargePrice;
    this.videoCallBottomLayout = videoCallBottomLayout;
    this.videoCallNicknameTv = videoCallNicknameTv;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallOnCallBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching. The root gets no layout
    // params from a container, so layout_ attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallOnCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than
    // parent. Passing parent still lets it build layout params of the parent's type for that root.
    View root = inflater.inflate(R.layout.layout_video_call_on_call, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true. parent must then be non-null because addView
      // is called on it directly, and the view is added before bind checks any child.
      parent.addView(root);
    }
    // If a required child is missing, bind throws here even when the root has already been added
    // to parent above.
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallOnCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_parent_layout;
      // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches the
      // descendants of rootView, so every view below is sought under the root passed in.
      RelativeLayout bottomParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomParentLayout == null) {
        break missingId;
      }

      id = R.id.camera_iv;
      // The lookup result is cast to the declared local type at assignment. A view with the right
      // id but an unrelated class throws ClassCastException here instead of leaving the block.
      AppCompatImageView cameraIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraIv == null) {
        break missingId;
      }

      id = R.id.chat_message_et;
      TIMMentionEditText chatMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEt == null) {
        break missingId;
      }

      id = R.id.emoji_content;
      RelativeLayout emojiContent = ViewBindings.findChildViewById(rootView, id);
      if (emojiContent == null) {
        break missingId;
      }

      id = R.id.flip_iv;
      AppCompatImageView flipIv = ViewBindings.findChildViewById(rootView, id);
      if (flipIv == null) {
        break missingId;
      }

      id = R.id.hang_up_iv;
      AppCompatImageView hangUpIv = ViewBindings.findChildViewById(rootView, id);
      if (hangUpIv == null) {
        break missingId;
      }

      id = R.id.input_gift_layout;
      LinearLayoutCompat inputGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputGiftLayout == null) {
        break missingId;
      }

      id = R.id.insufficientTimeTv;
      AppCompatTextView insufficientTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (insufficientTimeTv == null) {
        break missingId;
      }

      id = R.id.insufficient_tip_layout;
      ConstraintLayout insufficientTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (insufficientTipLayout == null) {
        break missingId;
      }

      id = R.id.join_gift_item_parent;
      LinearLayoutCompat joinGiftItemParent = ViewBindings.findChildViewById(rootView, id);
      if (joinGiftItemParent == null) {
        break missingId;
      }

      id = R.id.local_disable_holder;
      RelativeLayout localDisableHolder = ViewBindings.findChildViewById(rootView, id);
      if (localDisableHolder == null) {
        break missingId;
      }

      id = R.id.local_textureView;
      // A TextureView is found here like any other view. Nothing in this binding attaches a
      // surface listener or starts video on it.
      TextureView localTextureView = ViewBindings.findChildViewById(rootView, id);
      if (localTextureView == null) {
        break missingId;
      }

      id = R.id.local_video_parent_layout;
      ShadowLayout localVideoParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (localVideoParentLayout == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      AppCompatImageView micIv = ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.pay_tip_layout;
      ConstraintLayout payTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTipLayout == null) {
        break missingId;
      }

      id = R.id.pay_tip_tv;
      AppCompatTextView payTipTv = ViewBindings.findChildViewById(rootView, id);
      if (payTipTv == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      TextView rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.remote_disable_holder;
      RelativeLayout remoteDisableHolder = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisableHolder == null) {
        break missingId;
      }

      id = R.id.remote_textureView;
      TextureView remoteTextureView = ViewBindings.findChildViewById(rootView, id);
      if (remoteTextureView == null) {
        break missingId;
      }

      id = R.id.send_tv;
      AppCompatTextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.show_emoji_iv;
      AppCompatImageView showEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (showEmojiIv == null) {
        break missingId;
      }

      id = R.id.show_gift_iv;
      AppCompatImageView showGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (showGiftIv == null) {
        break missingId;
      }

      id = R.id.slide_parent_1;
      LinearLayoutCompat slideParent1 = ViewBindings.findChildViewById(rootView, id);
      if (slideParent1 == null) {
        break missingId;
      }

      id = R.id.slide_parent_2;
      LinearLayoutCompat slideParent2 = ViewBindings.findChildViewById(rootView, id);
      if (slideParent2 == null) {
        break missingId;
      }

      id = R.id.tvAfter;
      TextView tvAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tvCallPrice;
      TextView tvCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPrice == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvNewUserOriginalPrice;
      TextView tvNewUserOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvNewUserRechargeDiamond;
      TextView tvNewUserRechargeDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserRechargeDiamond == null) {
        break missingId;
      }

      id = R.id.tvNewUserRechargePrice;
      TextView tvNewUserRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserRechargePrice == null) {
        break missingId;
      }

      id = R.id.video_call_bottom_layout;
      ShadowLayout videoCallBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_call_nickname_tv;
      AppCompatTextView videoCallNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCallNicknameTv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      // This is the last of the 34 required lookups. Passing it means every local in the block is
      // non-null when the constructor call below runs.
      AppCompatTextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A wrong root type therefore shows up as
      // ClassCastException, and only when every child id was found.
      return new LayoutVideoCallOnCallBinding((RelativeLayout) rootView, bottomParentLayout,
          cameraIv, chatMessageEt, emojiContent, flipIv, hangUpIv, inputGiftLayout,
          insufficientTimeTv, insufficientTipLayout, joinGiftItemParent, localDisableHolder,
          localTextureView, localVideoParentLayout, micIv, payTipLayout, payTipTv, rechargeBtn,
          recyclerview, remoteDisableHolder, remoteTextureView, sendTv, showEmojiIv, showGiftIv,
          slideParent1, slideParent2, tvAfter, tvCallPrice, tvCountDown, tvNewUserOriginalPrice,
          tvNewUserRechargeDiamond, tvNewUserRechargePrice, videoCallBottomLayout,
          videoCallNicknameTv, videoDurationTv);
    }
    // id holds the value set just before the failing lookup. getResourceName turns it into the
    // package:id/entry form, for example ending in id/mic_iv when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding object exists, so a caller never receives a
    // partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

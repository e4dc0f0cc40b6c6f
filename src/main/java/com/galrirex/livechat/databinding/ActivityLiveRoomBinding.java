/*
 * Binds the live room layout to a typed object. inflate turns R.layout.activity_live_room into a
 * view tree. bind then looks up 41 required descendants by id and stops at the first one that is
 * absent. Only when every lookup succeeds does bind call the private constructor, which stores the
 * root and each view in public final fields, so callers read views directly instead of searching
 * for them. The references never change after construction. The layout's root must be a
 * RelativeLayout, because bind casts to that type before building the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLiveRoomBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is the view passed to bind, cast to RelativeLayout,
   * and is not looked up by id like the other fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field below is final and marked non-null. bind only constructs a binding after
   * confirming each lookup returned a view, so a holder of the binding never sees a null view
   * reference here.
   */
  @NonNull
  public final ShadowLayout anchorInfoLayout;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatImageView blurCoverIv;

  @NonNull
  public final View bottomPlaceholderView;

  /**
   * btnBuyRickets and btnBuyRicketsNum are separate views under separate ids. Both are held only
   * as TextView, so anything beyond TextView methods needs a cast.
   */
  @NonNull
  public final TextView btnBuyRickets;

  @NonNull
  public final TextView btnBuyRicketsNum;

  @NonNull
  public final TIMMentionEditText chatMessageEt;

  /**
   * The number in each field matches the number in its id. For example, civInfoNo2 comes from
   * R.id.civ_info_no_2 and infoNo2Layout from R.id.info_no_2_layout.
   */
  @NonNull
  public final CircleImageView civInfoNo1;

  @NonNull
  public final CircleImageView civInfoNo2;

  @NonNull
  public final CircleImageView civInfoNo3;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final RelativeLayout emojiContent;

  @NonNull
  public final AppCompatTextView hotTv;

  @NonNull
  public final RelativeLayout infoNo1Layout;

  @NonNull
  public final RelativeLayout infoNo2Layout;

  @NonNull
  public final RelativeLayout infoNo3Layout;

  @NonNull
  public final LinearLayoutCompat joinGiftItemParent;

  @NonNull
  public final RelativeLayout liveContentLayout;

  @NonNull
  public final RelativeLayout liveInfoLayout;

  @NonNull
  public final AppCompatTextView maskCountdownTv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final RecyclerView recyclerView;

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

  @NonNull
  public final AppCompatTextView systemMsgTv;

  /**
   * Held as plain View, so this binding fixes no concrete class for the view under title_bar. The
   * same id name is typed as TitleBar in ActivityMatchingBinding.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final LinearLayoutCompat topRankLayout;

  @NonNull
  public final TextView tvPrivateShowPrice;

  @NonNull
  public final TextView tvPrivateShowStatus;

  @NonNull
  public final TextView tvPrivateShowTime;

  @NonNull
  public final TextView tvPrivateShowTimeLength;

  @NonNull
  public final ShadowLayout userCountLayout;

  @NonNull
  public final AppCompatTextView userCountTv;

  @NonNull
  public final ShadowLayout videoCallLayout;

  @NonNull
  public final AppCompatTextView waitingTipTv;

  /**
   * Private, so bind is the only way to get an instance. It does no checking of its own and relies
   * on bind having already rejected any absent view. Its parameter order must match the argument
   * order of the call in bind, since many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private ActivityLiveRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout anchorInfoLayout, @NonNull CircleImageView avatarCiv,
      @NonNull AppCompatImageView blurCoverIv, @NonNull View bottomPlaceholderView,
      @NonNull TextView btnBuyRickets, @NonNull TextView btnBuyRicketsNum,
      @NonNull TIMMentionEditText chatMessageEt, @NonNull CircleImageView civInfoNo1,
      @NonNull CircleImageView civInfoNo2, @NonNull CircleImageView civInfoNo3,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatImageView coverIv,
      @NonNull RelativeLayout emojiContent, @NonNull AppCompatTextView hotTv,
      @NonNull RelativeLayout infoNo1Layout, @NonNull RelativeLayout infoNo2Layout,
      @NonNull RelativeLayout infoNo3Layout, @NonNull LinearLayoutCompat joinGiftItemParent,
      @NonNull RelativeLayout liveContentLayout, @NonNull RelativeLayout liveInfoLayout,
      @NonNull AppCompatTextView maskCountdownTv, @NonNull AppCompatTextView nicknameTv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout remoteDisableHolder,
      @NonNull TextureView remoteTextureView, @NonNull AppCompatTextView sendTv,
      @NonNull AppCompatImageView showEmojiIv, @NonNull AppCompatImageView showGiftIv,
      @NonNull LinearLayoutCompat slideParent1, @NonNull LinearLayoutCompat slideParent2,
      @NonNull AppCompatTextView systemMsgTv, @NonNull View titleBar,
      @NonNull LinearLayoutCompat topRankLayout, @NonNull TextView tvPrivateShowPrice,
      @NonNull TextView tvPrivateShowStatus, @NonNull TextView tvPrivateShowTime,
      @NonNull TextView tvPrivateShowTimeLength, @NonNull ShadowLayout userCountLayout,
      @NonNull AppCompatTextView userCountTv, @NonNull ShadowLayout videoCallLayout,
      @NonNull AppCompatTextView waitingTipTv) {
    this.rootView = rootView;
    this.anchorInfoLayout = anchorInfoLayout;
    this.avatarCiv = avatarCiv;
    this.blurCoverIv = blurCoverIv;
    this.bottomPlaceholderView = bottomPlaceholderView;
    this.btnBuyRickets = btnBuyRickets;
    this.btnBuyRicketsNum = btnBuyRicketsNum;
    this.chatMessageEt = chatMessageEt;
    this.civInfoNo1 = civInfoNo1;
    this.civInfoNo2 = civInfoNo2;
    this.civInfoNo3 = civInfoNo3;
    this.closeIv = closeIv;
    this.coverIv = coverIv;
    this.emojiContent = emojiContent;
    this.hotTv = hotTv;
    this.infoNo1Layout = infoNo1Layout;
    this.infoNo2Layout = infoNo2Layout;
    this.infoNo3Layout = infoNo3Layout;
    this.joinGiftItemParent = joinGiftItemParent;
    this.liveContentLayout = liveContentLayout;
    this.liveInfoLayout = liveInfoLayout;
    this.maskCountdownTv = maskCountdownTv;
    this.nicknameTv = nicknameTv;
    this.recyclerView = recyclerView;
    this.remoteDisableHolder = remoteDisableHolder;
    this.remoteTextureView = remoteTextureView;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.slideParent1 = slideParent1;
    this.slideParent2 = slideParent2;
    this.systemMsgTv = systemMsgTv;
    this.titleBar = titleBar;
    this.topRankLayout = topRankLayout;
    this.tvPrivateShowPrice = tvPrivateShowPrice;
    this.tvPrivateShowStatus = tvPrivateShowStatus;
    this.tvPrivateShowTime = tvPrivateShowTime;
    this.tvPrivateShowTimeLength = tvPrivateShowTimeLength;
    this.userCountLayout = userCountLayout;
    this.userCountTv = userCountTv;
    this.videoCallLayout = videoCallLayout;
    this.waitingTipTv = waitingTipTv;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so a caller gets the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has no container to
   * build LayoutParams from, so the root's layout size attributes from the XML are not applied as
   * LayoutParams.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the attach step calls
   * parent.addView directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams from the parent's
    // type. attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent, which bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before binding. If bind then throws for a missing
      // view, the root has already been added to the parent.
      parent.addView(root);
    }
    // Any lookup or cast failure in bind propagates out of inflate unchanged.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. rootView must itself be a RelativeLayout and must contain all
   * 41 ids, or this method throws.
   */
  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    // The labeled block lets each failed lookup leave with a single break. The return inside the
    // block is reached only when no break fired.
    missingId: {
      // id is assigned before each lookup, so at any break it still holds the id just found
      // missing. Lookups run top to bottom, and the first absent id in this order is the one
      // reported, even if later ones are also missing.
      id = R.id.anchor_info_layout;
      // The generic return type is inferred from the local variable. A view found under this id
      // but of another class throws ClassCastException here instead of taking the missing-view
      // path.
      ShadowLayout anchorInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorInfoLayout == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.blur_cover_iv;
      AppCompatImageView blurCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (blurCoverIv == null) {
        break missingId;
      }

      // Declared as plain View, so any view class under this id is accepted; only its presence is
      // checked.
      id = R.id.bottom_placeholder_view;
      View bottomPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaceholderView == null) {
        break missingId;
      }

      id = R.id.btnBuyRickets;
      TextView btnBuyRickets = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyRickets == null) {
        break missingId;
      }

      id = R.id.btnBuyRicketsNum;
      TextView btnBuyRicketsNum = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyRicketsNum == null) {
        break missingId;
      }

      // The view under chat_message_et must be a TIMMentionEditText or a subclass. A different
      // EditText there fails the implicit cast rather than being reported as missing.
      id = R.id.chat_message_et;
      TIMMentionEditText chatMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEt == null) {
        break missingId;
      }

      id = R.id.civ_info_no_1;
      CircleImageView civInfoNo1 = ViewBindings.findChildViewById(rootView, id);
      if (civInfoNo1 == null) {
        break missingId;
      }

      id = R.id.civ_info_no_2;
      CircleImageView civInfoNo2 = ViewBindings.findChildViewById(rootView, id);
      if (civInfoNo2 == null) {
        break missingId;
      }

      id = R.id.civ_info_no_3;
      CircleImageView civInfoNo3 = ViewBindings.findChildViewById(rootView, id);
      if (civInfoNo3 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.emoji_content;
      RelativeLayout emojiContent = ViewBindings.findChildViewById(rootView, id);
      if (emojiContent == null) {
        break missingId;
      }

      id = R.id.hot_tv;
      AppCompatTextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      id = R.id.info_no_1_layout;
      RelativeLayout infoNo1Layout = ViewBindings.findChildViewById(rootView, id);
      if (infoNo1Layout == null) {
        break missingId;
      }

      id = R.id.info_no_2_layout;
      RelativeLayout infoNo2Layout = ViewBindings.findChildViewById(rootView, id);
      if (infoNo2Layout == null) {
        break missingId;
      }

      id = R.id.info_no_3_layout;
      RelativeLayout infoNo3Layout = ViewBindings.findChildViewById(rootView, id);
      if (infoNo3Layout == null) {
        break missingId;
      }

      id = R.id.join_gift_item_parent;
      LinearLayoutCompat joinGiftItemParent = ViewBindings.findChildViewById(rootView, id);
      if (joinGiftItemParent == null) {
        break missingId;
      }

      id = R.id.live_content_layout;
      RelativeLayout liveContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveContentLayout == null) {
        break missingId;
      }

      id = R.id.live_info_layout;
      RelativeLayout liveInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoLayout == null) {
        break missingId;
      }

      id = R.id.mask_countdown_tv;
      AppCompatTextView maskCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (maskCountdownTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.system_msg_tv;
      AppCompatTextView systemMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgTv == null) {
        break missingId;
      }

      // Typed as plain View like bottomPlaceholderView, so this lookup only confirms presence.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_rank_layout;
      LinearLayoutCompat topRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRankLayout == null) {
        break missingId;
      }

      id = R.id.tvPrivateShowPrice;
      TextView tvPrivateShowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateShowPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivateShowStatus;
      TextView tvPrivateShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateShowStatus == null) {
        break missingId;
      }

      id = R.id.tvPrivateShowTime;
      TextView tvPrivateShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateShowTime == null) {
        break missingId;
      }

      id = R.id.tvPrivateShowTimeLength;
      TextView tvPrivateShowTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateShowTimeLength == null) {
        break missingId;
      }

      id = R.id.user_count_layout;
      ShadowLayout userCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCountLayout == null) {
        break missingId;
      }

      id = R.id.user_count_tv;
      AppCompatTextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      id = R.id.video_call_layout;
      ShadowLayout videoCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCallLayout == null) {
        break missingId;
      }

      id = R.id.waiting_tip_tv;
      AppCompatTextView waitingTipTv = ViewBindings.findChildViewById(rootView, id);
      if (waitingTipTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all 41 views were found. A tree with every id
      // but another root class fails here with ClassCastException, not with the missing-view
      // message.
      return new ActivityLiveRoomBinding((RelativeLayout) rootView, anchorInfoLayout, avatarCiv,
          blurCoverIv, bottomPlaceholderView, btnBuyRickets, btnBuyRicketsNum, chatMessageEt,
          civInfoNo1, civInfoNo2, civInfoNo3, closeIv, coverIv, emojiContent, hotTv,
          infoNo1Layout, infoNo2Layout, infoNo3Layout, joinGiftItemParent, liveContentLayout,
          liveInfoLayout, maskCountdownTv, nicknameTv, recyclerView, remoteDisableHolder,
          remoteTextureView, sendTv, showEmojiIv, showGiftIv, slideParent1, slideParent2,
          systemMsgTv, titleBar, topRankLayout, tvPrivateShowPrice, tvPrivateShowStatus,
          tvPrivateShowTime, tvPrivateShowTimeLength, userCountLayout, userCountTv, videoCallLayout,
          waitingTipTv);
    }
    // getResourceName returns the package-qualified name in package:type/entry form. A missing
    // close_iv, for example, yields a message ending in id/close_iv after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name. Only the first
    // missing id is named, so supplying it may expose the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_matched layout to an object holding eight required child views under a
 * LinearLayoutCompat root. Either inflate overload creates the views and forwards the root to
 * bind, and bind can also wrap an existing root. bind checks each id in turn and builds the object
 * only when none is missing; the first missing id ends the call with an exception. Afterwards
 * callers fill the two avatar views and the text views, and listen on the chat and video-call
 * views through the public fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 匹配成功对话框布局绑定类
 * 功能：
 * 1. 使用ViewBinding技术绑定dialog_matched.xml布局
 * 2. 提供对布局中各视图的直接访问
 *
 * 布局特点：
 * - 使用线性布局LinearLayoutCompat作为根布局
 * - 包含两个头像视图分别显示用户和主播
 * - 包含星标图标和标题图片
 * - 提供聊天和视频通话两个操作按钮
 * - 包含倒计时文本和确认文本
 */
public final class DialogMatchedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatarAnchorCiv;

  @NonNull
  public final CircleImageView avatarSelfCiv;

  @NonNull
  public final AppCompatTextView chatBtn;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView countdownTv;

  @NonNull
  public final AppCompatImageView starIv;

  @NonNull
  public final AppCompatImageView titleIv;

  /**
   * Typed as ShadowLayout rather than a button class, so the layout must place a ShadowLayout
   * under R.id.video_call_btn; any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final ShadowLayout videoCallBtn;

  /**
   * Private, so an instance exists only after bind has found all eight children.
   */
  private DialogMatchedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatarAnchorCiv, @NonNull CircleImageView avatarSelfCiv,
      @NonNull AppCompatTextView chatBtn, @NonNull AppCompatTextView confirmTv,
      @NonNull AppCompatTextView countdownTv, @NonNull AppCompatImageView starIv,
      @NonNull AppCompatImageView titleIv, @NonNull ShadowLayout videoCallBtn) {
    this.rootView = rootView;
    this.avatarAnchorCiv = avatarAnchorCiv;
    this.avatarSelfCiv = avatarSelfCiv;
    this.chatBtn = chatBtn;
    this.confirmTv = confirmTv;
    this.countdownTv = countdownTv;
    this.starIv = starIv;
    this.titleIv = titleIv;
    this.videoCallBtn = videoCallBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the LinearLayoutCompat root itself;
    // when attaching is requested, the root is added to parent afterwards, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_matched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The break target lets any failed lookup jump straight to the error path with id still set to
    // that lookup's resource. Since avatar_anchor_civ is checked first, a layout lacking both it
    // and video_call_btn reports avatar_anchor_civ.
    missingId: {
      id = R.id.avatar_anchor_civ;
      CircleImageView avatarAnchorCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnchorCiv == null) {
        break missingId;
      }

      id = R.id.avatar_self_civ;
      CircleImageView avatarSelfCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelfCiv == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      AppCompatTextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      AppCompatTextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.star_iv;
      AppCompatImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      AppCompatImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.video_call_btn;
      ShadowLayout videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayoutCompat or a subclass of it.
      return new DialogMatchedBinding((LinearLayoutCompat) rootView, avatarAnchorCiv, avatarSelfCiv,
          chatBtn, confirmTv, countdownTv, starIv, titleIv, videoCallBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare no throws clause, and a layout
    // mismatch surfaces at runtime on first binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

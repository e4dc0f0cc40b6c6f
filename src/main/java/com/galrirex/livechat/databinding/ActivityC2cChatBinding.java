/*
 * Holds typed references to the nineteen child views of the activity_c2c_chat layout, among them
 * an IMChatLayout and a TIMMentionEditText, so the chat screen can reach them without repeated
 * lookups. Both inflate overloads end in bind, which resolves the ids one after another in a fixed
 * order. It constructs the binding only when every lookup returns a view. A failed lookup ends the
 * search at once and becomes a NullPointerException naming that id. The root and all nineteen
 * fields are final and set only in the private constructor.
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

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.im.ui.chat.IMChatLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;

/**
 * Only bind can create an instance, and only after all nineteen lookups succeed, so no public
 * field is ever null.
 */
public final class ActivityC2cChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout audioRecordLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayoutCompat bottomOperationLayout;

  @NonNull
  public final IMChatLayout chatLayout;

  @NonNull
  public final TIMMentionEditText chatMessageEt;

  @NonNull
  public final RelativeLayout emojiContent;

  @NonNull
  public final LinearLayoutCompat inputAndToolsLayout;

  @NonNull
  public final ShadowLayout inputLayout;

  @NonNull
  public final AppCompatTextView sendTv;

  @NonNull
  public final AppCompatImageView showEmojiIv;

  @NonNull
  public final AppCompatImageView showGiftIv;

  @NonNull
  public final AppCompatImageView showVoiceIv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShadowLayout unlockChatLayout;

  @NonNull
  public final AppCompatTextView unlockTipTv;

  @NonNull
  public final AppCompatImageView videoCallIv;

  @NonNull
  public final AppCompatImageView voiceCancelBtn;

  @NonNull
  public final VoiceLineView voiceLineView;

  @NonNull
  public final AppCompatImageView voiceSendBtn;

  private ActivityC2cChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout audioRecordLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayoutCompat bottomOperationLayout, @NonNull IMChatLayout chatLayout,
      @NonNull TIMMentionEditText chatMessageEt, @NonNull RelativeLayout emojiContent,
      @NonNull LinearLayoutCompat inputAndToolsLayout, @NonNull ShadowLayout inputLayout,
      @NonNull AppCompatTextView sendTv, @NonNull AppCompatImageView showEmojiIv,
      @NonNull AppCompatImageView showGiftIv, @NonNull AppCompatImageView showVoiceIv,
      @NonNull TitleBar titleBar, @NonNull ShadowLayout unlockChatLayout,
      @NonNull AppCompatTextView unlockTipTv, @NonNull AppCompatImageView videoCallIv,
      @NonNull AppCompatImageView voiceCancelBtn, @NonNull VoiceLineView voiceLineView,
      @NonNull AppCompatImageView voiceSendBtn) {
    // Each argument has already passed the null check in bind, the sole caller, which is what
    // keeps the @NonNull promises on these fields true.
    this.rootView = rootView;
    this.audioRecordLayout = audioRecordLayout;
    this.bottomLayout = bottomLayout;
    this.bottomOperationLayout = bottomOperationLayout;
    this.chatLayout = chatLayout;
    this.chatMessageEt = chatMessageEt;
    this.emojiContent = emojiContent;
    this.inputAndToolsLayout = inputAndToolsLayout;
    this.inputLayout = inputLayout;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.showVoiceIv = showVoiceIv;
    this.titleBar = titleBar;
    this.unlockChatLayout = unlockChatLayout;
    this.unlockTipTv = unlockTipTv;
    this.videoCallIv = videoCallIv;
    this.voiceCancelBtn = voiceCancelBtn;
    this.voiceLineView = voiceLineView;
    this.voiceSendBtn = voiceSendBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root handed to bind; every field below is a view found under it.
    return rootView;
  }

  @NonNull
  public static ActivityC2cChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's layout attributes get no parent-specific
    // params, and placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC2cChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent only supplies layout params here,
    // and the actual attach, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_c2c_chat, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityC2cChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.audio_record_layout;
      RelativeLayout audioRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_operation_layout;
      LinearLayoutCompat bottomOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperationLayout == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      // The local's type drives the generic lookup, so a view under chat_layout that is not an
      // IMChatLayout throws ClassCastException here rather than being treated as missing.
      IMChatLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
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

      id = R.id.input_and_tools_layout;
      LinearLayoutCompat inputAndToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputAndToolsLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ShadowLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // send_tv is also looked up by ActivityBindEmailBinding. The search runs only under this
      // rootView, so the shared id matches the view in this layout alone.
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

      id = R.id.show_voice_iv;
      AppCompatImageView showVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (showVoiceIv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.unlock_chat_layout;
      ShadowLayout unlockChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockChatLayout == null) {
        break missingId;
      }

      id = R.id.unlock_tip_tv;
      AppCompatTextView unlockTipTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockTipTv == null) {
        break missingId;
      }

      id = R.id.video_call_iv;
      AppCompatImageView videoCallIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIv == null) {
        break missingId;
      }

      id = R.id.voice_cancel_btn;
      AppCompatImageView voiceCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceCancelBtn == null) {
        break missingId;
      }

      id = R.id.voice_line_view;
      VoiceLineView voiceLineView = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineView == null) {
        break missingId;
      }

      id = R.id.voice_send_btn;
      AppCompatImageView voiceSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendBtn == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds. A root of another class throws
      // ClassCastException at this point, not the missing-view NullPointerException.
      return new ActivityC2cChatBinding((LinearLayoutCompat) rootView, audioRecordLayout,
          bottomLayout, bottomOperationLayout, chatLayout, chatMessageEt, emojiContent,
          inputAndToolsLayout, inputLayout, sendTv, showEmojiIv, showGiftIv, showVoiceIv, titleBar,
          unlockChatLayout, unlockTipTv, videoCallIv, voiceCancelBtn, voiceLineView, voiceSendBtn);
    }
    // Example: if audio_record_layout resolves but bottom_layout does not, id is left at
    // R.id.bottom_layout and the message names it. The remaining seventeen ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

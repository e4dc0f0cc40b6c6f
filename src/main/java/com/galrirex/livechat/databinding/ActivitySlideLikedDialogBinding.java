/*
 * Binds the activity_slide_liked_dialog layout, rooted in a LinearLayoutCompat, to seven typed
 * children: two CircleImageViews, two AppCompatTextViews, two AppCompatImageViews and one
 * ShadowLayout. Either inflate overload builds the tree and passes its root to bind. bind looks up
 * the children in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first absent id.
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

public final class ActivitySlideLikedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatarAnchorCiv;

  @NonNull
  public final CircleImageView avatarSelfCiv;

  @NonNull
  public final AppCompatTextView chatBtn;

  @NonNull
  public final AppCompatTextView countdownTv;

  @NonNull
  public final AppCompatImageView starIv;

  @NonNull
  public final AppCompatImageView titleIv;

  @NonNull
  public final ShadowLayout videoCallBtn;

  /**
   * Private so that every instance comes from bind, which has already confirmed that each argument
   * is non-null.
   */
  private ActivitySlideLikedDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatarAnchorCiv, @NonNull CircleImageView avatarSelfCiv,
      @NonNull AppCompatTextView chatBtn, @NonNull AppCompatTextView countdownTv,
      @NonNull AppCompatImageView starIv, @NonNull AppCompatImageView titleIv,
      @NonNull ShadowLayout videoCallBtn) {
    this.rootView = rootView;
    this.avatarAnchorCiv = avatarAnchorCiv;
    this.avatarSelfCiv = avatarSelfCiv;
    this.chatBtn = chatBtn;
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
  public static ActivitySlideLikedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideLikedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself; attaching
    // is done afterwards with addView, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_slide_liked_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideLikedDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and the first null makes the label break skip the rest; if
      // chat_btn and star_iv are both absent, only chat_btn is reported.
      CircleImageView avatarAnchorCiv = ViewBindings.findChildViewById(rootView, R.id.avatar_anchor_civ);
      if (avatarAnchorCiv == null) {
        id = R.id.avatar_anchor_civ;
        break missingId;
      }

      CircleImageView avatarSelfCiv = ViewBindings.findChildViewById(rootView, R.id.avatar_self_civ);
      if (avatarSelfCiv == null) {
        id = R.id.avatar_self_civ;
        break missingId;
      }

      AppCompatTextView chatBtn = ViewBindings.findChildViewById(rootView, R.id.chat_btn);
      if (chatBtn == null) {
        id = R.id.chat_btn;
        break missingId;
      }

      AppCompatTextView countdownTv = ViewBindings.findChildViewById(rootView, R.id.countdown_tv);
      if (countdownTv == null) {
        id = R.id.countdown_tv;
        break missingId;
      }

      AppCompatImageView starIv = ViewBindings.findChildViewById(rootView, R.id.star_iv);
      if (starIv == null) {
        id = R.id.star_iv;
        break missingId;
      }

      AppCompatImageView titleIv = ViewBindings.findChildViewById(rootView, R.id.title_iv);
      if (titleIv == null) {
        id = R.id.title_iv;
        break missingId;
      }

      ShadowLayout videoCallBtn = ViewBindings.findChildViewById(rootView, R.id.video_call_btn);
      if (videoCallBtn == null) {
        id = R.id.video_call_btn;
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat.
      return new ActivitySlideLikedDialogBinding((LinearLayoutCompat) rootView, avatarAnchorCiv,
          avatarSelfCiv, chatBtn, countdownTv, starIv, titleIv, videoCallBtn);
    }
    // Turns the numeric id held in id into its resource name, so the message identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

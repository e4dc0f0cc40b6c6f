/*
 * Binds the popwindow_income_video_call layout: caller avatar and nickname, a call type label, a
 * WaveView, and decline and accept layouts, all inside a ShadowLayout root. inflate builds the
 * tree and hands its root to bind. bind resolves eight children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore holds
 * every child non-null, and getRoot returns the root cast to ShadowLayout.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopwindowIncomeVideoCallBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * acceptLayout, declineLayout and declineAcceptLayout are three distinct LinearLayoutCompat
   * lookups. bind checks each one on its own and does not require one to be nested inside another.
   */
  @NonNull
  public final LinearLayoutCompat acceptLayout;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatTextView callTypeTv;

  @NonNull
  public final LinearLayoutCompat declineAcceptLayout;

  @NonNull
  public final LinearLayoutCompat declineLayout;

  @NonNull
  public final AppCompatTextView declineTextTv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  /**
   * Typed as the app's own WaveView. The lookup needs a view of exactly this type under wave_view;
   * a view of another class there fails with a ClassCastException at assignment, not with the
   * missing-id error.
   */
  @NonNull
  public final WaveView waveView;

  private PopwindowIncomeVideoCallBinding(@NonNull ShadowLayout rootView,
      @NonNull LinearLayoutCompat acceptLayout, @NonNull CircleImageView avatarCiv,
      @NonNull AppCompatTextView callTypeTv, @NonNull LinearLayoutCompat declineAcceptLayout,
      @NonNull LinearLayoutCompat declineLayout, @NonNull AppCompatTextView declineTextTv,
      @NonNull AppCompatTextView nicknameTv, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.acceptLayout = acceptLayout;
    this.avatarCiv = avatarCiv;
    this.callTypeTv = callTypeTv;
    this.declineAcceptLayout = declineAcceptLayout;
    this.declineLayout = declineLayout;
    this.declineTextTv = declineTextTv;
    this.nicknameTv = nicknameTv;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching; the root stays detached.
   */
  @NonNull
  public static PopwindowIncomeVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only for layout params. Attaching is done afterwards so
   * bind gets the layout root. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static PopwindowIncomeVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_income_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowIncomeVideoCallBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The first missing id wins: if accept_layout and wave_view were both absent, the message
      // would name accept_layout.
      id = R.id.accept_layout;
      LinearLayoutCompat acceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.call_type_tv;
      AppCompatTextView callTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (callTypeTv == null) {
        break missingId;
      }

      id = R.id.decline_accept_layout;
      LinearLayoutCompat declineAcceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineAcceptLayout == null) {
        break missingId;
      }

      id = R.id.decline_layout;
      LinearLayoutCompat declineLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.decline_text_tv;
      AppCompatTextView declineTextTv = ViewBindings.findChildViewById(rootView, id);
      if (declineTextTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Three LinearLayoutCompat and three AppCompatTextView parameters share types, so the
      // arguments must follow the constructor order exactly; a swap would still compile.
      return new PopwindowIncomeVideoCallBinding((ShadowLayout) rootView, acceptLayout, avatarCiv,
          callTypeTv, declineAcceptLayout, declineLayout, declineTextTv, nicknameTv, waveView);
    }
    // Reached only by a break from the labelled block, with id still holding the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

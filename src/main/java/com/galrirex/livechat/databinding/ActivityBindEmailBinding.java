/*
 * Holds typed references to the views of the activity_bind_email layout, so callers need no
 * per-view lookups. Either inflate overload creates the layout and hands its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind resolves thirteen child ids
 * in a fixed order and builds the instance only once every one is found. Otherwise it throws,
 * naming the first id it could not resolve. Every field is final and set once in the constructor,
 * so the references stay tied to that one view tree.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

/**
 * Instances come only from bind, because the constructor is private. Each public field is
 * therefore non-null, since bind rejects any lookup that returns null.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView clearIv;

  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatTextView errorTv;

  @NonNull
  public final RelativeLayout itemEmail;

  @NonNull
  public final RelativeLayout itemVerificationCode;

  @NonNull
  public final AppCompatTextView sendTv;

  @NonNull
  public final ShadowLayout sendVerificationCodeBtn;

  @NonNull
  public final ShadowLayout submitBtn;

  @NonNull
  public final AppCompatTextView submitTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatEditText verificationCodeEt;

  @NonNull
  public final LinearLayoutCompat verificationCodeLayout;

  private ActivityBindEmailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView clearIv, @NonNull AppCompatEditText emailEt,
      @NonNull AppCompatTextView emailLabel, @NonNull AppCompatTextView errorTv,
      @NonNull RelativeLayout itemEmail, @NonNull RelativeLayout itemVerificationCode,
      @NonNull AppCompatTextView sendTv, @NonNull ShadowLayout sendVerificationCodeBtn,
      @NonNull ShadowLayout submitBtn, @NonNull AppCompatTextView submitTv,
      @NonNull TitleBar titleBar, @NonNull AppCompatEditText verificationCodeEt,
      @NonNull LinearLayoutCompat verificationCodeLayout) {
    // bind is the only caller and has already null-checked every argument, so these @NonNull
    // fields hold from the start.
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.emailEt = emailEt;
    this.emailLabel = emailLabel;
    this.errorTv = errorTv;
    this.itemEmail = itemEmail;
    this.itemVerificationCode = itemVerificationCode;
    this.sendTv = sendTv;
    this.sendVerificationCodeBtn = sendVerificationCodeBtn;
    this.submitBtn = submitBtn;
    this.submitTv = submitTv;
    this.titleBar = titleBar;
    this.verificationCodeEt = verificationCodeEt;
    this.verificationCodeLayout = verificationCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view that was passed to bind, the one under which every field was found.
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root then gets no layout params from a
    // parent, and the caller must place it in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root's layout attributes become layout params suited to that parent, and the
    // add is done separately below.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.clear_iv;
      // findChildViewById is generic, so a view with this id that is not an AppCompatImageView
      // makes this assignment throw ClassCastException before the null check is reached.
      AppCompatImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.email_et;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.error_tv;
      AppCompatTextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.item_email;
      RelativeLayout itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_verification_code;
      RelativeLayout itemVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (itemVerificationCode == null) {
        break missingId;
      }

      id = R.id.send_tv;
      AppCompatTextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.send_verification_code_btn;
      ShadowLayout sendVerificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationCodeBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ShadowLayout submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      AppCompatTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.verification_code_et;
      AppCompatEditText verificationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeEt == null) {
        break missingId;
      }

      id = R.id.verification_code_layout;
      LinearLayoutCompat verificationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed. A root that is not a LinearLayoutCompat
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityBindEmailBinding((LinearLayoutCompat) rootView, clearIv, emailEt,
          emailLabel, errorTv, itemEmail, itemVerificationCode, sendTv, sendVerificationCodeBtn,
          submitBtn, submitTv, titleBar, verificationCodeEt, verificationCodeLayout);
    }
    // Example: if clear_iv is found but email_et is not, id still holds R.id.email_et, and
    // getResourceName gives a name ending in id/email_et. The message reports that view, and
    // email_label and every later id are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

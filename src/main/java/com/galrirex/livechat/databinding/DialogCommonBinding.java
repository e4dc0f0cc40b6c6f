/*
 * Binds the dialog_common layout, rooted in a LinearLayoutCompat, to seven children: cancel and
 * confirm ShadowLayouts, cancel and confirm text views, a LinearLayoutCompat content container,
 * and title and message text views. inflate builds the tree and hands its root to bind. bind
 * resolves the seven ids in order and either constructs the binding or throws for the first absent
 * one. The instance only stores references and has no behaviour of its own.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShadowLayout cancelBtn;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final ShadowLayout confirmBtn;

  @NonNull
  public final AppCompatTextView confirmTv;

  /**
   * Has the same class as the root, but it is a distinct child found by content_layout, not the
   * root itself.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView dialogMessageTv;

  @NonNull
  public final AppCompatTextView dialogTitleTv;

  /**
   * Parameters follow field order. Four AppCompatTextView arguments share a type, so a swap in
   * bind's call would still compile and bind the wrong views.
   */
  private DialogCommonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShadowLayout cancelBtn, @NonNull AppCompatTextView cancelTv,
      @NonNull ShadowLayout confirmBtn, @NonNull AppCompatTextView confirmTv,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView dialogMessageTv,
      @NonNull AppCompatTextView dialogTitleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelTv = cancelTv;
    this.confirmBtn = confirmBtn;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is always the inflated LinearLayoutCompat; the
    // later addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If cancel_btn is absent, the block breaks at once and none of the later six ids are
      // searched.
      ShadowLayout cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        id = R.id.cancel_btn;
        break missingId;
      }

      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, R.id.cancel_tv);
      if (cancelTv == null) {
        id = R.id.cancel_tv;
        break missingId;
      }

      ShadowLayout confirmBtn = ViewBindings.findChildViewById(rootView, R.id.confirm_btn);
      if (confirmBtn == null) {
        id = R.id.confirm_btn;
        break missingId;
      }

      AppCompatTextView confirmTv = ViewBindings.findChildViewById(rootView, R.id.confirm_tv);
      if (confirmTv == null) {
        id = R.id.confirm_tv;
        break missingId;
      }

      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      AppCompatTextView dialogMessageTv = ViewBindings.findChildViewById(rootView, R.id.dialog_message_tv);
      if (dialogMessageTv == null) {
        id = R.id.dialog_message_tv;
        break missingId;
      }

      // The last check; reaching the constructor call below means all seven children were found.
      AppCompatTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, R.id.dialog_title_tv);
      if (dialogTitleTv == null) {
        id = R.id.dialog_title_tv;
        break missingId;
      }

      return new DialogCommonBinding((LinearLayoutCompat) rootView, cancelBtn, cancelTv, confirmBtn,
          confirmTv, contentLayout, dialogMessageTv, dialogTitleTv);
    }
    // Runs only after a break, so id always holds one of the seven checked ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

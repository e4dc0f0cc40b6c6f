/*
 * Binds R.layout.layout_match_result_userinfo to typed view references. inflate loads the layout
 * without attaching it during inflation and hands the root to bind. bind looks up six child views
 * by id and wraps them, together with the root, in one holder whose fields never change. bind is
 * the only way to get an instance, so every public field is non-null once an instance exists.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutMatchResultUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgFrame;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ProgressBar matchConnectProgress;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private LayoutMatchResultUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgFrame, @NonNull CircleImageView ivAvatar,
      @NonNull ProgressBar matchConnectProgress, @NonNull TextView tvConnect,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgFrame = bgFrame;
    this.ivAvatar = ivAvatar;
    this.matchConnectProgress = matchConnectProgress;
    this.tvConnect = tvConnect;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchResultUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the root element, so a
    // caller who adds this view later must supply its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchResultUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent then only shapes the root's layout
    // params, and the call returns the layout's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.layout_match_result_userinfo, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchResultUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order. If both bgFrame and tvName are absent, the error names
      // bgFrame's id and the later views are never searched.
      id = R.id.bgFrame;
      View bgFrame = ViewBindings.findChildViewById(rootView, id);
      if (bgFrame == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.matchConnectProgress;
      ProgressBar matchConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchConnectProgress == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The cast needs the passed root itself
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutMatchResultUserinfoBinding((ConstraintLayout) rootView, bgFrame, ivAvatar,
          matchConnectProgress, tvConnect, tvName, tvTitle);
    }
    // id still holds the value set just before the break, which is the missing view's id.
    // getResourceName turns it into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

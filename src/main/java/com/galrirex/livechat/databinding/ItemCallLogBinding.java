/*
 * Holds the views of one call-log row under a ConstraintLayout root: a circular avatar, a call
 * icon, and four plain TextViews for call type, chat, name and time. inflate creates the row and
 * forwards it to bind. bind looks up all six children by id in a fixed order and either builds the
 * binding or throws on the first one it cannot find. These text fields are typed as TextView
 * rather than AppCompatTextView, so only TextView methods are available through them without a
 * cast.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCallLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final TextView tvCallType;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is called only from bind, once all six views are known to be non-null.
   */
  private ItemCallLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivCall,
      @NonNull TextView tvCallType, @NonNull TextView tvChat, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.tvCallType = tvCallType;
    this.tvChat = tvChat;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. Attaching is done here by addView and only when
   * attachToParent is true. In that case a null parent causes a NullPointerException.
   */
  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so when one returns null the break leaves that id in
    // place. If ivCall were absent, ivAvatar would already have been found and the message would
    // name ivCall.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCall;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.tvCallType;
      TextView tvCallType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallType == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast requires the root element to be a ConstraintLayout.
      return new ItemCallLogBinding((ConstraintLayout) rootView, ivAvatar, ivCall, tvCallType,
          tvChat, tvName, tvTime);
    }
    // The block falls through to here only by a break. The resource name of the failing id goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_join_room_item_view layout, exposing an avatar, a nickname text and a rank
 * background image beneath a RelativeLayout root. The inflate overloads delegate to bind. bind
 * checks that each of the three ids resolves before calling the private constructor, so every
 * public field is non-null once a binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutJoinRoomItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  /**
   * Looked up last, so it is named in the error only if the avatar and the nickname were both
   * found.
   */
  @NonNull
  public final AppCompatImageView rankBgIv;

  private LayoutJoinRoomItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull AppCompatTextView nicknameTv,
      @NonNull AppCompatImageView rankBgIv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.nicknameTv = nicknameTv;
    this.rankBgIv = rankBgIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinRoomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoinRoomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root even when parent is given.
    View root = inflater.inflate(R.layout.layout_join_room_item_view, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false; when it is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinRoomItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.rank_bg_iv;
      AppCompatImageView rankBgIv = ViewBindings.findChildViewById(rootView, id);
      if (rankBgIv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and a different root type throws ClassCastException
      // here.
      return new LayoutJoinRoomItemViewBinding((RelativeLayout) rootView, avatarCiv, nicknameTv,
          rankBgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

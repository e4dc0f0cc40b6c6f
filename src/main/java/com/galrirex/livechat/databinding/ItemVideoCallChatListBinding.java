/*
 * Gives typed access to the views of item_video_call_chat_list: an avatar, a content text, a gift
 * cover image and a nickname under a LinearLayoutCompat. Construction runs from inflate to bind to
 * the private constructor. bind throws before construction if any of the four ids is not found
 * among the root's children. All references are final and set once.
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

import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVideoCallChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Required like the others: bind throws when no gift_cover_iv child is found, so a layout
   * without it cannot be bound here.
   */
  @NonNull
  public final AppCompatImageView giftCoverIv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  private ItemVideoCallChatListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView civAvatar, @NonNull AppCompatTextView contentTv,
      @NonNull AppCompatImageView giftCoverIv, @NonNull AppCompatTextView nicknameTv) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.contentTv = contentTv;
    this.giftCoverIv = giftCoverIv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.item_video_call_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallChatListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first absent one ends the search.
      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.gift_cover_iv;
      AppCompatImageView giftCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (giftCoverIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayoutCompat.
      return new ItemVideoCallChatListBinding((LinearLayoutCompat) rootView, civAvatar, contentTv,
          giftCoverIv, nicknameTv);
    }
    // For example, if civ_avatar is absent the break happens before any other lookup, and the
    // message names civ_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six required children of the layout_gift_item_view layout, whose
 * root is a RelativeLayout. Callers create it through inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on an existing tree. bind finds each child by id
 * in a fixed order and builds the binding only once all six are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutGiftItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView giftCoverIv;

  @NonNull
  public final AppCompatTextView giftNameTv;

  @NonNull
  public final AppCompatTextView giftNumTv;

  @NonNull
  public final AppCompatTextView giftSenderTv;

  @NonNull
  public final CircleImageView receivedGiftCiv;

  /**
   * Found among the root's children, so it is a separate view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout receivedGiftLayout;

  private LayoutGiftItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView giftCoverIv, @NonNull AppCompatTextView giftNameTv,
      @NonNull AppCompatTextView giftNumTv, @NonNull AppCompatTextView giftSenderTv,
      @NonNull CircleImageView receivedGiftCiv, @NonNull RelativeLayout receivedGiftLayout) {
    this.rootView = rootView;
    this.giftCoverIv = giftCoverIv;
    this.giftNameTv = giftNameTv;
    this.giftNumTv = giftNumTv;
    this.giftSenderTv = giftSenderTv;
    this.receivedGiftCiv = receivedGiftCiv;
    this.receivedGiftLayout = receivedGiftLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the gift item root. With true it would return
    // parent, and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.layout_gift_item_view, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gift_cover_iv;
      AppCompatImageView giftCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (giftCoverIv == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      AppCompatTextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_num_tv;
      AppCompatTextView giftNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.gift_sender_tv;
      AppCompatTextView giftSenderTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSenderTv == null) {
        break missingId;
      }

      // The lookup's generic type is inferred from this declaration, so a view of a different
      // class under this id fails with ClassCastException rather than returning null.
      id = R.id.received_gift_civ;
      CircleImageView receivedGiftCiv = ViewBindings.findChildViewById(rootView, id);
      if (receivedGiftCiv == null) {
        break missingId;
      }

      id = R.id.received_gift_layout;
      RelativeLayout receivedGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (receivedGiftLayout == null) {
        break missingId;
      }

      return new LayoutGiftItemViewBinding((RelativeLayout) rootView, giftCoverIv, giftNameTv,
          giftNumTv, giftSenderTv, receivedGiftCiv, receivedGiftLayout);
    }
    // Example: if gift_num_tv is missing, gift_cover_iv and gift_name_tv pass, id is left at
    // gift_num_tv, and the message ends with its name, such as <package>:id/gift_num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

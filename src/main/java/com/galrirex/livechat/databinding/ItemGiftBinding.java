/*
 * Holds the views of a gift item under a RelativeLayout root: a gift image, a name text and a
 * price text. The same root is also exposed a second time as giftLayout. inflate creates the item
 * and hands it to bind. bind looks up the three children by id and throws, naming the first
 * missing one, or builds the binding.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView giftIv;

  /**
   * giftLayout is not a separate child. bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final AppCompatTextView giftNameTv;

  @NonNull
  public final AppCompatTextView giftPriceTv;

  private ItemGiftBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView giftIv,
      @NonNull RelativeLayout giftLayout, @NonNull AppCompatTextView giftNameTv,
      @NonNull AppCompatTextView giftPriceTv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftLayout = giftLayout;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from the parent, but attaching happens only through addView when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_iv;
      AppCompatImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated. This step can never be the one named in the
      // exception, and a failure in the next lookup still reports gift_name_tv correctly.
      RelativeLayout giftLayout = (RelativeLayout) rootView;

      id = R.id.gift_name_tv;
      AppCompatTextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      AppCompatTextView giftPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceTv == null) {
        break missingId;
      }

      // The root is cast twice to the same type, once for rootView and once already for
      // giftLayout. A root element that is not a RelativeLayout would already have failed at the
      // earlier cast.
      return new ItemGiftBinding((RelativeLayout) rootView, giftIv, giftLayout, giftNameTv,
          giftPriceTv);
    }
    // This runs only after a break and turns the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

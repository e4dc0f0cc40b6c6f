/*
 * Holds the single gift image of a custom gift message view under a RelativeLayout root. inflate
 * creates the view and passes it to bind. bind looks up gift_iv and either builds the binding or
 * throws naming that id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class ItemGiftCustomMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView giftIv;

  /**
   * The constructor is private and called only after gift_iv has been found, so giftIv is never
   * null.
   */
  private ItemGiftCustomMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView giftIv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCustomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added through addView, so parent must not be null.
   * Otherwise the parent only shapes the layout params.
   */
  @NonNull
  public static ItemGiftCustomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_custom_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCustomMsgBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves gift_iv in id, so that is the only id this
    // method can report.
    missingId: {
      id = R.id.gift_iv;
      AppCompatImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemGiftCustomMsgBinding((RelativeLayout) rootView, giftIv);
    }
    // This is reached only when gift_iv is missing, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_recharge_list layout, keeping final references to its five text views and two
 * plain background views under a ConstraintLayout root. The inflate overloads create the tree and
 * delegate to bind. bind resolves every child by id in a fixed order and stops at the first absent
 * one by throwing a NullPointerException that names it. A binding exists only when all seven
 * children were found, so callers can use any field without a null check.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class ItemRechargeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountTag;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Typed as plain View, so only generic View operations such as background or visibility are
   * available without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewPriceBg;

  private ItemRechargeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCoins,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountTag, @NonNull TextView tvOriginalPrice, @NonNull View viewBg,
      @NonNull View viewPriceBg) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTag = tvDiscountTag;
    this.tvOriginalPrice = tvOriginalPrice;
    this.viewBg = viewBg;
    this.viewPriceBg = viewPriceBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated row rather than parent; parent is
    // used only to build layout params of the right type.
    View root = inflater.inflate(R.layout.item_recharge_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one, tvCoins before all the others.
      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountTag;
      TextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewPriceBg;
      View viewPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceBg == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemRechargeListBinding((ConstraintLayout) rootView, tvCoins, tvDiscount,
          tvDiscountPrice, tvDiscountTag, tvOriginalPrice, viewBg, viewPriceBg);
    }
    // getResourceName turns the numeric id back into a readable name; for example, a missing
    // viewPriceBg yields a message ending in :id/viewPriceBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

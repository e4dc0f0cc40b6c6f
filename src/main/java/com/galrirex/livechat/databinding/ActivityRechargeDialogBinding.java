/*
 * Gives typed, final references to the ConstraintLayout root and five children of the
 * activity_recharge_dialog layout: a ShadowLayout container, a close image, a guideline, a list
 * and a tip text view. The inflate overloads build the tree and hand it to bind, which finds each
 * child by id and only then calls the private constructor. A missing child ends in an exception
 * that names its resource id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

public final class ActivityRechargeDialogBinding implements ViewBinding {
  /**
   * The root type here is ConstraintLayout, so bind requires the root of this layout to be one,
   * and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout chargeParentLayout;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * A Guideline is a view placed inside the ConstraintLayout, so it carries an id and is looked up
   * like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tipTv;

  private ActivityRechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout chargeParentLayout, @NonNull AppCompatImageView closeIv,
      @NonNull Guideline guideline, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tipTv) {
    this.rootView = rootView;
    this.chargeParentLayout = chargeParentLayout;
    this.closeIv = closeIv;
    this.guideline = guideline;
    this.recyclerView = recyclerView;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is inflated detached and added
    // with addView afterwards.
    View root = inflater.inflate(R.layout.activity_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This id is written in camelCase unlike the others, so a failure here yields a message
      // ending in id/chargeParentLayout. Because this lookup runs first, a failure here means none
      // of the other four is searched.
      id = R.id.chargeParentLayout;
      ShadowLayout chargeParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargeParentLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new ActivityRechargeDialogBinding((ConstraintLayout) rootView, chargeParentLayout,
          closeIv, guideline, recyclerView, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

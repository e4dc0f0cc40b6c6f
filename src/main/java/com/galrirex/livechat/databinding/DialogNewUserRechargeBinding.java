/*
 * Binds the dialog_new_user_recharge layout to an object with six required child views under a
 * ConstraintLayout root. The inflate overloads create the views and pass the root to bind, which
 * finds each child by id and builds the object only if none is missing. A missing child ends the
 * call with a NullPointerException naming its resource. Callers set the price and diamond texts
 * and handle the close and recharge views through the public fields.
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

/**
 * 新用户充值对话框布局绑定类
 * 功能：
 * 1. 使用ViewBinding技术绑定dialog_new_user_recharge.xml布局
 * 2. 提供对布局中各视图的直接访问
 *
 * 布局特点：
 * - 显示新用户充值价格、原价和钻石数量
 * - 提供立即充值按钮和关闭按钮
 * - 包含背景视图
 */
public final class DialogNewUserRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget class under R.id.bgView satisfies bind; the other five
   * fields require their exact declared classes.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final TextView tvNewUserOriginalPrice;

  @NonNull
  public final TextView tvNewUserRechargeDiamond;

  @NonNull
  public final TextView tvNewUserRechargePrice;

  @NonNull
  public final TextView tvRechargeNow;

  /**
   * Only bind reaches this constructor, after all six lookups succeeded, so every field is
   * non-null.
   */
  private DialogNewUserRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivCloseDialog, @NonNull TextView tvNewUserOriginalPrice,
      @NonNull TextView tvNewUserRechargeDiamond, @NonNull TextView tvNewUserRechargePrice,
      @NonNull TextView tvRechargeNow) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvNewUserOriginalPrice = tvNewUserOriginalPrice;
    this.tvNewUserRechargeDiamond = tvNewUserRechargeDiamond;
    this.tvNewUserRechargePrice = tvNewUserRechargePrice;
    this.tvRechargeNow = tvRechargeNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater produce matching layout params, while attachToRoot
    // false keeps the return value as the layout root that bind expects. A true attachToParent
    // with a null parent throws NullPointerException on the next line.
    View root = inflater.inflate(R.layout.dialog_new_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup, so the break carries the failing id to the throw below.
    // With both ivCloseDialog and tvRechargeNow absent, ivCloseDialog is reported, because it is
    // checked second.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      AppCompatImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvNewUserOriginalPrice;
      TextView tvNewUserOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvNewUserRechargeDiamond;
      TextView tvNewUserRechargeDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserRechargeDiamond == null) {
        break missingId;
      }

      id = R.id.tvNewUserRechargePrice;
      TextView tvNewUserRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserRechargePrice == null) {
        break missingId;
      }

      id = R.id.tvRechargeNow;
      TextView tvRechargeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeNow == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new DialogNewUserRechargeBinding((ConstraintLayout) rootView, bgView, ivCloseDialog,
          tvNewUserOriginalPrice, tvNewUserRechargeDiamond, tvNewUserRechargePrice, tvRechargeNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; fixing it may reveal the next one on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

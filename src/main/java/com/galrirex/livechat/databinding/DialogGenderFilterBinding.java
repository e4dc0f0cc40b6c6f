/*
 * Wraps an inflated dialog_gender_filter layout in an object holding one final field for each of
 * its fourteen required child views, so callers reach them without repeated lookups. Both inflate
 * overloads turn the layout resource into views and pass the root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up every child and calls the private constructor
 * only when all are present; otherwise it throws. The object holds nothing but these references,
 * and getRoot returns the ConstraintLayout root for use as the dialog's content.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

/**
 * 性别选择对话框布局绑定类
 * 功能：
 * 1. 使用ViewBinding技术绑定dialog_gender_filter.xml布局
 * 2. 提供对布局中各视图的直接访问
 *
 * 布局特点：
 * - 包含男性、女性和全部选项的单选按钮及点击区域
 * - 每个选项配有对应的图标和价格标签
 * - 展示用户当前的金币数量
 * - 提供充值按钮
 */
public final class DialogGenderFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkBoth;

  @NonNull
  public final RadioButton checkFeMale;

  @NonNull
  public final RadioButton checkMale;

  /**
   * The three click views are typed as plain View, so bind accepts any widget class under those
   * ids, whereas the RadioButton and TextView fields must match their declared class.
   */
  @NonNull
  public final View clickBoth;

  @NonNull
  public final View clickFeMale;

  @NonNull
  public final View clickMale;

  @NonNull
  public final AppCompatImageView ivBoth;

  @NonNull
  public final AppCompatImageView ivFemale;

  @NonNull
  public final AppCompatImageView ivMale;

  @NonNull
  public final TextView tvBothPrice;

  @NonNull
  public final TextView tvFeMalePrice;

  @NonNull
  public final TextView tvMalePrice;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Reached only from bind after every lookup returned non-null, which is what lets the NonNull
   * annotations on the public fields hold.
   */
  private DialogGenderFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkBoth, @NonNull RadioButton checkFeMale,
      @NonNull RadioButton checkMale, @NonNull View clickBoth, @NonNull View clickFeMale,
      @NonNull View clickMale, @NonNull AppCompatImageView ivBoth,
      @NonNull AppCompatImageView ivFemale, @NonNull AppCompatImageView ivMale,
      @NonNull TextView tvBothPrice, @NonNull TextView tvFeMalePrice, @NonNull TextView tvMalePrice,
      @NonNull TextView tvMyCoins, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.checkBoth = checkBoth;
    this.checkFeMale = checkFeMale;
    this.checkMale = checkMale;
    this.clickBoth = clickBoth;
    this.clickFeMale = clickFeMale;
    this.clickMale = clickMale;
    this.ivBoth = ivBoth;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.tvBothPrice = tvBothPrice;
    this.tvFeMalePrice = tvFeMalePrice;
    this.tvMalePrice = tvMalePrice;
    this.tvMyCoins = tvMyCoins;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes have nothing to become layout
    // params for; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, while
    // attachToRoot stays false so inflate returns the layout root itself and bind receives the
    // right view.
    View root = inflater.inflate(R.layout.dialog_gender_filter, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The block exits either by the return at its end, when every view was found, or by a break
    // that reaches the throw below. Because id is set before each lookup, it still holds the id
    // that failed. Lookups run in field order, so if both checkBoth and tvRecharge are absent, the
    // message names checkBoth.
    missingId: {
      id = R.id.checkBoth;
      // findChildViewById is generic, so the cast to RadioButton happens at this assignment; a
      // view of another class under this id raises ClassCastException instead of breaking out.
      RadioButton checkBoth = ViewBindings.findChildViewById(rootView, id);
      if (checkBoth == null) {
        break missingId;
      }

      id = R.id.checkFeMale;
      RadioButton checkFeMale = ViewBindings.findChildViewById(rootView, id);
      if (checkFeMale == null) {
        break missingId;
      }

      id = R.id.checkMale;
      RadioButton checkMale = ViewBindings.findChildViewById(rootView, id);
      if (checkMale == null) {
        break missingId;
      }

      id = R.id.clickBoth;
      View clickBoth = ViewBindings.findChildViewById(rootView, id);
      if (clickBoth == null) {
        break missingId;
      }

      id = R.id.clickFeMale;
      View clickFeMale = ViewBindings.findChildViewById(rootView, id);
      if (clickFeMale == null) {
        break missingId;
      }

      id = R.id.clickMale;
      View clickMale = ViewBindings.findChildViewById(rootView, id);
      if (clickMale == null) {
        break missingId;
      }

      id = R.id.ivBoth;
      AppCompatImageView ivBoth = ViewBindings.findChildViewById(rootView, id);
      if (ivBoth == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      AppCompatImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      AppCompatImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.tvBothPrice;
      TextView tvBothPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBothPrice == null) {
        break missingId;
      }

      id = R.id.tvFeMalePrice;
      TextView tvFeMalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFeMalePrice == null) {
        break missingId;
      }

      id = R.id.tvMalePrice;
      TextView tvMalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMalePrice == null) {
        break missingId;
      }

      id = R.id.tvMyCoins;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout; any other root class throws
      // ClassCastException here, even after all fourteen children were found.
      return new DialogGenderFilterBinding((ConstraintLayout) rootView, checkBoth, checkFeMale,
          checkMale, clickBoth, clickFeMale, clickMale, ivBoth, ivFemale, ivMale, tvBothPrice,
          tvFeMalePrice, tvMalePrice, tvMyCoins, tvRecharge);
    }
    // The name has the form package:type/entry, for example com.galrirex.livechat:id/tvRecharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

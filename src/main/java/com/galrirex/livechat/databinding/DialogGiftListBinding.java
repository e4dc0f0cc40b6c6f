/*
 * Binds the dialog_gift_list layout, whose root is a ShadowLayout, to an object with eleven final
 * fields, one per required child view. Either inflate overload builds the views from the resource
 * and passes the root to bind, which looks up each child in a fixed order. The object is created
 * only if every lookup succeeds; otherwise a NullPointerException naming the first absent id ends
 * the call. Callers then work with the pager, indicator, labels and send view through these fields
 * and attach the ShadowLayout from getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.PageIndicatorForViewPager2;

/**
 * 礼物列表对话框布局绑定类
 * 功能：
 * 1. 使用ViewBinding技术绑定dialog_gift_list.xml布局
 * 2. 提供对布局中各视图的直接访问
 *
 * 布局特点：
 * - 使用阴影布局ShadowLayout作为根布局
 * - 包含ViewPager2及页面指示器用于礼物分页显示
 * - 显示用户余额和选择的礼物数量
 * - 提供发送按钮和标题区域
 */
public final class DialogGiftListBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as ShadowLayout so callers can use
   * that class's methods without casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView balanceTv;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageView giftNumArrowIv;

  @NonNull
  public final RelativeLayout giftNumLayout;

  @NonNull
  public final AppCompatTextView giftNumTv;

  /**
   * Typed as the app's PageIndicatorForViewPager2, so the layout must hold that exact class under
   * R.id.indicator, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PageIndicatorForViewPager2 indicator;

  @NonNull
  public final RelativeLayout indicatorLayout;

  @NonNull
  public final AppCompatTextView sendBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, and only after all eleven lookups returned a view, so no
   * public field is ever null.
   */
  private DialogGiftListBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView balanceTv, @NonNull RelativeLayout bottomLayout,
      @NonNull AppCompatImageView giftNumArrowIv, @NonNull RelativeLayout giftNumLayout,
      @NonNull AppCompatTextView giftNumTv, @NonNull PageIndicatorForViewPager2 indicator,
      @NonNull RelativeLayout indicatorLayout, @NonNull AppCompatTextView sendBtn,
      @NonNull AppCompatTextView titleTv, @NonNull RelativeLayout topLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.bottomLayout = bottomLayout;
    this.giftNumArrowIv = giftNumArrowIv;
    this.giftNumLayout = giftNumLayout;
    this.giftNumTv = giftNumTv;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.sendBtn = sendBtn;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params, so the caller
    // sizes the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the ShadowLayout root rather than the
    // parent; attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_gift_list, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the missing view for the
    // message below. For example, when both bottom_layout and viewPager are absent, the error
    // names bottom_layout, since it is checked second and viewPager last.
    missingId: {
      id = R.id.balance_tv;
      AppCompatTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.gift_num_arrow_iv;
      AppCompatImageView giftNumArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (giftNumArrowIv == null) {
        break missingId;
      }

      id = R.id.gift_num_layout;
      RelativeLayout giftNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNumLayout == null) {
        break missingId;
      }

      id = R.id.gift_num_tv;
      AppCompatTextView giftNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorForViewPager2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      RelativeLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatTextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts rootView to ShadowLayout; a layout whose root element is another class fails here
      // with ClassCastException rather than with the missing-view message.
      return new DialogGiftListBinding((ShadowLayout) rootView, balanceTv, bottomLayout,
          giftNumArrowIv, giftNumLayout, giftNumTv, indicator, indicatorLayout, sendBtn, titleTv,
          topLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches the message, because the search stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

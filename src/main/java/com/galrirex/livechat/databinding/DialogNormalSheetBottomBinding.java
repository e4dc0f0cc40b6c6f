/*
 * Binds the dialog_normal_sheet_bottom layout to an object holding five required child views under
 * a LinearLayoutCompat root. The inflate overloads create the views and hand the root to bind,
 * which looks up each child in order and constructs the object only when all five exist. A missing
 * child stops binding with a NullPointerException naming that id. Callers fill the title and list
 * and handle the cancel view through the fields, placing getRoot in the sheet.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

/**
 * 通用底部弹窗布局绑定类
 * 功能：
 * 1. 使用ViewBinding技术绑定dialog_normal_sheet_bottom.xml布局
 * 2. 提供对布局中各视图的直接访问
 *
 * 布局特点：
 * - 使用线性布局LinearLayoutCompat作为根布局
 * - 包含标题文本、分割线和RecyclerView列表
 * - 提供底部取消按钮布局
 */
public final class DialogNormalSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShadowLayout cancelLayout;

  @NonNull
  public final AppCompatTextView cancelTv;

  /**
   * Only looked up here; this class sets no adapter or layout manager, so the caller must supply
   * both before items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private, reached only after every lookup in bind returned a view, so the public fields are
   * never null.
   */
  private DialogNormalSheetBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShadowLayout cancelLayout, @NonNull AppCompatTextView cancelTv,
      @NonNull RecyclerView recyclerView, @NonNull View titleDivider,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
    this.titleDivider = titleDivider;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the LinearLayoutCompat root, not the parent;
    // attaching, when asked for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalSheetBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Setting id before each lookup means a break leaves it at the absent view. For example, a
    // layout missing both cancel_layout and title_tv reports cancel_layout, which is checked
    // first.
    missingId: {
      id = R.id.cancel_layout;
      ShadowLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root element that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new DialogNormalSheetBottomBinding((LinearLayoutCompat) rootView, cancelLayout,
          cancelTv, recyclerView, titleDivider, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

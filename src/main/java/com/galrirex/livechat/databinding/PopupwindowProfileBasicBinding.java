/*
 * Gives typed access to the popupwindow_profile_basic layout: cancel, done and title text views
 * and a WheelPicker under a ShadowLayout root. inflate produces the root and passes it to bind.
 * bind checks cancel_tv, done_tv, title_tv and wheel_picker in that order, and that order decides
 * which id the error names when several are absent. Only when all four are found does it build the
 * binding through the private constructor.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

/**
 * Holds references only: the constructor is private and every field is final, so a binding cannot
 * be re-pointed at other views.
 */
public final class PopupwindowProfileBasicBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView doneTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final WheelPicker wheelPicker;

  private PopupwindowProfileBasicBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView doneTv,
      @NonNull AppCompatTextView titleTv, @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.doneTv = doneTv;
    this.titleTv = titleTv;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowProfileBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. Attaching happens afterwards
   * through addView, so bind always receives the inflated root. Passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static PopupwindowProfileBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_profile_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowProfileBasicBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The search stops at the first miss, so if both cancel_tv and done_tv were absent, the
      // error would name cancel_tv.
      id = R.id.done_tv;
      AppCompatTextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // Argument order must match the constructor, because three parameters share the
      // AppCompatTextView type; swapping two would still compile but bind the wrong views.
      return new PopupwindowProfileBasicBinding((ShadowLayout) rootView, cancelTv, doneTv, titleTv,
          wheelPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

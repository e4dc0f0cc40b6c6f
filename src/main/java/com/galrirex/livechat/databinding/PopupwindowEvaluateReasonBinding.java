/*
 * Wraps an inflated popupwindow_evaluate_reason layout, whose root is a ShadowLayout, and exposes
 * its RecyclerView, submit button, submit text and title as final fields. Both inflate overloads
 * load the layout and pass the new root to bind. bind resolves the four children in turn and
 * builds the binding only when all are found. Callers then read the fields or getRoot directly,
 * with no further lookup.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

/**
 * Holds view references only. Each field is set once in the private constructor, so instances come
 * only from bind or inflate.
 */
public final class PopupwindowEvaluateReasonBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout submitBtn;

  @NonNull
  public final AppCompatTextView submitTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private PopupwindowEvaluateReasonBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ShadowLayout submitBtn,
      @NonNull AppCompatTextView submitTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.submitTv = submitTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root stays detached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static PopupwindowEvaluateReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false, so root is the layout's own ShadowLayout and
   * not the parent; any attaching is done afterwards with addView. A true attachToParent needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static PopupwindowEvaluateReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_evaluate_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowEvaluateReasonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ShadowLayout submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      AppCompatTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShadowLayout; a root of any other
      // class fails here with a ClassCastException.
      return new PopupwindowEvaluateReasonBinding((ShadowLayout) rootView, recyclerView,
          submitBtn, submitTv, titleTv);
    }
    // getResourceName gives the full name, e.g. "com.galrirex.livechat:id/submit_btn" when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

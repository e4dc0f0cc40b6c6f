/*
 * Holds the views of an evaluate-reason row under a LinearLayoutCompat root: a check image and a
 * content text. inflate creates the row and passes it to bind, which finds both children by id.
 * bind returns the binding only when both are present and otherwise throws, naming the first
 * missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class ItemEvaluateReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * The constructor is reached only from bind after both lookups succeed, so checkIv and contentTv
   * are never null.
   */
  private ItemEvaluateReasonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView checkIv, @NonNull AppCompatTextView contentTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the row is added with addView.
   * Otherwise the parent only shapes the layout params.
   */
  @NonNull
  public static ItemEvaluateReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateReasonBinding bind(@NonNull View rootView) {
    int id;
    // check_iv is searched before content_tv. If both are missing, id still holds check_iv when
    // the block is left, so only that view is reported.
    missingId: {
      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root element must be a LinearLayoutCompat for this cast to succeed.
      return new ItemEvaluateReasonBinding((LinearLayoutCompat) rootView, checkIv, contentTv);
    }
    // This runs only after a break and reports the failing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

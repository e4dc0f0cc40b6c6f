/*
 * Maps the popupwindow_select_languages layout onto fields: cancel, done, label and title text
 * views plus a TagFlowLayout, all inside a ShadowLayout root. Every inflation goes through bind.
 * bind looks up five ids in a fixed order and stops at the first one absent. A successful bind
 * hands every view to the private constructor, so no field of a returned instance is null.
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

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class PopupwindowSelectLanguagesBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView doneTv;

  @NonNull
  public final AppCompatTextView labelTv;

  /**
   * Found under the id language_flow_layout and checked fourth, after cancel_tv, done_tv and
   * label_tv.
   */
  @NonNull
  public final TagFlowLayout languageFlowLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  private PopupwindowSelectLanguagesBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView doneTv,
      @NonNull AppCompatTextView labelTv, @NonNull TagFlowLayout languageFlowLayout,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.doneTv = doneTv;
    this.labelTv = labelTv;
    this.languageFlowLayout = languageFlowLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached because the parent is null and attachToParent is false.
   */
  @NonNull
  public static PopupwindowSelectLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added by hand, so bind gets the layout root itself.
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static PopupwindowSelectLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_select_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectLanguagesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.done_tv;
      AppCompatTextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // Because checks stop at the first miss, if label_tv and title_tv were both absent, only
      // label_tv would be reported.
      id = R.id.label_tv;
      AppCompatTextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.language_flow_layout;
      TagFlowLayout languageFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageFlowLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Four of the five children are AppCompatTextView, so the argument order must follow the
      // constructor exactly; a swap would compile yet wire the wrong views.
      return new PopupwindowSelectLanguagesBinding((ShadowLayout) rootView, cancelTv, doneTv,
          labelTv, languageFlowLayout, titleTv);
    }
    // The message carries the full resource name, e.g.
    // "com.galrirex.livechat:id/language_flow_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

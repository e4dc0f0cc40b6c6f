/*
 * Resolves the popupwindow_select_country layout into its cancel text, country RecyclerView and
 * title, all under a ShadowLayout root. The inflate overloads create the view tree and delegate to
 * bind. bind finds cancel_tv, recycler_view and title_tv in turn and throws on the first one
 * missing. A returned binding therefore always holds three non-null children.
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

public final class PopupwindowSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTv;

  private PopupwindowSelectCountryBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static PopupwindowSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static PopupwindowSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectCountryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The check order only affects the error message: with recycler_view and title_tv both
      // absent, recycler_view is the one named.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // getRoot later returns this same root, cast here to ShadowLayout; a layout with another
      // root class fails at this cast.
      return new PopupwindowSelectCountryBinding((ShadowLayout) rootView, cancelTv, recyclerView,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_select_country layout, a LinearLayoutCompat root with two image views and one
 * text view, in a binding object. inflate creates the views and passes the root to bind. bind
 * looks up each child by id and either returns a complete binding or throws, so a half-filled
 * binding never exists. bind alone serves for a view tree inflated elsewhere.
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

public final class ItemSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Looked up first in bind, so it is the one named in the error when several children are absent.
   */
  @NonNull
  public final AppCompatImageView checkedIv;

  @NonNull
  public final AppCompatTextView countryTv;

  @NonNull
  public final AppCompatImageView flagIv;

  private ItemSelectCountryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView checkedIv, @NonNull AppCompatTextView countryTv,
      @NonNull AppCompatImageView flagIv) {
    this.rootView = rootView;
    this.checkedIv = checkedIv;
    this.countryTv = countryTv;
    this.flagIv = flagIv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root even when parent is given;
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_select_country, parent, false);
    // Requires parent to be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.checked_iv;
      AppCompatImageView checkedIv = ViewBindings.findChildViewById(rootView, id);
      if (checkedIv == null) {
        break missingId;
      }

      id = R.id.country_tv;
      AppCompatTextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.flag_iv;
      AppCompatImageView flagIv = ViewBindings.findChildViewById(rootView, id);
      if (flagIv == null) {
        break missingId;
      }

      return new ItemSelectCountryBinding((LinearLayoutCompat) rootView, checkedIv, countryTv,
          flagIv);
    }
    // id here is the last id assigned before the break. For a missing flag_iv, checked_iv and
    // country_tv were already found, and the message names flag_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

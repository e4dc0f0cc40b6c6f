/*
 * Gives typed, final references to the RelativeLayout root and five children of the
 * activity_sign_in layout: a terms text view, three ShadowLayout sign-in containers and a skip
 * text view. The inflate overloads build the tree and pass it to bind, which finds each child by
 * id in order. It constructs the holder only when all five exist; otherwise it throws with the
 * missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * getRoot returns this as RelativeLayout, and the cast in bind makes that the required root type
   * of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain TextView, unlike skipTv, so any TextView subclass in the layout satisfies this
   * lookup.
   */
  @NonNull
  public final TextView privacyTermsTv;

  @NonNull
  public final ShadowLayout signInFacebookLayout;

  @NonNull
  public final ShadowLayout signInGoogleLayout;

  @NonNull
  public final ShadowLayout signInVisitorLayout;

  @NonNull
  public final AppCompatTextView skipTv;

  private ActivitySignInBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView privacyTermsTv, @NonNull ShadowLayout signInFacebookLayout,
      @NonNull ShadowLayout signInGoogleLayout, @NonNull ShadowLayout signInVisitorLayout,
      @NonNull AppCompatTextView skipTv) {
    this.rootView = rootView;
    this.privacyTermsTv = privacyTermsTv;
    this.signInFacebookLayout = signInFacebookLayout;
    this.signInGoogleLayout = signInGoogleLayout;
    this.signInVisitorLayout = signInVisitorLayout;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflating, and only on request; in that case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks past the return with id at the view just tried. If
    // sign_in_visitor_layout is absent, the first three lookups succeed, skip_tv is never
    // searched, and the message names sign_in_visitor_layout.
    missingId: {
      id = R.id.privacy_terms_tv;
      TextView privacyTermsTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsTv == null) {
        break missingId;
      }

      id = R.id.sign_in_facebook_layout;
      ShadowLayout signInFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInFacebookLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_google_layout;
      ShadowLayout signInGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInGoogleLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_visitor_layout;
      ShadowLayout signInVisitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInVisitorLayout == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      AppCompatTextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      return new ActivitySignInBinding((RelativeLayout) rootView, privacyTermsTv,
          signInFacebookLayout, signInGoogleLayout, signInVisitorLayout, skipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

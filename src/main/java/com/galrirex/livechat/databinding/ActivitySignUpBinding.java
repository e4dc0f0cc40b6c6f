/*
 * Binds the activity_sign_up layout to typed fields: either inflate overload builds the view tree
 * and hands its root to bind, which finds the single required child container_layout and wraps it
 * together with the root. The constructor is private, so every instance comes from bind, after the
 * child lookup has succeeded.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout containerLayout;

  private ActivitySignUpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params and never attaches here, so root is the
    // inflated view rather than the parent; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.container_layout);
      if (containerLayout == null) {
        id = R.id.container_layout;
        break missingId;
      }

      // The cast runs after the child is found, so a root that is not a LinearLayoutCompat fails
      // with ClassCastException instead of the missing-view exception.
      return new ActivitySignUpBinding((LinearLayoutCompat) rootView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

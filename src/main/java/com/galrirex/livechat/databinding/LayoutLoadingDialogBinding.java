/*
 * Binds layout_loading_dialog, a RelativeLayout holding a single SpinKitView indicator from the
 * SpinKit library. inflate creates the tree and passes it to bind. bind looks up the progress view
 * by id and throws at once if it is absent, so a binding always holds a non-null indicator
 * reference.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galrirex.livechat.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView progress;

  private LayoutLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull SpinKitView progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the dialog root that bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    int id = R.id.progress;
    SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Reports the full resource name of progress rather than its integer id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutLoadingDialogBinding((RelativeLayout) rootView, progress);
  }
}

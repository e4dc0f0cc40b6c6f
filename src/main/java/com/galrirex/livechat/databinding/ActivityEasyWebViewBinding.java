/*
 * Gives typed access to the ProgressBar, TitleBar and WebView of the activity_easy_web_view
 * layout. inflate builds the layout and passes its root to bind, which looks up the three ids in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.galrirex.livechat.R;

public final class ActivityEasyWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webview;

  private ActivityEasyWebViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressbar, @NonNull TitleBar titleBar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.titleBar = titleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root given to bind, under which the three fields were found.
    return rootView;
  }

  @NonNull
  public static ActivityEasyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater turn the root's layout
    // attributes into params for parent. Attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_easy_web_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEasyWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      // If the webview id belongs to a view that is not a WebView, this assignment throws
      // ClassCastException.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only once all three children are found; a root that is not a
      // LinearLayoutCompat fails here.
      return new ActivityEasyWebViewBinding((LinearLayoutCompat) rootView, progressbar, titleBar,
          webview);
    }
    // Example: if progressbar and title_bar resolve but webview does not, id holds R.id.webview
    // when the block is left, so the message names webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

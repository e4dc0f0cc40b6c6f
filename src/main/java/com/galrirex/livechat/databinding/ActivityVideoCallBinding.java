/*
 * Binds the activity_video_call layout, rooted in a FrameLayout, to three custom child views of
 * types MatchResultUserInfoLayout, VideoCallOnCallLayout and VideoCallWaitingLayout. The inflate
 * overloads produce the view tree and route its root through bind. bind resolves the three
 * children in order and constructs the binding only when all three exist. The binding holds only
 * these references and keeps no other state.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.MatchResultUserInfoLayout;
import com.galrirex.livechat.ui.views.VideoCallOnCallLayout;
import com.galrirex.livechat.ui.views.VideoCallWaitingLayout;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MatchResultUserInfoLayout matchResultUserInfoView;

  @NonNull
  public final VideoCallOnCallLayout videoCallOnCallLayout;

  @NonNull
  public final VideoCallWaitingLayout videoCallWaitingLayout;

  private ActivityVideoCallBinding(@NonNull FrameLayout rootView,
      @NonNull MatchResultUserInfoLayout matchResultUserInfoView,
      @NonNull VideoCallOnCallLayout videoCallOnCallLayout,
      @NonNull VideoCallWaitingLayout videoCallWaitingLayout) {
    this.rootView = rootView;
    this.matchResultUserInfoView = matchResultUserInfoView;
    this.videoCallOnCallLayout = videoCallOnCallLayout;
    this.videoCallWaitingLayout = videoCallWaitingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it; the
    // separate addView keeps the inflated FrameLayout root, not the parent, as the value handed to
    // bind.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Ids in this layout use camelCase names such as matchResultUserInfoView. The generic lookup
      // returns whatever type the assignment expects, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than returning null.
      MatchResultUserInfoLayout matchResultUserInfoView = ViewBindings.findChildViewById(rootView, R.id.matchResultUserInfoView);
      if (matchResultUserInfoView == null) {
        id = R.id.matchResultUserInfoView;
        break missingId;
      }

      VideoCallOnCallLayout videoCallOnCallLayout = ViewBindings.findChildViewById(rootView, R.id.videoCallOnCallLayout);
      if (videoCallOnCallLayout == null) {
        id = R.id.videoCallOnCallLayout;
        break missingId;
      }

      VideoCallWaitingLayout videoCallWaitingLayout = ViewBindings.findChildViewById(rootView, R.id.videoCallWaitingLayout);
      if (videoCallWaitingLayout == null) {
        id = R.id.videoCallWaitingLayout;
        break missingId;
      }

      return new ActivityVideoCallBinding((FrameLayout) rootView, matchResultUserInfoView,
          videoCallOnCallLayout, videoCallWaitingLayout);
    }
    // Only reached through a break, with id set to the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_video_call_duration_custom_msg layout, whose only required child is one text view
 * under a LinearLayoutCompat root. inflate builds the tree and hands it to bind. With a single
 * lookup, bind uses a plain if instead of a labelled block and throws at once when duration_tv is
 * absent.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class ItemVideoCallDurationCustomMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView durationTv;

  private ItemVideoCallDurationCustomMsgBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView durationTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallDurationCustomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallDurationCustomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached during inflation, so the returned view is this layout's own root,
    // which bind casts.
    View root = inflater.inflate(R.layout.item_video_call_duration_custom_msg, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallDurationCustomMsgBinding bind(@NonNull View rootView) {
    int id = R.id.duration_tv;
    AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
    if (durationTv == null) {
      // The exception message carries the full resource name of duration_tv, not its integer
      // value.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemVideoCallDurationCustomMsgBinding((LinearLayoutCompat) rootView, durationTv);
  }
}

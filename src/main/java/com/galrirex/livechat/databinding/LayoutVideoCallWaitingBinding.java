/*
 * Binds R.layout.layout_video_call_waiting to typed view references. inflate loads the layout
 * detached and hands its root to bind. bind looks up twelve required children by id in a fixed
 * order, two of them this project's custom MyLineBottomProView and WaveView. If all twelve are
 * found, it passes them with the root, cast to RelativeLayout, to the private constructor. If one
 * is missing, the error names the first missing id, and no instance is created.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;
import com.galrirex.livechat.ui.views.MyLineBottomProView;
import com.galrirex.livechat.ui.views.WaveView;

/**
 * Only bind creates an instance, so the twelve public fields and the private root are all non-null
 * for as long as the object exists.
 */
public final class LayoutVideoCallWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat acceptLayout;

  @NonNull
  public final AppCompatTextView callPriceTv;

  @NonNull
  public final AppCompatTextView callTypeTv;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final LinearLayoutCompat declineAcceptLayout;

  @NonNull
  public final LinearLayoutCompat declineLayout;

  @NonNull
  public final AppCompatTextView declineTextTv;

  @NonNull
  public final MyLineBottomProView lineProgress;

  @NonNull
  public final AppCompatTextView nickNameTv;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final AppCompatTextView progressTextTv;

  @NonNull
  public final WaveView waveView;

  /**
   * The constructor stores the thirteen arguments without checks and depends on bind having tested
   * each one. Five parameters share AppCompatTextView and four share LinearLayoutCompat, so the
   * argument order at the end of bind must match this list.
   */
  private LayoutVideoCallWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat acceptLayout, @NonNull AppCompatTextView callPriceTv,
      @NonNull AppCompatTextView callTypeTv, @NonNull AppCompatImageView coverIv,
      @NonNull LinearLayoutCompat declineAcceptLayout,
      @NonNull LinearLayoutCompat declineLayout, @NonNull AppCompatTextView declineTextTv,
      @NonNull MyLineBottomProView lineProgress, @NonNull AppCompatTextView nickNameTv,
      @NonNull LinearLayoutCompat progressLayout, @NonNull AppCompatTextView progressTextTv,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.acceptLayout = acceptLayout;
    this.callPriceTv = callPriceTv;
    this.callTypeTv = callTypeTv;
    this.coverIv = coverIv;
    this.declineAcceptLayout = declineAcceptLayout;
    this.declineLayout = declineLayout;
    this.declineTextTv = declineTextTv;
    this.lineProgress = lineProgress;
    this.nickNameTv = nickNameTv;
    this.progressLayout = progressLayout;
    this.progressTextTv = progressTextTv;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes unused, so the caller
    // supplies layout params when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the return value is the layout root and not parent. A
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_video_call_waiting, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true. parent must then be non-null, and the view is
      // attached before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accept_layout;
      LinearLayoutCompat acceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.call_price_tv;
      AppCompatTextView callPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (callPriceTv == null) {
        break missingId;
      }

      id = R.id.call_type_tv;
      AppCompatTextView callTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (callTypeTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.decline_accept_layout;
      LinearLayoutCompat declineAcceptLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineAcceptLayout == null) {
        break missingId;
      }

      id = R.id.decline_layout;
      LinearLayoutCompat declineLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.decline_text_tv;
      AppCompatTextView declineTextTv = ViewBindings.findChildViewById(rootView, id);
      if (declineTextTv == null) {
        break missingId;
      }

      id = R.id.line_progress;
      // MyLineBottomProView is a project class. The view under R.id.line_progress must be that
      // class or a subclass, or the typed assignment throws ClassCastException.
      MyLineBottomProView lineProgress = ViewBindings.findChildViewById(rootView, id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      AppCompatTextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text_tv;
      AppCompatTextView progressTextTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTextTv == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // WaveView is a project class looked up like the others. The binding only stores the
      // reference and starts nothing on it.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups found a view. The cast requires the bound
      // root element itself to be a RelativeLayout.
      return new LayoutVideoCallWaitingBinding((RelativeLayout) rootView, acceptLayout,
          callPriceTv, callTypeTv, coverIv, declineAcceptLayout, declineLayout, declineTextTv,
          lineProgress, nickNameTv, progressLayout, progressTextTv, waveView);
    }
    // id holds the id of the lookup that returned null. getResourceName turns it into the
    // package:id/entry form, ending for example in id/decline_layout, for the message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

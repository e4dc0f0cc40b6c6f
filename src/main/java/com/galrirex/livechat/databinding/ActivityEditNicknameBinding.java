/*
 * Gives typed, final references to the five child views of the activity_edit_nickname layout plus
 * its LinearLayoutCompat root. The inflate overloads create that layout and hand the root to bind,
 * and bind can also wrap a root inflated elsewhere. bind checks the ids in a fixed order and
 * builds the binding only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.galrirex.livechat.R;

/**
 * clear_iv here is the same id used by ActivityBindEmailBinding. Lookups stay inside this root, so
 * each binding gets the view from its own layout.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView clearIv;

  @NonNull
  public final RelativeLayout itemNickname;

  @NonNull
  public final AppCompatTextView lengthTv;

  @NonNull
  public final AppCompatEditText nicknameEt;

  @NonNull
  public final TitleBar titleBar;

  private ActivityEditNicknameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView clearIv, @NonNull RelativeLayout itemNickname,
      @NonNull AppCompatTextView lengthTv, @NonNull AppCompatEditText nicknameEt,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.itemNickname = itemNickname;
    this.lengthTv = lengthTv;
    this.nicknameEt = nicknameEt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the view passed to bind, under which all five fields were found.
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-specific layout params, and adding
    // it anywhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only shapes the root's layout params, and the
    // attach, if requested, follows below.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.clear_iv;
      AppCompatImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      RelativeLayout itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.length_tv;
      AppCompatTextView lengthTv = ViewBindings.findChildViewById(rootView, id);
      if (lengthTv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      // A view with this id that is not an AppCompatEditText makes the assignment throw
      // ClassCastException instead of reaching the null check.
      AppCompatEditText nicknameEt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after every lookup succeeds, so a root of another
      // class fails here with ClassCastException.
      return new ActivityEditNicknameBinding((LinearLayoutCompat) rootView, clearIv, itemNickname,
          lengthTv, nicknameEt, titleBar);
    }
    // Example: if clear_iv, item_nickname and length_tv resolve but nickname_et does not, id keeps
    // R.id.nickname_et. The message names that view, and title_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

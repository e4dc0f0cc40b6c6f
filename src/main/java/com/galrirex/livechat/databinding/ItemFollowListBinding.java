/*
 * Holds the views of a follow-list row under a ConstraintLayout root: an add-follow button and an
 * unfollow button (both ShadowLayout), a circular avatar and a nickname text. inflate creates the
 * row and passes it to bind, which requires all four children. If one is missing, bind throws
 * naming it; otherwise it builds the binding. Both buttons are always bound, and the binding
 * itself does not choose which one is shown.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout addFollowBtn;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final ShadowLayout unfollowBtn;

  /**
   * The constructor is only called from bind, once all four views have been found.
   */
  private ItemFollowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout addFollowBtn, @NonNull CircleImageView avatarCiv,
      @NonNull AppCompatTextView nicknameTv, @NonNull ShadowLayout unfollowBtn) {
    this.rootView = rootView;
    this.addFollowBtn = addFollowBtn;
    this.avatarCiv = avatarCiv;
    this.nicknameTv = nicknameTv;
    this.unfollowBtn = unfollowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the row suitable layout params without attaching it. attachToParent true adds
   * the row through addView and needs a non-null parent.
   */
  @NonNull
  public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowListBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its id in id, so a break leaves the id of the first view that came
    // back null. If only unfollow_btn were missing, the three earlier lookups would succeed and
    // the message would name unfollow_btn.
    missingId: {
      id = R.id.add_follow_btn;
      ShadowLayout addFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFollowBtn == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.unfollow_btn;
      ShadowLayout unfollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfollowBtn == null) {
        break missingId;
      }

      // This cast assumes the root element is a ConstraintLayout.
      return new ItemFollowListBinding((ConstraintLayout) rootView, addFollowBtn, avatarCiv,
          nicknameTv, unfollowBtn);
    }
    // This is reached only by a break, and the exception carries the readable name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

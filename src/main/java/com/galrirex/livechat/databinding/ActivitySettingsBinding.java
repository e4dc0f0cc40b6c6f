/*
 * Gives typed, final references to the root and ten child views of the activity_settings layout:
 * two text views, two ShadowLayout buttons, two image views, three RelativeLayout rows and a title
 * bar. Both inflate overloads produce the view tree and pass it to bind, which searches for every
 * child by id in a fixed order. It calls the private constructor only when all ten exist;
 * otherwise it throws a NullPointerException naming the first missing id and returns no binding.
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

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as LinearLayoutCompat, a type that the cast in bind forces on the
   * root of the layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cacheTv;

  @NonNull
  public final ShadowLayout deleteAccountBtn;

  @NonNull
  public final AppCompatImageView followSwitchBtn;

  @NonNull
  public final RelativeLayout itemClearCache;

  @NonNull
  public final RelativeLayout itemFollow;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final ShadowLayout logoutBtn;

  @NonNull
  public final AppCompatImageView notificationSwitchBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView versionTv;

  /**
   * Several parameters share a type, such as the three RelativeLayout rows and the two
   * ShadowLayout buttons. A reordering here or in the call from bind would still compile but would
   * bind views to the wrong fields.
   */
  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cacheTv, @NonNull ShadowLayout deleteAccountBtn,
      @NonNull AppCompatImageView followSwitchBtn, @NonNull RelativeLayout itemClearCache,
      @NonNull RelativeLayout itemFollow, @NonNull RelativeLayout itemNotification,
      @NonNull ShadowLayout logoutBtn, @NonNull AppCompatImageView notificationSwitchBtn,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView versionTv) {
    this.rootView = rootView;
    this.cacheTv = cacheTv;
    this.deleteAccountBtn = deleteAccountBtn;
    this.followSwitchBtn = followSwitchBtn;
    this.itemClearCache = itemClearCache;
    this.itemFollow = itemFollow;
    this.itemNotification = itemNotification;
    this.logoutBtn = logoutBtn;
    this.notificationSwitchBtn = notificationSwitchBtn;
    this.titleBar = titleBar;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with false inflates with no parent layout params and never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; when attachToParent is true the root is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id at that view's id and breaks to the throw. If logout_btn is
    // missing, the six lookups before it succeed, notification_switch_btn, title_bar and
    // version_tv are never searched, and the message names logout_btn.
    missingId: {
      id = R.id.cache_tv;
      AppCompatTextView cacheTv = ViewBindings.findChildViewById(rootView, id);
      if (cacheTv == null) {
        break missingId;
      }

      id = R.id.delete_account_btn;
      ShadowLayout deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.follow_switch_btn;
      // The lookup result is cast to the declared type, so a follow_switch_btn element of another
      // view class throws ClassCastException here instead of taking the null branch.
      AppCompatImageView followSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (followSwitchBtn == null) {
        break missingId;
      }

      id = R.id.item_clear_cache;
      RelativeLayout itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.item_follow;
      RelativeLayout itemFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemFollow == null) {
        break missingId;
      }

      id = R.id.item_notification;
      RelativeLayout itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      ShadowLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.notification_switch_btn;
      AppCompatImageView notificationSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitchBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.version_tv;
      AppCompatTextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups pass, so a wrong root type surfaces as a
      // ClassCastException rather than the missing-view message.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, cacheTv, deleteAccountBtn,
          followSwitchBtn, itemClearCache, itemFollow, itemNotification, logoutBtn,
          notificationSwitchBtn, titleBar, versionTv);
    }
    // Yields a name such as "com.galrirex.livechat:id/version_tv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

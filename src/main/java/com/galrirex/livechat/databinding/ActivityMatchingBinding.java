/*
 * Binds the matching screen layout. inflate turns R.layout.activity_matching into a view tree, and
 * bind looks up eight required descendants in a fixed order, stopping at the first absent id and
 * throwing with its resource name. When all eight are present, the private constructor stores them
 * with the RelativeLayout root in public final fields whose references never change. Unlike the
 * live room binding, the view under title_bar here must be a TitleBar, so a plain view under that
 * id fails the implicit cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMatchingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatTextView balanceTv;

  @NonNull
  public final AppCompatTextView matchPriceTv;

  @NonNull
  public final AppCompatImageView matchScanningIv;

  @NonNull
  public final AppCompatImageView matchStarIv;

  @NonNull
  public final AppCompatTextView matchingTipTv;

  @NonNull
  public final RelativeLayout scanningLayout;

  /**
   * Typed as TitleBar rather than View, so its own methods are reachable without a cast.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Neighbouring parameters share types, such as balanceTv and matchPriceTv, or matchScanningIv
   * and matchStarIv. The argument order in bind must follow this list exactly, since a swap would
   * still compile.
   */
  private ActivityMatchingBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull AppCompatTextView balanceTv,
      @NonNull AppCompatTextView matchPriceTv, @NonNull AppCompatImageView matchScanningIv,
      @NonNull AppCompatImageView matchStarIv, @NonNull AppCompatTextView matchingTipTv,
      @NonNull RelativeLayout scanningLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.balanceTv = balanceTv;
    this.matchPriceTv = matchPriceTv;
    this.matchScanningIv = matchScanningIv;
    this.matchStarIv = matchStarIv;
    this.matchingTipTv = matchingTipTv;
    this.scanningLayout = scanningLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachToRoot false, the inflater uses the parent only to build the
    // root's LayoutParams. Adding to the parent is left to the attachToParent branch, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      AppCompatTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.matchPriceTv;
      AppCompatTextView matchPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (matchPriceTv == null) {
        break missingId;
      }

      id = R.id.match_scanning_iv;
      AppCompatImageView matchScanningIv = ViewBindings.findChildViewById(rootView, id);
      if (matchScanningIv == null) {
        break missingId;
      }

      id = R.id.match_star_iv;
      AppCompatImageView matchStarIv = ViewBindings.findChildViewById(rootView, id);
      if (matchStarIv == null) {
        break missingId;
      }

      id = R.id.matching_tip_tv;
      AppCompatTextView matchingTipTv = ViewBindings.findChildViewById(rootView, id);
      if (matchingTipTv == null) {
        break missingId;
      }

      id = R.id.scanning_layout;
      RelativeLayout scanningLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }

      // Checked last, so a layout missing only the title bar still runs all seven earlier lookups
      // before failing.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMatchingBinding((RelativeLayout) rootView, avatarCiv, balanceTv,
          matchPriceTv, matchScanningIv, matchStarIv, matchingTipTv, scanningLayout, titleBar);
    }
    // id holds the last value assigned before the break, which is the missing one. getResourceName
    // turns it into a package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

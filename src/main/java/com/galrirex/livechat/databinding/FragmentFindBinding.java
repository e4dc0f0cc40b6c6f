/*
 * Binds the fragment_find layout, rooted at a LinearLayoutCompat, to eleven typed view fields.
 * inflate builds the view tree and passes the root to bind. bind looks up ten children by id in a
 * fixed order, then returns an instance or throws a NullPointerException naming the first missing
 * id. tapStartBtn is not looked up: it is the root view itself, so tapStartBtn and getRoot()
 * return the same object.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatTextView maskTipTv;

  @NonNull
  public final AppCompatImageView matchScanningIv;

  @NonNull
  public final AppCompatImageView matchStarIv;

  @NonNull
  public final FrameLayout scanningLayout;

  /**
   * Same object as rootView: bind assigns the root here rather than searching for a child, so
   * setting a listener or visibility on it affects the whole layout.
   */
  @NonNull
  public final LinearLayoutCompat tapStartBtn;

  @NonNull
  public final TextView tvFindCoins;

  /**
   * Typed as FrameLayout, not a text view; the same holds for tvFindRecharge.
   */
  @NonNull
  public final FrameLayout tvFindGender;

  @NonNull
  public final FrameLayout tvFindRecharge;

  @NonNull
  public final AppCompatTextView tvFreeMatchCount;

  @NonNull
  public final TextView tvGender;

  private FragmentFindBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatarCiv, @NonNull AppCompatTextView maskTipTv,
      @NonNull AppCompatImageView matchScanningIv, @NonNull AppCompatImageView matchStarIv,
      @NonNull FrameLayout scanningLayout, @NonNull LinearLayoutCompat tapStartBtn,
      @NonNull TextView tvFindCoins, @NonNull FrameLayout tvFindGender,
      @NonNull FrameLayout tvFindRecharge, @NonNull AppCompatTextView tvFreeMatchCount,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.maskTipTv = maskTipTv;
    this.matchScanningIv = matchScanningIv;
    this.matchStarIv = matchStarIv;
    this.scanningLayout = scanningLayout;
    this.tapStartBtn = tapStartBtn;
    this.tvFindCoins = tvFindCoins;
    this.tvFindGender = tvFindGender;
    this.tvFindRecharge = tvFindRecharge;
    this.tvFreeMatchCount = tvFreeMatchCount;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params from it; attachToRoot stays
    // false and attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is set before every lookup, so a break leaves it on the failing view: if avatar_civ
    // through tvFindCoins are all found but tvFindGender is not, the message names tvFindGender
    // and the last two lookups are skipped.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.mask_tip_tv;
      AppCompatTextView maskTipTv = ViewBindings.findChildViewById(rootView, id);
      if (maskTipTv == null) {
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

      id = R.id.scanning_layout;
      FrameLayout scanningLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }

      // The cast here and the one in the constructor call both require the layout's root to be a
      // LinearLayoutCompat; otherwise bind throws ClassCastException instead of returning.
      LinearLayoutCompat tapStartBtn = (LinearLayoutCompat) rootView;

      id = R.id.tvFindCoins;
      TextView tvFindCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvFindCoins == null) {
        break missingId;
      }

      id = R.id.tvFindGender;
      FrameLayout tvFindGender = ViewBindings.findChildViewById(rootView, id);
      if (tvFindGender == null) {
        break missingId;
      }

      id = R.id.tvFindRecharge;
      FrameLayout tvFindRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvFindRecharge == null) {
        break missingId;
      }

      id = R.id.tvFreeMatchCount;
      AppCompatTextView tvFreeMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMatchCount == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through tapStartBtn, as a public field.
      return new FragmentFindBinding((LinearLayoutCompat) rootView, avatarCiv, maskTipTv,
          matchScanningIv, matchStarIv, scanningLayout, tapStartBtn, tvFindCoins, tvFindGender,
          tvFindRecharge, tvFreeMatchCount, tvGender);
    }
    // Reached only through a break; getResourceName renders id as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

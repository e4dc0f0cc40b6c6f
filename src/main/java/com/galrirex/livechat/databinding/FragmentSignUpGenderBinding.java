/*
 * Binds the fragment_sign_up_gender layout, a LinearLayoutCompat root with seven child views: a
 * RelativeLayout, an image and a text view for each of female and male, plus a ShadowLayout.
 * inflate creates the view tree and passes its root to bind. bind resolves the seven ids in a
 * fixed order and returns a binding with all fields non-null, or throws a NullPointerException
 * naming the first id it could not find.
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

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

public final class FragmentSignUpGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The female and male fields form matching triples (container, image, text) with identical
   * types, so code that handles one side can mirror the other field for field.
   */
  @NonNull
  public final RelativeLayout femaleLayout;

  @NonNull
  public final AppCompatImageView femaleSelectedIv;

  @NonNull
  public final AppCompatTextView femaleTv;

  @NonNull
  public final RelativeLayout maleLayout;

  @NonNull
  public final AppCompatImageView maleSelectedIv;

  @NonNull
  public final AppCompatTextView maleTv;

  @NonNull
  public final ShadowLayout nextLayout;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private FragmentSignUpGenderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout femaleLayout, @NonNull AppCompatImageView femaleSelectedIv,
      @NonNull AppCompatTextView femaleTv, @NonNull RelativeLayout maleLayout,
      @NonNull AppCompatImageView maleSelectedIv, @NonNull AppCompatTextView maleTv,
      @NonNull ShadowLayout nextLayout) {
    this.rootView = rootView;
    this.femaleLayout = femaleLayout;
    this.femaleSelectedIv = femaleSelectedIv;
    this.femaleTv = femaleTv;
    this.maleLayout = maleLayout;
    this.maleSelectedIv = maleSelectedIv;
    this.maleTv = maleTv;
    this.nextLayout = nextLayout;
  }

  /**
   * The narrowed return type gives callers the LinearLayoutCompat root without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. If bind
   * then throws, the root has already been added.
   */
  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run female_layout, female_selected_iv, female_tv, male_layout, male_selected_iv,
    // male_tv, next_layout. For example, with male_tv and next_layout both missing, male_tv is the
    // id reported.
    missingId: {
      id = R.id.female_layout;
      RelativeLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.female_selected_iv;
      AppCompatImageView femaleSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelectedIv == null) {
        break missingId;
      }

      id = R.id.female_tv;
      AppCompatTextView femaleTv = ViewBindings.findChildViewById(rootView, id);
      if (femaleTv == null) {
        break missingId;
      }

      id = R.id.male_layout;
      RelativeLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.male_selected_iv;
      AppCompatImageView maleSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (maleSelectedIv == null) {
        break missingId;
      }

      id = R.id.male_tv;
      AppCompatTextView maleTv = ViewBindings.findChildViewById(rootView, id);
      if (maleTv == null) {
        break missingId;
      }

      id = R.id.next_layout;
      ShadowLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root must be a LinearLayoutCompat,
      // or this cast throws ClassCastException.
      return new FragmentSignUpGenderBinding((LinearLayoutCompat) rootView, femaleLayout,
          femaleSelectedIv, femaleTv, maleLayout, maleSelectedIv, maleTv, nextLayout);
    }
    // getResourceName resolves the id of the failed lookup to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

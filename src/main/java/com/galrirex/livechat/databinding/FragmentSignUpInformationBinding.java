/*
 * Holds direct references to the views of the sign-up information layout: an age row, a location
 * row (each with an icon, a text and an arrow), a TagFlowLayout for languages, and the next and
 * skip buttons. The static inflate methods build the view tree from the layout resource and pass
 * it to bind; bind can also be called on a tree that is already inflated. bind looks up each
 * required child by id and either builds the instance or throws, naming the first id it could not
 * find. getRoot returns the top LinearLayoutCompat, which is the view to attach or return as the
 * screen's content.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Every public field is final and assigned once, so a binding keeps pointing at the same views for
 * its whole life. Re-inflating the layout needs a new binding.
 */
public final class FragmentSignUpInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout ageItemLayout;

  @NonNull
  public final AppCompatImageView ageIv;

  @NonNull
  public final AppCompatImageView ageRightArrowIv;

  @NonNull
  public final AppCompatTextView ageTv;

  @NonNull
  public final TagFlowLayout languageFlowLayout;

  @NonNull
  public final RelativeLayout locationItemLayout;

  @NonNull
  public final AppCompatImageView locationIv;

  @NonNull
  public final AppCompatImageView locationRightArrowIv;

  @NonNull
  public final AppCompatTextView locationTv;

  @NonNull
  public final ShadowLayout nextLayout;

  @NonNull
  public final ShadowLayout skipLayout;

  /**
   * The constructor is private, so the only way to get an instance is through bind. bind calls it
   * only after every lookup has returned a non-null view.
   */
  private FragmentSignUpInformationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout ageItemLayout, @NonNull AppCompatImageView ageIv,
      @NonNull AppCompatImageView ageRightArrowIv, @NonNull AppCompatTextView ageTv,
      @NonNull TagFlowLayout languageFlowLayout, @NonNull RelativeLayout locationItemLayout,
      @NonNull AppCompatImageView locationIv, @NonNull AppCompatImageView locationRightArrowIv,
      @NonNull AppCompatTextView locationTv, @NonNull ShadowLayout nextLayout,
      @NonNull ShadowLayout skipLayout) {
    this.rootView = rootView;
    this.ageItemLayout = ageItemLayout;
    this.ageIv = ageIv;
    this.ageRightArrowIv = ageRightArrowIv;
    this.ageTv = ageTv;
    this.languageFlowLayout = languageFlowLayout;
    this.locationItemLayout = locationItemLayout;
    this.locationIv = locationIv;
    this.locationRightArrowIv = locationRightArrowIv;
    this.locationTv = locationTv;
    this.nextLayout = nextLayout;
    this.skipLayout = skipLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent. The root therefore gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static FragmentSignUpInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params suit that container.
   * Attaching is always left to the addView below. When attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentSignUpInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of this labeled
    // block. id then still holds the id that failed. The lookups run in field order, so if both
    // age_tv and location_tv were absent, only age_tv would be reported.
    missingId: {
      id = R.id.age_item_layout;
      RelativeLayout ageItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageItemLayout == null) {
        break missingId;
      }

      id = R.id.age_iv;
      AppCompatImageView ageIv = ViewBindings.findChildViewById(rootView, id);
      if (ageIv == null) {
        break missingId;
      }

      id = R.id.age_right_arrow_iv;
      AppCompatImageView ageRightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (ageRightArrowIv == null) {
        break missingId;
      }

      id = R.id.age_tv;
      AppCompatTextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.language_flow_layout;
      TagFlowLayout languageFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageFlowLayout == null) {
        break missingId;
      }

      id = R.id.location_item_layout;
      RelativeLayout locationItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationItemLayout == null) {
        break missingId;
      }

      id = R.id.location_iv;
      AppCompatImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.location_right_arrow_iv;
      AppCompatImageView locationRightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (locationRightArrowIv == null) {
        break missingId;
      }

      id = R.id.location_tv;
      AppCompatTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.next_layout;
      ShadowLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.skip_layout;
      ShadowLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat. Any other root type
      // throws ClassCastException here, even after every child was found.
      return new FragmentSignUpInformationBinding((LinearLayoutCompat) rootView, ageItemLayout,
          ageIv, ageRightArrowIv, ageTv, languageFlowLayout, locationItemLayout, locationIv,
          locationRightArrowIv, locationTv, nextLayout, skipLayout);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_edit_profile layout to typed final fields: the title bar, the avatar image
 * and its container, the nickname, gender, age, location and language items with their label and
 * value texts, and maleSelectedIv. Both inflate overloads end in bind. bind looks up every view
 * under the root in a fixed order and passes them to the private constructor only when all are
 * found. A missing view makes bind throw instead of returning, so any instance that exists has
 * every field non-null, and getRoot gives the caller the LinearLayoutCompat root to display.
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
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed root to LinearLayoutCompat before storing
   * it here, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView ageLabel;

  @NonNull
  public final AppCompatTextView ageTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final AppCompatTextView genderLabel;

  @NonNull
  public final AppCompatTextView genderTv;

  /**
   * The item* containers and the text views are each found under the root by their own ids. bind
   * does not check that a text view sits inside a given container.
   */
  @NonNull
  public final RelativeLayout itemAge;

  @NonNull
  public final RelativeLayout itemGender;

  @NonNull
  public final RelativeLayout itemLanguage;

  @NonNull
  public final RelativeLayout itemLocation;

  @NonNull
  public final RelativeLayout itemNickname;

  @NonNull
  public final AppCompatTextView languageLabel;

  @NonNull
  public final AppCompatTextView languageTv;

  @NonNull
  public final AppCompatTextView locationLabel;

  @NonNull
  public final AppCompatTextView locationTv;

  @NonNull
  public final AppCompatImageView maleSelectedIv;

  @NonNull
  public final AppCompatTextView nicknameLabel;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; the
   * constructor just stores the arguments.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ageLabel, @NonNull AppCompatTextView ageTv,
      @NonNull CircleImageView avatarCiv, @NonNull RelativeLayout avatarLayout,
      @NonNull AppCompatTextView genderLabel, @NonNull AppCompatTextView genderTv,
      @NonNull RelativeLayout itemAge, @NonNull RelativeLayout itemGender,
      @NonNull RelativeLayout itemLanguage, @NonNull RelativeLayout itemLocation,
      @NonNull RelativeLayout itemNickname, @NonNull AppCompatTextView languageLabel,
      @NonNull AppCompatTextView languageTv, @NonNull AppCompatTextView locationLabel,
      @NonNull AppCompatTextView locationTv, @NonNull AppCompatImageView maleSelectedIv,
      @NonNull AppCompatTextView nicknameLabel, @NonNull AppCompatTextView nicknameTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ageLabel = ageLabel;
    this.ageTv = ageTv;
    this.avatarCiv = avatarCiv;
    this.avatarLayout = avatarLayout;
    this.genderLabel = genderLabel;
    this.genderTv = genderTv;
    this.itemAge = itemAge;
    this.itemGender = itemGender;
    this.itemLanguage = itemLanguage;
    this.itemLocation = itemLocation;
    this.itemNickname = itemNickname;
    this.languageLabel = languageLabel;
    this.languageTv = languageTv;
    this.locationLabel = locationLabel;
    this.locationTv = locationTv;
    this.maleSelectedIv = maleSelectedIv;
    this.nicknameLabel = nicknameLabel;
    this.nicknameTv = nicknameTv;
    this.titleBar = titleBar;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayoutCompat, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. A non-null parent still supplies the root's layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.age_label;
      AppCompatTextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      // Example: if age_label is found but age_tv is not, id is left at R.id.age_tv when the break
      // runs, so the exception names age_tv. Views after it, such as avatar_civ, are never looked
      // up.
      id = R.id.age_tv;
      AppCompatTextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.gender_label;
      AppCompatTextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      AppCompatTextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.item_age;
      RelativeLayout itemAge = ViewBindings.findChildViewById(rootView, id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_gender;
      RelativeLayout itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_language;
      RelativeLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.item_location;
      RelativeLayout itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      RelativeLayout itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.language_label;
      AppCompatTextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.language_tv;
      AppCompatTextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.location_label;
      AppCompatTextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.location_tv;
      AppCompatTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.male_selected_iv;
      AppCompatImageView maleSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (maleSelectedIv == null) {
        break missingId;
      }

      id = R.id.nickname_label;
      AppCompatTextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLabel == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ActivityEditProfileBinding((LinearLayoutCompat) rootView, ageLabel, ageTv,
          avatarCiv, avatarLayout, genderLabel, genderTv, itemAge, itemGender, itemLanguage,
          itemLocation, itemNickname, languageLabel, languageTv, locationLabel, locationTv,
          maleSelectedIv, nicknameLabel, nicknameTv, titleBar);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into a readable name, such as one ending in id/age_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

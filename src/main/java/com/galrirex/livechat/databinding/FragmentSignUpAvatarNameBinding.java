/*
 * Binds the fragment_sign_up_avatar_name layout: a LinearLayoutCompat root and eight child views,
 * among them a CircleImageView, a ShadowLayout and an AppCompatEditText. The two inflate overloads
 * create the view tree and pass its root to bind. bind is the only route to the private
 * constructor and checks the eight ids in declaration order. It returns a binding whose fields are
 * all non-null, or throws a NullPointerException naming the first id not found. The fields are
 * final, so a binding keeps referring to the same views for its whole life.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSignUpAvatarNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ShadowLayout goLayout;

  /**
   * The id constant male_selected_iv is the same one used by fragment_sign_up_gender. Each binding
   * looks it up only within its own root, so the two never see each other's view.
   */
  @NonNull
  public final AppCompatImageView maleSelectedIv;

  /**
   * Declared as AppCompatEditText, so callers can read and set its text without a cast. bind fails
   * with ClassCastException if the element with this id is a different class.
   */
  @NonNull
  public final AppCompatEditText nicknameEt;

  @NonNull
  public final RelativeLayout nicknameItemLayout;

  @NonNull
  public final AppCompatImageView nicknameIv;

  @NonNull
  public final LinearLayoutCompat nicknameRandomLayout;

  /**
   * Private; it is reached only from bind, after all eight lookups have returned non-null views.
   */
  private FragmentSignUpAvatarNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull CircleImageView civAvatar,
      @NonNull ShadowLayout goLayout, @NonNull AppCompatImageView maleSelectedIv,
      @NonNull AppCompatEditText nicknameEt, @NonNull RelativeLayout nicknameItemLayout,
      @NonNull AppCompatImageView nicknameIv,
      @NonNull LinearLayoutCompat nicknameRandomLayout) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.civAvatar = civAvatar;
    this.goLayout = goLayout;
    this.maleSelectedIv = maleSelectedIv;
    this.nicknameEt = nicknameEt;
    this.nicknameItemLayout = nicknameItemLayout;
    this.nicknameIv = nicknameIv;
    this.nicknameRandomLayout = nicknameRandomLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSignUpAvatarNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpAvatarNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done by hand next, so the view passed
    // to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sign_up_avatar_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpAvatarNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If civ_avatar and go_layout are both absent, the message names civ_avatar, because the
    // lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.go_layout;
      ShadowLayout goLayout = ViewBindings.findChildViewById(rootView, id);
      if (goLayout == null) {
        break missingId;
      }

      id = R.id.male_selected_iv;
      AppCompatImageView maleSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (maleSelectedIv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      AppCompatEditText nicknameEt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.nickname_item_layout;
      RelativeLayout nicknameItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameItemLayout == null) {
        break missingId;
      }

      id = R.id.nickname_iv;
      AppCompatImageView nicknameIv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameIv == null) {
        break missingId;
      }

      id = R.id.nickname_random_layout;
      LinearLayoutCompat nicknameRandomLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRandomLayout == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayoutCompat. It is reached only when
      // every lookup succeeded.
      return new FragmentSignUpAvatarNameBinding((LinearLayoutCompat) rootView, avatarLayout,
          civAvatar, goLayout, maleSelectedIv, nicknameEt, nicknameItemLayout, nicknameIv,
          nicknameRandomLayout);
    }
    // Converts the stored id to its resource name, so the exception names the view and not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

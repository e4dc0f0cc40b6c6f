/*
 * Holds the views of one audience-list row under a LinearLayoutCompat root: a circular avatar, a
 * ShadowLayout level badge, a level text and a nickname text. inflate creates the row and passes
 * it to bind. bind resolves the four children by id and either returns the instance or throws
 * naming the missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAudienceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  /**
   * The constructor is reached only from bind, after all four lookups have succeeded, so no field
   * is ever null.
   */
  private ItemAudienceListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ShadowLayout levelLayout,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatTextView nicknameTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.nicknameTv = nicknameTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the row get layout params for that container without being added to
   * it. Only attachToParent true adds it, and then parent must not be null.
   */
  @NonNull
  public static ItemAudienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audience_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudienceListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves the failing id behind. For example, if
    // avatar_civ and level_layout are found but level_tv is not, the message names level_tv and
    // nickname_tv is never searched.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.level_layout;
      ShadowLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.level_tv;
      AppCompatTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, otherwise this cast throws ClassCastException.
      return new ItemAudienceListBinding((LinearLayoutCompat) rootView, avatarCiv, levelLayout,
          levelTv, nicknameTv);
    }
    // This is reached only by a break. The readable resource name makes the exception show which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

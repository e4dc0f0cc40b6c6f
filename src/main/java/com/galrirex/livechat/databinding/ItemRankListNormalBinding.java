/*
 * Holds typed references to the views of the item_rank_list_normal layout so callers can set them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds all five required children by id and only then calls the private constructor.
 * bind can also be used on its own for a view tree that already exists. Every field is set once in
 * the constructor and never changes.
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

public final class ItemRankListNormalBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView rankSortTv;

  private ItemRankListNormalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ShadowLayout levelLayout,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatTextView nicknameTv,
      @NonNull AppCompatTextView rankSortTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.nicknameTv = nicknameTv;
    this.rankSortTv = rankSortTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params that match
    // parent's type without attaching. With true the call would return parent instead of the row
    // root, and bind would then look up ids on the wrong view.
    View root = inflater.inflate(R.layout.item_rank_list_normal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.rank_sort_tv;
      AppCompatTextView rankSortTv = ViewBindings.findChildViewById(rootView, id);
      if (rankSortTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new ItemRankListNormalBinding((LinearLayoutCompat) rootView, avatarCiv, levelLayout,
          levelTv, nicknameTv, rankSortTv);
    }
    // This point is reached only through a break, so id holds the first id that failed. For
    // example, if level_tv is absent after avatar_civ and level_layout were found, the message
    // ends with the full resource name of level_tv, such as <package>:id/level_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

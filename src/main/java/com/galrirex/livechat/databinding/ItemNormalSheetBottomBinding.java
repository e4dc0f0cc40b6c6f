/*
 * Binds the item_normal_sheet_bottom layout, whose ShadowLayout root is exposed both as getRoot()
 * and as itemLayout. The only child looked up by id is the content text view. Both inflate
 * overloads pass their view to bind. bind either returns the binding or throws naming content_tv
 * when that child is absent.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

public final class ItemNormalSheetBottomBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * This holds the same object as rootView. It is set from the root in bind, not found by id.
   */
  @NonNull
  public final ShadowLayout itemLayout;

  private ItemNormalSheetBottomBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull ShadowLayout itemLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is handled separately,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_normal_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalSheetBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content_tv is the only id checked, so it is the only name this method can ever report as
      // missing.
      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // No lookup is needed because the item layout is the root itself. A root of another type
      // fails this cast.
      ShadowLayout itemLayout = (ShadowLayout) rootView;

      return new ItemNormalSheetBottomBinding((ShadowLayout) rootView, contentTv, itemLayout);
    }
    // This line runs only after the break above, with id still equal to R.id.content_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

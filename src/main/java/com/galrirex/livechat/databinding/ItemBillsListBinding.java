/*
 * Holds the three text views of a bills-list row, for coins, date and title, under a
 * ConstraintLayout root. inflate creates the row from its layout and passes it to bind, which
 * finds each text view by id. Any missing view stops binding with an exception that names it.
 * Otherwise the finished binding exposes the three texts and getRoot.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class ItemBillsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView coinsTv;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemBillsListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView coinsTv,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.dateTv = dateTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation but the inflater never attaches. Attaching
   * happens only through addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemBillsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bills_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order coins, date, title, and the first one that returns null ends the
    // block. Because id was set just before that lookup, the error names that view and none of the
    // later ones.
    missingId: {
      id = R.id.coins_tv;
      AppCompatTextView coinsTv = ViewBindings.findChildViewById(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast holds only if the layout's root element is a ConstraintLayout.
      return new ItemBillsListBinding((ConstraintLayout) rootView, coinsTv, dateTv, titleTv);
    }
    // This runs only after a break. It turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

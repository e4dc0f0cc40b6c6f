/*
 * Binds the item_rank_list_header layout, a LinearLayoutCompat root holding three parallel
 * numbered slots. Each slot has a circular image, a level text, a name text, and a RelativeLayout
 * container, making twelve children in total. Both inflate overloads pass the view to bind. bind
 * resolves the twelve ids in a fixed order: the three images, then the level and name texts slot
 * by slot, then the three containers. It builds the binding only if every one is found, and
 * otherwise throws naming the first missing id.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRankListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * These are the circular images for slots one to three, each looked up independently from the
   * root.
   */
  @NonNull
  public final CircleImageView civNo1;

  @NonNull
  public final CircleImageView civNo2;

  @NonNull
  public final CircleImageView civNo3;

  /**
   * Level and name text views come in pairs per slot. The number in each field name matches the
   * slot and its container.
   */
  @NonNull
  public final AppCompatTextView no1LevelTv;

  @NonNull
  public final AppCompatTextView no1NameTv;

  @NonNull
  public final AppCompatTextView no2LevelTv;

  @NonNull
  public final AppCompatTextView no2NameTv;

  @NonNull
  public final AppCompatTextView no3LevelTv;

  @NonNull
  public final AppCompatTextView no3NameTv;

  /**
   * These are the slot containers. The image and text views are still found from the root, not
   * from inside these layouts.
   */
  @NonNull
  public final RelativeLayout rankNo1Layout;

  @NonNull
  public final RelativeLayout rankNo2Layout;

  @NonNull
  public final RelativeLayout rankNo3Layout;

  /**
   * The constructor takes the twelve children in the same order bind resolves them. Reordering
   * these parameters means reordering the call at the end of bind too.
   */
  private ItemRankListHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView civNo1, @NonNull CircleImageView civNo2,
      @NonNull CircleImageView civNo3, @NonNull AppCompatTextView no1LevelTv,
      @NonNull AppCompatTextView no1NameTv, @NonNull AppCompatTextView no2LevelTv,
      @NonNull AppCompatTextView no2NameTv, @NonNull AppCompatTextView no3LevelTv,
      @NonNull AppCompatTextView no3NameTv, @NonNull RelativeLayout rankNo1Layout,
      @NonNull RelativeLayout rankNo2Layout, @NonNull RelativeLayout rankNo3Layout) {
    this.rootView = rootView;
    this.civNo1 = civNo1;
    this.civNo2 = civNo2;
    this.civNo3 = civNo3;
    this.no1LevelTv = no1LevelTv;
    this.no1NameTv = no1NameTv;
    this.no2LevelTv = no2LevelTv;
    this.no2NameTv = no2NameTv;
    this.no3LevelTv = no3LevelTv;
    this.no3NameTv = no3NameTv;
    this.rankNo1Layout = rankNo1Layout;
    this.rankNo2Layout = rankNo2Layout;
    this.rankNo3Layout = rankNo3Layout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, the parent is dereferenced in
    // addView and must not be null.
    View root = inflater.inflate(R.layout.item_rank_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The image lookups come first. If civ_no_2 and rank_no_1_layout are both missing, the
      // exception names civ_no_2, because it is checked earlier.
      id = R.id.civ_no_1;
      CircleImageView civNo1 = ViewBindings.findChildViewById(rootView, id);
      if (civNo1 == null) {
        break missingId;
      }

      id = R.id.civ_no_2;
      CircleImageView civNo2 = ViewBindings.findChildViewById(rootView, id);
      if (civNo2 == null) {
        break missingId;
      }

      id = R.id.civ_no_3;
      CircleImageView civNo3 = ViewBindings.findChildViewById(rootView, id);
      if (civNo3 == null) {
        break missingId;
      }

      // Texts are checked per slot, level before name. A missing no_1_name_tv is reported only
      // when no_1_level_tv was found.
      id = R.id.no_1_level_tv;
      AppCompatTextView no1LevelTv = ViewBindings.findChildViewById(rootView, id);
      if (no1LevelTv == null) {
        break missingId;
      }

      id = R.id.no_1_name_tv;
      AppCompatTextView no1NameTv = ViewBindings.findChildViewById(rootView, id);
      if (no1NameTv == null) {
        break missingId;
      }

      id = R.id.no_2_level_tv;
      AppCompatTextView no2LevelTv = ViewBindings.findChildViewById(rootView, id);
      if (no2LevelTv == null) {
        break missingId;
      }

      id = R.id.no_2_name_tv;
      AppCompatTextView no2NameTv = ViewBindings.findChildViewById(rootView, id);
      if (no2NameTv == null) {
        break missingId;
      }

      id = R.id.no_3_level_tv;
      AppCompatTextView no3LevelTv = ViewBindings.findChildViewById(rootView, id);
      if (no3LevelTv == null) {
        break missingId;
      }

      id = R.id.no_3_name_tv;
      AppCompatTextView no3NameTv = ViewBindings.findChildViewById(rootView, id);
      if (no3NameTv == null) {
        break missingId;
      }

      // The containers are checked last, so a layout missing only a container fails after all nine
      // image and text lookups have succeeded.
      id = R.id.rank_no_1_layout;
      RelativeLayout rankNo1Layout = ViewBindings.findChildViewById(rootView, id);
      if (rankNo1Layout == null) {
        break missingId;
      }

      id = R.id.rank_no_2_layout;
      RelativeLayout rankNo2Layout = ViewBindings.findChildViewById(rootView, id);
      if (rankNo2Layout == null) {
        break missingId;
      }

      id = R.id.rank_no_3_layout;
      RelativeLayout rankNo3Layout = ViewBindings.findChildViewById(rootView, id);
      if (rankNo3Layout == null) {
        break missingId;
      }

      // All twelve lookups succeeded at this point. The cast requires the layout root to be a
      // LinearLayoutCompat.
      return new ItemRankListHeaderBinding((LinearLayoutCompat) rootView, civNo1, civNo2, civNo3,
          no1LevelTv, no1NameTv, no2LevelTv, no2NameTv, no3LevelTv, no3NameTv, rankNo1Layout,
          rankNo2Layout, rankNo3Layout);
    }
    // This line is reached only through a break, with id holding whichever of the twelve lookups
    // failed first. It is converted to that id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

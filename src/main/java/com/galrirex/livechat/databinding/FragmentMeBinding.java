/*
 * Turns the fragment_me layout into one object that holds typed references to its RelativeLayout
 * root and 27 child views, so callers read fields instead of looking views up by id. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind looks up
 * every view by id in a fixed order. It either returns a binding with every field filled or
 * throws, naming the first id it could not find. Once an instance exists, all fields are final and
 * non-null, so callers need no null checks, and getRoot returns the root for the caller to display
 * or attach.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot, which
   * ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields below are final and assigned once in the constructor, and bind passes only non-null
   * views into it, so none of them is null after construction.
   */
  @NonNull
  public final AppCompatTextView ageTv;

  @NonNull
  public final AppCompatTextView balanceTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final AppCompatImageView editIv;

  @NonNull
  public final AppCompatTextView emailTv;

  @NonNull
  public final LinearLayoutCompat flagAgeLayout;

  @NonNull
  public final AppCompatTextView followingCountTv;

  @NonNull
  public final LinearLayoutCompat followingLayout;

  @NonNull
  public final AppCompatTextView friendCountTv;

  @NonNull
  public final LinearLayoutCompat friendsLayout;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final RelativeLayout itemMyBills;

  @NonNull
  public final RelativeLayout itemMyEmail;

  @NonNull
  public final RelativeLayout itemMyLevel;

  @NonNull
  public final RelativeLayout itemSettings;

  @NonNull
  public final AppCompatTextView myWalletLabel;

  @NonNull
  public final AppCompatImageView nationFlagIv;

  @NonNull
  public final AppCompatTextView nicknameTv;

  @NonNull
  public final AppCompatTextView rechargeTv;

  @NonNull
  public final AppCompatTextView seenMeCountTv;

  @NonNull
  public final AppCompatTextView seenMeLabel;

  @NonNull
  public final RelativeLayout seenMeLayout;

  /**
   * The declared type is ShadowLayout, so the layout element with this id must be that class or a
   * subclass, or bind fails on assignment.
   */
  @NonNull
  public final ShadowLayout seenMeUnreadLayout;

  @NonNull
  public final AppCompatTextView seenMeUnreadTv;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final RelativeLayout topHeaderLayout;

  /**
   * Held as a plain View, so any view class with this id is accepted, but callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View topPlaceholder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView ageTv,
      @NonNull AppCompatTextView balanceTv, @NonNull CircleImageView civAvatar,
      @NonNull AppCompatImageView editIv, @NonNull AppCompatTextView emailTv,
      @NonNull LinearLayoutCompat flagAgeLayout, @NonNull AppCompatTextView followingCountTv,
      @NonNull LinearLayoutCompat followingLayout, @NonNull AppCompatTextView friendCountTv,
      @NonNull LinearLayoutCompat friendsLayout, @NonNull AppCompatTextView idTv,
      @NonNull RelativeLayout itemMyBills, @NonNull RelativeLayout itemMyEmail,
      @NonNull RelativeLayout itemMyLevel, @NonNull RelativeLayout itemSettings,
      @NonNull AppCompatTextView myWalletLabel, @NonNull AppCompatImageView nationFlagIv,
      @NonNull AppCompatTextView nicknameTv, @NonNull AppCompatTextView rechargeTv,
      @NonNull AppCompatTextView seenMeCountTv, @NonNull AppCompatTextView seenMeLabel,
      @NonNull RelativeLayout seenMeLayout, @NonNull ShadowLayout seenMeUnreadLayout,
      @NonNull AppCompatTextView seenMeUnreadTv, @NonNull SmartRefreshLayout srlLayout,
      @NonNull RelativeLayout topHeaderLayout, @NonNull View topPlaceholder) {
    // Plain assignments with no checks of their own; the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.balanceTv = balanceTv;
    this.civAvatar = civAvatar;
    this.editIv = editIv;
    this.emailTv = emailTv;
    this.flagAgeLayout = flagAgeLayout;
    this.followingCountTv = followingCountTv;
    this.followingLayout = followingLayout;
    this.friendCountTv = friendCountTv;
    this.friendsLayout = friendsLayout;
    this.idTv = idTv;
    this.itemMyBills = itemMyBills;
    this.itemMyEmail = itemMyEmail;
    this.itemMyLevel = itemMyLevel;
    this.itemSettings = itemSettings;
    this.myWalletLabel = myWalletLabel;
    this.nationFlagIv = nationFlagIv;
    this.nicknameTv = nicknameTv;
    this.rechargeTv = rechargeTv;
    this.seenMeCountTv = seenMeCountTv;
    this.seenMeLabel = seenMeLabel;
    this.seenMeLayout = seenMeLayout;
    this.seenMeUnreadLayout = seenMeUnreadLayout;
    this.seenMeUnreadTv = seenMeUnreadTv;
    this.srlLayout = srlLayout;
    this.topHeaderLayout = topHeaderLayout;
    this.topPlaceholder = topPlaceholder;
  }

  /**
   * Returns the same root view that bind received, narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching happens separately below, so bind always receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure in bind surfaces here as a NullPointerException, possibly after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Binds an already inflated fragment_me tree. The root must be a RelativeLayout and must contain
   * all 27 ids, or this throws.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break the variable holds exactly the
    // id that failed. For example, if both age_tv and balance_tv are absent, only age_tv is
    // reported, because the checks run in this order.
    missingId: {
      id = R.id.age_tv;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view with the right id but an unrelated
      // class throws ClassCastException here instead of taking the null path.
      AppCompatTextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      AppCompatTextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      AppCompatImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      AppCompatTextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.flag_age_layout;
      LinearLayoutCompat flagAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagAgeLayout == null) {
        break missingId;
      }

      id = R.id.following_count_tv;
      AppCompatTextView followingCountTv = ViewBindings.findChildViewById(rootView, id);
      if (followingCountTv == null) {
        break missingId;
      }

      id = R.id.following_layout;
      LinearLayoutCompat followingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.friend_count_tv;
      AppCompatTextView friendCountTv = ViewBindings.findChildViewById(rootView, id);
      if (friendCountTv == null) {
        break missingId;
      }

      id = R.id.friends_layout;
      LinearLayoutCompat friendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsLayout == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.item_my_bills;
      RelativeLayout itemMyBills = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBills == null) {
        break missingId;
      }

      id = R.id.item_my_email;
      RelativeLayout itemMyEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemMyEmail == null) {
        break missingId;
      }

      id = R.id.item_my_level;
      RelativeLayout itemMyLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemMyLevel == null) {
        break missingId;
      }

      id = R.id.item_settings;
      RelativeLayout itemSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.my_wallet_label;
      AppCompatTextView myWalletLabel = ViewBindings.findChildViewById(rootView, id);
      if (myWalletLabel == null) {
        break missingId;
      }

      id = R.id.nation_flag_iv;
      AppCompatImageView nationFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (nationFlagIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      AppCompatTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.recharge_tv;
      AppCompatTextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.seen_me_count_tv;
      AppCompatTextView seenMeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (seenMeCountTv == null) {
        break missingId;
      }

      id = R.id.seen_me_label;
      AppCompatTextView seenMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (seenMeLabel == null) {
        break missingId;
      }

      id = R.id.seen_me_layout;
      RelativeLayout seenMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (seenMeLayout == null) {
        break missingId;
      }

      id = R.id.seen_me_unread_layout;
      ShadowLayout seenMeUnreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (seenMeUnreadLayout == null) {
        break missingId;
      }

      id = R.id.seen_me_unread_tv;
      AppCompatTextView seenMeUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (seenMeUnreadTv == null) {
        break missingId;
      }

      // fragment_message also uses the srl_layout id. R.id constants are shared across layouts, so
      // each binding resolves it only within its own root.
      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.top_header_layout;
      RelativeLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means all 27 lookups succeeded.
      id = R.id.top_placeholder;
      View topPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (topPlaceholder == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the layout root is another
      // type. That failure is separate from the missing-view path below.
      return new FragmentMeBinding((RelativeLayout) rootView, ageTv, balanceTv, civAvatar, editIv,
          emailTv, flagAgeLayout, followingCountTv, followingLayout, friendCountTv, friendsLayout,
          idTv, itemMyBills, itemMyEmail, itemMyLevel, itemSettings, myWalletLabel, nationFlagIv,
          nicknameTv, rechargeTv, seenMeCountTv, seenMeLabel, seenMeLayout, seenMeUnreadLayout,
          seenMeUnreadTv, srlLayout, topHeaderLayout, topPlaceholder);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // An id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a checked or custom exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

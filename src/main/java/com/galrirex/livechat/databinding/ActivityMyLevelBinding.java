/*
 * Gives typed, final references to the root and fifteen child views of the activity_my_level
 * layout: an avatar image, several image and text views, two ShadowLayout containers, a progress
 * bar and a title bar. Inflating goes through the three-argument inflate, which hands the tree to
 * bind. bind looks up every child by id in a fixed order and calls the private constructor only
 * when all of them were found; otherwise it throws with the first missing id. Callers reach the
 * views through the public fields and the root through getRoot.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;
import com.galrirex.livechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMyLevelBinding implements ViewBinding {
  /**
   * Private so that callers get it from getRoot, which returns it typed as LinearLayoutCompat; the
   * cast in bind makes that root type a requirement of the layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final AppCompatImageView crownIv;

  @NonNull
  public final AppCompatTextView currentLevelTv;

  @NonNull
  public final AppCompatImageView level11Iv;

  @NonNull
  public final ShadowLayout level11Layout;

  @NonNull
  public final AppCompatImageView level1Iv;

  @NonNull
  public final AppCompatImageView level21Iv;

  @NonNull
  public final AppCompatImageView level31Iv;

  @NonNull
  public final AppCompatImageView level46Iv;

  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView nextLevelTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView thumbTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null as its
   * annotation says. The argument order must match the call in bind: six parameters are
   * AppCompatImageView and four are AppCompatTextView, so a swap would still compile.
   */
  private ActivityMyLevelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatarCiv, @NonNull AppCompatImageView crownIv,
      @NonNull AppCompatTextView currentLevelTv, @NonNull AppCompatImageView level11Iv,
      @NonNull ShadowLayout level11Layout, @NonNull AppCompatImageView level1Iv,
      @NonNull AppCompatImageView level21Iv, @NonNull AppCompatImageView level31Iv,
      @NonNull AppCompatImageView level46Iv, @NonNull ShadowLayout levelLayout,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatTextView nextLevelTv,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView thumbTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.crownIv = crownIv;
    this.currentLevelTv = currentLevelTv;
    this.level11Iv = level11Iv;
    this.level11Layout = level11Layout;
    this.level1Iv = level1Iv;
    this.level21Iv = level21Iv;
    this.level31Iv = level31Iv;
    this.level46Iv = level46Iv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
    this.nextLevelTv = nextLevelTv;
    this.progressBar = progressBar;
    this.thumbTv = thumbTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent, and false keeps that null parent
    // away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the layout params. With attachToParent
    // true, the root is then added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return with id holding the id just tried. If thumb_tv is
    // missing, for example, the first thirteen lookups succeed, title_bar is never searched, and
    // the exception names thumb_tv.
    missingId: {
      // findChildViewById searches the views under rootView, and its result is cast to the
      // declared type. A view with this id but an incompatible class therefore throws
      // ClassCastException instead of reaching the null check.
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.crown_iv;
      AppCompatImageView crownIv = ViewBindings.findChildViewById(rootView, id);
      if (crownIv == null) {
        break missingId;
      }

      id = R.id.current_level_tv;
      AppCompatTextView currentLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTv == null) {
        break missingId;
      }

      id = R.id.level_11_iv;
      AppCompatImageView level11Iv = ViewBindings.findChildViewById(rootView, id);
      if (level11Iv == null) {
        break missingId;
      }

      id = R.id.level_11_layout;
      ShadowLayout level11Layout = ViewBindings.findChildViewById(rootView, id);
      if (level11Layout == null) {
        break missingId;
      }

      id = R.id.level_1_iv;
      AppCompatImageView level1Iv = ViewBindings.findChildViewById(rootView, id);
      if (level1Iv == null) {
        break missingId;
      }

      id = R.id.level_21_iv;
      AppCompatImageView level21Iv = ViewBindings.findChildViewById(rootView, id);
      if (level21Iv == null) {
        break missingId;
      }

      id = R.id.level_31_iv;
      AppCompatImageView level31Iv = ViewBindings.findChildViewById(rootView, id);
      if (level31Iv == null) {
        break missingId;
      }

      id = R.id.level_46_iv;
      AppCompatImageView level46Iv = ViewBindings.findChildViewById(rootView, id);
      if (level46Iv == null) {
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

      id = R.id.next_level_tv;
      AppCompatTextView nextLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumb_tv;
      AppCompatTextView thumbTv = ViewBindings.findChildViewById(rootView, id);
      if (thumbTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups, so a layout whose root is not a
      // LinearLayoutCompat throws ClassCastException here instead of the missing-view exception.
      return new ActivityMyLevelBinding((LinearLayoutCompat) rootView, avatarCiv, crownIv,
          currentLevelTv, level11Iv, level11Layout, level1Iv, level21Iv, level31Iv, level46Iv,
          levelLayout, levelTv, nextLevelTv, progressBar, thumbTv, titleBar);
    }
    // The name has the form "com.galrirex.livechat:id/thumb_tv", so the message states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

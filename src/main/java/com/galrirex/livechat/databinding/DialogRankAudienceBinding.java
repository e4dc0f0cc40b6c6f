/*
 * Binds the dialog_rank_audience layout, whose root is a ConstraintLayout, to eight typed child
 * views: two RelativeLayout tabs, two image and two text indicators, a FrameLayout and a
 * Guideline. inflate builds the view tree and passes its root to bind. bind looks up every child
 * by id in a fixed order and builds the instance only when all eight are found; otherwise it
 * throws a NullPointerException naming the first missing id. Fields are final and are assigned
 * once by the private constructor.
 */
package com.galrirex.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrirex.livechat.R;

public final class DialogRankAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audienceIndicatorIv;

  @NonNull
  public final AppCompatTextView audienceIndicatorTv;

  /**
   * FrameLayout looked up by the container id; the binding only holds the reference and puts
   * nothing into it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView rankIndicatorIv;

  @NonNull
  public final AppCompatTextView rankIndicatorTv;

  @NonNull
  public final RelativeLayout tabAudience;

  @NonNull
  public final RelativeLayout tabRank;

  /**
   * A Guideline is a View, so it is bound by id like the others, and its absence aborts bind the
   * same way.
   */
  @NonNull
  public final Guideline topGuideline;

  private DialogRankAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audienceIndicatorIv,
      @NonNull AppCompatTextView audienceIndicatorTv, @NonNull FrameLayout container,
      @NonNull AppCompatImageView rankIndicatorIv, @NonNull AppCompatTextView rankIndicatorTv,
      @NonNull RelativeLayout tabAudience, @NonNull RelativeLayout tabRank,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.audienceIndicatorIv = audienceIndicatorIv;
    this.audienceIndicatorTv = audienceIndicatorTv;
    this.container = container;
    this.rankIndicatorIv = rankIndicatorIv;
    this.rankIndicatorTv = rankIndicatorTv;
    this.tabAudience = tabAudience;
    this.tabRank = tabRank;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from parent;
    // attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_rank_audience, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null; the
      // one-argument inflate passes null and false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankAudienceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that failed: with
    // everything found except tab_rank, the exception names tab_rank and top_guideline is never
    // checked.
    missingId: {
      id = R.id.audience_indicator_iv;
      AppCompatImageView audienceIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (audienceIndicatorIv == null) {
        break missingId;
      }

      id = R.id.audience_indicator_tv;
      AppCompatTextView audienceIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (audienceIndicatorTv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rank_indicator_iv;
      AppCompatImageView rankIndicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (rankIndicatorIv == null) {
        break missingId;
      }

      id = R.id.rank_indicator_tv;
      AppCompatTextView rankIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (rankIndicatorTv == null) {
        break missingId;
      }

      id = R.id.tab_audience;
      RelativeLayout tabAudience = ViewBindings.findChildViewById(rootView, id);
      if (tabAudience == null) {
        break missingId;
      }

      id = R.id.tab_rank;
      RelativeLayout tabRank = ViewBindings.findChildViewById(rootView, id);
      if (tabRank == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // All eight children were found; the cast requires the root to be a ConstraintLayout.
      return new DialogRankAudienceBinding((ConstraintLayout) rootView, audienceIndicatorIv,
          audienceIndicatorTv, container, rankIndicatorIv, rankIndicatorTv, tabAudience, tabRank,
          topGuideline);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_live_chat_list layout: a LinearLayoutCompat root that holds a content text view,
 * plus a ShadowLayout containing a level text view. Both inflate overloads end in bind. bind looks
 * up the three views by id, searching under the root, in a fixed order, and builds the binding
 * only when every one is found. Otherwise it throws, naming the first id that could not be
 * resolved.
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

public final class ItemLiveChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * This is the container for the level text. levelTv is still looked up from the root, not from
   * inside this layout.
   */
  @NonNull
  public final ShadowLayout levelLayout;

  @NonNull
  public final AppCompatTextView levelTv;

  private ItemLiveChatListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView contentTv, @NonNull ShadowLayout levelLayout,
      @NonNull AppCompatTextView levelTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.levelLayout = levelLayout;
    this.levelTv = levelTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. If both content_tv and level_tv are missing, the exception
      // names content_tv, and only that first gap is reported.
      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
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

      // Every child was found at this point. The cast requires the layout root to be a
      // LinearLayoutCompat.
      return new ItemLiveChatListBinding((LinearLayoutCompat) rootView, contentTv, levelLayout,
          levelTv);
    }
    // The name comes from the resources of the view being bound, so the id must exist in that
    // resource table for the message to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

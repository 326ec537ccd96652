/*
 * Binds the fragment's RecyclerView field from the inflated layout and nulls it in unbind().
 */
package com.telnerex.mangavamos.app.menu.booksheff.favoritecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class FavoriteComicFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  private FavoriteComicFragment target;

  @UiThread
  public FavoriteComicFragment_ViewBinding(FavoriteComicFragment target, View source) {
    this.target = target;

    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteComicFragment target = this.target;
    // unbind() works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylcerview = null;
  }
}

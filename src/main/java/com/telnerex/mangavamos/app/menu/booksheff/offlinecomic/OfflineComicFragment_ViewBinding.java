/*
 * Finds the fragment's RecyclerView by the recylcerview id when the fragment binds its layout,
 * throwing at once if the view is missing or has another type. unbind sets the field back to null.
 * It clears its own fragment reference first, so a second unbind throws IllegalStateException.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class OfflineComicFragment_ViewBinding implements Unbinder {
  private OfflineComicFragment target;

  @UiThread
  public OfflineComicFragment_ViewBinding(OfflineComicFragment target, View source) {
    this.target = target;

    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineComicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylcerview = null;
  }
}

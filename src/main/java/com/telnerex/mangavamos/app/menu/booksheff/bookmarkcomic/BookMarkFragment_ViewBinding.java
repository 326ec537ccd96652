/*
 * Binding for BookMarkFragment with one view. The constructor assigns the RecyclerView found in
 * the source view, and unbind nulls it and the stored target, so the binding can be released only
 * once.
 */
package com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Assigns the bookmark list. The field recyclerView is looked up by the id recylcerview.
 */
public class BookMarkFragment_ViewBinding implements Unbinder {
  private BookMarkFragment target;

  @UiThread
  public BookMarkFragment_ViewBinding(BookMarkFragment target, View source) {
    this.target = target;

    // Throws if the source view has no recylcerview id or if that view isn't a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

/*
 * Connects the reader fragment's four views when the fragment binds its layout, and clears them on
 * unbind. These are the PinchRecyclerView, the top FrameLayout, the back ImageView and the page
 * TextView. Each lookup throws if the id is missing or the view has another type, so the reader
 * layout must contain all four with these classes.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailchapter.PinchRecyclerView;

public class OfflineComicReadFragment_ViewBinding implements Unbinder {
  private OfflineComicReadFragment target;

  @UiThread
  public OfflineComicReadFragment_ViewBinding(OfflineComicReadFragment target, View source) {
    this.target = target;

    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", PinchRecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineComicReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works only once: the first call clears the stored fragment, so any later call throws
    // at the check above instead of writing nulls again.
    this.target = null;

    target.recylcerview = null;
    target.top = null;
    target.back = null;
    target.page = null;
  }
}

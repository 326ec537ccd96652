/*
 * Connects each view field of an OfflineComicAdapter.ShowHolder to the matching view in a row's
 * inflated layout, and clears those fields later. The constructor does all lookups once. unbind
 * drops its own holder reference before it nulls the fields, so a second unbind call throws
 * instead of running on a holder that is already cleared.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class OfflineComicAdapter$ShowHolder_ViewBinding implements Unbinder {
  private OfflineComicAdapter.ShowHolder target;

  @UiThread
  public OfflineComicAdapter$ShowHolder_ViewBinding(OfflineComicAdapter.ShowHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks that id or the view has
    // another type, so the row layout must contain all six ids with these view classes.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineComicAdapter.ShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the null check above catches any repeated
    // unbind.
    this.target = null;

    target.imageview = null;
    target.textname = null;
    target.count = null;
    target.date = null;
    target.click = null;
    target.description = null;
  }
}

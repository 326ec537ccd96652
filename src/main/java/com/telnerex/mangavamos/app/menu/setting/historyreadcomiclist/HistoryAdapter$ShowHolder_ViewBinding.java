/*
 * Fills the five view fields of a HistoryAdapter.ShowHolder from its item view, and clears them on
 * unbind. Each lookup throws if the id is absent from the row layout or holds a different view
 * type, so the row layout must contain all five ids. After unbind the target is null, and calling
 * unbind again throws IllegalStateException.
 */
package com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class HistoryAdapter$ShowHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ShowHolder target;

  @UiThread
  public HistoryAdapter$ShowHolder_ViewBinding(HistoryAdapter.ShowHolder target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ShowHolder target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textname = null;
    target.count = null;
    target.date = null;
    target.click = null;
  }
}

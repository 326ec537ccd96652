/*
 * Looks up the four view fields of HistoryReadComicFragment in its layout, throwing if an id is
 * missing or holds the wrong type, and nulls them on unbind. The target field marks whether the
 * bindings are live, so running unbind twice throws IllegalStateException. After unbind, any use
 * of recyclerview, back, title or notic meets null.
 */
package com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class HistoryReadComicFragment_ViewBinding implements Unbinder {
  private HistoryReadComicFragment target;

  @UiThread
  public HistoryReadComicFragment_ViewBinding(HistoryReadComicFragment target, View source) {
    this.target = target;

    // The recyclerview id must hold a RecyclerView, since the lookup checks the type against
    // RecyclerView.class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notic = Utils.findRequiredViewAsType(source, R.id.notic, "field 'notic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryReadComicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.back = null;
    target.title = null;
    target.notic = null;
  }
}

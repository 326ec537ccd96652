/*
 * Looks up the holder's single TextView when constructed and clears it on unbind. It keeps the
 * holder as target in between so that unbind can reach its field.
 */
package com.telnerex.mangavamos.app.detailmanga;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Binds ShowHolder's name by id. A missing view, or one of the wrong type, throws at once.
 */
public class ListTagAdapter$ShowHolder_ViewBinding implements Unbinder {
  private ListTagAdapter.ShowHolder target;

  @UiThread
  public ListTagAdapter$ShowHolder_ViewBinding(ListTagAdapter.ShowHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTagAdapter.ShowHolder target = this.target;
    // Because target is nulled on the first unbind, a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}

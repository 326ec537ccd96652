/*
 * Wires the five view fields of a BookMarkAdapter.ShowHolder to the views in one row and clears
 * them again. The constructor looks each one up by id under the source view, and unbind nulls them
 * so the holder no longer refers to the views.
 */
package com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class BookMarkAdapter$ShowHolder_ViewBinding implements Unbinder {
  private BookMarkAdapter.ShowHolder target;

  @UiThread
  public BookMarkAdapter$ShowHolder_ViewBinding(BookMarkAdapter.ShowHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted string names the field in that message.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkAdapter.ShowHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textname = null;
    target.count = null;
    target.date = null;
    target.click = null;
  }
}

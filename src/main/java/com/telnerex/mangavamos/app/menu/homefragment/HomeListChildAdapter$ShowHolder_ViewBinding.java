/*
 * Fills the imageview, name, like and click fields of a HomeListChildAdapter.ShowHolder from the
 * views with those ids in the comic item, and sets them back to null in unbind. ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so click must be a
 * LinearLayout in that layout.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class HomeListChildAdapter$ShowHolder_ViewBinding implements Unbinder {
  private HomeListChildAdapter.ShowHolder target;

  @UiThread
  public HomeListChildAdapter$ShowHolder_ViewBinding(HomeListChildAdapter.ShowHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListChildAdapter.ShowHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.like = null;
    target.click = null;
  }
}

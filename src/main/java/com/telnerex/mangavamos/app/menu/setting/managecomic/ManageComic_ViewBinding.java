/*
 * Binding for ManageComic. The constructor assigns its list, back arrow, title and empty-list
 * notice from the inflated layout. unbind clears those four fields after releasing its target, so
 * it can run only once.
 */
package com.telnerex.mangavamos.app.menu.setting.managecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class ManageComic_ViewBinding implements Unbinder {
  private ManageComic target;

  @UiThread
  public ManageComic_ViewBinding(ManageComic target, View source) {
    this.target = target;

    // Any missing or mistyped id throws here or below, before ManageComic sets its title and back
    // listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notic = Utils.findRequiredViewAsType(source, R.id.notic, "field 'notic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageComic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail at the check.
    this.target = null;

    target.recyclerview = null;
    target.back = null;
    target.title = null;
    target.notic = null;
  }
}

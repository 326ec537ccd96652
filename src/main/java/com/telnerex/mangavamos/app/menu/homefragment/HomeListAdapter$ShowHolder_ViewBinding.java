/*
 * Fills the name, seemore and recyclerview fields of a HomeListAdapter.ShowHolder from the views
 * with those ids in its row, and clears them again in unbind. ButterKnife's findRequiredViewAsType
 * throws when a view is missing or has another type, so the row layout must contain all three.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class HomeListAdapter$ShowHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.ShowHolder target;

  @UiThread
  public HomeListAdapter$ShowHolder_ViewBinding(HomeListAdapter.ShowHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.seemore = Utils.findRequiredViewAsType(source, R.id.seemore, "field 'seemore'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.ShowHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.seemore = null;
    target.recyclerview = null;
  }
}

/*
 * Binding for HomeFragment. The constructor fills its flipper, list and pull-to-refresh fields
 * from the inflated view in that order. unbind clears all three after releasing the target, so a
 * second unbind throws.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Assigns HomeFragment's three bound views. The field viewFlipper is looked up by the id flipper.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // A missing or mistyped view throws here or on the next two lines, and any fields already set
    // stay assigned.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.viewFlipper = null;
    target.recyclerview = null;
    target.swipe = null;
  }
}

/*
 * Binding for SheffFragment that puts its TabLayout and ViewPager into the fragment's tab and
 * viewager fields at construction. unbind sets both back to null, and it is allowed once per
 * binding.
 */
package com.telnerex.mangavamos.app.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Assigns the shelf's tab strip and pager. Each lookup throws if the view is missing or of another
 * type.
 */
public class SheffFragment_ViewBinding implements Unbinder {
  private SheffFragment target;

  @UiThread
  public SheffFragment_ViewBinding(SheffFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewager = Utils.findRequiredViewAsType(source, R.id.viewager, "field 'viewager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheffFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any second unbind call fail at the null
    // check.
    this.target = null;

    target.tab = null;
    target.viewager = null;
  }
}

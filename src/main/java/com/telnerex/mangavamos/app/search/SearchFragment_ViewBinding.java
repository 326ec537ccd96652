/*
 * Wires a SearchFragment to its layout's back button, keyword field, search and style buttons,
 * sort spinner, tab strip and pager. The constructor stores each view found under source in the
 * fragment field of the same name. unbind() nulls those fields again, so views are not held once
 * the binding ends.
 */
package com.telnerex.mangavamos.app.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each of these lookups is required: a missing id or a view of the wrong class throws, and the
    // message names the field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", Spinner.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", Button.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind() fail at the check above.
    this.target = null;

    target.back = null;
    target.keyword = null;
    target.search = null;
    target.sort = null;
    target.style = null;
    target.tab = null;
    target.viewpager = null;
  }
}

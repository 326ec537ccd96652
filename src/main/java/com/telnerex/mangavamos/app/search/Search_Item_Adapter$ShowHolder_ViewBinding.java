/*
 * Fills a ShowHolder's view fields from one inflated row, either the grid card or the list row,
 * and clears them on unbind(). Four views must exist in both layouts. The other three are looked
 * up as optional, so the holder works with either layout. Search_Item_Adapter then relies on those
 * three being null or present.
 */
package com.telnerex.mangavamos.app.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * author, descrip and bar are optional: the grid card has none of them and they stay null.
 */
public class Search_Item_Adapter$ShowHolder_ViewBinding implements Unbinder {
  private Search_Item_Adapter.ShowHolder target;

  @UiThread
  public Search_Item_Adapter$ShowHolder_ViewBinding(Search_Item_Adapter.ShowHolder target, View source) {
    this.target = target;

    // imageview, name, like and click are required. Either layout without one of them makes
    // binding throw.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    // An optional lookup returns null when the id is absent rather than throwing, though a view of
    // the wrong class still throws.
    target.author = Utils.findOptionalViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.descrip = Utils.findOptionalViewAsType(source, R.id.descrip, "field 'descrip'", TextView.class);
    target.bar = Utils.findOptionalViewAsType(source, R.id.bar, "field 'bar'", GeometricProgressView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Item_Adapter.ShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind() throws instead of running twice.
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.like = null;
    target.author = null;
    target.descrip = null;
    target.bar = null;
    target.click = null;
  }
}

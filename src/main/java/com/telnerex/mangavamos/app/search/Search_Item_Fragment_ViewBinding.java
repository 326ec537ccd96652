/*
 * Binds the fragment's recylcerview field from the inflated layout and clears it again on unbind.
 */
package com.telnerex.mangavamos.app.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class Search_Item_Fragment_ViewBinding implements Unbinder {
  private Search_Item_Fragment target;

  @UiThread
  public Search_Item_Fragment_ViewBinding(Search_Item_Fragment target, View source) {
    this.target = target;

    // A required lookup: the binding fails if the view with this id is missing or is not a
    // RecyclerView.
    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Item_Fragment target = this.target;
    // unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylcerview = null;
  }
}

package com.telnerex.mangavamos.app.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Fills the page's image view by id. The lookup throws if the view is missing or has another type.
 */
public class Introduction_Item_Fragment_ViewBinding implements Unbinder {
  private Introduction_Item_Fragment target;

  @UiThread
  public Introduction_Item_Fragment_ViewBinding(Introduction_Item_Fragment target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Introduction_Item_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
  }
}

/*
 * Butter Knife binding for one row holder of DownloadListAdapter: the constructor fills the
 * holder's five view fields from the row layout, and unbind() clears them and releases the holder.
 */
package com.telnerex.mangavamos.app.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class DownloadListAdapter$ShowHolder_ViewBinding implements Unbinder {
  private DownloadListAdapter.ShowHolder target;

  @UiThread
  public DownloadListAdapter$ShowHolder_ViewBinding(DownloadListAdapter.ShowHolder target,
      View source) {
    this.target = target;

    // Lookups are required, so the row layout must contain all five ids with matching view types
    // or construction fails.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListAdapter.ShowHolder target = this.target;
    // Calling unbind() twice throws, since the first call drops the reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.textname = null;
    target.count = null;
    target.click = null;
    target.checkbox = null;
  }
}

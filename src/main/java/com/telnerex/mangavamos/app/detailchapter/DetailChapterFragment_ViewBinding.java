/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup requires the view to exist with the stated type, or
 * binding fails with an exception naming the field. unbind may run only once; a second call throws
 * because the target has already been dropped.
 */
package com.telnerex.mangavamos.app.detailchapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class DetailChapterFragment_ViewBinding implements Unbinder {
  private DetailChapterFragment target;

  @UiThread
  public DetailChapterFragment_ViewBinding(DetailChapterFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PinchRecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", FrameLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.bookmark = Utils.findRequiredViewAsType(source, R.id.bookmark, "field 'bookmark'", LinearLayout.class);
    target.bmtext = Utils.findRequiredViewAsType(source, R.id.bmtext, "field 'bmtext'", TextView.class);
    // R.id.page goes to pagetext, the only field whose name differs from its id.
    target.pagetext = Utils.findRequiredViewAsType(source, R.id.page, "field 'pagetext'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.gotopage = Utils.findRequiredViewAsType(source, R.id.gotopage, "field 'gotopage'", TextView.class);
    target.sharebutton = Utils.findRequiredViewAsType(source, R.id.sharebutton, "field 'sharebutton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind fails the null
    // check above.
    this.target = null;

    target.list = null;
    target.top = null;
    target.bottom = null;
    target.bookmark = null;
    target.bmtext = null;
    target.pagetext = null;
    target.comment = null;
    target.back = null;
    target.gotopage = null;
    target.sharebutton = null;
  }
}

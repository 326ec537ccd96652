/*
 * Butter Knife binding for DetailChapterAdapter.ShowHolder. The constructor finds the page image
 * and the progress bar inside the item view and assigns them to the holder's fields. unbind clears
 * both fields and may run only once per binding.
 */
package com.telnerex.mangavamos.app.detailchapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class DetailChapterAdapter$ShowHolder_ViewBinding implements Unbinder {
  private DetailChapterAdapter.ShowHolder target;

  @UiThread
  public DetailChapterAdapter$ShowHolder_ViewBinding(DetailChapterAdapter.ShowHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", GeometricProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailChapterAdapter.ShowHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page = null;
    target.bar = null;
  }
}

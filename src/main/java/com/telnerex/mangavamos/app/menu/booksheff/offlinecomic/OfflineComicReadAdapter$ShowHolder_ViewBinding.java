/*
 * Connects the page ImageView and the GeometricProgressView of an
 * OfflineComicReadAdapter.ShowHolder to their views in a page row's inflated layout, and nulls
 * both fields on unbind.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class OfflineComicReadAdapter$ShowHolder_ViewBinding implements Unbinder {
  private OfflineComicReadAdapter.ShowHolder target;

  @UiThread
  public OfflineComicReadAdapter$ShowHolder_ViewBinding(OfflineComicReadAdapter.ShowHolder target,
      View source) {
    this.target = target;

    // Both ids must be present with these view types, or construction throws and the row holder
    // cannot be created.
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", GeometricProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineComicReadAdapter.ShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind fail at the check above.
    this.target = null;

    target.page = null;
    target.bar = null;
  }
}

/*
 * Binds DownloadMangaActivity's four view fields by id and later clears them. The one-argument
 * constructor searches under the activity window's decor view. unbind sets the fields and the
 * stored target to null, so a second unbind throws IllegalStateException.
 */
package com.telnerex.mangavamos.app.downloadmanga;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class DownloadMangaActivity_ViewBinding implements Unbinder {
  private DownloadMangaActivity target;

  @UiThread
  public DownloadMangaActivity_ViewBinding(DownloadMangaActivity target) {
    // The decor view covers the whole window, so the activity's content view must already be set
    // for the lookups to find its views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadMangaActivity_ViewBinding(DownloadMangaActivity target, View source) {
    this.target = target;

    // Each lookup is by resource id and cast to the declared type; the quoted field name labels
    // the lookup.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
    target.btndownload = Utils.findRequiredViewAsType(source, R.id.btndownload, "field 'btndownload'", Button.class);
    target.selectall = Utils.findRequiredViewAsType(source, R.id.selectall, "field 'selectall'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadMangaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above and
    // throws.
    this.target = null;

    target.back = null;
    target.recylcerview = null;
    target.btndownload = null;
    target.selectall = null;
  }
}

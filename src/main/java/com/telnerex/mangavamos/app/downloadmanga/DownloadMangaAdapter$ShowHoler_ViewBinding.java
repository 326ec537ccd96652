/*
 * Fills the five view fields of a ShowHoler from its row view when the holder binds itself, and
 * sets them back to null on unbind. The constructor must run before the holder reads any of these
 * fields, and each binding object can be unbound only once.
 */
package com.telnerex.mangavamos.app.downloadmanga;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class DownloadMangaAdapter$ShowHoler_ViewBinding implements Unbinder {
  private DownloadMangaAdapter.ShowHoler target;

  @UiThread
  public DownloadMangaAdapter$ShowHoler_ViewBinding(DownloadMangaAdapter.ShowHoler target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view found is not of the given class.
    target.imagemanga = Utils.findRequiredViewAsType(source, R.id.imagemanga, "field 'imagemanga'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadMangaAdapter.ShowHoler target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagemanga = null;
    target.name = null;
    target.description = null;
    target.time = null;
    target.background = null;
  }
}

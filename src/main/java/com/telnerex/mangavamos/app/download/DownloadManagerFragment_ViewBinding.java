/*
 * Looks up three views of the download screen by id when constructed and writes them into the
 * fragment's fields. unbind sets the same three fields back to null. The fragment is held as
 * target only until unbind, so each binding object clears its views exactly once.
 */
package com.telnerex.mangavamos.app.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Assigns the download screen's back button, chapter list and download button. Each lookup throws
 * if the view is missing or of another type.
 */
public class DownloadManagerFragment_ViewBinding implements Unbinder {
  private DownloadManagerFragment target;

  @UiThread
  public DownloadManagerFragment_ViewBinding(DownloadManagerFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Typed as the base RecyclerView class, so any RecyclerView subclass in the layout satisfies
    // the type check.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManagerFragment target = this.target;
    // Because target is nulled on the first unbind, a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerview = null;
    target.download = null;
  }
}

/*
 * Binding for NotificationFragment with a single field. The constructor puts the RecyclerView
 * found under recylcerview into the fragment's recylcerview field, and unbind clears it once; a
 * second call throws because the target is already null.
 */
package com.telnerex.mangavamos.app.menu.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Assigns the notice list by id. The lookup throws if the view is missing or of another type.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Must come before clearing the field so that a later call hits the check above.
    this.target = null;

    target.recylcerview = null;
  }
}

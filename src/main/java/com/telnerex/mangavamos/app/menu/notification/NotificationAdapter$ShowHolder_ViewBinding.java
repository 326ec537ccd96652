/*
 * Binding for one notice row holder, built when ShowHolder calls ButterKnife.bind. The constructor
 * fills the holder's avatar, name, date, title and content fields from the row view, and unbind
 * sets all five back to null.
 */
package com.telnerex.mangavamos.app.menu.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Looks up the row's avatar and four texts by id. Each lookup throws if the view is missing or of
 * another type.
 */
public class NotificationAdapter$ShowHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is how a repeated unbind is detected
   * and refused with an IllegalStateException.
   */
  private NotificationAdapter.ShowHolder target;

  @UiThread
  public NotificationAdapter$ShowHolder_ViewBinding(NotificationAdapter.ShowHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView, not a plain ImageView, or this lookup fails.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.title = null;
    target.content = null;
  }
}

/*
 * Fills a SettingAdapter.ShowHolder's text and background fields with views looked up by id in the
 * row view, and clears them again on unbind. Each lookup is required and typed, so a missing view,
 * or one of another class, throws at construction with the field named in the message.
 */
package com.telnerex.mangavamos.app.menu.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class SettingAdapter$ShowHolder_ViewBinding implements Unbinder {
  private SettingAdapter.ShowHolder target;

  @UiThread
  public SettingAdapter$ShowHolder_ViewBinding(SettingAdapter.ShowHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapter.ShowHolder target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.background = null;
  }
}

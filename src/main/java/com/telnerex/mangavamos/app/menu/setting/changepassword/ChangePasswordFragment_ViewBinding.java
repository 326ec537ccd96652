/*
 * Connects the five view fields of ChangePasswordFragment to their views in the inflated layout,
 * and clears them again. The constructor looks up each id in the source view and throws if one is
 * missing or holds another view type. unbind nulls the fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.telnerex.mangavamos.app.menu.setting.changepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  @UiThread
  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.oldpass = Utils.findRequiredViewAsType(source, R.id.oldpass, "field 'oldpass'", EditText.class);
    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", EditText.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldpass = null;
    target.newpass = null;
    target.change = null;
    target.back = null;
    target.title = null;
  }
}

/*
 * Looks up the e-mail field and the send button when constructed and clears both on unbind. The
 * fragment is held as target until then.
 */
package com.telnerex.mangavamos.app.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

/**
 * Fills the fragment's annotated view fields from the inflated view, and clears them again on
 * unbind.
 */
public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  @UiThread
  public ForgetFragment_ViewBinding(ForgetFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // Each lookup checks both the id and the class, so a view with this id of another type throws
    // here rather than failing later on use.
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFragment target = this.target;
    // Because target is nulled on the first unbind, a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.send = null;
  }
}

/*
 * Looks up the seven views IntroductionFragment uses by id in its inflated layout and stores them
 * in the fragment's fields when the fragment binds itself; unbind sets those fields back to null.
 * Binding must happen before the fragment touches any of these fields, and a binding object can be
 * unbound only once.
 */
package com.telnerex.mangavamos.app.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    // Each call throws, naming the quoted field, if the id is missing or the view is not of the
    // given class. A missing view therefore fails at bind time instead of on later use.
    target.btnconfig = Utils.findRequiredViewAsType(source, R.id.btnconfig, "field 'btnconfig'", Button.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", CircleImageView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", CircleImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", CircleImageView.class);
    // The layout id is viewpage while the field is viewPager, and the error text uses the field
    // name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnconfig = null;
    target.left = null;
    target.center = null;
    target.right = null;
    target.viewPager = null;
    target.logo = null;
    target.linear = null;
  }
}

/*
 * Butter Knife binding for DetailUserFragment: the constructor looks up the five annotated views
 * in the inflated layout and stores them in the fragment's fields, and unbind() sets those fields
 * back to null.
 */
package com.telnerex.mangavamos.app.detailuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailUserFragment_ViewBinding implements Unbinder {
  private DetailUserFragment target;

  @UiThread
  public DetailUserFragment_ViewBinding(DetailUserFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here rather than
    // leaving a null field.
    target.imageavatar = Utils.findRequiredViewAsType(source, R.id.imageavatar, "field 'imageavatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailUserFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageavatar = null;
    target.name = null;
    target.recylcerview = null;
    target.back = null;
    target.des = null;
  }
}

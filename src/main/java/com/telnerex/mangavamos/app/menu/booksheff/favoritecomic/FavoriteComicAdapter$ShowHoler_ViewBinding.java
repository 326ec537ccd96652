/*
 * Binds the seven views of one favorite-comic list row to a ShowHoler's fields and clears them
 * again. The constructor looks up each view by its ID in the inflated row and casts it to the
 * field's type. unbind() nulls the same fields and can run only once per binding.
 */
package com.telnerex.mangavamos.app.menu.booksheff.favoritecomic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class FavoriteComicAdapter$ShowHoler_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind() can reach the holder; it is null once unbind() has run.
   */
  private FavoriteComicAdapter.ShowHoler target;

  @UiThread
  public FavoriteComicAdapter$ShowHoler_ViewBinding(FavoriteComicAdapter.ShowHoler target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row layout lacks this ID or the view has another
    // type, so the layout and these field types must stay in step.
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.descrip = Utils.findRequiredViewAsType(source, R.id.descrip, "field 'descrip'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", GeometricProgressView.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteComicAdapter.ShowHoler target = this.target;
    // A second call to unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial unbind counts as done.
    this.target = null;

    target.imageview = null;
    target.name = null;
    target.like = null;
    target.author = null;
    target.descrip = null;
    target.bar = null;
    target.click = null;
  }
}

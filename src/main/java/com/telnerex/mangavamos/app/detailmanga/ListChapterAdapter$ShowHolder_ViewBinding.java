/*
 * Connects the six views of one chapter row to a ListChapterAdapter.ShowHolder and later clears
 * them. The constructor looks each id up under the row's root view and casts it. unbind sets the
 * holder's fields to null and refuses a second call.
 */
package com.telnerex.mangavamos.app.detailmanga;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

public class ListChapterAdapter$ShowHolder_ViewBinding implements Unbinder {
    private ListChapterAdapter.ShowHolder target;

    /**
     * Any id that is absent from the row layout, or present with another view class, makes its
     * lookup throw with the field named in the message.
     */
    @UiThread
    public ListChapterAdapter$ShowHolder_ViewBinding(ListChapterAdapter.ShowHolder target,
            View source) {
        this.target = target;

        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", LinearLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListChapterAdapter.ShowHolder target = this.target;
        // target is cleared on the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageview = null;
        target.textname = null;
        target.count = null;
        target.date = null;
        target.click = null;
        target.description = null;
    }
}

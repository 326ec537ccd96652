/*
 * Binds a ShowHolder's avatar, name, option and content fields to the views with matching ids in
 * the row view, and clears them again on unbind.
 */
package com.telnerex.mangavamos.app.detailchapter.dialogcomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnerex.mangavamos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialogCommentAdapter$ShowHolder_ViewBinding implements Unbinder {
    private DialogCommentAdapter.ShowHolder target;

    @UiThread
    public DialogCommentAdapter$ShowHolder_ViewBinding(DialogCommentAdapter.ShowHolder target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or of another type, and the message names the
        // quoted field. A row layout lacking any of these four ids therefore fails when the holder
        // is built.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCommentAdapter.ShowHolder target = this.target;
        // A second unbind throws rather than passing silently, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.option = null;
        target.content = null;
    }
}

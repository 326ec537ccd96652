/*
 * Wires the views of the detail-manga layout into DetailMangaFragment's fields and later clears
 * them. The constructor looks up each view by resource id under a root view and casts it to the
 * field's type. unbind then sets every one of those fields back to null, so the fragment no longer
 * holds the view tree. Bind first, then unbind once; a second unbind throws.
 */
package com.telnerex.mangavamos.app.detailmanga;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.tagview.TagView;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.init.FrameSquare;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailMangaFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private DetailMangaFragment target;

    /**
     * Runs on the main thread, and source must already contain every listed id. A view that is
     * missing, or is of another class, makes its lookup throw an exception whose message uses the
     * quoted field description. Removing or retyping one of these ids in the layout therefore
     * breaks binding at runtime. Fields assigned before the failing lookup stay set.
     */
    @UiThread
    public DetailMangaFragment_ViewBinding(DetailMangaFragment target, View source) {
        this.target = target;

        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
        target.namemanga = Utils.findRequiredViewAsType(source, R.id.namemanga, "field 'namemanga'", TextView.class);
        target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.listcategory = Utils.findRequiredViewAsType(source, R.id.listcategory, "field 'listcategory'", RecyclerView.class);
        target.taglist = Utils.findRequiredViewAsType(source, R.id.taglist, "field 'taglist'", RecyclerView.class);
        target.listchapter = Utils.findRequiredViewAsType(source, R.id.listchapter, "field 'listchapter'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", ImageView.class);
        target.nest = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nest'", NestedScrollView.class);
        target.showless = Utils.findRequiredViewAsType(source, R.id.showless, "field 'showless'", TextView.class);
        target.noitem = Utils.findRequiredViewAsType(source, R.id.noitem, "field 'noitem'", TextView.class);
        // favoriteclick is typed as the app's own FrameSquare, so the layout element with this id
        // must be that class or a subclass.
        target.favoriteclick = Utils.findRequiredViewAsType(source, R.id.favoriteclick, "field 'favoriteclick'", FrameSquare.class);
        target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", ImageView.class);
        target.bookmark = Utils.findRequiredViewAsType(source, R.id.bookmark, "field 'bookmark'", ImageView.class);
        target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", ImageView.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", ImageView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
        // categorygruop and taggruop are TagView widgets, separate from the RecyclerView fields
        // listcategory and taglist bound above.
        target.categorygruop = Utils.findRequiredViewAsType(source, R.id.categorygruop, "field 'categorygruop'", TagView.class);
        target.taggruop = Utils.findRequiredViewAsType(source, R.id.taggruop, "field 'taggruop'", TagView.class);
    }

    /**
     * Releases the references taken in the constructor. The fragment's view fields are null
     * afterwards, so code that touches them after this call gets a NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailMangaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the nulling below, which works on the local copy, so the
        // guard above sees null on any later call.
        this.target = null;

        target.imageview = null;
        target.namemanga = null;
        target.favorite = null;
        target.description = null;
        target.avatar = null;
        target.name = null;
        target.listcategory = null;
        target.taglist = null;
        target.listchapter = null;
        target.swipe = null;
        target.back = null;
        target.download = null;
        target.nest = null;
        target.showless = null;
        target.noitem = null;
        target.favoriteclick = null;
        target.heart = null;
        target.bookmark = null;
        target.home = null;
        target.notification = null;
        target.setting = null;
        target.categorygruop = null;
        target.taggruop = null;
    }
}

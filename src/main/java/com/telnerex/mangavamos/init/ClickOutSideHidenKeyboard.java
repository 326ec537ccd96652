/*
 * Hides the soft keyboard when the user touches any non-EditText view in the activity. The
 * constructor walks the content view tree once, so it must run after setContentView, and views
 * added later get no listener.
 */
package com.telnerex.mangavamos.init;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ClickOutSideHidenKeyboard{
    Activity activity;
    public ClickOutSideHidenKeyboard(Activity activity) {
        this.activity=activity;
        // The first child of the content frame is the root of the layout set by setContentView;
        // the cast requires that root to be a ViewGroup.
        ViewGroup viewGroup=(ViewGroup)((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
        setupUI(viewGroup,this.activity);
    }
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =(InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusedView= activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if(currentFocusedView!=null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void setupUI(View view,final Activity activity) {
        // setOnTouchListener replaces any touch listener already set on the view.
        if(!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still run.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView,activity);
            }
        }
    }
}

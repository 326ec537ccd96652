/*
 * Builds a progress dialog but keeps no reference to it; the caller holds the AlertDialog from
 * setDialog and passes it to show and dismiss.
 */
package com.telnerex.mangavamos.init;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.telnerex.mangavamos.R;

public class DialogProgress {
    Activity activity;
    public DialogProgress(Activity activity){
        this.activity=activity;
    }
    public AlertDialog setDialog(){
        View view=activity.getLayoutInflater().inflate(R.layout.custom_progress_dialog,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        // Not cancelable, so Back and outside taps leave it open until dismiss is called.
        builder.setView(view).setCancelable(false);
        AlertDialog alertDialog=builder.create();
        return alertDialog;
    }
    public void show(AlertDialog alertDialog){
        alertDialog.show();
    }
    public void dismiss(AlertDialog alertDialog){
        alertDialog.dismiss();
    }
}

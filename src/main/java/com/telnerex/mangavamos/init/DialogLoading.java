/*
 * Shows a full-screen loading dialog that cannot be cancelled. show builds a new dialog on each
 * call and keeps only the latest, so dismiss closes just the most recently shown one.
 */
package com.telnerex.mangavamos.init;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.telnerex.mangavamos.R;

public class DialogLoading {
    AlertDialog alertDialog;
    Activity activity;
    public DialogLoading(Activity activity){
        this.activity=activity;
    }
    /**
     * idBackground must be a drawable resource id; it becomes the dialog window's background.
     */
    public void show(int idBackground){
        View view=activity.getLayoutInflater().inflate(R.layout.custom_dialog_loading,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setCancelable(false).setView(view);
        alertDialog=builder.create();
        alertDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(idBackground));
        alertDialog.show();
    }
    public void dismiss(){
        if (alertDialog!=null)
            alertDialog.dismiss();
    }
}

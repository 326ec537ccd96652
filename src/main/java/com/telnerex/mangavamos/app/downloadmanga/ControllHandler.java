/*
 * Holds the static fields that the download screen and DownloadService share. It also has two
 * helpers: SendHandler posts a string to handlerStart, and isMyServiceRunning reports whether a
 * given service class is running.
 */
package com.telnerex.mangavamos.app.downloadmanga;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.telnerex.mangavamos.app.db.MangaDownloadModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Static state shared between the activity and DownloadService. The activity sets fileOutput and
 * chapters before it starts or signals the service.
 */
public class ControllHandler {
    /**
     * Must be assigned before SendHandler is called; each message it receives has what 0 and the
     * string as obj.
     */
    public static Handler handlerStart;
    public static ArrayList<MangaDownloadModel> chapters;
    /**
     * The activity checks this and refuses a second download while it is true.
     */
    public static Boolean downloadStatus=false;
    public static File fileOutput;
    public static void SendHandler(String string){
        handlerStart.sendMessage(handlerStart.obtainMessage(0,string));
    }
    public static boolean isMyServiceRunning(Class<?> serviceClass,Context context) {
        // The context is cast to Activity, so callers must pass an Activity.
        ActivityManager manager = (ActivityManager) ((Activity)context).getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the match is by fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

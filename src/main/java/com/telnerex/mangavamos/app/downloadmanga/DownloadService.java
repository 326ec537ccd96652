/*
 * Runs chapter downloads inside a started service. Each start command, and each "start" message
 * posted to ControllHandler.handlerStart, creates and executes a new AsycDownloadManager over
 * ControllHandler.fileOutput and ControllHandler.chapters. ControllHandler.downloadStatus is set
 * true when a download begins and false when the manager reports code 200. Files the manager
 * reports are appended to the "listmangaoffline" list kept through TinyDB.
 */
package com.telnerex.mangavamos.app.downloadmanga;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.telnerex.mangavamos.init.TinyDB;

import java.util.ArrayList;

/**
 * Each start command runs a download for the current ControllHandler output and chapters. A "start"
 * message to ControllHandler.handlerStart runs another one.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O the activity starts this with startForegroundService, so it must call
        // startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("download", "Descargas", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new NotificationCompat.Builder(this, "download")
                    .setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("Descargando").build());
        }
        // The handler is installed before the first download so that later "start" messages reach
        // this instance. Each start command replaces any earlier handler.
        startHandler();
        download();


        // START_STICKY asks the system to restart the service after it is killed. The restart
        // calls onStartCommand again, which starts another download.
        return START_STICKY;
    }

    private void startHandler() {
        // A Handler built without a Looper binds to the calling thread's looper. That is the main
        // thread here, so download() triggered by a message also begins there.
        ControllHandler.handlerStart = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                String control = (String) message.obj;
                // Any string other than "start" is only logged.
                if (control.equals("start")) {
                    Log.e("control", control);
                    download();
                } else {
                    Log.e("control1", control);
                }
                // Returning false lets the Handler's own handleMessage run afterwards, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }

    private void download() {
        Log.e("status", ControllHandler.downloadStatus + "");
        ControllHandler.downloadStatus = true;
        AsycDownloadManager asycDownloadManager = new AsycDownloadManager(getApplicationContext(), ControllHandler.fileOutput, ControllHandler.chapters, new AsycDownloadManager.Listenner() {
            @Override
            public void setOnCallBackListenner(int code) {
                // Only code 200 shows the toast and clears the status flag; any other code leaves
                // downloadStatus true.
                if (code == 200) {
                    Toast.makeText(DownloadService.this, "Descarga completa", Toast.LENGTH_SHORT).show();
                    ControllHandler.downloadStatus = false;
                }

            }

            @Override
            public void setONReBackList(ArrayList<ModelFileDownload> files) {
                // Append the newly downloaded files to the stored offline list
                ArrayList<Object> file = new ArrayList<>();
                // When TinyDB already holds a list, it is loaded; otherwise an empty list is used.
                // The new files go at the end, and the whole list is written back.
                if (new TinyDB(getApplicationContext()).getListObject("listmangaoffline", ModelFileDownload.class) != null) {
                    file = new TinyDB(getApplicationContext()).getListObject("listmangaoffline", ModelFileDownload.class);
                }
                for (ModelFileDownload file1 : files) {
                    file.add(file1);
                }
                new TinyDB(getApplicationContext()).putListObject("listmangaoffline", file);


            }
        });
        asycDownloadManager.execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

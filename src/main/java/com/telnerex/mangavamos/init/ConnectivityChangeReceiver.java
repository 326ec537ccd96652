/*
 * Turns connectivity broadcasts into offline and back-online callbacks, only while the screen is
 * on. connectionState is 0 at first, 1 after a connection is seen without any earlier loss, and 2
 * after a disconnect. For example, CONNECTED moves 0 to 1 with no callback, DISCONNECTED sets 2
 * and calls setOnClickListenner, and a later CONNECTED calls setOnClickOnlineListenner while the
 * state stays 2. A listener must be registered through statuscallBack before a disconnect or
 * reconnect arrives.
 */
package com.telnerex.mangavamos.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.util.Log;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    Listenner listenner;
    int connectionState=0;
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Other actions delivered to this receiver are ignored.
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            if (powerManager.isScreenOn()) {
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    Log.d("Network", "Internet YAY");
                    // Only a reconnect after a loss reports back-online; the first connection just
                    // records state 1.
                    if (connectionState==2){
                        listenner.setOnClickOnlineListenner();
                    }else
                    connectionState=1;
                } else if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED) {
                    Log.d("Network", "No internet :(");
                    connectionState=2;
                    listenner.setOnClickListenner();
                }
            }
        }
    }
    public interface Listenner{
        void setOnClickListenner();
        void setOnClickOnlineListenner();
    }
    public void statuscallBack(Listenner listenner){
        this.listenner=listenner;
    }
}

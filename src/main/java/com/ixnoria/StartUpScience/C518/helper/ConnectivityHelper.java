/*
 * Reports whether an active network is connected or still connecting. It returns false when the
 * connectivity service or the active network info is unavailable.
 */
package com.ixnoria.StartUpScience.C518.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper
{
    public static boolean isConnectedToNetwork(Context context)
    {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if(cm!=null)
        {
            NetworkInfo info=cm.getActiveNetworkInfo();
            isConnected=(info!=null && info.isConnectedOrConnecting());
        }

        return isConnected;

    }



}

/*
 * Reports whether Wi-Fi or mobile data is both available and connected; other network types are
 * not checked.
 */
package eu.mirenia.furryarcher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isOnline(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNI = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNI = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo can return null when the device lacks that network type, hence the null
        // checks. Wi-Fi is tried before mobile.
        if (wifiNI != null && wifiNI.isAvailable() && wifiNI.isConnected()) {
            result = true;
        } else if (mobileNI != null && mobileNI.isAvailable()
                && mobileNI.isConnected()) {
            result= true;
        }
        return result;
    }

}

/*
 * Provides static device, network, locale and UI helpers for the game's script side. They all work
 * through one activity and one connectivity manager stored by init, so init must run before any
 * other call that uses them. The network checks build on each other: the status code reuses the
 * Wi-Fi test and the general internet test. Dialog and message callbacks are posted to the GL
 * thread, so Lua functions are only invoked from there.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.kx.game.MainActivity;
import com.kx.notchtools.NotchTools;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper Class.
 */
public class GamesHelper {

    /**
     * Null until init runs; while null, every network check returns false instead of querying.
     */
    static ConnectivityManager mConnManager;

    private static MainActivity activity = null;

    /**
     * Starts crash reporting first, then stores the activity and connectivity service that the
     * window, splash, dialog and notch helpers dereference.
     */
    public static void init(MainActivity activ) {
        CrashReport.initCrashReport(activ.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        activity = activ;
        mConnManager = (ConnectivityManager) activ.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void keepScreenOn(boolean isOn) {
        Window window = activity.getWindow();
        if (isOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static boolean isLocalWiFiAvailable() {
        if (mConnManager == null) return false;

        // From API 23 on, the active network's capabilities are inspected, and Ethernet counts as
        // local alongside Wi-Fi; older releases only check the Wi-Fi network type's state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = mConnManager.getActiveNetwork();
            NetworkCapabilities actNw = mConnManager.getNetworkCapabilities(network);
            if(actNw == null) return false;
            return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        }

        NetworkInfo.State wifi =  mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (NetworkInfo.State.CONNECTED == wifi) return true;
        return false;
    }

    public static boolean isInternetConnectionAvailable() {
        if (mConnManager == null) return false;
        // Wi-Fi or Ethernet is enough; otherwise only a connected mobile network counts, and any
        // exception from the mobile lookup is treated as no connection.
        if (isLocalWiFiAvailable()) return true;

        try {
            NetworkInfo.State nis = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            if (NetworkInfo.State.CONNECTED == nis) return true;
        } catch (Exception e) {
        }

        return false;
    }

    public static void showSplash() {
        activity.showSplash();
    }

    public static void hideSplash() {
        activity.hideSplash();
    }

    public static String getVersion() {
        return Cocos2dxHelper.getVersion();
    }

    public static String getApplicationId() {
        Context context = Cocos2dxActivity.getContext();
        PackageManager pkgManager = Cocos2dxActivity.getContext().getPackageManager();
        // Returned as is only when the package lookup throws NameNotFoundException; if the manager
        // or package name is null, the result becomes an empty string instead.
        String apiPackageName = "com.lua.game";

        // Get current package name
        try {
            String pkgName = context.getPackageName();
            if (pkgManager != null && pkgName != null) {
                PackageInfo info = pkgManager.getPackageInfo(pkgName, 0);
                if (info != null) {
                    return info.packageName;
                }
            }
            apiPackageName = "";
        } catch (PackageManager.NameNotFoundException e) { }
        
        return apiPackageName;
    }

    public static String getCurrentLanguage() {
        Locale locale = null;
        // Before API 24 the default locale is used; from then on, the first entry of the user's
        // locale list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locale = Locale.getDefault();
        } else {
            locale = LocaleList.getDefault().get(0);
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Chinese is normalised by script or region. For example, zh-Hant-HK gives "zh_TW", while
        // zh-Hans-CN stays "zh_CN". Before API 21, any Chinese region other than CN becomes TW.
        // Other languages pass through, e.g. "en_US".
        if ("zh".equals(language)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                if ("Hant".equals(locale.getScript())) {
                    country = "TW";
                }
            } else {
                if (!"CN".equals(country)) {
                    country = "TW";
                }
            }
        }
        return (language+"_"+country);
    }

    /**
     * 0 means no connection, 1 means Wi-Fi or Ethernet, 2 means only mobile data; the second test
     * re-runs the local check, which has already failed by then.
     */
    public static int getInternetConnectionStatus() {
        int ret = 0;

        if (isLocalWiFiAvailable()) ret = 1;
        else if (isInternetConnectionAvailable()) ret = 2;

        return ret;
    }

    public static boolean isHostNameReachable(String hostName) {
        if (hostName == null || hostName.length() <= 0 ) return false;
        // Up to three attempts; only failing connections are retried
        for (int i = 0; i < 3; i++) {
            try {
                URL url = new URL(hostName);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    // Any status other than 200, even 204 or a redirect, returns false at once
                    // without another attempt; the finally block still releases the connection.
                    return urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK;
                } finally {
                    urlConnection.disconnect();
                }
            }catch (Exception e){
            }
        }
        return false;
    }

    public static String getDeviceName() {
        return Build.USER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOpenUDID() {
        return Build.SERIAL;
    }

    /**
     * JNI
     */
    public static native int callLuaFunctionWithInt(final int luaFunctionName, final int value);

    /**
     * Native Message
     */
    public static void nativeMsgCallback(final String luaFunctionName, final String value) {
        // The string is handed to a global Lua function of that name on the GL thread, whichever
        // thread called this.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
            }
        });
    }

    /**
     * Pop up a custom AlertView with customized title and buttons.
     * @param title Text of the title in AlertView.
     * @param message Text of the content in AlertView.
     * @param defalutButtonTitle Text of button 1 3 in AlertView, separated with commas, like "button1,button2" defalutButtonTitle.
     * @param listener Lua callback handle receiving -which-1, or 0 for none.
     */
    public static void alert(final String message ,final String title, final String defalutButtonTitle, final int listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message);

                // Android passes -1, -2 or -3 for the positive, negative and neutral buttons, so
                // -which-1 hands Lua 0, 1 or 2 in button order; a listener of 0 means no callback.
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != 0) {
                            Log.i("alert ", listener+":"+which);
                            activity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    GamesHelper.callLuaFunctionWithInt(listener, -which-1);
                                }
                            });
                        }
                    }
                };

                // Titles map in order to the positive, negative and neutral buttons; titles after
                // the third are ignored, and a string without commas yields a single button.
                String[] buttonTitles = defalutButtonTitle.split(",");

                builder.setPositiveButton(buttonTitles[0], onClickListener);

                if (buttonTitles.length > 1) {
                    builder.setNegativeButton(buttonTitles[1], onClickListener);
                }

                if (buttonTitles.length > 2) {
                    builder.setNeutralButton(buttonTitles[2], onClickListener);
                }

                // Back presses and outside touches cannot dismiss the dialog, so it closes only
                // through a button and its callback.
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    public static void reportException(String exception) {
        Map<String, String> extraInfo = new HashMap<String, String>();
        extraInfo.put("lua", exception);
        // The same text serves as both the message and the stack of the reported exception, and is
        // repeated under the "lua" key of the extra data.
        CrashReport.postException(6, "2020-10-15 16:49:24", exception, exception, extraInfo);
    }

    /**
     * Both notch queries read the stored activity's window, so they also depend on init having
     * run.
     */
    public static boolean isNotchScreen() {
        Window window = activity.getWindow();
        return NotchTools.getFullScreenTools().isNotchScreen(window);
    }

    public static int getNotchHeight() {
        Window window = activity.getWindow();
        return NotchTools.getFullScreenTools().getNotchHeight(window);
    }
}

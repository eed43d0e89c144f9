/*
 * Manifest meta-data lookup shared by the SDK classes, turning every failure into the text "null"
 * instead of throwing.
 */
package com.kx.androidsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonUtil {

    /**
     * Reads one of the application's meta-data values as a string. A missing key, or meta-data
     * that cannot be read, gives "null", which the callers check for.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // String.valueOf turns an absent key's null into "null", and a number or boolean
                // entry into its text.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the application has no meta-data bundle or the package lookup fails.
        return "null";
    }
}

/*
 * Reads settings from the app's manifest meta-data and looks up resource ids by name at run time,
 * for the ad, certification and test code that needs them.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageManager;

public class Constants {
    public static final String LogTag = "AppActivity";

    // SDK 配置：AndroidManifest.xml 中 <application> 下的 <meta-data>
    public static String getSdkConfigString(Context context, String key) {
        try {
            // metaData is null when the manifest declares no meta-data, and a key that is not
            // there gives null. NameNotFoundException is rethrown unchecked.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // 按名字查找应用包中的资源
    public static int getResourceId(Context context, String name, String type) {
        // Gives 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

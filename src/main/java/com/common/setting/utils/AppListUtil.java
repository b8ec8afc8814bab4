/*
 * Asks the package manager, with no flags, for activities matching a MAIN intent in the LAUNCHER
 * category, and returns its list.
 */
package com.common.setting.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class AppListUtil {
    public static List<ResolveInfo> getAppList(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}

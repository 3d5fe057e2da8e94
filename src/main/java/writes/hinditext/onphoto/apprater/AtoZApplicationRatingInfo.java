/*
 * Captures the app's display label, version code and version name from PackageManager in one
 * snapshot. The constructor is private and the fields have only getters, so instances come only
 * from createApplicationInfo and do not change after it returns.
 */
package writes.hinditext.onphoto.apprater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AtoZApplicationRatingInfo {

    private String applicationName;

    private int applicationVersionCode;

    private String applicationVersionName;

    public String getApplicationName() {
        return applicationName;
    }

    public int getApplicationVersionCode() {
        return applicationVersionCode;
    }

    public String getApplicationVersionName() {
        return applicationVersionName;
    }

    private AtoZApplicationRatingInfo() {
    }

    /**
     * Looks up both ApplicationInfo and PackageInfo for the calling context's own package with
     * flags 0. It then copies the label, converted from CharSequence to String, and the two
     * version fields into a new instance.
     */
    public static AtoZApplicationRatingInfo createApplicationInfo(Context context) {

        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        try {
            applicationInfo =
                    packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            packageInfo =
                    packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }

        AtoZApplicationRatingInfo ApplicationRatingInfo = new AtoZApplicationRatingInfo();
        ApplicationRatingInfo.applicationName =
                packageManager.getApplicationLabel(applicationInfo).toString();
        ApplicationRatingInfo.applicationVersionCode = packageInfo.versionCode;
        ApplicationRatingInfo.applicationVersionName = packageInfo.versionName;
        return ApplicationRatingInfo;
    }


}

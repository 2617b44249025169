package utils;

import android.content.Context;

import com.flextv.livestore.models.AppInfoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import data.AppPrefs;

/**
 * The app info the app last saved, kept for the running app, and the helpers around it.
 */
public class PlaylistStore {
    public static AppInfoModel appInfo;

    public static String deviceId(Context context) {
        return new AppPrefs(context).getDeviceId();
    }

    public static void save(AppInfoModel info) {
        appInfo = info;
    }

    /** An Xtream expiry date, in seconds since 1970, as yyyy-MM-dd; "unlimited" where there is none. */
    public static String formatDate(String expDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(expDate.trim()) * 1000L));
        } catch (Exception e) {
            return "unlimited";
        }
    }

    /** Payment is hidden while the saved app info names no price. */
    public static boolean isPaymentHidden() {
        return appInfo == null || appInfo.getPrice() == null || appInfo.getPrice().isEmpty();
    }
}

/*
 * Reads and writes the app's settings and data in the private preferences file "PREF". Models and
 * lists go through one shared Gson as JSON strings, and simple settings are stored as booleans,
 * ints and strings with defaults. The generic read and write helpers are the only path for the
 * JSON keys, and readList turns a missing list into an empty one so callers can iterate without a
 * null check. The device id is made and stored on first use, and the MAC address is derived from
 * it, so both stay the same across calls once stored.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.flextv.livestore.models.AppInfoModel;
import com.flextv.livestore.models.LoginModel;
import com.flextv.livestore.models.ResumeModel;
import com.flextv.livestore.models.ResumeSeriesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's stored settings and data, in the SharedPreferences file "PREF". Models are kept as
 * JSON.
 */
public class AppPrefs {
    public static final String DEFAULT_PARENT_PASSWORD = "0000";
    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final Gson gson = new Gson();

    public AppPrefs(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written; a stored string that is not valid JSON for the
     * type makes Gson throw rather than return null.
     */
    private <T> T read(String key, Type type) {
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    private void write(String key, Object value) {
        // apply writes to disk later, but reads through this same SharedPreferences see the new
        // value at once.
        sharedPreferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Changes to the returned list are kept only once it is passed to the matching setter.
     */
    private <T> List<T> readList(String key, Type type) {
        List<T> list = read(key, type);
        return list == null ? new ArrayList<>() : list;
    }

    /** Never null: an app with nothing stored yet has an empty app info. */
    public AppInfoModel getAppInfo() {
        AppInfoModel appInfo = read("app_info", AppInfoModel.class);
        return appInfo == null ? new AppInfoModel() : appInfo;
    }

    public void saveAppInfo(AppInfoModel appInfo) {
        write("app_info", appInfo);
    }

    public LoginModel getLoginModel() {
        // Unlike getAppInfo, this returns null when no login has been stored.
        return read("login_model", LoginModel.class);
    }

    public boolean shouldHideLoginInfo() {
        return sharedPreferences.getBoolean("hide_login_info", false);
    }

    /** The device's Android id, or a random id made once where the device gives none. */
    public String getDeviceId() {
        String deviceId = sharedPreferences.getString("device_id", null);
        // The id is stored the first time, so later calls return the same value even when the
        // random branch was taken.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null || deviceId.isEmpty()) deviceId = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    /** Six bytes of the device id's MD5, written as a MAC address. */
    public String getMacAddress() {
        try {
            // The first six of the 16 digest bytes each become two uppercase hex digits joined by
            // colons, giving a string shaped like 3F:A0:1B:7C:22:E9; the same device id always
            // gives the same address.
            byte[] digest = MessageDigest.getInstance("MD5").digest(getDeviceId().getBytes(StandardCharsets.UTF_8));
            StringBuilder mac = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                if (i > 0) mac.append(':');
                mac.append(String.format("%02X", digest[i]));
            }
            return mac.toString();
        } catch (Exception e) {
            // MD5 is one of the algorithms every Java platform provides, so this path is not
            // expected; the checked exception becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public String getAppType() {
        return AppSettings.isTv(context) ? "android_tv" : "android";
    }

    public List<String> getGroupNames() {
        return readList("group_names", new TypeToken<List<String>>() {}.getType());
    }

    public void setGroupNames(List<String> groupNames) {
        write("group_names", groupNames);
    }

    public List<ResumeModel> getResumeMovies() {
        return readList("resume_movies", new TypeToken<List<ResumeModel>>() {}.getType());
    }

    public void setResumeMovies(List<ResumeModel> movies) {
        write("resume_movies", movies);
    }

    public List<ResumeSeriesModel> getResumeSeries() {
        return readList("resume_series", new TypeToken<List<ResumeSeriesModel>>() {}.getType());
    }

    public void setResumeSeries(List<ResumeSeriesModel> series) {
        write("resume_series", series);
    }

    /** Gives the parental password its default when none is stored. */
    public void init() {
        // Only a missing key is filled, so a password that has been changed is never overwritten.
        if (!sharedPreferences.contains("parent_control")) {
            sharedPreferences.edit().putString("parent_control", DEFAULT_PARENT_PASSWORD).apply();
        }
    }

    public String getStoredPassword() {
        // The default here matches the one init stores, so the answer is the same before and after
        // init has run.
        return sharedPreferences.getString("parent_control", DEFAULT_PARENT_PASSWORD);
    }

    public int getSubtitleSize() {
        return sharedPreferences.getInt("subtitle_size", 20);
    }

    public void setSubtitleSize(int size) {
        sharedPreferences.edit().putInt("subtitle_size", size).apply();
    }

    public boolean isSubtitleEnabled() {
        return sharedPreferences.getBoolean("subtitle_enable", true);
    }

    public String getSubtitleColor() {
        return sharedPreferences.getString("subtitle_color", "#ffffff");
    }

    public String getSubtitleBgColor() {
        // The default has zero alpha, so the subtitle background is transparent until a colour is
        // set.
        return sharedPreferences.getString("subtitle_bg_color", "#00ffffff");
    }

    /**
     * The key is chosen by the caller, so this list shares the file with the fixed keys above.
     */
    public void saveSelectedChannels(String key, List<String> names) {
        write(key, names);
    }
}

package data;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.flextv.livestore.models.WordModels;
import com.google.gson.Gson;

/**
 * The app's words and the kind of device it runs on.
 */
public class AppSettings {
    /** The labels stored under "words" in "PREF", or the English defaults. */
    public static WordModels getWords(Context context) {
        String json = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("words", null);
        WordModels words = json == null ? null : new Gson().fromJson(json, WordModels.class);
        return words == null ? new WordModels() : words;
    }

    public static boolean isTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}

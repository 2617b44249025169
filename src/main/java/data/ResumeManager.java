/*
 * Keeps one resume record per movie or series in its own preferences file "RESUME", so clearing
 * one entry never touches the others or "PREF". The single instance is made lazily from the
 * application object. Each save builds the record, then writes or removes it under the name's key
 * and runs the callback.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.flextv.livestore.apps.LTVApp;
import com.flextv.livestore.models.ResumeModel;
import com.flextv.livestore.models.ResumeSeriesModel;
import com.google.gson.Gson;

/**
 * The per-item resume records, in the SharedPreferences file "RESUME": one JSON record a movie
 * ("movie_" + name) or series ("series_" + name). Saving with isResume false clears the record.
 */
public class ResumeManager {
    private static ResumeManager instance;
    public final SharedPreferences records;
    public final Gson gson = new Gson();

    private ResumeManager(Context context) {
        records = context.getSharedPreferences("RESUME", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling first at once still share one instance; LTVApp.instance
     * must be set before the first call.
     */
    public static synchronized ResumeManager getInstance() {
        if (instance == null) instance = new ResumeManager(LTVApp.instance);
        return instance;
    }

    public void saveMovieResume(String name, String tmdbId, boolean isResume, long position, int progress, Runnable callback) {
        ResumeModel record = new ResumeModel();
        record.name = name;
        record.tmdb_id = tmdbId;
        record.last_position = position;
        record.pro = progress;
        // With isResume false the filled record is dropped and the key is removed, so no record
        // remains for that name.
        save("movie_" + name, isResume ? record : null, callback);
    }

    public void saveSeriesResume(String name, boolean isResume, int season, int episode, Runnable callback) {
        ResumeSeriesModel record = new ResumeSeriesModel();
        record.name = name;
        record.season_pos = season;
        record.episode_pos = episode;
        save("series_" + name, isResume ? record : null, callback);
    }

    private void save(String key, Object record, Runnable callback) {
        if (record == null) {
            records.edit().remove(key).apply();
        } else {
            records.edit().putString(key, gson.toJson(record)).apply();
        }
        // The callback runs right after the edit is queued, on the caller's thread; a null
        // callback throws here after the write.
        callback.run();
    }
}

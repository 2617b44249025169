package model;

import android.util.Log;

/**
 * What runs once a resume record of a movie or of a series has been saved.
 */
public enum ResumeCallbacks implements Runnable {
    MOVIES, SERIES;

    @Override
    public void run() {
        Log.d("ResumeCallbacks", name() + " resume record saved");
    }
}

package com.flextv.livestore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.fragment.AddPlaylistFragment;

/**
 * The start: an empty screen with the add-playlist dialog over it, closed once a playlist is
 * saved.
 */
public class MainActivity extends AppCompatActivity implements AddPlaylistFragment.OnDoneListener {
    public AddPlaylistFragment addPlaylistFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPlaylistFragment = new AddPlaylistFragment();
        addPlaylistFragment.context = this;
        addPlaylistFragment.callback = this;
        addPlaylistFragment.show(getSupportFragmentManager(), "fragment_add_playlist");
    }

    @Override
    public void onDone() {
        finish();
    }
}

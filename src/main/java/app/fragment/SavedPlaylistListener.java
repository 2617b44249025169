package app.fragment;

import dialog.SuccessDialog;

/**
 * The buttons of the dialog that tells a playlist was saved: OK closes it and the add-playlist
 * dialog, and tells the caller; Cancel closes only the success dialog.
 */
public class SavedPlaylistListener implements SuccessDialog.DialogListener {
    public final AddPlaylistFragment fragment;

    public SavedPlaylistListener(AddPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOk(SuccessDialog dialog) {
        dialog.dismiss();
        fragment.dismiss();
        if (fragment.callback != null) fragment.callback.onDone();
    }

    @Override
    public void onCancel(SuccessDialog dialog) {
        dialog.dismiss();
    }
}

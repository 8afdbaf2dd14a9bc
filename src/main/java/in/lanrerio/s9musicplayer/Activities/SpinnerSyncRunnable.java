package in.lanrerio.s9musicplayer.Activities;

class SpinnerSyncRunnable implements Runnable {
    final EqualizerActivity activity;

    SpinnerSyncRunnable(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void run() {
        // Selects the entry just before presetCount, the newest saved preset.
        activity.presetSpinner.setSelection(activity.presetCount - 1);
    }
}

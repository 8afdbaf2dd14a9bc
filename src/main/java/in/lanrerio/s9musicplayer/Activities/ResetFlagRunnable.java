/*
 * A Runnable that sets the main activity's tutorialActive flag back to false when it runs.
 */
package in.lanrerio.s9musicplayer.Activities;

class ResetFlagRunnable implements Runnable{
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tutorialActive = false;
    }
}

/*
 * A showcase listener that takes the tutorial's result string and ignores it, holding the runnable
 * that made it.
 */
package in.lanrerio.s9musicplayer.Activities;

class TutorialListener implements in.lanrerio.s9musicplayer.showcase.listener.ShowcaseListener {

    final ShowTutorialRunnable tutorial;

    TutorialListener(ShowTutorialRunnable tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onResult(String s) {
    }
}

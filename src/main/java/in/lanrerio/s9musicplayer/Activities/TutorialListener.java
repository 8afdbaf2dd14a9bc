package in.lanrerio.s9musicplayer.Activities;

class TutorialListener implements in.lanrerio.s9musicplayer.e.d.a_2 {

    final ShowTutorialRunnable tutorial;

    TutorialListener(ShowTutorialRunnable tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void a(String s) {
    }
}

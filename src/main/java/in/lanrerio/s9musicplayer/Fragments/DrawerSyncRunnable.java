/*
 * When run, brings the queue drawer toggle's icon into line with the drawer's current open or
 * closed state.
 */
package in.lanrerio.s9musicplayer.Fragments;

class DrawerSyncRunnable implements Runnable {
    final QueueDrawer owner;

    DrawerSyncRunnable(QueueDrawer qd) {
        owner = qd;
    }

    @Override
    public void run() {
        owner.drawerToggle.syncState();
    }
}

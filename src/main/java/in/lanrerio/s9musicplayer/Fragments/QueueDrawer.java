/*
 * Shows the playing queue in a side drawer. onCreateView reads the "noti" status to pick a source
 * type, builds PlayingQueueAdapter over the shared items list, attaches a left-swipe touch helper
 * and a drag-reorder handler, then fills the rows from the folder path queue or from
 * PlayerState.songQueue. The load methods add rows to items and notify the adapter, and swipes
 * reach onSwiped, which asks the adapter to remove the row. The host activity calls setUp to
 * install the drawer toggle.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Helper.Song;
import in.lanrerio.s9musicplayer.Library.DragReorderHandler;
import in.lanrerio.s9musicplayer.Library.ItemTouchCallback;
import in.lanrerio.s9musicplayer.Library.SwipeListener;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.PlayingQueueAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QueueDrawer extends Fragment implements SwipeListener {

    private static String tag = QueueDrawer.class.getSimpleName();

    private View anchorView;
    private DrawerLayout drawerLayout;
    private RecyclerView queueList;
    PlayingQueueAdapter queueAdapter;
    ActionBarDrawerToggle drawerToggle;
    private static String[] labels = null;
    View secondaryView;

    private Context context;



    private TextView emptyView;

    FrameLayout body;
    public void refreshCurrentRow() {
        try {
            // queueAdapter is null until onCreateView runs, so an earlier call hits the catch and
            // does nothing.
            queueAdapter.notifyCurrent();
        }catch (NullPointerException e){}

    }

    /**
     * Appends to both items and PlayerState.songQueue without clearing them, so every call adds the
     * whole JSON list again.
     */
    public void loadQueueFromJson(String json) {
        try {
            Gson gson = new Gson();
            // A generic List type has no class literal, so the element type for Gson comes from
            // QueueTypeToken.
            Type listType = new QueueTypeToken(this).getType();
            // folder queues (status 6) are not restored from JSON
            if (getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0) != 6) {
                // Gson returns null for null or empty JSON; the loop then throws
                // NullPointerException, which the catch absorbs, skipping notifyDataSetChanged.
                List<Song> q = gson.fromJson(json, listType);
                for (Song song : q) {
                    GestureEntry item = new GestureEntry();
                    item.setName(song.toString() + "");
                    items.add(item);
                    PlayerState.songQueue.add(song);
                    // Hidden only once at least one song has been parsed and added.
                    emptyView.setVisibility(View.GONE);
                }
            }
            queueAdapter.notifyDataSetChanged();
        }catch (NullPointerException e){}

    }

    /**
     * Rebuilds the rows from PlayerState.songQueue. The empty text shows only when the queue has no
     * songs.
     */
    public void loadQueueFromState() {
        Log.d("Q SIZE", "" + PlayerState.songQueue.size());
        queueAdapter.clearItems();
        for (Song song : PlayerState.songQueue) {
            GestureEntry item = new GestureEntry();
            item.setName(song.toString() + "");
            items.add(item);

        }
        queueAdapter.notifyDataSetChanged();
        if (PlayerState.songQueue.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void loadFolderQueue() {
        queueAdapter.clearItems();
        // The rows' edits go to pathQueue, the name the adapter knows this queue by
        PlayerState.pathQueue = PlayerState.folderQueue;
        for (String path : PlayerState.folderQueue) {
            // Keeps the part after the last slash: "/music/a/b.mp3" gives "b.mp3"; a path with no
            // slash has lastIndexOf -1, so the whole path is kept.
            String name = path.substring(path.lastIndexOf("/") + 1, path.length());
            GestureEntry item = new GestureEntry();
            item.setName(name);
            // The full path stays in the title, next to the short name.
            item.setTitle(path);
            items.add(item);
        }
        queueAdapter.notifyDataSetChanged();

        if (PlayerState.folderQueue.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Shared with PlayingQueueAdapter, which was constructed over this same list; the load methods
     * add rows here.
     */
    List<GestureEntry> items = new ArrayList<>();
    /**
     * Set once in onCreateView from the saved status and passed to the adapter and to its
     * removals.
     */
    String sourceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    int moveFrom = 0;
    int moveTo = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.queuedrawer, container, false);
        SharedPreferences prefs2 = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);

        // Status missing from the preferences reads as 0. Values 0, 1 and 4 to 8 each map to a
        // fixed source; any other value, for example 2, 3 or 9, falls through to "artist".
        if (prefs2.getInt("status", 0) == 0)
            sourceType = "";
        else if (prefs2.getInt("status", 0) == 1)
            sourceType = "albumb";
        else if (prefs2.getInt("status", 0) == 4)
            sourceType = "genre";
        else if (prefs2.getInt("status", 0) == 5)
            sourceType = "playlist";
        else if (prefs2.getInt("status", 0) == 6)
            sourceType = "folder";
        else if (prefs2.getInt("status", 0) == 7)
            sourceType = "fav";
        else if (prefs2.getInt("status", 0) == 8)
            sourceType = "intent";

        else sourceType = "artist";
        queueList = (RecyclerView) layout.findViewById(R.id.queue_rec);
        emptyView = (TextView) layout.findViewById(R.id.no_songs);
        queueAdapter = new PlayingQueueAdapter(getActivity(), items, sourceType);
        DragReorderHandler dragHandler = new DragReorderHandler();
        context = getActivity();


        LinearLayoutManager lmanager = new LinearLayoutManager(getActivity());


        queueList.setLayoutManager(lmanager);
        queueList.setAdapter(queueAdapter);


        dragHandler.setHandleId(R.id.reorder);
        // The fragment is passed as the SwipeListener, so swiped rows arrive in onSwiped.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper tf = new ItemTouchHelper(callback);
        tf.attachToRecyclerView(queueList);


        // Moves reported by the handler go to QueueMoveListener, built with this fragment.
        dragHandler.setOnItemMovedListener(new QueueMoveListener(this));
        // The same handler object is registered as item decoration, touch listener and scroll
        // listener.
        queueList.addItemDecoration(dragHandler);
        queueList.addOnItemTouchListener(dragHandler);
        queueList.addOnScrollListener(dragHandler.getScrollListener());

        // Folder sources fill rows from folderQueue paths. Every other source fills them from
        // PlayerState.songQueue.
        if (sourceType.equals("folder"))
            loadFolderQueue();
        else loadQueueFromState();

        return layout;
    }

    float offset;

    public void setUp(int fragmentId, int mainId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        anchorView = getActivity().findViewById(fragmentId);
        secondaryView = getActivity().findViewById(mainId);
        this.drawerLayout = drawerLayout;
        body = (FrameLayout) getActivity().findViewById(R.id.body);
        drawerToggle = new QueueDrawerToggle(this
                , getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // setDrawerListener keeps a single listener, so this replaces any listener set on the
        // drawer before.
        this.drawerLayout.setDrawerListener(drawerToggle);
        // Posted rather than run directly, so DrawerSyncRunnable runs after the current work on
        // the drawer's message queue.
        this.drawerLayout.post(new DrawerSyncRunnable(this));

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {
        // Only toPosition is used; the adapter also gets sourceType, the same value it was
        // constructed with.
        queueAdapter.removeItemAndNotify(toPosition, sourceType);
    }
}

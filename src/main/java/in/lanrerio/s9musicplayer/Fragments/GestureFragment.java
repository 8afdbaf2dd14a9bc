/*
 * Lists the gestures saved in GestureDatabase and offers a button that opens the add-gesture
 * screen through AddGestureClickListener. onCreateView must create the adapter and find emptyView
 * before loadGestures runs. loadGestures copies each GestureEntry into an AlbumItem in the
 * gestures list given to the adapter, shows the empty message when there are none, and notifies
 * the adapter.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import in.lanrerio.s9musicplayer.Helper.AlbumItem;
import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.GestureListAdapter;
import in.lanrerio.s9musicplayer.c.GestureDatabase;

import java.util.ArrayList;
import java.util.List;

public class GestureFragment extends Fragment {


    private RecyclerView gesturesList;
    private GestureListAdapter adapter;
    /**
     * Backs the adapter; the local list of the same name inside loadGestures is the database
     * result, not this field.
     */
    private List < AlbumItem > gestures = new ArrayList < AlbumItem > ();
    private ImageButton fab;
    private FastScroller scrollHandle;
    private TextView emptyView;


    public void loadGestures() {
        try {
            adapter.clearItems();
            GestureDatabase db = new GestureDatabase(getActivity());
            List < GestureEntry > gestures = db.getGestures();
            // With no saved gestures only the empty message is shown, but the adapter is still
            // notified below.
            if (gestures.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                for (GestureEntry e: gestures) {
                    AlbumItem item = new AlbumItem();
                    item.setTitle(e.getTitle());
                    item.setSubtitle(e.getSubtitle());
                    item.setImage(e.getImage());
                    item.setDetail(e.getDetail());
                    item.setId(e.getId());
                    // this. is needed here because the local variable gestures shadows the field.
                    this.gestures.add(item);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gesture, container, false);
        gesturesList = (RecyclerView) view.findViewById(R.id.gestures_rec);
        scrollHandle = (FastScroller) view.findViewById(R.id.ges_handle);
        emptyView = (TextView) view.findViewById(R.id.hide);
        fab = (ImageButton) view.findViewById(R.id.fab);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        gesturesList.setLayoutManager(mLayoutManager);
        // The adapter is created on the gestures field, so loadGestures has to add to that same
        // list object.
        adapter = new GestureListAdapter(getActivity(), gestures);
        scrollHandle.setRecyclerView(gesturesList);
        gesturesList.setAdapter(adapter);
        // Runs only after adapter and emptyView are assigned, as loadGestures needs both.
        loadGestures();
        fab.setOnClickListener(new AddGestureClickListener(this));
        return view;
    }


}

/*
 * Shows the device's music folders as a RecyclerView list with a fast scroller. When its view is
 * created it loads all songs into PlayerState.folderSongs, attaches a FolderAdapter sharing the
 * folderItems list, and starts FolderLoadTask. buildFolderList turns folderPaths and trackCounts
 * into rows. Taps on a row go through FolderTouchListener to FolderOpenListener, which reads
 * folderPaths by row position.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import in.lanrerio.s9musicplayer.Helper.GestureEntry;
import in.lanrerio.s9musicplayer.Helper.MusicUtils;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.Library.FastScroller;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.FolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class FoldersFragment extends Fragment {
	
	private RelativeLayout mainLayout;

	private RecyclerView folderRecycler;
    private FastScroller scroller;

	private FolderAdapter adapter;
	private List<GestureEntry> folderItems = new ArrayList<GestureEntry>();

    /**
     * Track counts are stored by the same index as folderPaths. The fixed size means folder index
     * 1000 or above falls outside the array.
     */
    int[] trackCounts = new int[1000];
    /**
     * Read by FolderOpenListener by row position, so its order must match the rows built from it.
     */
    ArrayList<String> folderPaths = new ArrayList<String>();
	
	void buildFolderList() {
		// The adapter is cleared first, because the loop below only appends to folderItems.
		adapter.clearFolders();
		for(int i=0; i<folderPaths.size(); i++){
            // The path is passed as both the first and second values. The count is turned into a
            // string, for example 12 becomes "12", and the id is 0.
            GestureEntry song = new GestureEntry(folderPaths.get(i),
            		folderPaths.get(i),
            		trackCounts[i] + "", 
            		0L);
            folderItems.add(song);
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
		View frame = inflater.inflate(R.layout.folders, container, false);
		mainLayout = (RelativeLayout) frame.findViewById(R.id.main_content);
        // All songs are fetched synchronously on the main thread each time the view is created.
        PlayerState.folderSongs = MusicUtils.getSongs(getActivity());
		folderRecycler = (RecyclerView) frame.findViewById(R.id.reccard);
		scroller = (FastScroller) frame.findViewById(R.id.foldd);
		scroller.setRecyclerView(folderRecycler);
        LinearLayoutManager llMngr = new LinearLayoutManager(getActivity());
		folderRecycler.setLayoutManager(llMngr);
		adapter = new FolderAdapter(getActivity(),folderItems);
		folderRecycler.setAdapter(adapter);
        // The task is started only after the adapter is set, since buildFolderList needs the
        // adapter.
        FolderLoadTask task = new FolderLoadTask(this);
        task.execute();
        // The application context is used for the gesture detector rather than the activity.
        folderRecycler.addOnItemTouchListener(new FolderTouchListener(getActivity().getApplicationContext(),folderRecycler, new FolderOpenListener(this)));
        return frame;
	}

}

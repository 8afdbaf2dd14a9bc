/*
 * Builds the navigation drawer's contents: a list of labels from a string array, each turned into
 * a NavItem, and a switch showing the saved gesture setting. onCreate must run before
 * buildNavItems, since it loads the labels; onCreateView then builds the list, and the host
 * activity calls setUp with its DrawerLayout and the drawer's container view id.
 */
package in.lanrerio.s9musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.Helper.NavItem;
import in.lanrerio.s9musicplayer.Helper.PlayerState;
import in.lanrerio.s9musicplayer.R;
import in.lanrerio.s9musicplayer.adapters.NavDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

    private static String tag = FragmentDrawer.class.getSimpleName();


    private NavDrawerAdapter drawerAdapter;
    private RecyclerView drawerList;

    DrawerLayout drawerLayout;

    ItemClickCallback callbacks;

    public void setCallbacks(ItemClickCallback callbacks) {
        this.callbacks = callbacks;
    }

    View drawerView;

    /**
     * Static, so every instance shares the labels from the most recent onCreate; null until the
     * first onCreate runs.
     */
    private static String[] navLabels = null;

    /**
     * Makes one NavItem per label, in array order, with only the title set; with navLabels still
     * null this throws NullPointerException.
     */
    public static List<NavItem> buildNavItems() {
        List<NavItem> items = new ArrayList<>();
        for (int i = 0; i < navLabels.length; i++) {
            NavItem item = new NavItem();
            item.setTitle(navLabels[i]);
            items.add(item);
        }
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navLabels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    public void setUp(DrawerLayout drawerLayout, int fragmentContainerView) {
        // The container is looked up in the activity's layout, so that layout must be set before
        // setUp is called.
        drawerView = getActivity().findViewById(fragmentContainerView);
        this.drawerLayout = drawerLayout;
    }

    private SwitchCompat gestureSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = (RecyclerView) v.findViewById(R.id.drawerList);
        gestureSwitch = (SwitchCompat) v.findViewById(R.id.gestureViewSwitch);
        SharedPreferences prefs = getActivity().getSharedPreferences(PlayerState.gesturePrefsName, Context.MODE_PRIVATE);
        // Defaults to true, so the switch is on when the setting has never been saved.
        boolean gestureState = prefs.getBoolean("status", true);
        if (gestureState)
            gestureSwitch.setChecked(true);
        else
            gestureSwitch.setChecked(false);
        drawerAdapter = new NavDrawerAdapter(getActivity(), buildNavItems());
        drawerList.setAdapter(drawerAdapter);

        LinearLayoutManager lmanager = new LinearLayoutManager(getActivity());
        drawerList.setLayoutManager(lmanager);
        drawerList.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), drawerList, new DrawerItemClickListener(this)));
        // Registered after setChecked, so restoring the saved state does not trigger
        // GestureSwitchListener.
        gestureSwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
        return v;
    }

}

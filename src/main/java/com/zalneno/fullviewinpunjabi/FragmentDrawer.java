/*
 * Builds the drawer list from the nav_drawer_labels titles, paired by index with ICONS, and setUp
 * wires the drawer toggle to the host's DrawerLayout and Toolbar. A tap reaches
 * onNavigationDrawerItemSelected through the adapter's callback, which closes the drawer, marks
 * the row selected and passes the position to the listener. The layout, container view and toggle
 * are static so that the static close() can reach them, which means setUp must run before close or
 * any tap.
 */
package com.zalneno.fullviewinpunjabi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneno.fullviewinpunjabi.adapter.NavigationDrawerListAdapter;
import com.zalneno.fullviewinpunjabi.model.NavDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer: a list with the header image at position 0, then Home, Saved messages, Rate us,
 * Share app and Help. A tap closes the drawer, highlights the row and hands its position to the
 * FragmentDrawerListener.
 */
public class FragmentDrawer extends Fragment implements DrawerCallbacks {

    /**
     * Static and public, so the host can reach the toggle without a reference to this fragment; it
     * holds the toggle from the latest setUp call.
     */
    public static ActionBarDrawerToggle mDrawerToggle;
    private static DrawerLayout mDrawerLayout;
    private static View containerView;
    private NavigationDrawerListAdapter adapter;
    private FragmentDrawerListener drawerListener;

    /**
     * Index 0 has no icon because position 0 is the header image; nav_drawer_labels must have at
     * most six entries, or ICONS[i] goes out of bounds.
     */
    private static final int[] ICONS = {0, R.drawable.ic_home, R.drawable.ic_saved, R.drawable.ic_rate, R.drawable.ic_share, R.drawable.ic_help};

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        String[] titles = getResources().getStringArray(R.array.nav_drawer_labels);
        List<NavDrawerItem> data = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            data.add(new NavDrawerItem(titles[i], ICONS[i]));
        }
        adapter = new NavigationDrawerListAdapter(getActivity(), data);
        adapter.setNavigationDrawerCallbacks(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    public static void close() {
        mDrawerLayout.closeDrawer(containerView);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // The drawer is closed first, then the row is highlighted, then the listener is told, so
        // the listener sees a closed drawer; containerView is the drawer view found in setUp, not
        // the tapped row.
        close();
        adapter.selectPosition(position);
        // With no listener set, a tap still closes the drawer and highlights the row.
        if (drawerListener != null) {
            drawerListener.onDrawerItemSelected(containerView, position);
        }
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}

/*
 * Feeds a RecyclerView navigation drawer. Position 0 shows only a header image; every other
 * position shows the icon, title and optional counter of the NavDrawerItem at the same index. Row
 * clicks go to the DrawerCallbacks given through setNavigationDrawerCallbacks. selectPosition
 * moves the highlight by rebinding the old and new rows. onBindViewHolder reads mSelectedPosition
 * to choose each row's background.
 */
package com.zalneno.fullviewinpunjabi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalneno.fullviewinpunjabi.DrawerCallbacks;
import com.zalneno.fullviewinpunjabi.R;
import com.zalneno.fullviewinpunjabi.model.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerListAdapter extends RecyclerView.Adapter<NavigationDrawerListAdapter.MyViewHolder> {

    /**
     * The constructor always replaces this empty default, and delete calls remove on it, so the
     * caller's list must support removal.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    Context context;
    /**
     * Starts at -1, which matches no row, and nothing in this class changes it, so only
     * mSelectedPosition adds a highlight.
     */
    private int mTouchedPosition = -1;
    /**
     * Defaults to 0, which is the header row.
     */
    private int mSelectedPosition;
    private DrawerCallbacks mDrawerCallbacks;

    public NavigationDrawerListAdapter(Context context, List<NavDrawerItem> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setNavigationDrawerCallbacks(DrawerCallbacks drawerCallbacks) {
        mDrawerCallbacks = drawerCallbacks;
    }

    /**
     * notifyItemRemoved lets only this row animate out, while later rows shift up one index.
     * mSelectedPosition is not adjusted, so it keeps the same index.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener reads the holder's current position, so rows shifted by delete report where
        // they are now. The header row at 0 also reports clicks here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerCallbacks != null) {
                    mDrawerCallbacks.onNavigationDrawerItemSelected(holder.getAdapterPosition());
                }
            }
        });
        // A row is transparent unless it is the selected row or the touched row; either of those
        // gets the pressed colour.
        if (mSelectedPosition != position && mTouchedPosition != position) {
            holder.rootRelativeLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.rootRelativeLayout.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.list_background_pressed));
        }

        // The header row hides the item layout and shows only the image, so the NavDrawerItem at
        // index 0 is never drawn.
        if (position == 0) {
            holder.header_img.setVisibility(View.VISIBLE);
            holder.rootRelativeLayout.setVisibility(View.GONE);
        } else {
            holder.header_img.setVisibility(View.GONE);
            holder.rootRelativeLayout.setVisibility(View.VISIBLE);
            NavDrawerItem current = data.get(position);
            holder.icon.setImageResource(current.getIcon());
            holder.title.setText(current.getTitle());
            Log.e("TAG", current.getTitle());
            if (data.get(position).getCounterVisibility()) {
                holder.counter.setVisibility(View.VISIBLE);
                holder.counter.setText(current.getCount());
            } else {
                holder.counter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both rows are rebound so the old row loses the highlight and the new one gains it. For
     * example, with 2 selected, selectPosition(5) rebinds row 2 as transparent and row 5 in the
     * pressed colour.
     */
    public void selectPosition(int position) {
        int lastPosition = mSelectedPosition;
        mSelectedPosition = position;
        notifyItemChanged(lastPosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Every row holds both the header image and the item layout, and onBindViewHolder switches
     * their visibility by position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView header_img;
        TextView title;
        TextView counter;
        RelativeLayout rootRelativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            header_img = itemView.findViewById(R.id.header_img);
            title = itemView.findViewById(R.id.title);
            counter = itemView.findViewById(R.id.counter);
            rootRelativeLayout = itemView.findViewById(R.id.rootRelativeLayout);

        }
    }
}

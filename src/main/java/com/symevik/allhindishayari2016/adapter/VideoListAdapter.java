/*
 * Adapter for both video lists: network videos with endless scrolling, and saved files by path. A
 * null item renders as a ProgressBar row, so a caller can show loading by adding null. The scroll
 * listener, the loading flag and setLoaded form a handshake. Reaching the end fires onLoadMore
 * once, and further firings wait until the caller reports the load done.
 */
package com.symevik.allhindishayari2016.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.symevik.allhindishayari2016.initialize.VideoCatData;
import com.symevik.allhindishayari2016.listener.OnLoadMoreListener;
import com.symevik.allhindishayari2016.listener.VideoItemClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists videos (a null item is the loading row) or saved files by name. Scrolled to its end, the
 * video list calls the OnLoadMoreListener once until setLoaded().
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: 0 for a null item, 1 for a real one.
     */
    private static final int VIEW_PROGRESS = 0;
    private static final int VIEW_ITEM = 1;
    private Context context;
    private ArrayList<?> list;
    private VideoItemClickListener videoItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment onLoadMore is scheduled until setLoaded; it keeps repeated scroll
     * events from requesting the same page twice.
     */
    private boolean loading;

    public VideoListAdapter(Context context, ArrayList<Object> videoList, RecyclerView recyclerView) {
        this.context = context;
        this.list = videoList;
        // Only the network constructor installs this, so the saved list never asks for more. The
        // RecyclerView must use a LinearLayoutManager for the cast below.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Example: with 10 items the last index is 9, so seeing row 9 fires once; later
                // scrolls are ignored while loading is true.
                if (!loading && onLoadMoreListener != null && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    loading = true;
                    // Posted: this may run inside a layout pass, where the listener's item
                    // changes would not be laid out.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadMoreListener.onLoadMore();
                        }
                    });
                }
            }
        });
    }

    public VideoListAdapter(Context context, ArrayList<String> savedVideoList, String title) {
        this.context = context;
        this.list = savedVideoList;
    }

    public void setVideoItemClickListener(VideoItemClickListener videoItemClickListener) {
        this.videoItemClickListener = videoItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? VIEW_PROGRESS : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == VIEW_PROGRESS ? new ProgressBar(context)
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Object item = list.get(position);
        // The progress row has nothing to bind and gets no click listener.
        if (item == null) {
            return;
        }
        ((TextView) holder.itemView).setText(item instanceof VideoCatData ? ((VideoCatData) item).getVideoName() : new File((String) item).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item itself goes to the listener, so the listener can tell a VideoCatData
                // from a path String.
                videoItemClickListener.videoItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

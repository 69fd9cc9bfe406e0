/*
 * Adapter for the video category list: each row shows a CatObj's name in the platform's one-line
 * layout. A tap hands that CatObj and its current position to the CategoryClickListener.
 */
package com.symevik.allhindishayari2016.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevik.allhindishayari2016.initialize.CatObj;
import com.symevik.allhindishayari2016.listener.CategoryClickListener;

import java.util.ArrayList;

/**
 * Lists the video categories by name. A tap passes the CatObj and its position on.
 */
public class VideoCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Declared with Object items, yet every item must be a CatObj, because onBindViewHolder casts
     * it.
     */
    private ArrayList<Object> categoryList;
    private CategoryClickListener categoryClickListener;

    public VideoCategoryAdapter(Context context, ArrayList<Object> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    /**
     * Must be called before any tap, as the listener is used without a null check.
     */
    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture it; the CatObj is fixed at bind time,
        // while the position is read at tap time.
        final CatObj category = (CatObj) categoryList.get(position);
        ((TextView) holder.itemView).setText(category.getCategoryName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryClickListener.categoryItemClick(category, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
}

/*
 * One RecyclerView adapter serves two lists: category names on the status pages and the message
 * texts of one category. Rows use the platform's one-line layout, and onBindViewHolder picks the
 * text by item type. Taps go through categoryClickListener. The message constructor wires that
 * listener itself, while the category constructor leaves it for setCategoryClickListener.
 */
package com.symevik.allhindishayari2016.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevik.allhindishayari2016.StatusQuotes.StatusSubCategory;
import com.symevik.allhindishayari2016.initialize.CatagoryList;
import com.symevik.allhindishayari2016.listener.ShayariCategoryClickListener;

import java.util.ArrayList;

/**
 * Lists status categories, or the messages of one category. A tap passes the position to the
 * ShayariCategoryClickListener; for messages that is StatusSubCategory.messageItemClick.
 */
public class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds either CatagoryList or String items; onBindViewHolder treats anything that is not a
     * CatagoryList as a String.
     */
    private ArrayList<?> list;
    private ShayariCategoryClickListener categoryClickListener;

    /**
     * Leaves categoryClickListener null, so setCategoryClickListener must be called before any row
     * is tapped.
     */
    public CategoryItemAdapter(Context context, ArrayList<CatagoryList> categoryList) {
        this.context = context;
        this.list = categoryList;
    }

    public CategoryItemAdapter(final StatusSubCategory activity, ArrayList<String> messageList, String catTitle) {
        this.context = activity;
        this.list = messageList;
        categoryClickListener = new ShayariCategoryClickListener() {
            @Override
            public void categoryItemClick(int position) {
                activity.messageItemClick(position);
            }
        };
    }

    public void setCategoryClickListener(ShayariCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        ((TextView) holder.itemView).setText(item instanceof CatagoryList ? ((CatagoryList) item).getCategory() : (String) item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index stays right even if rows
                // moved after binding.
                categoryClickListener.categoryItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

/*
 * Click callback carrying only a position; CustomFragment implements it to open categories.
 */
package com.symevik.allhindishayari2016.listener;

public interface ShayariCategoryClickListener {
    void categoryItemClick(int position);
}

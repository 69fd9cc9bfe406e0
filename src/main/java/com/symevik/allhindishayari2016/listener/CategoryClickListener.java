/*
 * Callback receiving a clicked item object and its list position.
 */
package com.symevik.allhindishayari2016.listener;

@SuppressWarnings("unused")
public interface CategoryClickListener {
    void categoryItemClick(Object object, int pos);
}

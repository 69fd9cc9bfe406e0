/*
 * Callback receiving a clicked video item object and its position.
 */
package com.symevik.allhindishayari2016.listener;

@SuppressWarnings("unused")
public interface VideoItemClickListener {
    void videoItemClick(Object object, int pos);
}

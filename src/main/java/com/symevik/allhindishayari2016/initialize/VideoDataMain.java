/*
 * Gson wrapper for a video page: data holds VideoCatData items, which VideoPlayActivity appends to
 * its list.
 */
package com.symevik.allhindishayari2016.initialize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoDataMain implements Serializable {

    @Expose
    @SerializedName("data")
    private ArrayList<VideoCatData> data;

    public ArrayList<?> getData() {
        return data;
    }
}

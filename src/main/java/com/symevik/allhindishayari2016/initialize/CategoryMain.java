/*
 * Gson wrapper for a category response: the JSON data array becomes CatObj items, returned as a
 * wildcard list.
 */
package com.symevik.allhindishayari2016.initialize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryMain implements Serializable {

    @Expose
    @SerializedName("data")
    private ArrayList<CatObj> data;

    public ArrayList<?> getData() {
        return data;
    }
}

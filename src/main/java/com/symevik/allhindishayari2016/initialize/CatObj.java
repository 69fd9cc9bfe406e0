/*
 * Gson model for one video category: the JSON keys category_id and category_name fill the fields,
 * which are read only through the getters. Serializable lets it travel in an Intent.
 */
package com.symevik.allhindishayari2016.initialize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatObj implements Serializable {

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}

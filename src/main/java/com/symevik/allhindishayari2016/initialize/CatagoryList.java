/*
 * Parcelable so that StatusCategory can put a list of these in each page's Bundle. writeToParcel
 * and CREATOR must keep one field order, id then name.
 */
package com.symevik.allhindishayari2016.initialize;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status category: its id in the bundled database and its name.
 */
public class CatagoryList implements Parcelable {

    private int categoryid;
    private String category;

    public CatagoryList(int categoryid, String category) {
        this.categoryid = categoryid;
        this.category = category;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryid);
        dest.writeString(category);
    }

    public static final Creator<CatagoryList> CREATOR = new Creator<CatagoryList>() {
        @Override
        public CatagoryList createFromParcel(Parcel in) {
            // Reads the int and then the string, the order writeToParcel wrote them; any mismatch
            // would shift every later value.
            return new CatagoryList(in.readInt(), in.readString());
        }

        @Override
        public CatagoryList[] newArray(int size) {
            return new CatagoryList[size];
        }
    };
}

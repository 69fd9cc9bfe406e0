/*
 * Gson-mapped, Serializable record of one video whose fields are read from JSON only through
 * @Expose, matching NetworkManager's Gson, which skips unexposed fields. Two getters fall back
 * between alternative JSON keys, so responses that fill either key set yield a name and a URL.
 */
package com.symevik.allhindishayari2016.initialize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class VideoCatData implements Serializable {

    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("cat_id")
    private String catId;

    @Expose
    @SerializedName("video_name")
    private String videoName;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * Returns videoName unless it is null or empty, then falls back to name, which may itself be
     * null.
     */
    public String getVideoName() {
        if (videoName != null && videoName.length() > 0){
            return videoName;
        } else {
            return getName();
        }
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Falls back to the "videourl" field when "video_url" is null or empty; for
     * {"video_url":"","videourl":"x"} this returns "x".
     */
    public String getVideoUrl() {
        if (videoUrl != null && videoUrl.length() > 0){
            return videoUrl;
        } else {
            return getVideourl2();
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Expose
    @SerializedName("video_url")
    private String videoUrl;

    /**
     * Raw accessor with no fallback, unlike getVideoUrl.
     */
    public String getVideourl2() {
        return videourl2;
    }

    public void setVideourl2(String videourl2) {
        this.videourl2 = videourl2;
    }

    @Expose
    @SerializedName("videourl")
    private String videourl2;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Expose
    @SerializedName("imgurl")
    private String imgurl;

    @Expose
    @SerializedName("name")
    private String name;



}

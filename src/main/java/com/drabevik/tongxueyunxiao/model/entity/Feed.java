/*
 * Holds a course comment and moves it whole to the edit screen through an Intent. writeToParcel
 * and the protected constructor must agree field for field. They handle five strings, then the two
 * string lists, then one byte for isPublished. A field added on one side only shifts every later
 * read.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条课评（成长记录）。Parcelable：整个放进 Intent 传给编辑页。isPublished 为 false 时是草稿。
 */
public class Feed implements Parcelable {

    private String id;
    private String scheduleId; // 排课 id
    private String title;
    private String content;
    private String createTime;
    private List<String> imgs; // 图片的 OSS 对象名
    private List<String> mids; // 点评的学员 id
    private boolean isPublished;

    /**
     * Builds an empty feed to be filled by setters. CREATOR uses only the Parcel constructor.
     */
    public Feed() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Feed(Parcel in) {
        id = in.readString();
        scheduleId = in.readString();
        title = in.readString();
        content = in.readString();
        createTime = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written, so
        // a null list survives the trip as null.
        imgs = in.createStringArrayList();
        mids = in.createStringArrayList();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads as
        // true.
        isPublished = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(scheduleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeStringList(imgs);
        dest.writeStringList(mids);
        dest.writeByte((byte) (isPublished ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR field, which rebuilds a Feed from an Intent
     * extra.
     */
    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel in) {
            return new Feed(in);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getMids() {
        return mids;
    }

    public void setMids(List<String> mids) {
        this.mids = mids;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }
}

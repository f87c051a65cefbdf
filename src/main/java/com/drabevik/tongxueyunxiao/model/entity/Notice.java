/*
 * Moves one notice list item between screens as a Parcelable. writeToParcel stores four strings
 * and then two ints, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.drabevik.tongxueyunxiao.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知列表的一项。Parcelable：整个放进 Intent 传给通知详情页（详情页用它的 id 拉取详情）。
 */
public class Notice implements Parcelable {

    private String id;
    private String title;
    private String operatorName; // 发布人
    private String createTime;
    /**
     * Both counters are ints, so they default to 0 rather than null when unset.
     */
    private int readNumber; // 已读人数
    private int unreadNumber; // 未读人数

    public Notice() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Notice(Parcel in) {
        // Strings are read first and the two ints last. Reading an int where a string was written
        // would misalign every value after it.
        id = in.readString();
        title = in.readString();
        operatorName = in.readString();
        createTime = in.readString();
        readNumber = in.readInt();
        unreadNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, so a new field needs the same
        // position in both.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(operatorName);
        dest.writeString(createTime);
        dest.writeInt(readNumber);
        dest.writeInt(unreadNumber);
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a Notice from a Parcel.
     */
    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public int getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(int unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}

/*
 * Carries one cinema activity record of eleven fields with plain getters and setters, and can
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * the fields in the same fixed order. CREATOR is the entry point the platform uses to rebuild
 * instances and arrays. Any added field must be written and read at the same position in both
 * methods, or every later field is read from the wrong slot.
 */
package com.brivezo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CinemaActivityX implements Parcelable {

    private int cid;
    private String cover;
    /**
     * Both timestamps are kept as long and copied without any conversion.
     */
    private long create_time;
    private String description;
    private int id;
    private int init_hits;
    private String keywords;
    private int now_hits;
    private long push_time;
    private String source;
    private String title;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInit_hits(int init_hits) {
        this.init_hits = init_hits;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNow_hits(int now_hits) {
        this.now_hits = now_hits;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getInit_hits() {
        return init_hits;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getNow_hits() {
        return now_hits;
    }

    public long getPush_time() {
        return push_time;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order cid, cover, create_time, description, id, init_hits, keywords,
        // now_hits, push_time, source, title. The Parcel constructor reads the same sequence, and
        // null strings survive because writeString and readString keep null.
        dest.writeInt(this.cid);
        dest.writeString(this.cover);
        dest.writeLong(this.create_time);
        dest.writeString(this.description);
        dest.writeInt(this.id);
        dest.writeInt(this.init_hits);
        dest.writeString(this.keywords);
        dest.writeInt(this.now_hits);
        dest.writeLong(this.push_time);
        dest.writeString(this.source);
        dest.writeString(this.title);
    }

    /**
     * No-argument constructor for building an instance through the setters.
     */
    public CinemaActivityX () {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected CinemaActivityX(Parcel in) {
        this.cid = in.readInt();
        this.cover = in.readString();
        this.create_time = in.readLong();
        this.description = in.readString();
        this.id = in.readInt();
        this.init_hits = in.readInt();
        this.keywords = in.readString();
        this.now_hits = in.readInt();
        this.push_time = in.readLong();
        this.source = in.readString();
        this.title = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<CinemaActivityX> CREATOR = new Creator<CinemaActivityX>() {
        @Override
        public final CinemaActivityX createFromParcel(Parcel source) {
            return new CinemaActivityX(source);
        }

        @Override
        public final CinemaActivityX[] newArray(int size) {
            return new CinemaActivityX[size];
        }
    };

    /**
     * Prints every field and quotes the string ones, for debugging.
     */
    @Override
    public String toString() {
        return "CinemaActivityX{" +
                "cid=" + cid +
                ", cover='" + cover + '\'' +
                ", create_time=" + create_time +
                ", description='" + description + '\'' +
                ", id=" + id +
                ", init_hits=" + init_hits +
                ", keywords='" + keywords + '\'' +
                ", now_hits=" + now_hits +
                ", push_time=" + push_time +
                ", source='" + source + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

/*
 * Holds one entry's twelve values as mutable fields with setters and getters and no checks: two
 * ids, channel ids, cover, title, description, keywords, source, two hit counts and two long
 * times. It is Serializable with a fixed serialVersionUID, and toString joins every field into one
 * line.
 */
package com.brivezo.huachen.model;

import java.io.Serializable;

public class Privilege implements Serializable {
	/**
	 * Java serialization compares this number when reading. Keeping it fixed lets an added field
	 * read back as its default, while changing it makes older serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8350946013042810877L;

	/**
	 * A single String; nothing here splits it into separate ids.
	 */
	private String         channel_ids;
	private int            cid;
	private String         cover;
	/**
	 * Both times are longs, and this class applies no unit or conversion to them.
	 */
	private long           create_time;
	private String         description;
	private int            id;
	/**
	 * init_hits and now_hits are separate counters; no method adds or compares them.
	 */
	private int            init_hits;
	private String         keywords;
	private int            now_hits;
	private long           push_time;
	private String         source;
	private String         title;
	
	public void setChannel_ids(String channel_ids) {
		this.channel_ids = channel_ids;
	}
	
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
	
	public String getChannel_ids() {
		return channel_ids;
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

	@Override
	public String toString() {
		// Joins the fields with +. String fields are quoted, so a null title prints as
		// title='null', while numbers print bare.
		return "Privilege{"
                + "channel_ids='"
                + channel_ids
                + '\''
                + ", cid="
                + cid
                + ", cover='"
                + cover
                + '\''
                + ", create_time="
                + create_time
                + ", description='"
                + description
                + '\''
                + ", id="
                + id
                + ", init_hits="
                + init_hits
                + ", keywords='"
                + keywords
                + '\''
                + ", now_hits="
                + now_hits
                + ", push_time="
                + push_time
                + ", source='"
                + source
                + '\''
                + ", title='"
                + title
                + '\''
                + '}';
	}
}

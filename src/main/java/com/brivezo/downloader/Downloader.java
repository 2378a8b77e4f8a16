/*
 * A Parcelable description of one download: display name, URL, target path, two icon resource ids
 * and whether to install on completion. It travels in the service's start intent and in the retry
 * broadcast. DownloadThread rewrites filePath when it was blank. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.brivezo.downloader;

import android.os.Parcel;
import android.os.Parcelable;

public class Downloader implements Parcelable {

    public String name; // 显示在通知栏中的名称
    public String downloadUrl; // 下载路径
    public String filePath; // 存储文件路径
	/**
	 * largeIcon is decoded as a bitmap resource for the notification, and smallIcon is passed to
	 * setSmallIcon.
	 */
	public int largeIcon; // 通知栏大图标
	public int smallIcon; // 下载图标
	public boolean installDirectly; // 是否直接安装
	
	public Downloader() {
		
	}
    
    public Downloader(String name, String downloadUrl, String filePath, int largeIcon, int smallIcon, boolean installDirectly) {
        super();
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.largeIcon = largeIcon;
        this.smallIcon = smallIcon;
        this.installDirectly = installDirectly;
    }
    
    public Downloader(Parcel p){
    	
    	this.name = p.readString();
    	this.downloadUrl = p.readString();
    	this.filePath = p.readString();
    	this.largeIcon = p.readInt();
    	this.smallIcon = p.readInt();
    	// Only 1 reads as true; writeToParcel writes 1 or 0.
    	this.installDirectly = p.readInt() == 1 ? true : false;
    	
    	
    }
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.downloadUrl);
		dest.writeString(this.filePath);
		dest.writeInt(this.largeIcon);
		dest.writeInt(this.smallIcon);
		dest.writeInt(this.installDirectly ? 1 : 0);
	}
    
    public static final Parcelable.Creator<Downloader> CREATOR = new Creator<Downloader>() {
		public final Downloader createFromParcel(Parcel in) {
            return new Downloader(in);
        }

        public final Downloader[] newArray(int size) {
            return new Downloader[size];
        }
    };
	@Override
	public String toString() {
		return "Downloader [name=" + name + ", downloadUrl=" + downloadUrl
				+ ", filePath=" + filePath + ", largeIcon=" + largeIcon
				+ ", smallIcon=" + smallIcon + "]";
	}
    
}

/*
 * Holds the app version record as four plain fields with getters and setters and no logic: the
 * version string, whether the update is forced, the download link and the message to show. Nothing
 * here compares versions.
 */
package com.brivezo.model;

/** "version" of version_Query. */
public class AppVersion {
	private String version;
	private boolean forceUpdate;
	private String downloadLink;
	private String updateMessage;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}
}

package com.bratenix.platform.update.entity;

import java.io.Serializable;

/**
 * 版本更新信息：最新版本号、安装包下载地址、更新说明
 */
public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String version;
	private String url;
	private String description;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return "UpdateInfo [version=" + version + ", url=" + url + ", description=" + description + "]";
	}
}

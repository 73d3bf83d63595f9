/*
 * Holds one downloadable file record (an id, the file URL, an integer version, an update time and
 * a download flag) behind plain getters and setters that check nothing.
 */
package com.xy.bandcare.data.enity;

/**
 * App下载
 *
 */
public class AppDownload {

    /**
     * Every field is a boxed type, so an instance built with the no-argument constructor starts
     * with all five values null, and isDownload can be true, false or null.
     */
    private Long id;
    private String file_url;
    private Integer version;
    private Long update_time;
    private Boolean isDownload;

    public AppDownload() {
    }

    public AppDownload(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument as given, so passing null leaves that field null; no argument is
     * checked.
     */
    public AppDownload(Long id, String file_url, Integer version, Long update_time, Boolean isDownload) {
        this.id = id;
        this.file_url = file_url;
        this.version = version;
        this.update_time = update_time;
        this.isDownload = isDownload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Boolean isDownload) {
        this.isDownload = isDownload;
    }
}

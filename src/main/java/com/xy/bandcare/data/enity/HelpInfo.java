/*
 * Holds one help resource record (an id, a language code string, a file URL and an update time for
 * the help picture) with plain accessors that check nothing; every field is boxed, so the
 * no-argument constructor leaves all four null.
 */
package com.xy.bandcare.data.enity;

public class HelpInfo {
    private Long id;
    private String language_code;
    private String file_url;
    private Long help_pic_update_time;

    public HelpInfo() {
    }

    public HelpInfo(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument as given, null included.
     */
    public HelpInfo(Long id, String language_code, String file_url, Long help_pic_update_time) {
        this.id = id;
        this.language_code = language_code;
        this.file_url = file_url;
        this.help_pic_update_time = help_pic_update_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public Long getHelp_pic_update_time() {
        return help_pic_update_time;
    }

    public void setHelp_pic_update_time(Long help_pic_update_time) {
        this.help_pic_update_time = help_pic_update_time;
    }
}

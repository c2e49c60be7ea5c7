package com.zalbenor.data.model;

/**
 * A newer app version as VersionDialog shows it: the changelog text and the URL its download
 * button hands to DownloadService.
 */
public class VersionBean {

    private String url;
    private String changelog;

    public String getUrl() {
        return url;
    }

    public String getChangelog() {
        return changelog;
    }
}

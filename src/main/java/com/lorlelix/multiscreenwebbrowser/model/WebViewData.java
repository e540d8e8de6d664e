package com.lorlelix.multiscreenwebbrowser.model;

/**
 * One history or bookmark row. The constructors take the table columns in their stored order:
 * id, url, name (the title), type, then for history also date and the icon PNG; type and date
 * are not kept, as no screen reads them back from a row.
 */
public class WebViewData {
    private int id;
    private String url;
    private String title;
    private byte[] image;

    public WebViewData(int id, String url, String title, String type, String date, byte[] image) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.image = image;
    }

    public WebViewData(int id, String url, String title, String type) {
        this(id, url, title, type, null, null);
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getImage() {
        return image;
    }
}

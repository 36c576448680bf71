package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler;

/** One row of the device-info list: a title and its value. */
public class InfoItem {

    private final String title;
    private String value;

    public InfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * A singleton that forwards each event, page start and page end straight to QdasTracker's shared
 * instance.
 */
package com.qihoo360.accounts.api.util;

import accountx.QdasTracker;

import java.util.Map;

/**
 * The account pages' statistics: events and page visits, handed to the stats tracker.
 */
public class QHStatManager {
    private static final QHStatManager instance = new QHStatManager();

    public static QHStatManager getInstance() {
        return instance;
    }

    public void onEvent(String event) {
        // An event without parameters is tracked with a null params map.
        onEvent(event, null);
    }

    public void onEvent(String event, Map<String, String> params) {
        QdasTracker.getInstance().track(event, params);
    }

    public void onPageStart(String page) {
        QdasTracker.getInstance().recordStart(page);
    }

    public void onPageEnd(String page) {
        QdasTracker.getInstance().recordEnd(page);
    }
}

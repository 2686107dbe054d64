package com.qihoo360.accounts.api.util;

import accountx.Logs;

import java.util.Map;

/**
 * The account pages' statistics: events and page visits, written to the log under "QHStat".
 */
public class QHStatManager {
    private static final QHStatManager instance = new QHStatManager();

    public static QHStatManager getInstance() {
        return instance;
    }

    public void onEvent(String event) {
        onEvent(event, null);
    }

    public void onEvent(String event, Map<String, String> params) {
        Logs.debug("QHStat", params == null ? event : event + " " + params);
    }

    public void onPageStart(String page) {
        Logs.debug("QHStat", "start " + page);
    }

    public void onPageEnd(String page) {
        Logs.debug("QHStat", "end " + page);
    }
}

package com.qihoo.browser.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import accountx.ViewProvider;

/**
 * Stand-in for the host browser's loading-dialog body, the class a host hands to LoadingDialogs:
 * one line of text that LoadingDialogs fills with what is going on.
 */
public class HostLoadingView implements ViewProvider {
    private TextView text;

    @Override
    public View createView(LayoutInflater inflater) {
        text = new TextView(inflater.getContext());
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        text.setPadding(32, 32, 32, 32);
        return text;
    }

    @Override
    public TextView getTitleView() {
        return text;
    }

    @Override
    public int getDialogWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
    }
}

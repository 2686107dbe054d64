package com.qihoo.browser.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import accountx.DialogContent;
import accountx.DialogView;

/**
 * Stand-in for the host browser's dialog body, the class a host hands to ErrorDialogs,
 * ToastManager (DialogView) and DialogManager (DialogContent): a title, the message and one button
 * per choice, reporting the chosen button's position.
 */
public class HostDialogView implements DialogView, DialogContent {
    private LinearLayout layout;
    private TextView title;
    private TextView message;

    @Override
    public View createView(LayoutInflater inflater) {
        layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(32, 32, 32, 32);
        title = new TextView(inflater.getContext());
        title.setTextColor(Color.BLACK);
        message = new TextView(inflater.getContext());
        message.setTextColor(Color.DKGRAY);
        layout.addView(title);
        layout.addView(message);
        return layout;
    }

    @Override
    public void show(SelectListener listener, String title, CharSequence message, String... items) {
        setTitle(title);
        show(listener::onSelected, message, items);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    @Override
    public void show(ItemClickListener listener, CharSequence message, String... actions) {
        this.message.setText(message);
        for (int i = 0; i < actions.length; i++) {
            final int which = i;
            Button button = new Button(layout.getContext());
            button.setText(actions[i]);
            button.setOnClickListener(v -> listener.onClick(which));
            layout.addView(button);
        }
    }
}

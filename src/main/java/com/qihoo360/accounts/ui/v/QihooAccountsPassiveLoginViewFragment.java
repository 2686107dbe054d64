/*
 * Builds a login chooser. For each code in WAYS it asks LoginTypeRegistry for a provider and, when
 * there is one, adds a button with that provider's label, icon and colour. A tap reports the code
 * and the provider's auth handler to the listener stored by setAuthClickListener. The inflated
 * view is kept and returned on later onCreateView calls, so the buttons are built once per
 * instance.
 */
package com.qihoo360.accounts.ui.v;

import accountx.AuthClickHost;
import accountx.BindPresenter;
import accountx.LoginProvider;
import accountx.LoginTypeRegistry;
import accountx.ViewHost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qihoo360.accounts.ui.R;
import com.qihoo360.accounts.ui.base.p.PassiveLoginPresenter;

/**
 * The passive login page: one button per login way, with the way's icon, label and colour. A click
 * hands the way to the presenter.
 */
@BindPresenter(presenter = PassiveLoginPresenter.class)
public class QihooAccountsPassiveLoginViewFragment extends ViewHost implements AuthClickHost {
    /**
     * The login ways, by their LoginTypeRegistry codes.
     */
    private static final String[] WAYS = {"default_360", "SMS", "PhonePwd", "EMS", "cm_login", "ct_login",
            "cu_login", "weixin", "qq", "Sina", "zhifubao"};

    /**
     * Read at each tap, not when the buttons are built. A listener set after the view exists still
     * gets clicks, and taps before one is set do nothing.
     */
    private AuthClickListener mListener;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // A view kept from an earlier call is detached from its old parent first, because a View
        // that still has a parent can't be added to a new container.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = inflater.inflate(R.layout.view_fragment_passive_login, container, false);
        LinearLayout ways = mRootView.findViewById(R.id.qihoo_accounts_passive_login_ways);
        for (final String code : WAYS) {
            final LoginProvider provider = LoginTypeRegistry.getInstance().createProvider(code);
            // Codes with no registered provider are skipped, so how many buttons appear depends on
            // the registry.
            if (provider == null) {
                continue;
            }
            Button button = (Button) inflater.inflate(R.layout.qihoo_accounts_passive_login_way, ways, false);
            button.setText(provider.getQuickLoginLabel());
            button.setCompoundDrawablesWithIntrinsicBounds(provider.getButtonIcon(), 0, 0, 0);
            // The provider's value is treated as a colour resource id and resolved to a colour
            // here.
            button.setBackgroundColor(mActivity.getResources().getColor(provider.getBackgroundColor()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAuthClick(code, provider.getAuthHandler());
                    }
                }
            });
            ways.addView(button);
        }
        return mRootView;
    }

    @Override
    public void setAuthClickListener(AuthClickListener listener) {
        mListener = listener;
    }
}

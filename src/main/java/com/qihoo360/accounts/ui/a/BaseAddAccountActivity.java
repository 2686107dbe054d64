package com.qihoo360.accounts.ui.a;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.ui.base.AppViewActivity;

/**
 * Base of the add-account activities: registers their pages and opens the one the caller names in
 * the qihoo_account_first_page extra (the first page added when none is named). An unknown page
 * closes the activity as cancelled.
 */
public abstract class BaseAddAccountActivity extends AppViewActivity {

    /**
     * The caller's extras; never null once onCreate has run.
     */
    protected Bundle mArgsBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArgsBundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        initBundle(mArgsBundle);
        initPageHost();
        initAllPages();
        onSetContentView();
        String page = mArgsBundle.getString("qihoo_account_first_page", getDefaultPage());
        if (hasPage(page)) {
            openPage(page, null, -1, false);
        } else {
            exitForBack(RESULT_CANCELED, null);
        }
    }

    public void initBundle(Bundle bundle) {
    }

    public abstract void initAllPages();

    public void onSetContentView() {
        setContentView(getContainer());
    }

    /**
     * The transition played when the activity closes with a result.
     */
    public void setPendingTransition() {
    }

    /**
     * A click on the container outside the page's views.
     */
    public void onClickEvent() {
    }

    @Override
    public void exitForBack(int resultCode, Intent data) {
        super.exitForBack(resultCode, data);
        setPendingTransition();
    }
}

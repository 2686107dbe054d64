package accountx;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;

/**
 * A page's top bar: its title and a loading indicator.
 */
public class TitleBar {
    private final TextView mTitle;
    private final View mProgress;

    public TitleBar(ViewHost host, View root, Bundle args) {
        mTitle = (TextView) root.findViewById(R.id.qihoo_accounts_top_title);
        mProgress = root.findViewById(R.id.qihoo_accounts_top_loading);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }
}

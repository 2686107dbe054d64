package accountx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;

/**
 * A page's top bar: its title, a back button and a loading indicator.
 */
public class TitleBar {
    private final ViewHost mHost;
    private final TextView mTitle;
    private final View mBack;
    private final View mProgress;

    public TitleBar(ViewHost host, View root, Bundle args) {
        mHost = host;
        mTitle = (TextView) root.findViewById(R.id.qihoo_accounts_top_title);
        mBack = root.findViewById(R.id.qihoo_accounts_top_back);
        mProgress = root.findViewById(R.id.qihoo_accounts_top_loading);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The title from args under key, else the default text; the back button shows when asked. */
    public void setTitle(Bundle args, String key, int defaultTitle, boolean showBack) {
        String title = args.getString(key);
        setTitle(TextUtils.isEmpty(title) ? mTitle.getContext().getString(defaultTitle) : title);
        mBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /** Back goes through the activity's back handling. */
    public void setup() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHost.getAppViewActivity().onBackPressed();
            }
        });
    }

    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }
}

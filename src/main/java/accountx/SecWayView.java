/*
 * Wraps one list entry for a security verification method. The constructor inflates a layout
 * without attaching it to parent, getView hands the root to the caller to add, and bind fills the
 * icon, title and subtitle and sends taps on the whole entry to a ClickCallback.
 */
package accountx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo360.accounts.ui.R;

/**
 *安全验证方式的条目视图
 *
 */
public class SecWayView {
    private View rootView;
    private ImageView labelView;
    private TextView titleView;
    private TextView subtitleView;

    public SecWayView(Context context, ViewGroup parent) {
        inflateView(context, parent);
    }

    private void inflateView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; the caller must add
        // getView() to a container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.sec_way_view, parent, false);

        labelView = (ImageView) rootView.findViewById(R.id.qihoo_accounts_sec_way_label);
        titleView = (TextView) rootView.findViewById(R.id.qihoo_accounts_sec_way_title);
        subtitleView = (TextView) rootView.findViewById(R.id.qihoo_accounts_sec_way_subtitle);
    }

    public View getView() {
        return rootView;
    }

    public void bind(int drawableRes, String title, String subTitle, final ClickCallback callback) {
        // Each bind replaces the previous listener; with a null callback the entry stays clickable
        // but does nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        
        // -1 表示不设置图标
        if (drawableRes != -1) {
            // The id goes through the themed lookup first. With -1 the label keeps whatever
            // background it already had, including one set by an earlier bind.
            labelView.setBackgroundResource(ResourceUtils.getThemedResId(rootView.getContext(), drawableRes));
        }
        titleView.setText(title);
        subtitleView.setText(subTitle);
    }
}

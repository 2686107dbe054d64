package accountx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qihoo360.accounts.ui.R;

/**
 * A login page's row of third-party ways: one button for each social platform registered for
 * auth. A click reports the way's code and handler, once the page's protocols are ticked.
 */
public class AuthLoginInputView {

    /** What a page hears from the row besides auth clicks; the pages here hear nothing more. */
    public interface InputListener {
    }

    private static final String[] WAYS = {"weixin", "qq", "Sina", "zhifubao"};

    private final ViewHost host;
    private ViewGroup container;
    private Bundle args;
    private String pageName;
    private InputListener listener;
    private AuthClickHost.AuthClickListener authClickListener;
    private ClickHost.ClickListener clickListener;
    ProtocolView protocolView;

    public AuthLoginInputView(ViewHost host, View root) {
        this.host = host;
        addWays(root.findViewById(R.id.auth_login_input_layout), new AuthClickHost.AuthClickListener() {
            @Override
            public void onAuthClick(String platform, AuthHandler handler) {
                if (protocolView != null && !protocolView.isChecked()) {
                    ProtocolView.showCheckboxHint(AuthLoginInputView.this.host.getAppViewActivity(),
                            protocolView.getCheckboxPos());
                } else if (authClickListener != null) {
                    authClickListener.onAuthClick(platform, handler);
                }
            }
        });
    }

    /** Adds a button for each registered social way to parent; a click goes to onClick. */
    static void addWays(ViewGroup parent, final AuthClickHost.AuthClickListener onClick) {
        Context context = parent.getContext();
        for (String code : WAYS) {
            if (AuthManager.getInstance(context).getPlatform(code) == null) {
                continue;
            }
            final LoginProvider provider = LoginTypeRegistry.getInstance().createProvider(code);
            Button button = new Button(context);
            button.setText(provider.getAuthLabel());
            button.setCompoundDrawablesWithIntrinsicBounds(provider.getIcon(), 0, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onAuthClick(provider.getPlatformCode(), provider.getAuthHandler());
                }
            });
            parent.addView(button);
        }
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void setAuthClickListener(AuthClickHost.AuthClickListener listener) {
        authClickListener = listener;
    }

    public void setClickListener(ClickHost.ClickListener listener) {
        clickListener = listener;
    }
}

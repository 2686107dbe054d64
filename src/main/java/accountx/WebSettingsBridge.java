/*
 * Adapts a platform WebSettings to the r type; each override calls one WebSettings getter or
 * setter and passes its argument through unchanged.
 */
package accountx;

import android.os.Build;
import android.webkit.WebSettings;

import com.qihoo.webkit.r;

public class WebSettingsBridge extends r {

    private WebSettings settings;

    public WebSettingsBridge(WebSettings settings) {
        this.settings = settings;
    }

    @Override
    public String a() {
        return settings.getUserAgentString();
    }

    /**
     * The int goes straight to setCacheMode, so it must be one of the WebSettings LOAD_*
     * constants.
     */
    @Override
    public void a(int mode) {
        this.settings.setCacheMode(mode);
    }

    @Override
    public void a(String textEncoding) {
        this.settings.setDefaultTextEncodingName(textEncoding);
    }

    @Override
    public void a(boolean support) {
        this.settings.setSupportZoom(support);
    }

    @Override
    public void b(int mode) {
        // setMixedContentMode exists only from Lollipop on; on older systems the mode is ignored.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            this.settings.setMixedContentMode(mode);
        }
    }

    @Override
    public void b(String userAgentString) {
        // Pairs with a(): the string set here is what a() later reads back.
        settings.setUserAgentString(userAgentString);
    }

    @Override
    public void b(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    @Override
    public void c(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    @Override
    public void d(boolean save) {
        settings.setSavePassword(save);
    }

    @Override
    public void e(boolean support) {
        settings.setJavaScriptEnabled(support);
    }
}

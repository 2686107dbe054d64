/*
 * Builds one of three prompt views by tag, adds it to the container the caller passes, and records
 * it per host and tag so that a later show or dismiss can remove it. A second show with the same
 * tag replaces the earlier view, and an unknown tag returns null and changes nothing. The
 * singleton's map holds hosts weakly, so a host that is referenced nowhere else loses its record.
 */
package accountx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Dialogs shown as views over a page, in a container the page picks. Each tag names a dialog
 * view; a page shows at most one view per tag.
 */
public class PageDialogManager {
    private static final PageDialogManager instance = new PageDialogManager();
    /**
     * A host's entry goes once the host is garbage collected; while the host lives, the inner map
     * holds its views strongly.
     */
    private final Map<ViewHost, Map<String, View>> shown = new WeakHashMap<>();

    public static PageDialogManager getInstance() {
        return instance;
    }

    /** Returns null for a tag that names no dialog. */
    public View show(ViewHost host, ViewGroup container, String tag, Bundle args) {
        Context context = host.getAppViewActivity();
        View view;
        switch (tag) {
            case "qihoo_account_common_prompt_view":
                view = new PromptDialogView(context);
                break;
            case "qihoo_account_license_prompt_view":
                view = new LicenseDialogView(context);
                break;
            case "qihoo_account_other_login_dialog_view":
                view = new AuthLoginDialogView(context);
                break;
            default:
                return null;
        }
        // The old view of this tag is removed before the new one is added. This runs after the
        // switch, so an unknown tag leaves the view already shown in place.
        dismiss(host, tag);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Map<String, View> views = shown.get(host);
        if (views == null) {
            views = new HashMap<>();
            shown.put(host, views);
        }
        views.put(tag, view);
        return view;
    }

    public void dismiss(ViewHost host, String tag) {
        Map<String, View> views = shown.get(host);
        View view = views == null ? null : views.remove(tag);
        // A view that already left its parent, for example after its own button click, is only
        // dropped from the map.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

package accountx;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Resource lookups that let the asset tables (string/*.properties and style.json, read through
 * AssetsReader) override the app's resources by resource name.
 */
public class ResourceUtils {

    // AssetsReader must exist before the tables; StyleResources loads the strings too.
    private static void init(Context context) {
        AssetsReader.init(context);
        StyleResources.getInstance();
    }

    /**
     * The asset string of the locale under the resource's name, else the resource itself.
     */
    public static String getString(Context context, int id) {
        init(context);
        String text = StringResources.getInstance().getString(context.getResources().getResourceEntryName(id));
        return TextUtils.isEmpty(text) ? context.getString(id) : text;
    }

    /**
     * The drawable that a "drawable" style entry of the same name points at, else id itself.
     */
    public static int getThemedResId(Context context, int id) {
        init(context);
        StyleEntry style = StyleResources.getInstance().getStyle(context, id);
        if (!style.isInvalid() && "drawable".equals(style.getType())) {
            int themed = context.getResources().getIdentifier(style.getValue(), "drawable", context.getPackageName());
            if (themed != 0) {
                return themed;
            }
        }
        return id;
    }

    /**
     * Sets the text colour that the style names: a "color" entry in style.json, else the colour
     * resource of that name ("pkg:color/name").
     */
    public static void applyStyle(Context context, TextView view, String style) {
        init(context);
        StyleEntry entry = StyleResources.getInstance().getStyle(style);
        if (entry == null) {
            return;
        }
        if (!entry.isInvalid() && "color".equals(entry.getType())) {
            view.setTextColor(Color.parseColor(entry.getValue()));
            return;
        }
        int id = context.getResources().getIdentifier(style, null, null);
        if (id != 0) {
            view.setTextColor(context.getResources().getColorStateList(id, context.getTheme()));
        }
    }

    /**
     * Sets the background that the style entry of that name gives: a colour or a drawable.
     */
    public static void applyBackground(Context context, View view, String style) {
        init(context);
        StyleEntry entry = StyleResources.getInstance().getStyle(style);
        if (entry == null || entry.isInvalid()) {
            return;
        }
        if ("color".equals(entry.getType())) {
            view.setBackgroundColor(Color.parseColor(entry.getValue()));
        } else if ("drawable".equals(entry.getType())) {
            int id = context.getResources().getIdentifier(entry.getValue(), "drawable", context.getPackageName());
            if (id != 0) {
                view.setBackgroundResource(id);
            }
        }
    }
}

/*
 * One helper packs a title and a url into a Bundle under the keys "title" and "url"; the other
 * opens a url with ACTION_VIEW.
 */
package accountx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class IntentUtils {

    public static Bundle buildUrlBundle(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

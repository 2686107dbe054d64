/*
 * Opens named files for the string and style loaders, from the app's assets when assetsDir is
 * empty and otherwise from that directory, and broadcasts language changes to registered
 * observers. init must run before getInstance, which throws until then.
 */
package accountx;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;

public class AssetsReader extends Observable {

    private static AssetsReader instance;
    private String assetsDir = null;
    private Context context;

    private AssetsReader(Context context) {
        this.context = context;
    }

    public static AssetsReader getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("You must init AssetsReader with Context");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (AssetsReader.class) {
                if (instance == null) {
                    // Keeps the application context; any later init call is ignored.
                    instance = new AssetsReader(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the file cannot be opened, so callers must handle a
     * null stream.
     */
    public InputStream open(String path) {
        if (TextUtils.isEmpty(assetsDir)) {
            try {
                return context.getAssets().open(path);

            } catch (IOException e) {
                return null;
            }
        } else {
            File file = new File(assetsDir, path);
            try {
                return new FileInputStream(file);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public void notifyLanguageChanged() {
        // setChanged is needed, or notifyObservers does nothing.
        setChanged();
        notifyObservers("notify_language");
    }
}

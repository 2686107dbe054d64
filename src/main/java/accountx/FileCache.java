/*
 * Stores small string key/value maps as AES-encrypted JSON files in a directory on external
 * storage. putValue and getValue read the whole file through readFile, which decrypts it, and then
 * update or look up one key in a JSONObject. putValue writes the full object back through
 * writeFile, which encrypts it. Both methods are synchronized on the class, so within this process
 * one read-modify-write cannot interleave with another. Oversized, unreadable or undecryptable
 * files are deleted and treated as empty, so a damaged cache resets instead of failing.
 */
package accountx;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.sdk.qhdeviceid.QHDevice;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class FileCache {
    /**
     * Computed once on first use and then reused; later calls only recreate the directory if it
     * has gone missing.
     */
    private static String cacheDir = null;

    static String ensureCacheDir() {
        if (cacheDir == null) {
            // The replace collapses any doubled slash that this concatenation produces.
            cacheDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + QHDevice.a() + "/").replace("//", "/");
        }
        File dirFile = new File(cacheDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cacheDir;
    }

    static String readFile(String name) {
        String ret = "";
        File file = null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        // Files larger than 102400 bytes (100 KB) are deleted instead of being read.
        int maxSize = 102400;
        String dir = ensureCacheDir();
        if (!TextUtils.isEmpty(dir)) {
            file = new File(dir, name);
            // A missing file yields the empty string, which putValue and getValue treat as an
            // empty map.
            if (!file.exists()) {
                return ret;
            }
            if (file.length() > maxSize) {
                Log.w("FileUtils", "超出大小限制:" + maxSize);
                file.delete();
                return ret;
            }
            try {
                outputStream = new ByteArrayOutputStream();
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inputStream.read(buffer);
                    // read returns -1 at end of stream and cannot return 0 with a non-empty
                    // buffer, so stopping on len <= 0 ends exactly at end of file.
                    if (len <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, len);
                }
                // The whole file is buffered first because CBC with padding needs the complete
                // ciphertext in a single doFinal call.
                ret = AesCipher.decrypt("FILE_CACHE_KEY_PLACEHOLDER", outputStream.toByteArray());
            } catch (Exception e) {
                // unreadable or undecryptable content is discarded
                e.printStackTrace();
                file.delete();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(outputStream);
            }
        }
        return ret;
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    static boolean writeFile(String name, String value) {
        byte[] encodeContent;
        File file = null;
        String dir = ensureCacheDir();
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        file = new File(dir, name);
        // If name contains path separators, the parent is a subdirectory of the cache directory,
        // and it is created here.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A null value is stored as an encrypted empty string; readFile later returns "" for it,
        // which reads back as an empty map.
        if (value == null) {
            value = "";
        }
        FileOutputStream outputStream = null;
        try {
            encodeContent = AesCipher.encrypt("FILE_CACHE_KEY_PLACEHOLDER", value);
            // With append false the file is truncated, so it holds exactly one ciphertext.
            outputStream = new FileOutputStream(file, false);
            outputStream.write(encodeContent);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(outputStream);
        }
    }

    synchronized static boolean putValue(String fileName, String key, String value) {
        boolean ret = true;
        try {
            // readFile has already deleted a corrupt file, so a put after corruption starts from a
            // fresh object and the old keys are lost.
            String content = readFile(fileName);
            JSONObject jo;
            if (TextUtils.isEmpty(content)) {
                jo = new JSONObject();
            } else {
                jo = new JSONObject(content);
            }
            // Overwrites any existing value; for example, content {"a":"1"} with put("a","2") is
            // written back as {"a":"2"}.
            jo.put(key, value);
            ret = writeFile(fileName, jo.toString());

        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns "" for a missing file, a missing key, a stored empty value and any parse failure
     * alike, so callers cannot tell these apart.
     */
    synchronized static String getValue(String fileName, String key) {
        try {
            String content = readFile(fileName);
            if (TextUtils.isEmpty(content)) {
                return "";

            }
            JSONObject jo = new JSONObject(content);
            if (jo.has(key)) {
                return jo.getString(key);
            }
            return "";

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

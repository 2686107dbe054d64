package accountx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SignatureUtils {

    /** The MD5 of each signing certificate of the package, in hex; null if it can't be read. */
    public static String[] getSignatures(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return null;
            }
            String[] out = new String[info.signatures.length];
            for (int i = 0; i < out.length; i++) {
                out[i] = Md5Util.md5(info.signatures[i].toByteArray());
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}

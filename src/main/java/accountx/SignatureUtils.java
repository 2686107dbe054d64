package accountx;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.MessageDigest;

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
                Signature sig = info.signatures[i];
                byte[] md5 = MessageDigest.getInstance("MD5").digest(sig.toByteArray());
                out[i] = String.format("%032x", new BigInteger(1, md5));
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}

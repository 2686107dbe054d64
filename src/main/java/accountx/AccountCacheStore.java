/*
 * Stores the package names of app accounts as a JSON array of PackageSignatureInfo objects in a
 * file under ServiceFileUtils.getPath, and reads them back into a map keyed by package name.
 * Before reading, loadAccounts moves a legacy file to the current name when only the legacy one
 * exists. I/O and JSON errors are swallowed, so the file or map keeps whatever was done before the
 * failure.
 */
package accountx;

import android.content.Context;

import accountx.AccountCollection.AccountEntry;

import com.qihoo360.accounts.base.utils.ServiceFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * App账号列表缓存
 */
public class AccountCacheStore {

	public static final void saveAccounts(Context context,
			ArrayList<AccountEntry<AppInfo>> accounts) {

		// A null list writes nothing and leaves any earlier file in place. An empty list writes
		// [].
		if (accounts == null) {
			return;
		}

		List<PackageSignatureInfo> out = new ArrayList<PackageSignatureInfo>();
		for (int i = 0; i < accounts.size(); i++) {
			AccountEntry<AppInfo> acc = accounts.get(i);
			PackageSignatureInfo info = new PackageSignatureInfo();
			// Only the package name and its hashCode are stored. The signature and version stay
			// unset, so they read back as empty strings.
			info.packageName = acc.value.packageName;
			info.id = acc.value.packageName.hashCode();
			out.add(info);
		}

		JSONArray jsonArray = new JSONArray();
		for (PackageSignatureInfo signature : out) {
			jsonArray.put(signature.toJson());
		}

		File file = new File(ServiceFileUtils.getPath(context)
				+ "/E5236AA052F398D139F7A9BFE4457259.dat");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(jsonArray.toString().getBytes());
			fos.flush();
		} catch (IOException e) {
		} finally {
			FileCache.closeQuietly(fos);
		}
	}

	public static final void loadAccounts(Context context,
			Map<String, PackageSignatureInfo> cache) {

		final File oldFile = new File(ServiceFileUtils.getPath(context)
				+ "/qihoo360_accounts_cs_auth.dat");
		final File srcFile = new File(ServiceFileUtils.getPath(context)
				+ "/E5236AA052F398D139F7A9BFE4457259.dat");

		try {
			// The rename happens only when the current file is absent. The delete then removes the
			// legacy file if it is still there.
			if (oldFile.exists() && !srcFile.exists()) {
				oldFile.renameTo(srcFile);
			}
			oldFile.delete();
		} catch (Exception e) {
		}

		if (!srcFile.exists()) {
			return;
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(srcFile);
			// The whole file is read in one read, with the buffer sized by available().
			byte[] arr = new byte[fis.available()];
			fis.read(arr);
			fis.close();

			String s = new String(arr);
			JSONArray jsonArray = new JSONArray(s);
			for (int i = 0; i < jsonArray.length(); i++) {
				PackageSignatureInfo signature = PackageSignatureInfo
						.fromJson(jsonArray.optJSONObject(i));
				// A later entry with the same package name replaces the earlier one in the map.
				cache.put(signature.packageName, signature);
			}

		} catch (IOException e) {
		} catch (JSONException e) {
		} finally {
			FileCache.closeQuietly(fis);
		}
	}
}

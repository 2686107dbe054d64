/*
 * Holds one package's id, signature, name and version, and converts it to and from a JSON object
 * with the keys id, sig, pkg and ver.
 */
package accountx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App签名信息，在保存账号列表时使用
 * 
 */
public final class PackageSignatureInfo {
	public int id;
	public String signature;
	public String packageName;
	public String version;

	public static PackageSignatureInfo fromJson(JSONObject obj) {
		PackageSignatureInfo signature = new PackageSignatureInfo();

		// Missing keys give 0 for the id and empty strings for the others.
		signature.id = obj.optInt("id");
		signature.packageName = obj.optString("pkg");
		signature.signature = obj.optString("sig");
		signature.version = obj.optString("ver");
		return signature;
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("sig", signature);
			obj.put("pkg", packageName);
			obj.put("ver", version);
		} catch (JSONException e) {
		}
		return obj;
	}

}

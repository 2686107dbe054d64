/*
 * Turns one account entry into a JSON report object. When the entry is null, it gives a
 * placeholder with only the type and an empty-info message instead.
 */
package accountx;

import accountx.AccountCollection.AccountEntry;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerInfoReport implements JsonReportable {

	private String type;
	private AccountEntry<AppInfo> accountEntry;

	public ServerInfoReport(AccountEntry<AppInfo> accountEntry, String type) {
		super();
		this.accountEntry = accountEntry;
		this.type = type;
	}

	private JSONObject buildAppInfoJson() {

		JSONObject oJSON = new JSONObject();
		// Any exception, such as one from a null value, stops at the failing field, and the fields
		// put so far are returned.
		try {
			oJSON.put("type", type);
			oJSON.put("uid", accountEntry.uid);
			oJSON.put("package", accountEntry.value.packageName);
			oJSON.put("svc_v", accountEntry.value.svcVersion);
			oJSON.put("rv", accountEntry.value.rv);
			oJSON.put("fit", accountEntry.value.fit);
			oJSON.put("fct", accountEntry.value.fct);
			oJSON.put("fmt", accountEntry.value.fmt);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return oJSON;
	}

	private JSONObject buildEmptyJson() {
		JSONObject oJSON = new JSONObject();
		try {
			oJSON.put("type", type);
			oJSON.put("msg", "ServerInfo is Empty");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return oJSON;
	}

	@Override
	public JSONObject toJson() {
		// A null entry selects the placeholder, so buildAppInfoJson never sees a null entry.
		return (accountEntry != null) ? buildAppInfoJson()
				: buildEmptyJson();
	}

}

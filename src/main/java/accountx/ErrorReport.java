/*
 * Builds the JSON text of one error report. Type and message are always written, and the entry's
 * uid and app fields are added when an entry is given.
 */
package accountx;

import accountx.AccountCollection.AccountEntry;

import com.qihoo360.accounts.api.auth.AccountReport;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport implements AccountReport {

	String type;
	AccountEntry<AppInfo> accountEntry;
	String errorMsg;

	public ErrorReport(AccountEntry<AppInfo> accountEntry, String type,
			String errorMsg) {
		super();
		this.accountEntry = accountEntry;
		this.type = type;
		this.errorMsg = errorMsg;
	}

	@Override
	public String toJson() {
		JSONObject oJSON = new JSONObject();
		try {
			oJSON.put("type", type);
			oJSON.put("errorMsg", errorMsg);

			// With a null entry, as SsoAccountManager passes, only type and errorMsg are written.
			if (accountEntry != null) {
				oJSON.put("uid", accountEntry.uid);
				oJSON.put("package", accountEntry.value.packageName);
				oJSON.put("svc_v", accountEntry.value.svcVersion);
				oJSON.put("rv", accountEntry.value.rv);
				oJSON.put("fit", accountEntry.value.fit);
				oJSON.put("fct", accountEntry.value.fct);
				oJSON.put("fmt", accountEntry.value.fmt);
			}
		} catch (JSONException e) {
			// A JSONException keeps the fields added so far and still returns the object.
			e.printStackTrace();
		}
		return oJSON.toString();
	}

}

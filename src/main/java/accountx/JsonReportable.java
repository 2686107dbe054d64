/*
 * Anything that can describe itself as a JSON object for reports.
 */
package accountx;

import org.json.JSONObject;

public interface JsonReportable {
	
	public JSONObject toJson();
		
}

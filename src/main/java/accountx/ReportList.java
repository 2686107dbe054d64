/*
 * Collects JsonReportable items and turns them into one JSON array. The list is created on first
 * use.
 */
package accountx;

import com.qihoo360.accounts.api.auth.AccountReport;

import java.util.ArrayList;

import org.json.JSONArray;

public class ReportList<T extends JsonReportable>

implements AccountReport {

	private ArrayList<T> items = null;

	private void ensureItems() {
		if (items == null) {
			items = new ArrayList<T>();
		}
	}

	public void add(T item) {
		ensureItems();
		items.add(item);
	}

	/**
	 * Returns false before the first add. toJson with no items gives [].
	 */
	public boolean hasItems() {
		return (items != null) && (items.size() > 0);
	}

	@Override
	public String toJson() {
		ensureItems();
		JSONArray jsonArray = new JSONArray();
		for (T item : items) {
			jsonArray.put(item.toJson());
		}
		return jsonArray.toString();
	}

}

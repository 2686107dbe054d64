/*
 * An immutable account record with three interchangeable forms: the constructor, a JSON object
 * built by toJson and read back by the JSON constructor, and a Parcel written and read in the same
 * field order.
 */
package com.qihoo360.accounts;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in account as the stores keep it and the SSO service hands it between apps.
 */
public class QihooAccount implements Parcelable {
    public final String name;
    public final String qid;
    public final String q;
    public final String t;
    /** the login platform, e.g. "default_360" */
    public final String platform;

    public QihooAccount(String name, String qid, String q, String t, String platform) {
        this.name = name;
        this.qid = qid;
        this.q = q;
        this.t = t;
        this.platform = platform;
    }

    /**
     * Missing keys read as empty strings, so a null field that toJson left out comes back as ""
     * rather than null.
     */
    public QihooAccount(JSONObject json) {
        this(json.optString("name"), json.optString("qid"), json.optString("q"), json.optString("t"),
                json.optString("platform"));
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("name", name).put("qid", qid).put("q", q).put("t", t)
                    .put("platform", platform);
        } catch (JSONException e) {
            // Callers get null instead of an exception when put rejects a value.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, qid, q, t, platform must match the readString calls in CREATOR, or the
        // fields land in the wrong slots.
        dest.writeString(name);
        dest.writeString(qid);
        dest.writeString(q);
        dest.writeString(t);
        dest.writeString(platform);
    }

    public static final Creator<QihooAccount> CREATOR = new Creator<QihooAccount>() {
        @Override
        public QihooAccount createFromParcel(Parcel in) {
            return new QihooAccount(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public QihooAccount[] newArray(int size) {
            return new QihooAccount[size];
        }
    };
}

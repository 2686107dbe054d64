/*
 * Binds an email address to the account named by the q/t cookie pair through one RPC call and
 * reports progress through a Callback. Build an instance with Builder, then call bindEmail. The
 * callback gets onBegin, then either onError, or onSuccess with the q and t cookies returned by
 * the server. Every callback call is skipped when no listener is set.
 */
package com.qihoo360.accounts.ui.base.settings;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.auth.QucRpc;
import com.qihoo360.accounts.api.auth.i.IQucRpcListener;
import com.qihoo360.accounts.api.auth.p.ApiMethodConstant;
import com.qihoo360.accounts.api.auth.p.ClientAuthKey;
import com.qihoo360.accounts.api.auth.p.model.RpcResponseInfo;

import java.util.HashMap;

public class SettingBindEmail {
    private Context context;
    private ClientAuthKey clientAuthKey;
    private String apiMethod;
    private Callback listener;

    private SettingBindEmail(Builder builder) {
        this.context = builder.context;
        this.clientAuthKey = builder.clientAuthKey;
        this.apiMethod = builder.apiMethod;
        this.listener = builder.listener;
    }

    public void bindEmail(final String q, final String t, String bindEmail, String emsCode) {
        if (listener != null) {
            // onBegin fires before the credential check, so a caller with empty credentials sees
            // onBegin followed directly by onError.
            listener.onBegin();
        }
        // The call is rejected only when both q and t are empty; one of them alone is still sent.
        if (TextUtils.isEmpty(q) && TextUtils.isEmpty(t)) {
            if (listener != null) {
                listener.onError(10002, 20015, null, null);
            }
            return;
        }
        QucRpc qucRpc = new QucRpc(context, clientAuthKey, new IQucRpcListener() {
            @Override
            public void onRpcSuccess(RpcResponseInfo info) {
                if (listener != null) {
                    // The success result is read from the response cookies, not the body, so q or
                    // t is null when the server does not return that cookie.
                    listener.onSuccess(info.getCookies().get(CoreConstant.PARAM_Q), info.getCookies().get(CoreConstant.PARAM_T));
                }
            }

            @Override
            public void onRpcError(int errorCode, int code, String message, RpcResponseInfo info) {
                if (listener != null) {
                    listener.onError(errorCode, code, message, info);
                }
            }
        });
        HashMap<String, String> bindParam = new HashMap<>();
        // An empty email or code is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(bindEmail))
            bindParam.put("bindEmail", bindEmail);
        if (!TextUtils.isEmpty(emsCode))
            bindParam.put("emscode", emsCode);
        // An anonymous HashMap subclass with an instance initializer; q and t are final so the
        // initializer can capture them.
        HashMap<String, String> cookies = new HashMap<String, String>() {
            {
                put(CoreConstant.PARAM_Q, q);
                put(CoreConstant.PARAM_T, t);
            }
        };
        qucRpc.request(apiMethod, bindParam, cookies);
    }


    public static final class Builder {
        private Context context;
        /**
         * Builder has no setter for this key or for the API method below, so every instance built
         * here uses these defaults.
         */
        private ClientAuthKey clientAuthKey = ClientAuthKey.getInstance();
        private String apiMethod = ApiMethodConstant.BIND_EMAIL;
        private Callback listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(Callback listener) {
            this.listener = listener;
            return this;
        }

        public SettingBindEmail build() {
            return new SettingBindEmail(this);
        }
    }

    public interface Callback {
        void onBegin();

        void onSuccess(String q, String t);

        void onError(int errorCode, int code, String message, RpcResponseInfo response);
    }
}

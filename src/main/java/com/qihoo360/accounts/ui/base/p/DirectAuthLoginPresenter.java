package com.qihoo360.accounts.ui.base.p;

import android.app.Activity;
import android.content.Intent;

/**
 * The auth of a page with no UI of its own: as on a page's login ways, but an auth that ends
 * without an account closes the activity. A bind (the page put "key.is.bind.logic" in its
 * arguments) closes it with the platform, and with the other account's details when the platform
 * user is bound to another account.
 */
public class DirectAuthLoginPresenter extends AuthLoginByAutoCompleteInfoPresenter {

    @Override
    public void onAuthLoginError(int errorCode, int code, String message) {
        activity.handleLoginFailed(code, message);
        activity.exitForBack(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onBindCancel(String channel) {
        super.onBindCancel(channel);
        activity.exitForBack(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onSuccess(String name) {
        super.onSuccess(name);
        activity.exitForBack(Activity.RESULT_OK, new Intent().putExtra("platform", name));
    }

    @Override
    public void onBindSuccess(String channel, String nickName, String phone, String uid, String qid) {
        super.onBindSuccess(channel, nickName, phone, uid, qid);
        activity.exitForBack(Activity.RESULT_OK, new Intent().putExtra("platform", channel)
                .putExtra("nickname", nickName).putExtra("mobile", phone).putExtra("binduid", uid)
                .putExtra("bindqid", qid));
    }
}

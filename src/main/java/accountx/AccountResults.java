package accountx;

import android.content.Intent;

import com.qihoo360.accounts.api.auth.model.UserTokenInfo;

/**
 * A login's outcome as the host activity takes it: the signed-in account's token info.
 */
public class AccountResults {
    public final UserTokenInfo token;

    private AccountResults(UserTokenInfo token) {
        this.token = token;
    }

    public static AccountResults of(UserTokenInfo token) {
        return new AccountResults(token);
    }

    /** The account as an activity result: qid, Q, T and the name to show. */
    public Intent toIntent() {
        return new Intent().putExtra("qid", token.qid).putExtra("Q", token.q).putExtra("T", token.t)
                .putExtra("username", token.u);
    }
}

/*
 * Contract for persisting accounts per Context: save one, load all, remove one, and check whether
 * one is stored.
 */
package accountx;

import android.content.Context;

import com.qihoo360.accounts.QihooAccount;

/*
账号数据存储
 */
public interface AccountStore {

    void save(Context context, QihooAccount account);

    QihooAccount[] load(Context context);

    void remove(Context context, QihooAccount account);

    boolean contains(Context context, QihooAccount account);
}

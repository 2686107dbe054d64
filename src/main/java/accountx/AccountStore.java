package accountx;

import android.content.Context;

/*
账号数据存储
 */
public interface AccountStore {

    void save(Context context, Account account);

    /**
     * LocalAccountStore returns null, not an empty array, when nothing can be read.
     */
    Account[] load(Context context);

    void remove2(Context context, Account account);

    boolean contains2(Context context, Account account);
}

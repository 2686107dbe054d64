/*
 * A base handler with fixed answers: auth is enabled, login is disabled, and handleAuth returns
 * false for every action. Subclasses supply only createAuthRequest.
 */
package accountx;

import android.os.Bundle;

public abstract class DefaultAuthHandler implements AuthHandler {
    @Override
    public boolean isAuthEnabled() {
        return true;
    }

    @Override
    public boolean handleAuth(String platformCode, PageSwitcher presenter, Bundle extras) {
        return false;
    }

    @Override
    public boolean isLoginEnabled() {
        return false;
    }
}

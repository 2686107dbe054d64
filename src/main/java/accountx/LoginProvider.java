package accountx;

/**
 * One login way: its platform code, the handler that starts it, and the ids of its colour, icons
 * and labels. LoginTypeRegistry builds them by code.
 */
public interface LoginProvider {
    String getPlatformCode();

    AuthHandler getAuthHandler();

    int getBackgroundColor();

    int getButtonIcon();

    int getQuickLoginLabel();

    int getIcon();

    int getAuthLabel();

    int getLargeIcon();
}

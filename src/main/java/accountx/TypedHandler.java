/*
 * Base for handlers that receive items and text keyed by L. Each path has its own LevelHolder that
 * gives its thread kind. transform returns its argument unless a subclass overrides it.
 */
package accountx;

@SuppressWarnings({"unused", "WeakerAccess"})
abstract class TypedHandler<B, L, T> {

    protected LevelHolder<L, T> typedLevel = new LevelHolder<L, T>() {};

    public TaskConfig.TaskType getTypedLevel() {
        return typedLevel.getLevel();
    }

    protected LevelHolder<L, String> textLevel = new LevelHolder<L, String>() {};


    public BrowserOptions transform(BrowserOptions base) {
        return base;
    }

    protected abstract void onItem(L key, T object);

    protected abstract void onText(L key, String content);

    public TaskConfig.TaskType getTextLevel() {
        return textLevel.getLevel();
    }
}

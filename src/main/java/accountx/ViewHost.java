package accountx;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.accounts.ui.base.AppViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page shown by an AppViewActivity, registered there with addPage(tag, Page.class).
 *
 * The page contract:
 * - A page extends ViewHost, has a public no-argument constructor, and names its presenter with
 *   {@code @BindPresenter(presenter = XPresenter.class)} (or several with {@code @PresenterBinding}).
 *   A presenter extends {@code PageSwitcher<V>}, where V is an interface the page implements, and
 *   has a public no-argument constructor.
 * - onCreateView(inflater, container, args) inflates the page's layout (attachToRoot false) and
 *   returns it. args are the page's arguments: the activity's extras with the jump's bundle over
 *   them, never null. mActivity is set before it runs. A page shown again (after the page above it
 *   closes) gets onCreateView again, so cache the root view and detach it from its old parent.
 * - Then the host creates the presenters and calls setView(page), setActivity, setRouter,
 *   onCreate(args), onStart and onResume; later onBackPressed, onActivityResult and, when the page
 *   closes, release.
 * - A page moves on with its presenter's jump / jumpForResult / jumpWithFlag / jumpToWeb or with
 *   showView, closes with a result to the page below with mActivity.closePage(resultCode, data),
 *   and leaves the activity with mActivity.exitForBack(resultCode, data).
 */
public abstract class ViewHost {

    protected AppViewActivity mActivity;

    private final List<PageSwitcher> mPresenters = new ArrayList<>();

    private Bundle mArgs;

    private boolean mBackPressState = true;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args);

    public AppViewActivity getAppViewActivity() {
        return mActivity;
    }

    public void showView(String pageTag, Bundle args) {
        mActivity.showView(pageTag, args);
    }

    /**
     * True while back goes on to close this page, false when one of its presenters took the back
     * press. Read it in onBackPressed.
     */
    public boolean getBackPressState() {
        return mBackPressState;
    }

    /**
     * Called on each back press while this page shows, after its presenters had theirs.
     */
    public void onBackPressed() {
    }

    /**
     * The host's part: makes the page's view, then creates and starts its presenters.
     */
    @SuppressWarnings("unchecked")
    public View create(AppViewActivity activity, ViewGroup container, Bundle args) {
        mActivity = activity;
        mArgs = args;
        View view = onCreateView(activity.getLayoutInflater(), container, args);
        for (Class<? extends PageSwitcher> cls : presenterClasses()) {
            PageSwitcher presenter;
            try {
                presenter = cls.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create presenter " + cls.getName()
                        + " of page " + getClass().getName(), e);
            }
            presenter.setView(this);
            presenter.setActivity(activity);
            presenter.setRouter(activity.getJumpManager());
            mPresenters.add(presenter);
        }
        for (PageSwitcher presenter : mPresenters) {
            presenter.onCreate(args);
        }
        return view;
    }

    /**
     * The page's view again, when the page above it has closed.
     */
    public View recreateView(ViewGroup container) {
        return onCreateView(mActivity.getLayoutInflater(), container, mArgs);
    }

    private List<Class<? extends PageSwitcher>> presenterClasses() {
        List<Class<? extends PageSwitcher>> classes = new ArrayList<>();
        BindPresenter one = getClass().getAnnotation(BindPresenter.class);
        if (one != null) {
            classes.add(one.presenter());
        }
        PresenterBinding many = getClass().getAnnotation(PresenterBinding.class);
        if (many != null) {
            for (Class<? extends PageSwitcher> cls : many.presenters()) {
                classes.add(cls);
            }
        }
        return classes;
    }

    public void start() {
        for (PageSwitcher presenter : mPresenters) {
            presenter.onStart();
        }
    }

    public void resume() {
        for (PageSwitcher presenter : mPresenters) {
            presenter.onResume();
        }
    }

    /**
     * Returns true when a presenter took the back press, so the page stays.
     */
    public boolean dispatchBackPressed() {
        mBackPressState = true;
        for (PageSwitcher presenter : mPresenters) {
            if (presenter.onBackPressed()) {
                mBackPressState = false;
            }
        }
        onBackPressed();
        return !mBackPressState;
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (PageSwitcher presenter : mPresenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void release() {
        for (PageSwitcher presenter : mPresenters) {
            presenter.release();
        }
        mPresenters.clear();
    }
}

/*
 * Hosts ViewHost pages inside one activity. Subclasses register tags with addPage after
 * initPageHost has built the container and the jump manager. openPage builds a page reflectively,
 * pushes it on mStack and adds its view to the container. Only the page on top receives back
 * presses and activity results, and only it is started or resumed from onStart and onResume.
 * closePage pops the top page, rebuilds the view below and hands it the closed page's result when
 * a request code was given. mStarted and mResumed track the activity's lifecycle so that a page
 * opened later still gets start and resume.
 */
package com.qihoo360.accounts.ui.base;

import accountx.AccountResults;
import accountx.JumpManager;
import accountx.ToastManager;
import accountx.ViewHost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Page host: shows its registered ViewHost pages one at a time in its container, keeps them on a
 * stack, slides between them, and hands results back to the page that asked for them.
 */
public abstract class AppViewActivity extends Activity {

    /**
     * Insertion order is kept, so getDefaultPage returns the first tag registered; adding a tag
     * again replaces its class but keeps its first position.
     */
    private final Map<String, Class<? extends ViewHost>> mPages = new LinkedHashMap<>();

    /**
     * The last element is the visible page; each entry pairs a fresh page instance with the
     * request code it was opened with.
     */
    private final ArrayList<Page> mStack = new ArrayList<>();

    private final Handler mHandler = new Handler();

    private FrameLayout mContainer;

    private JumpManager mJumpManager;

    /**
     * Set from onStart to onStop; openPage reads it so that a page opened while the activity is
     * visible is started at once.
     */
    private boolean mStarted;

    /**
     * Set from onResume to onPause; openPage reads it the same way to resume a new page.
     */
    private boolean mResumed;

    /**
     * Every page shows in this view; subclasses give it another shape.
     */
    public FrameLayout createContainer() {
        return new FrameLayout(this);
    }

    public FrameLayout getContainer() {
        return mContainer;
    }

    /**
     * By default jumps switch pages inside this activity.
     */
    public JumpManager createJumpManager() {
        return new JumpManager() {
            @Override
            public void jump(String pageTag, Bundle args, int requestCode) {
                openPage(pageTag, args, requestCode, false);
            }

            @Override
            public void jump(String pageTag, Bundle args, boolean removeTop) {
                openPage(pageTag, args, -1, removeTop);
            }
        };
    }

    public JumpManager getJumpManager() {
        return mJumpManager;
    }

    /**
     * Must run before any openPage, showView or onCreateView-style setContentView, since all of
     * them read mContainer or mJumpManager, which stay null until then.
     */
    protected void initPageHost() {
        mContainer = createContainer();
        mJumpManager = createJumpManager();
    }

    public void addPage(String pageTag, Class<? extends ViewHost> pageClass) {
        mPages.put(pageTag, pageClass);
    }

    protected boolean hasPage(String pageTag) {
        return mPages.containsKey(pageTag);
    }

    /**
     * The page to show when the caller names none: the first one added.
     */
    protected String getDefaultPage() {
        // With pages added as login then register, this returns login; with none it returns null,
        // which hasPage rejects because the map holds no null key.
        return mPages.isEmpty() ? null : mPages.keySet().iterator().next();
    }

    /**
     * Shows a page of this activity; a tag this activity lacks goes to the jump manager.
     */
    public void showView(String pageTag, Bundle args) {
        if (hasPage(pageTag)) {
            openPage(pageTag, args, -1, false);
        } else {
            mJumpManager.jump(pageTag, args, false);
        }
    }

    /**
     * The page's arguments: the activity's extras, with args over them.
     */
    protected Bundle pageArgs(Bundle args) {
        // Copies the extras so that putAll never writes into the intent's own bundle; a key found
        // in both takes its value from args.
        Bundle bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        if (args != null) {
            bundle.putAll(args);
        }
        return bundle;
    }

    protected void openPage(String pageTag, Bundle args, int requestCode, boolean removeTop) {
        Class<? extends ViewHost> pageClass = mPages.get(pageTag);
        if (pageClass == null) {
            throw new IllegalArgumentException("no page " + pageTag + " in " + getClass().getSimpleName());
        }
        ViewHost host;
        try {
            // Each page class needs a public no-argument constructor; every open makes a new
            // instance, so two opens of one tag share no page state.
            host = pageClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create page " + pageClass.getName(), e);
        }
        Page page = new Page(host, requestCode);
        Page below = top();
        // With removeTop the current page is released and dropped before the new one is pushed, so
        // back from the new page skips it; its view still slides out.
        if (below != null && removeTop) {
            mStack.remove(below);
            below.host.release();
        }
        mStack.add(page);
        page.view = host.create(this, mContainer, pageArgs(args));
        // The first page appears without animation; later ones slide in from the right while the
        // old view slides out to the left.
        if (below == null) {
            mContainer.addView(page.view);
            endShowView();
        } else {
            switchViews(below.view, page.view, R.anim.slide_to_left, R.anim.slide_from_right);
        }
        // onStart and onResume only reach the page that is on top at that moment, so a page opened
        // afterwards would otherwise miss these calls.
        if (mStarted) {
            host.start();
        }
        if (mResumed) {
            host.resume();
        }
    }

    private Page top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /**
     * Closes the top page and shows the one below; the one below gets the closed page's result
     * when it asked for one.
     */
    public void closePage(int resultCode, Intent data) {
        // The page below needs recreateView because switchViews removed its view from the
        // container when it was covered.
        Page closed = mStack.remove(mStack.size() - 1);
        closed.host.release();
        Page below = top();
        below.view = below.host.recreateView(mContainer);
        switchViews(closed.view, below.view, R.anim.slide_to_right, R.anim.slide_from_left);
        // Request codes are non-negative; pages opened through showView or the removeTop jump
        // carry -1 and hand nothing back.
        if (closed.requestCode >= 0) {
            below.host.dispatchActivityResult(closed.requestCode, resultCode, data);
        }
    }

    private void switchViews(View out, View in, int outAnim, int inAnim) {
        onAnimationStart();
        Animation enter = AnimationUtils.loadAnimation(this, inAnim);
        if (out != null) {
            // A removed view that animates stays drawn until its animation ends.
            out.startAnimation(AnimationUtils.loadAnimation(this, outAnim));
            mContainer.removeView(out);
        }
        mContainer.addView(in);
        in.startAnimation(enter);
        // onAnimationEnd and endShowView run once the entering animation's duration has passed;
        // they are posted through mHandler so that onDestroy can cancel them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAnimationEnd();
                endShowView();
            }
        }, enter.getDuration());
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    /**
     * Called once a page has been shown.
     */
    public void endShowView() {
    }

    /**
     * Leaves the activity with the page's result.
     */
    public void exitForBack(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * A login's account: the activity closes with it.
     */
    public void onAccountCheckResult(AccountResults result) {
        exitForBack(RESULT_OK, result.toIntent());
    }

    public void handleLoginFailed(int errorCode, String message) {
        ToastManager.getInstance().show(this, message);
    }

    @Override
    public void onBackPressed() {
        Page page = top();
        // The top page may consume back first; otherwise a stack of two or more pops one page with
        // RESULT_CANCELED, and a single page ends the activity as cancelled.
        if (page != null && page.host.dispatchBackPressed()) {
            return;
        }
        if (mStack.size() > 1) {
            closePage(RESULT_CANCELED, null);
        } else {
            exitForBack(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStarted = true;
        Page page = top();
        if (page != null) {
            page.host.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        Page page = top();
        if (page != null) {
            page.host.resume();
        }
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        mStarted = false;
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Page page = top();
        if (page != null) {
            // Results of activities started from a page go to the top page, on the assumption that
            // it is the page that started them.
            page.host.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending animation callbacks are dropped so that endShowView cannot run after destroy;
        // then every page still on the stack is released.
        mHandler.removeCallbacksAndMessages(null);
        for (Page page : mStack) {
            page.host.release();
        }
        mStack.clear();
        super.onDestroy();
    }

    private static class Page {
        final ViewHost host;
        final int requestCode;
        View view;

        Page(ViewHost host, int requestCode) {
            this.host = host;
            this.requestCode = requestCode;
        }
    }
}

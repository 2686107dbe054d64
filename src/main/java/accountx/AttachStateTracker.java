/*
 * Combines up to three lifecycle sources (a host activity, a screen identified by dialogId, and
 * one view) into a single int of event bits, and rolls those bits up into an Idle, Started or
 * Resumed stage. Each source owns its own bit range in flags (activity 63, view 768, screen
 * 8384512). setActivityEvent, setScreenEvent and applyViewEvent each replace only their own range,
 * then updateFlags stores the result and updateStage recomputes the stage. Three disjoint masks
 * decide which bits count toward each stage. Callbacks fire only after startTracking sets
 * listening; refresh re-reads live state from the view and ActivityTracker, and detach unhooks the
 * view listener.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Tracks Android lifecycle events (activity, view, dialog) and rolls them up into a coarse-grained stage.
 */
public final class AttachStateTracker {

    /**
     * Shared ActivityFinder that attachContext uses to walk a Context down to its Activity.
     */
    public static final ActivityFinder Companion = new ActivityFinder(null);
    /**
     * Current event bits from every source; each source writes only its own range, so a new
     * activity event leaves the view and screen bits as they were.
     */
    private int flags;
    /**
     * Last computed stage; computeStage falls back to this value when no stage rule matches.
     */
    private Stage stage;
    /**
     * Key for screen events in ActivityTracker; 0 means the screen bits are ignored by the stage
     * checks.
     */
    private int dialogId;
    /**
     * Identity hash of the bound activity, or 0 when none is bound; a nonzero value makes the
     * activity bits count in the stage checks.
     */
    private int activityId;
    /**
     * Bits that put a source in the Resumed stage; the three mask setters keep this mask disjoint
     * from enabledMask and activeMask.
     */
    private int visibleMask;
    /**
     * Bits that count a source as Idle.
     */
    private int enabledMask;
    /**
     * Bits that count a source as Started.
     */
    private int activeMask;
    /**
     * False until startTracking runs; while false, flags and stage still update but no callback is
     * invoked.
     */
    private boolean listening;
    /**
     * A non-null reference counts as a bound view in isIdle, hasStarted and hasResumed even after
     * the view itself has been collected.
     */
    private WeakReference<View> viewRef;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * Receives the cause, the old stage and the new stage.
     */
    private Function3<? super Mask, ? super Stage, ? super Stage, Unit> onTransition;
    /**
     * Receives the cause each time flags change or an update is forced.
     */
    private Function1<? super Mask, Unit> onEvent;

    /**
     * Default mapping: ActivityResumed, ViewAttached and ScreenCancelled mean Idle;
     * ActivityStopped, ViewDetached and ScreenShown mean Started; ActivityDestroyed, ScreenReset
     * and ScreenFinished mean Resumed. Each setter removes its bits from the other masks, so if
     * the sets overlapped, the later setter would win.
     */
    public AttachStateTracker() {
        setIdleEvents(ActivityEvent.ActivityResumed.INSTANCE
                .combine(ViewEvent.ViewAttachedEvent.INSTANCE)
                .combine(ScreenEvent.ScreenCancelled.INSTANCE));
        setStartedEvents(ActivityEvent.ActivityStopped.INSTANCE
                .combine(ViewEvent.ViewDetachedEvent.INSTANCE)
                .combine(ScreenEvent.ScreenShown.INSTANCE));
        setResumedEvents(ActivityEvent.ActivityDestroyed.INSTANCE
                .combine(ScreenEvent.ScreenReset.INSTANCE)
                .combine(ScreenEvent.ScreenFinished.INSTANCE));
        // The initial flags equal the Idle bits (4 | 256 | 131072), which matches the starting
        // IdleStage.
        flags = ActivityEvent.ActivityResumed.INSTANCE
                .combine(ViewEvent.ViewAttachedEvent.INSTANCE)
                .combine(ScreenEvent.ScreenCancelled.INSTANCE)
                .getValue();
        this.stage = Stage.IdleStage.INSTANCE;
    }

    /**
     * Sets the enabled bits and clears them from the active and visible masks.
     */
    private void setEnabledFlags(int flags) {
        // Bits outside allMask are dropped, so a Mask with stray bits cannot enter a stage mask.
        int mask = allMask();
        this.enabledMask = (flags & mask);
        // Removing the new bits from the other two masks keeps all three disjoint, so each event
        // bit maps to at most one stage.
        this.activeMask &= mask & ~this.enabledMask;
        this.visibleMask &= ~this.enabledMask & mask;
    }

    /**
     * Follows the same pattern for the Started bits: they replace activeMask and are removed from
     * the Idle and Resumed masks. Example: with the defaults, passing ActivityResumed (4) moves
     * bit 4 out of enabledMask, so an activity in that state no longer counts as Idle.
     */
    private void setActiveFlags(int flags) {
        int mask = allMask();
        int masked = flags & mask;
        this.activeMask = masked;
        this.enabledMask &= ~masked & mask;
        this.visibleMask &= ~this.activeMask & mask;
    }

    /**
     * Resumed counterpart of the two setters above; it keeps the three masks disjoint in the same
     * way.
     */
    private void setVisibleFlags(int flags) {
        int mask = allMask();
        int masked = flags & mask;
        this.visibleMask = masked;
        this.enabledMask &= ~masked & mask;
        this.activeMask &= ~this.visibleMask & mask;

    }

    /**
     * Stores the most recent event mask and fires callbacks when the value changes.
     *
     * @param updated   The masked value composed from the latest lifecycle observation.
     * @param cause     The triggering event.
     * @param immediate When true, emit even if the mask has not changed (used during resync).
     */
    private void updateFlags(int updated, Mask cause, boolean immediate) {
        // immediate bypasses the change check, so an unchanged value still reaches onEvent and the
        // stage check.
        if (updated != this.flags || immediate) {
            flags = updated;
            if (listening) {
                Function1<? super Mask, Unit> callback = onEvent;
                if (callback != null) {
                    callback.invoke(cause);
                }
            }
            // The stage is recomputed with manual false, so a transition is reported only when the
            // stage really changes, even if immediate forced this call.
            updateStage(cause, false);
        }
    }

    /**
     * Recomputes the current stage and, if it changed, notifies the caller.
     */
    private void updateStage(Mask reason, boolean manual) {
        // Stages are singletons, so areEqual compares identity here.
        Stage stage = computeStage();
        // Captured before the field is overwritten so the callback receives both the old and the
        // new stage.
        Stage oldStage = this.stage;
        // manual forces the transition callback even when the old and new stage are the same
        // object; refresh relies on this for its forced snapshot.
        if (!Intrinsics.areEqual(stage, this.stage) || manual) {
            this.stage = stage;
            if (listening) {
                Function3<? super Mask, ? super Stage, ? super Stage, Unit> callback = onTransition;
                if (callback != null) {
                    callback.invoke(reason, oldStage, stage);
                }
            }
        }
    }

    /**
     * Injects view-based events into the shared flag mask while keeping other bits intact.
     */
    private void applyViewEvent(ViewEvent value, boolean resume) {
        int flags = this.flags;
        // 768 covers the ViewAttached (256) and ViewDetached (512) bits; for example, flags 4|256
        // with ViewDetached becomes 4|512.
        int mask = 768;
        int updated = (flags & ~mask) | (value.getValue() & mask);
        updateFlags(updated, value, resume);
    }

    /**
     * Applies an activity event; when bit 2 of {@code defaults} is set, {@code immediate} is taken
     * as false.
     */
    public static void applyActivityEvent(AttachStateTracker tracker, ActivityEvent activityEvent, boolean immediate, int defaults, Object marker) {
        // The 2 bit of defaults forces immediate to false, so the event is emitted only if it
        // changes flags.
        tracker.setActivityEvent(activityEvent, (defaults & 2) != 0 ? false : immediate);
    }

    /**
     * Screen counterpart of applyActivityEvent: bit 2 of defaults forces immediate to false.
     */
    public static void applyScreenEvent(AttachStateTracker tracker, ScreenEvent screenEvent, boolean immediate, int defaults, Object marker) {
        tracker.setScreenEvent(screenEvent, (defaults & 2) != 0 ? false : immediate);
    }

    /**
     * Rebuilds the mask by inspecting the current state of the underlying lifecycle components.
     * <p>
     * When {@code resume} is {@code true} the state is forcibly emitted even if nothing
     * changed, which is useful when listeners are newly registered and require an initial
     * snapshot.
     */
    private void refresh(boolean resume) {
        // event is the cause later passed to onTransition. It starts as ViewDetached and best
        // starts as Idle, so with no bound source the final call reports ViewDetached together
        // with the recomputed stage.
        Mask event = ViewEvent.ViewDetachedEvent.INSTANCE;
        Stage best = Stage.IdleStage.INSTANCE;
        WeakReference<View> weakReference = this.viewRef;
        if (weakReference != null) {
            View view = weakReference.get();
            if (view != null) {
                Intrinsics.checkNotNullExpressionValue(view, "this");
                // Evaluate the view-level signal first so dialogs/activities can layer on top of it.
                ViewEvent next;
                if (isViewAttached(view)) {
                    applyViewEvent(ViewEvent.ViewAttachedEvent.INSTANCE, resume);
                    next = ViewEvent.ViewAttachedEvent.INSTANCE;
                } else {
                    applyViewEvent(ViewEvent.ViewDetachedEvent.INSTANCE, resume);
                    next = ViewEvent.ViewDetachedEvent.INSTANCE;
                }
                // computeStage reads the accumulated flags, so each candidate reflects every
                // source applied so far, not this source alone; the >= test lets a later source
                // take over the cause on a tie.
                Stage candidate = computeStage();
                if (candidate.getValue() >= best.getValue()) {
                    event = next;
                    best = candidate;
                }
            }
        }
        // When ActivityTracker has no screen event for dialogId, the screen is treated as
        // finished.
        if (this.dialogId != 0) {
            int id = this.dialogId;
            ScreenEvent next = ActivityTracker.INSTANCE.getScreenEvent(id);
            if (next != null) {
                setScreenEvent(next, resume);
            } else {
                setScreenEvent(ScreenEvent.ScreenFinished.INSTANCE, resume);
                next = ScreenEvent.ScreenFinished.INSTANCE;
            }
            Stage candidate = computeStage();
            if (candidate.getValue() >= best.getValue()) {
                event = next;
                best = candidate;
            }
        }
        // The activity is applied last, so best is not updated here: nothing after this block
        // compares against it.
        if (this.activityId != 0) {
            int id = this.activityId;
            ActivityEvent next = ActivityTracker.INSTANCE.getActivityEvent(id);
            if (next != null) {
                setActivityEvent(next, resume);
            } else {
                setActivityEvent(ActivityEvent.ActivityDestroyed.INSTANCE, resume);
                next = ActivityEvent.ActivityDestroyed.INSTANCE;
            }
            // Example with the defaults and no dialog: the view is attached and ActivityTracker
            // reports ActivityStopped, giving flags 16|256|131072. Bit 16 is in activeMask, so the
            // candidate is Started (2), which is >= Idle (1), and ActivityStopped becomes the
            // cause.
            Stage candidate = computeStage();
            if (candidate.getValue() >= best.getValue()) {
                event = next;
            }
        }
        // The setters above have already reported their own stage changes. This call forces a
        // report when resume is true. It also catches a change they skipped because their flags
        // were unchanged, for example after a mask setter was called.
        updateStage(event, resume);
    }

    /**
     * isAttachedToWindow exists from API 19; older releases fall back to testing for a non-null
     * window token.
     */
    private boolean isViewAttached(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }


    /**
     * A source matches only if it currently holds a bit that is both in the queried range and in
     * the stage mask.
     */
    private boolean hasEnabled(int flags) {
        return ((flags & this.flags) & this.enabledMask) != 0;
    }

    private boolean hasActive(int flags) {
        return ((flags & this.flags) & this.activeMask) != 0;
    }

    private boolean hasVisible(int flags) {
        return ((flags & this.flags) & this.visibleMask) != 0;
    }

    /**
     * Union of the activity (63), view (768) and screen (8384512) ranges: 63 + 768 + 8384512.
     */
    private int allMask() {
        return 8385343;
    }

    /**
     * Idle requires every bound source to sit on an Idle bit; unbound sources pass, so with
     * nothing bound the result is true. The non-short-circuit & evaluates every term.
     */
    private boolean isIdle() {
        return (activityId == 0 || hasEnabled(63)) &
                (dialogId == 0 || hasEnabled(8384512)) &
                (viewRef == null || hasEnabled(768));
    }

    /**
     * Started requires only one bound source to sit on a Started bit.
     */
    private boolean hasStarted() {
        return (activityId != 0 && hasActive(63)) |
                (dialogId != 0 && hasActive(8384512)) |
                (viewRef != null && hasActive(768));
    }

    /**
     * Resumed likewise requires only one bound source to sit on a Resumed bit.
     */
    private boolean hasResumed() {
        return (activityId != 0 && hasVisible(63)) |
                (dialogId != 0 && hasVisible(8384512)) |
                (viewRef != null && hasVisible(768));
    }

    /**
     * Rolls the fine-grained lifecycle mask up into a coarser stage that callers consume.
     */
    private Stage computeStage() {
        Stage stage;
        // Rules are checked from the highest level down, so one source on a Resumed bit outweighs
        // others that are Started or Idle. If no rule matches, the previous stage is kept.
        // Example: the activity on ActivityCreated (1), in no default mask, and the view attached.
        if (hasResumed()) {
            stage = Stage.ResumedStage.INSTANCE;
        } else if (hasStarted()) {
            stage = Stage.StartedStage.INSTANCE;
        } else if (isIdle()) {
            stage = Stage.IdleStage.INSTANCE;
        } else {
            stage = this.stage;
        }
        return stage;
    }

    public final Stage getStage() {
        return this.stage;
    }

    /**
     * Chainable; replaces the Idle bits but does not recompute the stage until the next event,
     * update or startTracking.
     */
    public final AttachStateTracker setIdleEvents(Mask event) {
        Intrinsics.checkNotNullParameter(event, "event");
        setEnabledFlags(event.getValue());
        return this;
    }

    public final AttachStateTracker attachContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the first activity found is bound; while activityId is nonzero, later calls return
        // without change.
        if (this.activityId == 0) {
            Activity activity = ActivityFinder.findActivity(Companion, context);
            if (activity != null) {
                // The identity hash serves as the ActivityTracker key; the tracker keeps no
                // reference to the activity itself.
                this.activityId = System.identityHashCode(activity);
                int id = this.activityId;
                ActivityEvent seed = ActivityTracker.INSTANCE.getActivityEvent(id);
                if (seed != null) {
                    // Flag 2 forces immediate to false, so seeding fires callbacks only if it
                    // changes flags.
                    applyActivityEvent(this, seed, false, 2, null);
                    if (seed != null)
                        return this;
                    else {
                        applyActivityEvent(this, ActivityEvent.ActivityDestroyed.INSTANCE, false, 2, null);
                    }
                } else {
                    // An activity with no recorded event is seeded as ActivityDestroyed, which the
                    // default masks map to Resumed.
                    applyActivityEvent(this, ActivityEvent.ActivityDestroyed.INSTANCE, false, 2, null);
                }
            }
        }
        return this;
    }

    /**
     * Binds to a particular view and mirrors its attach/detach lifecycle, allowing the view
     * to participate in stage transitions alongside activities/dialogs.
     */
    public final AttachStateTracker attachView(View view) {
        if (view != null) {
            // Only the first view is kept: while viewRef is set, even to a collected view, later
            // views are ignored until detach clears it.
            if (viewRef != null) {
                view = null;
            }
            if (view != null) {
                WeakReference<View> weakReference = new WeakReference<View>(view);
                this.viewRef = weakReference;
                // Records the current attachment without forcing an update; the attach listener
                // itself is installed only by startTracking.
                applyViewEvent(isViewAttached(view) ? ViewEvent.ViewAttachedEvent.INSTANCE : ViewEvent.ViewDetachedEvent.INSTANCE, false);
            }
        }
        return this;
    }

    public final void setActivityEvent(ActivityEvent event, boolean immediate) {
        Intrinsics.checkNotNullParameter(event, "event");
        int flags = this.flags;
        // 63 covers the six activity bits 1 to 32; for example, flags 4|256 with ActivityStopped
        // (16) becomes 16|256.
        int mask = 63;
        int value = event.getValue();
        int updated = (flags & ~mask) | (value & mask);
        updateFlags(updated, event, immediate);
    }

    public final void setScreenEvent(ScreenEvent event, boolean immediate) {
        Intrinsics.checkNotNullParameter(event, "event");
        int flags = this.flags;
        // 8384512 covers the eleven screen bits from 4096 to 4194304.
        int mask = 8384512;
        int value = event.getValue();
        updateFlags((flags & ~mask) | (value & mask), event, immediate);
    }

    public final void setTransitionListener(Function3<? super Mask, ? super Stage, ? super Stage, Unit> listener) {
        this.onTransition = listener;
    }

    public final int getActivityId() {
        return this.activityId;
    }

    public final AttachStateTracker setStartedEvents(Mask event) {
        Intrinsics.checkNotNullParameter(event, "event");
        setActiveFlags(event.getValue());
        return this;
    }

    public final int getDialogId() {
        return this.dialogId;
    }

    public final AttachStateTracker setResumedEvents(Mask event) {
        Intrinsics.checkNotNullParameter(event, "event");
        setVisibleFlags(event.getValue());
        return this;
    }

    public final Function3<Mask, Stage, Stage, Unit> getTransitionListener() {
        return (Function3<Mask, Stage, Stage, Unit>) this.onTransition;
    }

    public final boolean isAttached() {
        // Returns true when an activity or screen id is set or the bound view is still alive;
        // unlike in the stage checks, a collected view alone does not count here.
        if (this.activityId == 0) {
            WeakReference<View> weakReference = this.viewRef;
            if ((weakReference != null ? weakReference.get() : null) == null && this.dialogId == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts auditing lifecycle callbacks. Once listening, events will be emitted to subscribed
     * callbacks as transitions occur.
     */
    public final void startTracking() {
        // Set before refresh so the forced snapshot reaches the callbacks. The view listener is
        // installed only if a view was bound earlier and is still alive, and only once.
        this.listening = true;
        WeakReference<View> weakReference = this.viewRef;
        if (weakReference != null) {
            View view = weakReference.get();
            if (view != null && this.attachListener == null) {
                // The listener feeds attach changes straight into applyViewEvent with immediate
                // false, so only real changes reach the callbacks.
                this.attachListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(final View view) {
                        Intrinsics.checkNotNullParameter(view, "v");
                        AttachStateTracker.this.applyViewEvent(ViewEvent.ViewAttachedEvent.INSTANCE, false);
                    }

                    @Override
                    public void onViewDetachedFromWindow(final View view) {
                        Intrinsics.checkNotNullParameter(view, "v");
                        AttachStateTracker.this.applyViewEvent(ViewEvent.ViewDetachedEvent.INSTANCE, false);
                    }
                };
                view.addOnAttachStateChangeListener(attachListener);
            }
        }
        // Forced refresh: every source is re-read, and onTransition receives the current stage
        // even if it has not changed.
        refresh(true);

    }

    /**
     * Re-reads the view and ActivityTracker without forcing, so callbacks fire only for real
     * changes.
     */
    public final void update() {
        refresh(false);
    }

    /**
     * Leaves ids, flags and listening as they are. With viewRef cleared, the view bits stop
     * counting in the stage checks and attachView can bind a new view.
     */
    public final void detach() {
        WeakReference<View> weakReference = this.viewRef;
        if (weakReference != null) {
            View view = weakReference.get();
            if (view != null) {
                view.removeOnAttachStateChangeListener(attachListener);
            }
        }
        this.viewRef = null;
        this.attachListener = null;
    }

    public final AttachStateTracker copy() {
        // The copy starts from constructor defaults, then takes over the ids, flags and all three
        // masks. Callbacks and listening are not copied, so the copy stays silent until
        // startTracking.
        AttachStateTracker tracker = new AttachStateTracker();
        tracker.activityId = this.activityId;
        tracker.dialogId = this.dialogId;
        tracker.flags = this.flags;
        tracker.enabledMask = this.enabledMask;
        tracker.activeMask = this.activeMask;
        tracker.visibleMask = this.visibleMask;
        WeakReference<View> ref = this.viewRef;
        if (ref != null) {
            View view = ref.get();
            if (view != null) {
                // Rebinding through attachView re-reads the view's current attachment rather than
                // copying it.
                tracker.attachView(view);
            }
        }
        // Recomputes the copy's stage, which would otherwise stay at the constructor's Idle.
        tracker.update();
        return tracker;
    }

    public static final class ActivityFinder {
        private ActivityFinder() {
        }

        public /* synthetic */ ActivityFinder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final Activity findActivity(ActivityFinder finder, Context context) {
            return finder.findActivityFrom(context);
        }

        /**
         * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. A
         * context that is neither an Activity nor a wrapper yields null, and a wrapper with a null
         * base context makes the not-null check throw.
         */
        private final Activity findActivityFrom(Context context) {
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                return activity;
            }
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "context.baseContext");
                return findActivityFrom(baseContext);
            }
            return null;
        }
    }

    /**
     * Bit set of events; combine ORs two masks into a new instance and leaves both inputs
     * unchanged.
     */
    public static class Mask {
        private final int value;

        public Mask(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public final Mask combine(Mask mask) {
            Intrinsics.checkNotNullParameter(mask, "other");
            return new Mask(this.value | mask.value);
        }
    }

    /**
     * Activity events occupy bits 1 to 32, all inside mask 63.
     */
    public static abstract class ActivityEvent extends Mask {
        private ActivityEvent(int value) {
            super(value);
        }

        public /* synthetic */ ActivityEvent(int value, DefaultConstructorMarker defaultConstructorMarker) {
            this(value);
        }

        public static final class ActivityCreated extends ActivityEvent {
            public static final ActivityCreated INSTANCE = new ActivityCreated();

            private ActivityCreated() {
                super(1, null);
            }
        }

        public static final class ActivityStarted extends ActivityEvent {
            public static final ActivityEvent.ActivityStarted INSTANCE = new ActivityEvent.ActivityStarted();

            private ActivityStarted() {
                super(2, null);
            }
        }

        public static final class ActivityResumed extends ActivityEvent {
            public static final ActivityEvent.ActivityResumed INSTANCE = new ActivityEvent.ActivityResumed();

            private ActivityResumed() {
                super(4, null);
            }
        }

        public static final class ActivityPaused extends ActivityEvent {
            public static final ActivityPaused INSTANCE = new ActivityPaused();

            private ActivityPaused() {
                super(8, null);
            }
        }

        public static final class ActivityStopped extends ActivityEvent {
            public static final ActivityEvent.ActivityStopped INSTANCE = new ActivityEvent.ActivityStopped();

            private ActivityStopped() {
                super(16, null);
            }
        }

        public static final class ActivityDestroyed extends ActivityEvent {
            public static final ActivityDestroyed INSTANCE = new ActivityDestroyed();

            private ActivityDestroyed() {
                super(32, null);
            }
        }
    }

    /**
     * View events use bits 256 and 512, inside mask 768.
     */
    public static abstract class ViewEvent extends Mask {
        private ViewEvent(int value) {
            super(value);
        }

        public /* synthetic */ ViewEvent(int value, DefaultConstructorMarker defaultConstructorMarker) {
            this(value);
        }

        public static final class ViewAttachedEvent extends ViewEvent {
            public static final ViewEvent.ViewAttachedEvent INSTANCE = new ViewEvent.ViewAttachedEvent();

            private ViewAttachedEvent() {
                super(256, null);
            }
        }

        public static final class ViewDetachedEvent extends ViewEvent {
            public static final ViewEvent.ViewDetachedEvent INSTANCE = new ViewEvent.ViewDetachedEvent();

            private ViewDetachedEvent() {
                super(512, null);
            }
        }
    }

    /**
     * Screen events use bits 4096 to 4194304, inside mask 8384512.
     */
    public static abstract class ScreenEvent extends Mask {
        private ScreenEvent(int value) {
            super(value);
        }

        public /* synthetic */ ScreenEvent(int value, DefaultConstructorMarker defaultConstructorMarker) {
            this(value);
        }

        public static final class ScreenOpened extends ScreenEvent {
            public static final ScreenOpened INSTANCE = new ScreenOpened();

            private ScreenOpened() {
                super(4096, null);
            }
        }

        public static final class ScreenClosed extends ScreenEvent {
            public static final ScreenClosed INSTANCE = new ScreenClosed();

            private ScreenClosed() {
                super(8192, null);
            }
        }

        public static final class ScreenCreated extends ScreenEvent {
            public static final ScreenEvent.ScreenCreated INSTANCE = new ScreenEvent.ScreenCreated();

            private ScreenCreated() {
                super(16384, null);
            }
        }

        public static final class ScreenSaved extends ScreenEvent {
            public static final ScreenEvent.ScreenSaved INSTANCE = new ScreenEvent.ScreenSaved();

            private ScreenSaved() {
                super(32768, null);
            }
        }

        public static final class ScreenRestored extends ScreenEvent {
            public static final ScreenEvent.ScreenRestored INSTANCE = new ScreenEvent.ScreenRestored();

            private ScreenRestored() {
                super(65536, null);
            }
        }

        public static final class ScreenCancelled extends ScreenEvent {
            public static final ScreenEvent.ScreenCancelled INSTANCE = new ScreenEvent.ScreenCancelled();

            private ScreenCancelled() {
                super(131072, null);
            }
        }

        public static final class ScreenDismissed extends ScreenEvent {
            public static final ScreenEvent.ScreenDismissed INSTANCE = new ScreenEvent.ScreenDismissed();

            private ScreenDismissed() {
                super(262144, null);
            }
        }

        public static final class ScreenShown extends ScreenEvent {
            public static final ScreenEvent.ScreenShown INSTANCE = new ScreenEvent.ScreenShown();

            private ScreenShown() {
                super(524288, null);
            }
        }

        public static final class ScreenHidden extends ScreenEvent {
            public static final ScreenEvent.ScreenHidden INSTANCE = new ScreenEvent.ScreenHidden();

            private ScreenHidden() {
                super(1048576, null);
            }
        }

        public static final class ScreenReset extends ScreenEvent {
            public static final ScreenEvent.ScreenReset INSTANCE = new ScreenEvent.ScreenReset();

            private ScreenReset() {
                super(2097152, null);
            }
        }

        public static final class ScreenFinished extends ScreenEvent {
            public static final ScreenEvent.ScreenFinished INSTANCE = new ScreenEvent.ScreenFinished();

            private ScreenFinished() {
                super(4194304, null);
            }
        }
    }

    /**
     * Levels 1, 2 and 4 are compared numerically in refresh to choose which source's event is
     * reported as the cause.
     */
    public static abstract class Stage {
        private final int level;

        private Stage(int level) {
            this.level = level;
        }

        public /* synthetic */ Stage(int level, DefaultConstructorMarker defaultConstructorMarker) {
            this(level);
        }

        public final int getValue() {
            return this.level;
        }

        public static final class IdleStage extends Stage {
            public static final IdleStage INSTANCE = new IdleStage();

            private IdleStage() {
                super(1, null);
            }
        }

        public static final class StartedStage extends Stage {
            public static final StartedStage INSTANCE = new StartedStage();

            private StartedStage() {
                super(2, null);
            }
        }

        public static final class ResumedStage extends Stage {
            public static final ResumedStage INSTANCE = new ResumedStage();

            private ResumedStage() {
                super(4, null);
            }
        }
    }
}

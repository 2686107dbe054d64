/*
 * Holds the shared state of one flow: pending BusyManager ids, a lazily created extras map,
 * operator lists keyed by chain id, child contexts and a completion callback. finish sets finished
 * under the pending lock, cancels every id it held, finishes the children and then calls
 * notifyCompleted. trackPending reads the same flag under the same lock, so ids arriving after
 * finish are cancelled at once. Extras are read and written under the map's own lock, and addStack
 * keeps captured stack traces in a list stored under stackKey.
 */
package accountx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * Shared mutable state that flows alongside every {@link TaskWrapper} instance.
 * It tracks busy identifiers, extras, callbacks, stacks, and operator metadata.
 */
public final class FlowContext {

    /**
     * Extras key for the stack-trace list that addStack builds.
     */
    private final int stackKey = Chain.Companion.nextId();
    /**
     * Operator key that applyOperators uses when it is given no chain.
     */
    private final int defaultKey = Chain.Companion.nextId();
    /**
     * Operator lists per chain id; applyOperators removes a list once it has linked it.
     */
    private SparseArray<ArrayList<Chain<?, ?>>> operators = new SparseArray<>();
    /**
     * Also serves as the lock that guards finished in trackPending and finish.
     */
    private final ArrayList<Integer> pending = new ArrayList<>();
    private final SparseArray<FlowContext> children = new SparseArray<>();

    private HashMap<Integer, Object> extras;
    private Function0<Integer> listener;
    private TaskConfig handler;
    private Object value;
    private boolean restored;
    private boolean finished;
    private boolean resolved;
    /**
     * Set by notifyCompleted before the callback runs; later calls return early.
     */
    private boolean completed;
    private AttachStateTracker parent;
    private Function1<? super Boolean, Unit> onFinished;

    /**
     * Appends all queued operators that should be bundled with {@code chain}.
     */
    public Chain<?, ?> applyOperators(Chain<?, ?> chain) {
        int key = chain == null ? defaultKey : chain.getId();
        ArrayList<Chain<?, ?>> list = operators.get(key);
        Chain<?, ?> stream = chain;
        if (list != null && list.size() > 0) {
            // Links the list from the back: the last operator's parent becomes chain, and each
            // earlier operator's parent becomes the one after it, so the returned first entry
            // heads the result. Example: list [A, B] with chain C sets B's parent to C and A's
            // parent to B, and returns A.
            for (ListIterator<Chain<?, ?>> it = list.listIterator(list.size()); it.hasPrevious(); ) {
                Chain<?, ?> operator = it.previous();
                operator.setParent(stream);
                stream = operator;
            }
            operators.remove(key);
            return list.get(0);
        }
        // With nothing queued, the chain itself is returned, null included.
        return stream;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Registers a {@link BusyManager} id so cancelling the context also cancels
     * the platform-level work.
     */
    public void trackPending(int id) {
        boolean cancel;
        // finished is tested under the lock that finish uses to set it and copy the list, so each
        // id is either copied by finish or cancelled here; duplicate ids are ignored.
        synchronized (pending) {
            cancel = false;
            if (finished) {
                cancel = true;
            } else if (!pending.contains(id)) {
                pending.add(id);
            }
        }
        if (cancel) {
            //Clear outstanding work immediately if the context is already finished.
            BusyManager.INSTANCE.cancel(id);
        }
    }

    public <V> void putExtra(int key, V value) {
        HashMap<Integer, Object> map;
        map = ensureExtras();
        synchronized (map) {
            map.put(key, value);
        }
    }

    public void setHandler(TaskConfig handler) {
        this.handler = handler;
    }

    public void setParent(AttachStateTracker parent) {
        this.parent = parent;
    }

    public void setListener(Function0<Integer> listener) {
        this.listener = listener;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void addStack(String stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");

        // The list is created and stored on first use, so later stacks are appended to the same
        // list.
        ArrayList<String> list = this.<ArrayList<String>>getExtra(stackKey);
        if (list == null) {
            list = new ArrayList<>();
            putExtra(stackKey, list);
        }
        list.add(stack);
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public AttachStateTracker getParent() {
        return parent;
    }

    public void untrackPending(int id) {
        synchronized (pending) {
            // Integer.valueOf selects remove(Object); passing the bare int would call remove(int
            // index) instead.
            pending.remove(Integer.valueOf(id));
        }
    }

    @SuppressWarnings("unchecked")
    public <V> V getExtra(int key) {
        HashMap<Integer, Object> map = this.extras;
        if (map == null) {
            return null;
        } else {
            synchronized (map) {
                Object item = map.get(key);
                // instanceof is false for null, so a missing key returns null. The cast is
                // unchecked, so a wrong V only surfaces as a ClassCastException where the caller
                // uses the value.
                return (item instanceof Object) ? (V) item : null;
            }
        }
    }

    public boolean isResolved() {
        return resolved;
    }

    public TaskConfig getHandler() {
        return handler;
    }

    public boolean isRestored() {
        return restored;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Cancels all tracked pending work, finishes child flows, and triggers the completion callback.
     */
    public void finish() {
        // Unlocked fast path; the check is repeated under the lock so that only one caller
        // proceeds.
        if (finished) {
            return;
        }
        ArrayList<Integer> pending = null;
        synchronized (this.pending) {
            if (finished) {
                return;
            }
            finished = true;
            if (!this.pending.isEmpty()) {
                pending = new ArrayList<Integer>(this.pending);
            }
            this.pending.clear();

        }
        // The cancels run after the lock is released, working from the copied ids.
        if (pending != null) {
            for (int id : pending) {
                BusyManager.INSTANCE.cancel(id);
            }
        }
        synchronized (children) {
            int size = children.size();
            for (int i = 0; i < size; i++) {
                children.valueAt(i).finish();
            }
            children.clear();
        }
        //Notify any observers once all child flows have been completed.
        notifyCompleted();
    }

    /**
     * Emits the completion callback exactly once with the final finished state.
     */
    public void notifyCompleted() {
        // TransformFlow also calls this directly. If that happens before finish, the callback
        // receives false, and finish's later call returns here without invoking it again.
        if (completed) {
            return;
        }
        completed = true;
        if (onFinished != null) {
            onFinished.invoke(isFinished());
        }
    }

    /**
     * Records the current call stack as a stack extra.
     */
    public void captureStack() {
        // A trace is recorded only when BoxHttpClient reports it is initialized; it is taken from
        // a new Throwable, so it shows the current thread's stack at this call.
        if (BoxHttpClient.INSTANCE.isInitialized()) {
            String stack = Log.getStackTraceString(new Throwable());
            addStack(stack);
        }
    }

    /**
     * Checks once without locking and again under the context's lock, so concurrent first calls
     * end up sharing a single map.
     */
    private HashMap<Integer, Object> ensureExtras() {
        HashMap<Integer, Object> map = this.extras;
        if (map == null) {
            synchronized (this) {
                if (this.extras == null) {
                    this.extras = new HashMap<>();
                }
                map = this.extras;
            }
        }
        return map;
    }
}

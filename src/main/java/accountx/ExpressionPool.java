/*
 * Builds integer expression trees from constants, indirections and binary operations, caching each
 * node's computed value. The node classes are inner classes, so their returnToPool methods push
 * onto the free lists of the pool that created them, and they share its unknown placeholder. New
 * and reused nodes start with a count of zero and belong to a holder only after retain or acquire;
 * each retain must be matched by one release. When the count reaches zero, release clears cached
 * values, releases the children and pools the node for the next new call.
 */
package accountx;

/**
 * Pool of reference-counted integer expression nodes; released nodes are kept
 * on free lists and reused.
 */
public class ExpressionPool {

	ConstantNode freeConstants;
	IndirectNode freeIndirects;
	BinaryOperation freeOperations;

	/**
	 * Placeholder for empty indirections and released operations: it is never pooled, retain
	 * returns it without counting, and computing its value throws IllegalStateException.
	 */
	final UnknownValue unknown = new UnknownValue();

	public BinaryOperation newOperation(char operation, ExpressionNode a, ExpressionNode b) {
		BinaryOperation result;
		// The head of the free list is reinitialised before being popped; init retains a and b, so
		// the operation holds one reference on each child.
		if (freeOperations != null) {
			freeOperations.init(operation, a, b);
			result = freeOperations;
			freeOperations = freeOperations.nextFree;
		} else {
			result = new BinaryOperation(operation, a, b);
		}
		return result;
	}

	public IndirectNode newIndirect() {
		return newIndirectTo(unknown);
	}

	public IndirectNode newIndirectTo(ExpressionNode t) {
		IndirectNode result;
		if (freeIndirects == null) {
			result = new IndirectNode();
		} else {
			result = freeIndirects;
			freeIndirects = result.nextFree;
		}
		result.setTarget(t);
		return result;
	}

	public ConstantNode newConstant(int constantValue) {
		ConstantNode result;
		if (freeConstants == null) {
			result = new ConstantNode(constantValue);
		} else {
			result = freeConstants;
			// The cache of a pooled constant was already reset by invalidate during release, so
			// only the raw value needs setting.
			result.value = constantValue;
			freeConstants = freeConstants.nextFree;
		}
		return result;
	}

	public ConstantNode newZero() {
		return newConstant(0);
	}

	public abstract class ExpressionNode {

		public int refCount;
		// Marks a cached value that has not been computed yet.
		public final int sentinel = Integer.MIN_VALUE;
		protected int cachedValue = sentinel;

		public BinaryOperation add(ExpressionNode other) {
			return newOperation('+', this, other);
		}

		public BinaryOperation subtract(ExpressionNode other) {
			return newOperation('-', this, other);
		}

		public BinaryOperation multiply(ExpressionNode other) {
			return newOperation('*', this, other);
		}

		public BinaryOperation divide(ExpressionNode other) {
			return newOperation('/', this, other);
		}

		public BinaryOperation max(ExpressionNode other) {
			return newOperation('M', this, other);
		}

		/**
		 * For example, newConstant(2).add(newConstant(3)).value() computes 5 once, and later calls
		 * return the cached 5 until invalidate clears it.
		 */
		public final int value() {
			int result = cachedValue;
			if (result == sentinel) {
				result = compute();
				cachedValue = result;
			}
			return result;
		}

		abstract void invalidate();
		abstract int compute();
		abstract void releaseChildren();
		abstract void returnToPool();

		public abstract ExpressionNode retain();

		public void release() {
			// A count already at zero makes release a no-op, which keeps the shared unknown node,
			// whose count is never raised, off every free list.
			if (refCount > 0) {
				refCount--;
				if (refCount == 0) {
					// Invalidation runs before releaseChildren because releaseChildren replaces
					// the children with unknown, and they could no longer be reached.
					invalidate();
					releaseChildren();
					returnToPool();
				}
			}
		}
	}

	public class BinaryOperation extends ExpressionNode {

		char opChar;
		ExpressionNode left;
		ExpressionNode right;
		protected BinaryOperation nextFree;

		private BinaryOperation(char opChar, ExpressionNode left, ExpressionNode right) {
			super();
			init(opChar, left, right);
		}

		@Override
		void invalidate() {
			// Invalidation stops at a node whose cache is already empty and spreads only to
			// children, never to operations that use this node.
			if (cachedValue != sentinel) {
				cachedValue = sentinel;
				left.invalidate();
				right.invalidate();
			}
		}

		void init(char opChar, ExpressionNode left, ExpressionNode right) {
			this.opChar = opChar;
			this.left = left.retain();
			this.right = right.retain();
		}

		@Override
		int compute() {
			// 'M' is max, 'm' is min
			switch (opChar) {
				case '+':
					return left.value() + right.value();
				case '-':
					return left.value() - right.value();
				case '*':
					return left.value() * right.value();
				case '/':
					// Integer division truncates toward zero, so 7 / -2 gives -3, and a right
					// value of zero throws ArithmeticException.
					return left.value() / right.value();
				case 'M':
					return Math.max(left.value(), right.value());
				// No helper in ExpressionNode produces 'm'; it is reached only by passing it to
				// newOperation.
				case 'm':
					return Math.min(left.value(), right.value());
				default:
					throw new IllegalArgumentException("Unknown operation: " + opChar);
			}
		}

		@Override
		void releaseChildren() {
			left.release();
			right.release();
			// Replacing the children with unknown means a pooled operation keeps no references
			// into live trees.
			left = unknown;
			right = unknown;
		}

		public BinaryOperation acquire() {
			refCount++;
			return this;
		}

		@Override
		void returnToPool() {
			nextFree = freeOperations;
			freeOperations = this;
		}

		@Override
		public ExpressionNode retain() {
			return acquire();
		}

		@Override
		public String toString() {
			return "( " + left.toString() + " " + opChar + " " + right.toString() + " )";
		}
	}

	public class ConstantNode extends ExpressionNode {

		private int value;
		protected ConstantNode nextFree;

		private ConstantNode(int newValue) {
			this.value = newValue;
		}

		@Override
		void invalidate() {
			cachedValue = sentinel;
		}

		public void setValue(int value) {
			this.cachedValue = sentinel;
			this.value = value;
		}

		@Override
		int compute() {
			return value;
		}

		@Override
		void releaseChildren() {
		}

		public ConstantNode acquire() {
			refCount++;
			return this;
		}

		@Override
		void returnToPool() {
			nextFree = freeConstants;
			freeConstants = this;
		}

		@Override
		public ExpressionNode retain() {
			return acquire();
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}

	public class IndirectNode extends ExpressionNode {

		private ExpressionNode target = unknown;
		protected IndirectNode nextFree;

		private IndirectNode() {
		}

		public void invalidate() {
			if (cachedValue != sentinel) {
				cachedValue = sentinel;
				target.invalidate();
			}
		}

		void copyFrom(IndirectNode other) {
			invalidate();
			// The old target is released after the new one is retained, as in setTarget.
			ExpressionNode old = target;
			// Avoid chains of indirections: point at the other node's indirect target directly.
			if (other.getTarget() instanceof IndirectNode) {
				// If other points at indirect node d, this node points at d and skips other; if
				// other points at a constant c, this node points at other itself, so at most one
				// level is skipped.
				target = other.getTarget().retain();
			} else {
				target = other.acquire();
			}
			if (old != null) {
				old.release();
			}
		}

		@Override
		int compute() {
			return target.value();
		}

		@Override
		void releaseChildren() {
			// Releasing the target may pool it when this node held its last reference; resetting
			// to unknown then drops the stale pointer.
			target.release();
			this.target = unknown;
		}

		ExpressionNode getTarget() {
			return target;
		}

		@Override
		void returnToPool() {
			nextFree = freeIndirects;
			freeIndirects = this;
		}

		@Override
		public ExpressionNode retain() {
			return acquire();
		}

		public void setTarget(ExpressionNode t) {
			invalidate();
			// The old target is released after the new one is retained, so setting the same
			// target again does not pool it while in use.
			ExpressionNode old = target;
			this.target = t.retain();
			if (old != null) {
				old.release();
			}
		}

		public IndirectNode acquire() {
			refCount++;
			return this;
		}

		@Override
		public String toString() {
			return target.toString();
		}
	}

	public class UnknownValue extends ExpressionNode {

		private UnknownValue() {
		}

		@Override
		void invalidate() {
		}

		@Override
		int compute() {
			throw new IllegalStateException("Exact value not known");
		}

		void releaseChildren() {
		}

		@Override
		void returnToPool() {
		}

		@Override
		public ExpressionNode retain() {
			return this;
		}

		@Override
		public String toString() {
			return "?";
		}
	}
}

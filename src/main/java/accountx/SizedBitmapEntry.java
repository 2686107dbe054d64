/*
 * Holds a bitmap and two byte arrays and reports their combined size in bytes, computed lazily and
 * cached once nonzero.
 */
package accountx;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;

public final class SizedBitmapEntry {
    public static final Companion COMPANION = new Companion(null);
    private byte[] primaryBytes;
    private byte[] secondaryBytes;
    private int size;
    private Bitmap bitmap;

    /**
     * Returns false when no bitmap is held, so an entry holding only byte arrays never counts as
     * recycled.
     */
    public final boolean isRecycled() {
        Bitmap bitmap = this.bitmap;
        return bitmap != null ? bitmap.isRecycled() : false;
    }

    /**
     * Sums the bitmap's byte count and both array lengths only while size is still 0, then keeps
     * that total. For example, a 4000-byte bitmap plus a 100-byte primary array gives 4100, and
     * later changes to the fields are not reflected. An entry holding nothing stays at 0 and is
     * recomputed on every call. synchronized stops two callers from both adding into size.
     */
    public final synchronized int getSize() {
        if (this.size == 0) {
            if (this.bitmap != null) {
                size += this.bitmap.getByteCount();
            }
            if (this.primaryBytes != null) {
                size += this.primaryBytes.length;
            }
            if (this.secondaryBytes != null) {
                size += this.secondaryBytes.length;
            }
        }
        return this.size;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

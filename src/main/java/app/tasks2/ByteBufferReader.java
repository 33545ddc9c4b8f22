/*
 * Reads unsigned bytes and big-endian unsigned shorts from a wrapped ByteBuffer, advancing its
 * position. The constructor sets big-endian order for every mode value passed in, so 16-bit reads
 * take the high byte first.
 */
package app.tasks2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import l8.ByteStream;

public final class ByteBufferReader implements ByteStream {
    public final ByteBuffer buffer;

    public ByteBufferReader(int mode, ByteBuffer buffer) {
        if (mode != 1) {
            this.buffer = buffer;
            buffer.order(ByteOrder.BIG_ENDIAN);
            return;
        }
        this.buffer = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final long skip(long j) {

        ByteBuffer byteBuffer = this.buffer;
        // Skipping is clamped to the bytes left. For example, with 10 remaining and j = 25, the
        // position moves 10 and 10 is returned.
        int iMin = (int) Math.min((long)byteBuffer.remaining(), j);
        byteBuffer.position(byteBuffer.position() + iMin);
        return (long) iMin;

    }

    public final void advance(int i) {
        ByteBuffer byteBuffer = this.buffer;
        // This is not clamped. Per ByteBuffer.position, a target past the limit throws
        // IllegalArgumentException.
        byteBuffer.position(byteBuffer.position() + i);
    }

    @Override
    public final int readUnsignedShort() {
        // The first byte read becomes the high byte. At end of buffer each -1 is masked, so the
        // result is 0xFFFF rather than -1.
        return (readUnsignedByte() << 8) & 0xff00 | (readUnsignedByte() & 0xff);
    }

    // Returns -1 once the buffer is exhausted.
    @Override
    public final int readUnsignedByte() {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.remaining() < 1) {
            return -1;
        }
        return byteBuffer.get() & 0xff;
    }
}

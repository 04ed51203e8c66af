/*
 * A ByteArrayOutputStream whose append writes a slice of an array. The capacity sizes only the
 * first buffer, which grows as needed.
 */
package com.uzmap.pkg.common.util;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer.
 */
public final class ByteArrayBuilder extends ByteArrayOutputStream {

    public ByteArrayBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    public void append(byte[] bytes, int offset, int length) {
        write(bytes, offset, length);
    }
}

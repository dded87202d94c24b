/*
 * Tries a list of header parsers in order and returns the first answer that is not the "none"
 * value, which is -1 for orientation and ImageType.UNKNOWN for type. The stream variants wrap any
 * stream that lacks mark support in a pooled stream, mark it once, and reset it after each parser
 * so that each parser starts from the same byte. The resolver variants hand each parser to an a or
 * b instance, which opens its own stream. An empty parser list yields the none value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ArrayPool;
import unnamed.PoolBackedInputStream;

public final class c {

    public interface a {
    }

    public interface b {
    }


    /**
     * Returns -1 for a null stream or when every parser returns -1. The reset runs in finally, so
     * it also happens when a parser throws.
     */
    public static int a(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new PoolBackedInputStream(is, byteArrayPool);
        }

        // 5 MB mark limit so every parser can rewind to the start
        is.mark(5242880);

        int i = -1;
        int size = parsers.size();
        for (int i2 = 0; i2 < size; i2++) {
            ImageHeaderParser parser = parsers.get(i2);
            try {
                i = parser.b(is, byteArrayPool);
            } finally {
                is.reset();
            }

            if (i != -1) {
                break;
            }
        }

        return i;
    }

    /**
     * The resolver must be a com.bumptech.glide.load.b, or the cast throws ClassCastException.
     * Example: if the parsers give -1 and then 3, the loop stops at the second parser and returns
     * 3.
     */
    public static int b(
            List<ImageHeaderParser> parsers, a orientationResolver) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = ((com.bumptech.glide.load.b) orientationResolver).a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }


    public static ImageType c(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new PoolBackedInputStream(is, byteArrayPool);
        }

        // 5 MB mark limit so every parser can rewind to the start
        is.mark(5242880);

        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type;
            try {
                type = parser.d(is);
            } finally {
                is.reset();
            }
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * Works like b but for types. The resolver must be a com.bumptech.glide.load.a, and UNKNOWN
     * comes back when no parser names a type.
     */
    public static ImageType e(List<ImageHeaderParser> parsers, b typeResolver)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageType type = ((com.bumptech.glide.load.a) typeResolver).a(parser);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }

    /**
     * Unlike the stream variants, this one does no mark or reset; it passes the same buffer object
     * to each parser in turn, and a null buffer yields UNKNOWN.
     */
    public static ImageType d(List<ImageHeaderParser> parsers, ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageType type = parsers.get(i).a(buffer);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }
}

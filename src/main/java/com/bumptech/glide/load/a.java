/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, and returns
 * the first answer that is not the miss value: -1 for orientation and UNKNOWN for type. Methods a,
 * b, d, e and f each wrap one input kind in a small callback: a rewindable file descriptor, an
 * InputStream or a ByteBuffer. The private loops c and g then run that callback over the list.
 * Stream inputs are marked once and reset after every parser, and file descriptor inputs are
 * reopened for each parser, so each parser reads from the start.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A class for conveniently interacting with lists of {@link com.bumptech.glide.load.ImageHeaderParser}s.
 */
public abstract class a {

    public static int a(final List list, final ParcelFileDescriptorRewinder fileRewinder, final ArrayPool arrayPool) throws IOException {
        return c(list, new f() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // A fresh buffered stream over the descriptor is opened for every parser and
                // closed in finally.
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(fileRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getOrientation(is, arrayPool);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignore) {
                            // Ignored.
                        }
                    }
                    // Rewinds again after closing, so the next parser or the caller finds the
                    // descriptor at its start.
                    fileRewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(final List list, InputStream is, final ArrayPool arrayPool) throws IOException {
        // A null stream short-circuits to -1 without consulting any parser.
        if (is == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a RecyclableBufferedInputStream backed by
        // arrayPool, so that mark and reset below work.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }

        // The mark's read limit is 5242880 bytes (5 × 1024 × 1024); a parser that reads further
        // may make reset fail with IOException.
        is.mark(5242880);
        final InputStream markedStream = is;

        return c(list, new f() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, arrayPool);
                } finally {
                    // Resetting in finally returns to the mark even when a parser throws. For
                    // example, a parser that reads 100 bytes and returns -1 still leaves the next
                    // parser at byte 0.
                    markedStream.reset();
                }
            }
        });
    }

    private static int c(List parsers, f parser) throws IOException {
        // Trace: parsers returning -1 and then 6 give 6, and any later parsers are skipped; an
        // empty list returns -1.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            int result = parser.a((ImageHeaderParser) parsers.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType d(final List list, final ParcelFileDescriptorRewinder fileRewinder, final ArrayPool arrayPool) throws IOException {
        return g(list, new g() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(fileRewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                            // Ignored.
                        }
                    }
                    fileRewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType e(final List list, InputStream is, final ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        is.mark(5242880);
        final InputStream markedStream = is;

        return g(list, new g() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType f(final List list, final ByteBuffer byteBuffer) throws IOException {
        // A null buffer yields UNKNOWN with no parser called; otherwise each parser is handed the
        // same buffer object.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return g(list, new g() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    private static ImageHeaderParser.ImageType g(List parsers, g parser) throws IOException {
        // Same first-hit loop as c, with UNKNOWN as the miss value.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser.ImageType type = parser.a((ImageHeaderParser) parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Callback used by c: one parser goes in, and an orientation or -1 comes out.
     */
    private interface f {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Callback used by g: it returns UNKNOWN when the parser cannot tell the type.
     */
    private interface g {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}

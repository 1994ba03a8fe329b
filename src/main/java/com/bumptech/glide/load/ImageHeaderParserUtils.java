/*
 * Works out an image's type or orientation by asking each parser in a list in turn and keeping the
 * first answer that is not the unknown marker (-1 for orientation, UNKNOWN for type). Each public
 * entry point takes a stream, a ByteBuffer or a ParcelFileDescriptorRewinder, wraps that source in
 * an f_2 or g_2 callback, and hands the callback to c or g, which run the loop. The stream
 * versions mark once and reset after every parser, so each parser starts reading at the same byte.
 * The rewinder versions instead open a fresh buffered stream per parser and rewind the descriptor
 * afterwards.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import r3.ByteArrayPool;

import x3.PooledBufferedInputStream;

public final class ImageHeaderParserUtils {

    /**
     * Asks one parser for an orientation, so that c can walk the list without knowing which kind
     * of source is being read.
     */
    public interface f_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Asks one parser for an image type; g loops over these calls the same way c does for
     * orientation.
     */
    public interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final InputStream is, final ByteArrayPool byteArrayPool) throws IOException {
        // A null stream yields -1 at once, and no parser is consulted.
        if (is == null) {
            return -1;
        }

        // wrap用来支持mark & reset
        final InputStream wrapped = is.markSupported() ? is : new PooledBufferedInputStream(is, byteArrayPool);
        // 标记位置，读取上限 5MB，每个 parser 解析后复位
        wrapped.mark(5242880);
        // c stops at the first parser whose result is not -1, so the parsers after it never read
        // the stream.
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // The reset sits in finally, so the stream returns to the mark even when a parser
                // throws; the exception still propagates and ends the loop in c.
                try {
                    return parser.getOrientation(wrapped, byteArrayPool);
                } finally {
                    // 获取后复位
                    wrapped.reset();
                }
            }
        });
    }

    // 返回第一个不为 -1（未知方向）的结果
    public static int c(List<ImageHeaderParser> parsers, f_2 parser) throws IOException {
        // With an empty list the loop is skipped and -1 is returned. Example: parsers answering
        // -1, then 6, then 3 give 6, and the third parser is never called.
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final int orientation = parser.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final InputStream is, final ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // A stream that cannot mark is wrapped so that reset works; the mark must be set before
        // any parser reads, otherwise reset would return to a later point.
        final InputStream wrapped = is.markSupported() ? is : new PooledBufferedInputStream(is, byteArrayPool);
        wrapped.mark(5242880);
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    // reset in finally restores the marked position for the next parser, whether
                    // getType returns or throws.
                    return parser.getType(wrapped);
                } finally {
                    wrapped.reset();
                }
            }
        });
    }


    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // There is no mark or reset step here; the same buffer object is passed to every parser in
        // turn.
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    /**
     * 遍历 Parser 链表，返回第一个不为 UNKNOWN 的类型
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
        // An empty list gives UNKNOWN. The first parser returning any other type ends the search.
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser.ImageType type = parser.a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        // No null check is made on the rewinder; every parser gets a stream of its own over the
        // rewound descriptor.
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                // A new FileInputStream is built per parser from the rewound descriptor, so one
                // parser's reads never shift the start seen by the next.
                try {
                    is = new PooledBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    // Close failures are swallowed so they cannot replace the parser's result or
                    // its own exception.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Do nothing.
                        }
                    }
                    // Rewinding again after closing leaves the descriptor at its start for the
                    // next parser and for the code that runs after this method.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ByteArrayPool byteArrayPool) throws IOException {
        // Same per-parser open, close and rewind cycle as the orientation variant, but g stops at
        // the first type other than UNKNOWN.
        return g(parsers, new g_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new PooledBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Do nothing.
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }
}

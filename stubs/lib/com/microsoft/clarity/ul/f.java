package com.microsoft.clarity.ul;

import java.io.File;

/**
 * Stand-in for the image compressor's listener (the compressor library is not served by any
 * registry here): told on the main thread when a compression starts, succeeds or fails.
 */
public interface f {
    /** The compression starts. */
    void f();

    /** The compressed file is ready. */
    void a(File file);

    void onError(Throwable error);
}

/*
 * Declares a single check that decides whether a given file has grown past a size limit.
 */
package app.backup;

import java.io.File;

/**
 * 文件大小策略
 */
public interface FileSizePolicy {
    boolean exceedsSizeLimit(File f);
}

/*
 * Holds a public byte limit and reports a file as oversized only when its length is strictly
 * greater, so a file exactly at the limit passes.
 */
package app.backup;

import java.io.File;

/**
 * 文件大小策略
 */
@Deprecated
public class LegacySizeLimitPolicy implements FileSizePolicy {

    public long sizeLimit;

    public LegacySizeLimitPolicy(final long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    @Override
    public boolean exceedsSizeLimit(File file) {
        return file.length() > sizeLimit;
    }
}

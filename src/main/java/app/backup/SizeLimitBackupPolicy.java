/*
 * Backup policy driven by two public, mutable settings: a byte limit and a backup cap, with naming
 * inherited from AbstractBackupPolicy.
 */
package app.backup;

import java.io.File;

/**
 * 按文件大小限制的备份策略
 */
public class SizeLimitBackupPolicy extends AbstractBackupPolicy {
    public long sizeLimit;
    public int maxBackups;

    public SizeLimitBackupPolicy(final long sizeLimit, final int maxBackups) {
        this.sizeLimit = sizeLimit;
        this.maxBackups = maxBackups;
    }

    @Override
    public boolean exceedsSizeLimit(File file) {
        // The comparison is strict: with sizeLimit 1024, a 1024-byte file does not exceed it, but
        // a 1025-byte file does.
        return file.length() > sizeLimit;
    }

    @Override
    public int getMaxBackups() {
        return maxBackups;
    }
}

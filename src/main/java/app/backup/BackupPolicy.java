/*
 * Combines the file size check with backup naming and a cap on how many backups a file keeps.
 */
package app.backup;

/**
 * 备份策略
 */
public interface BackupPolicy extends FileSizePolicy {
    String backupName(String fileName, int number);

    /**
     * 一个文件的最大备份量
     */
    int getMaxBackups();
}

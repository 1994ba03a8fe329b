/*
 * Names backups by appending ".bak." and the number; for example, "a.log" with 2 gives
 * "a.log.bak.2".
 */
package app.backup;

public abstract class AbstractBackupPolicy implements BackupPolicy {
    @Override
    public String backupName(String fileName, int number) {
        return fileName + ".bak." + number;
    }
}

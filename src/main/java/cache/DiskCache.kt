/*
 * Stores cache entries on disk through a DiskLruCache capped at maxSize, with two files per entry:
 * index 0 holds metadata and index 1 holds data. Each lookup or edit first turns the caller's key
 * into a disk key through key, then wraps the DiskLruCache snapshot or editor so callers see only
 * the Cache interfaces.
 */
package cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {

    companion object Companion

    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    override fun edit(key: String): Cache.Editor? {
        return cache.edit(key(key))?.let(::EditorImpl)
    }

    override fun get(key: String): Cache.Snapshot? {
        return cache[key(key)]?.let(::SnapshotImpl)
    }

    /**
     * Builds the disk key from the UTF-8 bytes of the given key through B and m, so edit and get
     * reach the same entry for equal keys.
     */
    fun key(key: String) = key.encodeUtf8().B().m()

    class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val metadata get() = snapshot.file(0)
        override val data get() = snapshot.file(1)

        override fun edit(): EditorImpl? = snapshot.edit()?.let(::EditorImpl)

        override fun close() = snapshot.close()
    }

    class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override val metadata get() = editor.file(0)
        override val data get() = editor.file(1)

        override fun newSnapshot(): SnapshotImpl? = editor.newSnapshot()?.let(::SnapshotImpl)

        override fun abort() = editor.abort()
    }
}

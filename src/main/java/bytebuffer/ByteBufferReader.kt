/*
 * Reads fixed-size values from a ByteBuffer, calling checkAvailable first so that a short buffer
 * throws IllegalArgumentException instead of reading part of a value. Each read advances the
 * buffer's position by the size of the value.
 */
package bytebuffer

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBufferReader {
    fun readBytes(byteBuffer: ByteBuffer, bytesCount: Int): ByteArray {
        checkAvailable(byteBuffer, bytesCount)
        val content = ByteArray(bytesCount)
        byteBuffer.get(content)
        return content
    }

    fun readFloat(byteBuffer: ByteBuffer): Float {
        val bytes = readBytes(byteBuffer, 4)
        // The four bytes are decoded little-endian whatever order the source buffer uses, unlike
        // the unsigned readers, which follow the buffer's own order.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).float
    }

    fun readUnsignedByte(byteBuffer: ByteBuffer): Int {
        checkAvailable(byteBuffer, 1)
        // Masking turns the signed byte into the range 0..255: a stored 0xFF reads as -1 and
        // becomes 255.
        return byteBuffer.get().toInt() and 0xFF
    }

    fun readUnsignedShort(byteBuffer: ByteBuffer): Int {
        checkAvailable(byteBuffer, 2)
        return byteBuffer.short.toInt() and 0xFFFF
    }

    fun readUnsignedInt(byteBuffer: ByteBuffer): Long {
        checkAvailable(byteBuffer, 4)
        return byteBuffer.int.toLong() and 0xFFFFFFFFL
    }

    /**
     * Throws IllegalArgumentException before any read when position plus bytesCount passes
     * limit. With position 6, count 4 and limit 8, it throws.
     */
    fun checkAvailable(buffer: ByteBuffer, bytesCount: Int) {
        if (buffer.position() + bytesCount > buffer.limit()) {
            throw IllegalArgumentException("position = ${buffer.position()} + ," +
                    "bytesCount = $bytesCount + , cap = ${buffer.capacity()}")
        }
    }
}

/*
 * Pairs image dimensions with raw bytes. A data class would compare a ByteArray by reference, so
 * equals and hashCode use contentEquals and contentHashCode. Two images with the same size and
 * identical bytes are therefore equal.
 */
package faceunity.entity

/**
 * 纹理图像数据
 *
 * @param width  图像宽度
 * @param height 图像高度
 * @param bytes  图像字节数据
 */
data class TextureImage(val width: Int, val height: Int, val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TextureImage
        if (width != other.width) return false
        if (height != other.height) return false
        if (!bytes.contentEquals(other.bytes)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + bytes.contentHashCode()
        return result
    }
}

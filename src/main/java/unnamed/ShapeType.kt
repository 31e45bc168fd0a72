/*
 * Maps shape kinds to integer codes, with reverse lookup by code.
 */
package unnamed

/**
 * 形状类型枚举
 */
enum class ShapeType(val code: Int) {
    /** 矩形 */
    RECTANGLE(0),

    /** 椭圆 */
    OVAL(1),

    /** 线条 */
    LINE(2),

    /** 圆环 */
    RING(3);

    companion object {
        fun fromCode(code: Int): ShapeType {
            // An unknown code such as 7 falls back to RECTANGLE; values() builds a new array on
            // each call.
            return values().find { it.code == code } ?: RECTANGLE
        }
    }
}

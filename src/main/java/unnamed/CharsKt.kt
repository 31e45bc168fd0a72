/*
 * Small character helpers over java.lang.Character: digit value, radix check and whitespace test.
 */
package unnamed

fun digitOf(char: Char, radix: Int): Int {
    return Character.digit(char.code, radix)
}

fun checkRadix(radix: Int): Int {
    // Accepts 2 through 36; for example, 37 throws.
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    } else {
        return radix
    }
}

fun isWhitespaceChar(ch: Char): Boolean {
    // isSpaceChar also accepts Unicode space separators such as the no-break space, which
    // isWhitespace rejects.
    return Character.isWhitespace(ch) || Character.isSpaceChar(ch)
}

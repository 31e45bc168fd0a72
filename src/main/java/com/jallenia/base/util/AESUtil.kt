package com.jallenia.base.util

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS5 padding) with the UTF-8 bytes of a 16-, 24- or 32-character key, the text
 * going out as Base64: the app encrypts stepData with the user's stepSalt.
 */
object AESUtil {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * toByteArray() encodes UTF-8. A key whose UTF-8 length is not 16, 24 or 32 bytes makes init
     * throw InvalidKeyException.
     */
    fun encrypt(content: String, key: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.toByteArray()))

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(key.toByteArray(), "AES")) }
}

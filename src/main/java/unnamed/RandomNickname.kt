/*
 * Joins a random word from each list; both lists hold ten two-character words, so every nickname
 * has four characters and is one of 100 pairs.
 */
package unnamed

import kotlin.random.Random

/** Made-up nicknames for the winners tickers. */
object RandomNickname {
    private val first = listOf("快乐", "阳光", "小小", "追风", "开心", "安静", "奔跑", "勇敢", "甜甜", "微笑")
    private val second = listOf("小鱼", "少年", "猫咪", "行者", "星星", "豆豆", "柠檬", "飞鸟", "花花", "橘子")

    fun nextNickname(): String = first[Random.nextInt(first.size)] + second[Random.nextInt(second.size)]
}

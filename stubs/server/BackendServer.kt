// Stands in for the app's backend, which can't be had here: a small HTTP server (JDK httpserver +
// Gson) answering every path ApiService and FestivalService declare with {code, msg, data}, doing
// the work on in-memory state kept per user token. Run it with the README's command, or start it
// in-process: BackendServer(0).start() and point RetrofitManager's base-URL setting at baseUrl.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64
import java.util.Random
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class BackendServer(port: Int = 8866, private val random: Random = Random()) {

    /** A refused call: answered with [code] and [msg] instead of 200. */
    class Refused(val code: Int, msg: String) : Exception(msg)

    class Withdrawal(
        val id: Long, val withdrawMoney: String, val points: Int, val mobile: String, val realName: String,
        val idCardNo: String, var withdrawStatus: Int = REVIEWING, var retryStatus: Int = 0,
        var applyFailReason: String = "", var failReason: String = ""
    )

    class Sport(val type: Int, var completeNumber: Int = 0, var startedAt: Long = 0)

    class User(val id: Long, var token: String, val stepSalt: String, val inviteCode: String) {
        var point = 0
        var mobile = ""
        var wechatId = ""
        var nickname: String? = null
        var headimgurl: String? = null
        var realName = ""
        var idCardNo = ""
        var parentId = 0L
        var isNewCustomer = 1
        var day: LocalDate = LocalDate.MIN               // the day the daily counters below belong to
        var lastSignDay: LocalDate? = null
        var continuityDays = 0
        var doubleSignedDay: LocalDate? = null
        var signSecret = ""
        var signSecretDay: LocalDate? = null
        var pendingSignId = ""
        val secrets = HashMap<String, Int>()              // double secret -> coins it doubles
        var doubleUntil = 0L
        var openTime = 0L
        var openType = 0
        var redPacket = 0                                 // coins of the new-user red packet, once
        var barrier = 0
        var stepsClaimed = 0
        val tasksClaimed = HashSet<Int>()
        val sports = (1..5).map { Sport(it) }
        val clockIns = HashSet<String>()                  // "day/type" of each slot clocked in
        var guaguaLeft = 0
        var guaguaAdded = 0
        var guaguaNext = 0L
        var turntableLeft = 0
        var turntableNext = 0L
        var mobileFragment = 0
        var tuiaGames = 0
        val races = HashMap<LocalDate, IntArray>()        // day -> [target steps, status]
        var idiomRight = 0
        val idiomTiers = HashSet<Int>()
        val questions = HashMap<Int, IntArray>()          // id -> [idiom one, position, idiom two, position]
        val withdrawals = ArrayList<Withdrawal>()
        val events = ArrayList<Map<String, String>>()

        val money get() = point / COINS_PER_YUAN
        fun doubleLeft(now: Long) = maxOf(0L, (doubleUntil - now) / 1000).toInt()
    }

    private class Call(val path: String, val params: Map<String, String>, val token: String)

    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val users = HashMap<String, User>()
    private val codes = HashMap<String, String>()
    private var nextId = 10000L
    private val routes = HashMap<String, (Call) -> Any?>()
    /** Paths answered with the data itself, without the envelope. */
    private val bare = setOf("getIsSign", "getAdIdData")

    /** The time of the day counters, clock-in, scratch cards, races, sports and the wheel's wait; tests set it. */
    var clock: Clock = Clock.systemDefaultZone()

    /** Whether a sign-in asks the app for a video before it confirms (requiredAds); tests set it. */
    var signNeedsVideo = false

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        http.createContext("/") { ex -> handle(ex) }
        account(); signIn(); doubleAndBubbles(); tasks(); games(); withdrawal(); config()
    }

    fun start(): BackendServer = apply { http.start() }

    fun stop() = http.stop(0)

    /**
     * The back office decides the latest withdrawal under review of the user holding [token]: pays
     * it, or refuses it with [reason] (the user may then submit it again with other details).
     */
    @Synchronized
    fun review(token: String, pay: Boolean, reason: String = "") {
        val w = users[token]?.withdrawals?.firstOrNull { it.withdrawStatus == REVIEWING || it.retryStatus == RESUBMITTED }
            ?: throw IllegalStateException("no withdrawal under review")
        w.withdrawStatus = if (pay) PAID else FAILED
        w.retryStatus = if (pay) 0 else RETRY
        w.applyFailReason = reason
    }

    /** The behaviour reports (launchApp and reportBehavior calls) of the user holding [token]. */
    @Synchronized
    fun reported(token: String): List<Map<String, String>> = users[token]?.events?.toList() ?: emptyList()

    /** The verification code last "sent" to [mobile] by SMS (the server prints it too). */
    @Synchronized
    fun sentCode(mobile: String): String? = codes[mobile]

    // --- HTTP -------------------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val params = HashMap<String, String>()
        parse(ex.requestURI.rawQuery, params)
        parse(ex.requestBody.readBytes().toString(Charsets.UTF_8), params)
        val route = routes[path]
        val answer: Any? = synchronized(this) {
            try {
                if (route == null) mapOf("code" to 404, "msg" to "没有这个接口: $path", "data" to null)
                else route(Call(path, params, ex.requestHeaders.getFirst("token") ?: "")).let {
                    if (path in bare) it else mapOf("code" to 200, "msg" to "", "data" to it)
                }
            } catch (e: Refused) {
                mapOf("code" to e.code, "msg" to e.message, "data" to null)
            }
        }
        val bytes = gson.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parse(form: String?, into: MutableMap<String, String>) {
        form?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val kv = it.split('=', limit = 2)
            into[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
    }

    private fun route(vararg paths: String, action: (Call) -> Any?) = paths.forEach { routes[it] = action }

    /** Like [route], for calls of a signed-in user: unknown tokens are refused. */
    private fun user(vararg paths: String, action: Call.(User) -> Any?) =
        route(*paths) { call -> call.action(userOf(call)) }

    private fun userOf(call: Call): User {
        val user = users[call.token] ?: throw Refused(401, "登录已失效，请重新登录")
        val today = LocalDate.now(clock)
        if (user.day != today) newDay(user, today)
        return user
    }

    private fun newDay(u: User, today: LocalDate) {
        u.day = today; u.barrier = 0; u.stepsClaimed = 0
        u.guaguaLeft = GUAGUA_PER_DAY; u.guaguaAdded = 0; u.turntableLeft = TURNTABLE_PER_DAY
        u.tuiaGames = TUIA_GAMES_PER_DAY; u.idiomRight = 0; u.idiomTiers.clear()
        u.sports.forEach { it.completeNumber = 0; it.startedAt = 0 }
    }

    private fun Call.param(name: String): String =
        params[name]?.takeIf { it.isNotEmpty() } ?: throw Refused(400, "缺少参数 $name")

    private fun Call.int(name: String): Int = param(name).toIntOrNull() ?: throw Refused(400, "参数 $name 不是数字")

    // --- coins ------------------------------------------------------------------------------

    /** Credits [coins] (doubled in double mode) and answers the new balance with a secret to double it. */
    private fun credit(u: User, coins: Int, doubleMode: Boolean = true): Map<String, Any> {
        val received = if (doubleMode && u.doubleLeft(System.currentTimeMillis()) > 0) coins * 2 else coins
        u.point += received
        val secret = UUID.randomUUID().toString()
        u.secrets[secret] = received
        return mapOf(
            "point" to u.point, "money" to u.money, "receivePoint" to received,
            "doublePointSecret" to secret, "accessDoublePoint" to 1
        )
    }

    /** Credits once more what the claim behind [secret] gave. */
    private fun double(u: User, secret: String): Map<String, Any> {
        val coins = u.secrets.remove(secret) ?: throw Refused(500, "奖励已领取或已失效")
        return credit(u, coins, doubleMode = false) + ("accessDoublePoint" to 0)
    }

    private fun between(from: Int, to: Int) = from + random.nextInt(to - from + 1)

    // --- account ----------------------------------------------------------------------------

    private fun register(): User {
        val id = nextId++
        val salt = randomText(16)
        val user = User(id, randomText(32), salt, randomText(6).uppercase())
        users[user.token] = user
        return user
    }

    private fun randomText(n: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return (1..n).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    /** [old] gives way to [to]: the caller now holds [to] under a fresh token. */
    private fun switchTo(old: User, to: User): User {
        if (old !== to) {
            users.remove(old.token)
            if (old.mobile.isEmpty() && old.wechatId.isEmpty()) to.point += old.point
        }
        users.remove(to.token)
        to.token = randomText(32)
        users[to.token] = to
        return to
    }

    private fun userJson(u: User) = mapOf(
        "id" to u.id, "token" to u.token, "point" to u.point, "money" to u.money,
        "startDoublePoint" to if (u.doubleLeft(System.currentTimeMillis()) > 0) 1 else 0,
        "stepSalt" to u.stepSalt, "stepNumber" to 0, "nickname" to u.nickname, "headimgurl" to u.headimgurl,
        "inviteCode" to u.inviteCode, "bindMobile" to flag(u.mobile.isNotEmpty()),
        "bindWechat" to flag(u.wechatId.isNotEmpty()), "bindInviteCode" to flag(u.parentId != 0L),
        "hasWithdraw" to flag(u.withdrawals.isNotEmpty()), "valid" to flag(u.mobile.isNotEmpty() || u.wechatId.isNotEmpty()),
        "isNewCustomer" to u.isNewCustomer, "openTime" to u.openTime, "openType" to u.openType
    )

    private fun flag(b: Boolean) = if (b) 1 else 0

    private fun account() {
        route("doRegisterTourist") { userJson(register()) }
        user("logout") { u -> users.remove(u.token); userJson(register()) }
        user("sendMobileCode") { _ ->
            val mobile = param("mobile")
            if (!mobile.matches(Regex("1\\d{10}"))) throw Refused(500, "手机号格式不正确")
            val code = (1000 + random.nextInt(9000)).toString()
            codes[mobile] = code
            println("短信 SMS to $mobile: $code")
            null
        }
        user("phoneLogin") { u ->
            val mobile = param("mobile")
            if (codes[mobile] == null || codes[mobile] != params["verifyCode"]) throw Refused(500, "验证码错误")
            codes.remove(mobile)
            val owner = users.values.firstOrNull { it.mobile == mobile }
            if (owner == null) u.mobile = mobile
            userJson(switchTo(u, owner ?: u))
        }
        user("doBindWechat") { u ->
            // the auth code stands for one WeChat account; the same code always gives the same one
            val wechatId = "wx" + Integer.toHexString(param("code").hashCode())
            val owner = users.values.firstOrNull { it.wechatId == wechatId }
            if (owner == null) {
                u.wechatId = wechatId
                u.nickname = "微信用户" + wechatId.takeLast(4)
            }
            userJson(switchTo(u, owner ?: u))
        }
    }

    // --- sign-in ----------------------------------------------------------------------------

    private fun signState(u: User): Map<String, Any?> {
        val today = LocalDate.now()
        val days = if (u.lastSignDay == today || u.lastSignDay == today.minusDays(1)) u.continuityDays else 0
        // The day's double-sign secret comes with the earn info before the sign-in: the home tab
        // doubles with the earn info it loaded before signing.
        if (u.signSecretDay != today) { u.signSecret = UUID.randomUUID().toString(); u.signSecretDay = today }
        return mapOf(
            "continuityDays" to days, "doubleSigned" to flag(u.doubleSignedDay == today),
            "doubleSignedSecret" to u.signSecret,
            "startDoublePoint" to flag(u.doubleLeft(System.currentTimeMillis()) > 0),
            "point" to u.point, "money" to u.money, "requiredAds" to signNeedsVideo, "earnGoldId" to u.pendingSignId,
            "newbieTaskList" to newbieTasks(u), "sportsClockInList" to sports(u)
        )
    }

    /** Signs today: the streak goes on from yesterday (after 7 days it starts again), else restarts. */
    private fun sign(u: User): Map<String, Any> {
        val today = LocalDate.now()
        if (u.lastSignDay == today) throw Refused(500, "今日已签到")
        u.continuityDays = if (u.lastSignDay == today.minusDays(1)) u.continuityDays % 7 + 1 else 1
        u.lastSignDay = today
        val reward = credit(u, SIGN_COINS[u.continuityDays - 1])
        if (u.signSecretDay != today) { u.signSecret = UUID.randomUUID().toString(); u.signSecretDay = today }
        u.secrets[u.signSecret] = u.secrets.remove(reward["doublePointSecret"])!!
        return reward + ("doublePointSecret" to u.signSecret)
    }

    private fun signIn() {
        user("getEarnGoldInfo", "getEarnGoldList", "getIsSign") { u -> signState(u) }
        user("startSignInfo") { u -> u.pendingSignId = UUID.randomUUID().toString(); signState(u) }
        user("confirmEarnGold") { u ->
            if (param("earnGoldId") != u.pendingSignId) throw Refused(500, "签到已失效")
            u.pendingSignId = ""
            if (u.lastSignDay != LocalDate.now()) sign(u) else null
        }
        user("startSign", "doSign", "receiveSignPoint", "getGold") { u -> sign(u) }
        user("receiveDoubleSignPoint", "exchangeDoubleSign") { u ->
            val secret = params["doublePointSecret"] ?: param("doublescrect")
            if (u.doubleSignedDay == LocalDate.now() || secret != u.signSecret) throw Refused(500, "今日已领取双倍签到奖励")
            u.doubleSignedDay = LocalDate.now()
            double(u, secret)
        }
        user("getTomorrowGold") { u ->
            val today = LocalDate.now()
            val next = if (u.lastSignDay == today || u.lastSignDay == today.minusDays(1)) u.continuityDays % 7 + 1 else 1
            SIGN_COINS[next - 1]
        }
    }

    // --- red packet, double mode, levels, bubbles, balance, steps ----------------------------

    private fun doubleState(u: User): Map<String, Any> {
        val left = u.doubleLeft(System.currentTimeMillis())
        return mapOf("startDoublePoint" to flag(left > 0), "leftSeconds" to left, "openTime" to u.openTime, "openType" to u.openType)
    }

    private fun doubleAndBubbles() {
        user("receiveRedPacketPoint") { u ->
            if (u.redPacket > 0) throw Refused(500, "新人红包已领取")
            u.isNewCustomer = 0
            credit(u, between(3000, 5000), doubleMode = false).also { u.redPacket = it["receivePoint"] as Int }
        }
        user("doubleRedPacket", "receiveDoublePoint") { u -> double(u, param("doublePointSecret")) }
        user("changeDoublePoint", "startDoubleMode") { u ->
            val now = System.currentTimeMillis()
            if (u.doubleLeft(now) > 0) throw Refused(500, "双倍金币已开启")
            u.doubleUntil = now + DOUBLE_SECONDS * 1000L
            u.openTime = now
            u.openType = if (path == "changeDoublePoint") 1 else 2
            doubleState(u)
        }
        user("doubleInfo") { u -> doubleState(u) }
        user("barrierProgress") { u -> mapOf("continuityNumber" to u.barrier) }
        user("barrier") { u ->
            if (u.barrier >= STORM_COINS.size) throw Refused(500, "今日关卡已全部通过")
            credit(u, STORM_COINS[u.barrier++])
        }
        user("clickPoint", "receiveRandomPoint") { u ->
            val point = int("point")
            if (point !in 1..MAX_BUBBLE) throw Refused(500, "金币数不正确")
            credit(u, point)
        }
        user("isActivityRandom") { _ -> random.nextInt(4) == 0 }
        user("pointInfo") { u -> mapOf("point" to u.point, "money" to u.money) }
        user("receiveDailyStepPoint") { u ->
            val steps = decryptSteps(u, param("stepData"))
            val counted = minOf(steps, STEP_LIMIT)
            if (counted - u.stepsClaimed < STEPS_PER_COIN) throw Refused(500, "没有可领取的步数金币")
            val coins = (counted - u.stepsClaimed) / STEPS_PER_COIN
            u.stepsClaimed += coins * STEPS_PER_COIN
            credit(u, coins)
        }
    }

    /** stepData is the step count, AES (ECB, PKCS5) with the user's stepSalt as key, in Base64. */
    private fun decryptSteps(u: User, stepData: String): Int = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(u.stepSalt.toByteArray(), "AES"))
        String(cipher.doFinal(Base64.getDecoder().decode(stepData))).trim().toInt()
    } catch (e: Exception) {
        throw Refused(500, "步数数据无效")
    }

    // --- tasks ------------------------------------------------------------------------------

    private fun newbieTasks(u: User) = NEWBIE_COINS.map { (type, coins) ->
        val done = when (type) {
            1 -> u.withdrawals.isNotEmpty()
            2 -> u.mobile.isNotEmpty()
            3 -> u.wechatId.isNotEmpty()
            else -> u.parentId != 0L
        }
        mapOf("type" to type, "point" to coins, "isComplete" to if (type in u.tasksClaimed) -1 else flag(done))
    }

    private fun claimNewbie(u: User, type: Int): Map<String, Any> {
        val task = newbieTasks(u).first { it["type"] == type }
        if (task["isComplete"] != 1) throw Refused(500, if (task["isComplete"] == -1) "奖励已领取" else "任务未完成")
        u.tasksClaimed += type
        return credit(u, task["point"] as Int)
    }

    private fun sports(u: User): List<Map<String, Any?>> {
        val now = clock.millis()
        return u.sports.map {
            val left = if (it.startedAt == 0L) 0 else maxOf(0L, SPORT_SECONDS - (now - it.startedAt) / 1000).toInt()
            val status = if (it.startedAt == 0L) 0 else if (left > 0) 1 else 2
            mapOf(
                "id" to it.type.toString(), "type" to it.type, "completeNumber" to it.completeNumber,
                "total" to SPORT_TIMES, "status" to status, "timeSlot" to left,
                "intervalSeconds" to SPORT_SECONDS, "point" to SPORT_COINS[it.type - 1]
            )
        }
    }

    private fun tasks() {
        user("point/receiveWithdrawPoint") { u -> claimNewbie(u, 1) }
        user("point/receiveBindMobilePoint") { u -> claimNewbie(u, 2) }
        user("point/receiveBindWechatPoint") { u -> claimNewbie(u, 3) }
        user("point/receiveBindParentPoint") { u ->
            val parent = users.values.firstOrNull { it.inviteCode.equals(param("inviteCode"), true) && it !== u }
                ?: throw Refused(500, "邀请码不存在")
            if (u.parentId != 0L) throw Refused(500, "已填写过邀请码")
            u.parentId = parent.id
            claimNewbie(u, 4)
        }
        user("point/startSportPoint") { u ->
            val sport = u.sports.getOrNull(int("type") - 1) ?: throw Refused(500, "没有这个运动")
            if (sport.completeNumber >= SPORT_TIMES) throw Refused(500, "今日次数已用完")
            if (sport.startedAt != 0L) throw Refused(500, "运动进行中")
            sport.startedAt = clock.millis()
            null
        }
        user("point/receiveSportPoint") { u ->
            val sport = u.sports.getOrNull(int("type") - 1) ?: throw Refused(500, "没有这个运动")
            if (sports(u)[sport.type - 1]["status"] != 2) throw Refused(500, "运动还未完成")
            sport.startedAt = 0
            sport.completeNumber++
            credit(u, SPORT_COINS[sport.type - 1])
        }
        user("competition/receivePoint") { u -> reportRace(u, this).second }
        user("accessOtherWithdraw") { u ->
            // an invited user may withdraw at once: id 1 with WeChat bound, 2 without
            if (u.parentId == 0L) throw Refused(500, "暂无新人提现权限")
            mapOf("id" to if (u.wechatId.isNotEmpty()) 1 else 2, "access" to 1)
        }
        user("getTuiaGameNumber") { u -> mapOf("gameCounts" to u.tuiaGames) }
        user("getAdIdData") { u -> mapOf("id" to u.tuiaGames, "access" to flag(u.tuiaGames > 0)) }
    }

    // --- games ------------------------------------------------------------------------------

    /**
     * The slot of now: morning (1) from 06:00, on time until 09:00, made up until 20:00; night (2)
     * from 20:00, on time until 23:00, made up until 06:00. Each slot is claimed once, under the day
     * it began; timeSlot counts down to the next slot.
     */
    private fun clockIn(u: User): Map<String, Any> {
        val now = LocalDateTime.now(clock)
        val type = if (now.hour in 6 until 20) 1 else 2
        val slot = "${if (now.hour < 6) now.toLocalDate().minusDays(1) else now.toLocalDate()}/$type"
        val next = now.toLocalDate().atTime(if (type == 1) 20 else 6, 0).let { if (it.isAfter(now)) it else it.plusDays(1) }
        return mapOf(
            "access" to flag(slot !in u.clockIns), "currentClockInType" to type, "slot" to slot,
            "isOvertime" to flag(if (type == 1) now.hour >= 9 else now.hour !in 20 until 23), "point" to CLOCK_IN_COINS,
            "timeSlot" to Duration.between(now, next).seconds.toInt()
        )
    }

    /** timeSlot: the seconds of the wait for more cards, 0 when none runs. */
    private fun guagua(u: User) = mapOf(
        "todayComplete" to (u.guaguaLeft == 0 && u.guaguaAdded >= GUAGUA_ADDS),
        "timeSlot" to if (u.guaguaNext > clock.millis()) ((u.guaguaNext - clock.millis() + 999) / 1000).toInt() else 0,
        "remainNumber" to u.guaguaLeft
    )

    /** The first TURNTABLE_FREE draws of a day are free; each later one follows a video and a wait. */
    private fun luck(u: User) = mapOf(
        "todayLeftNumber" to u.turntableLeft, "remainNumber" to maxOf(0, u.turntableLeft - TURNTABLE_PER_DAY + TURNTABLE_FREE),
        "timeSlot" to maxOf(0L, (u.turntableNext - clock.millis()) / 1000).toInt(),
        "mobileFragment" to u.mobileFragment
    )

    /** Yesterday's race: the steps walked (encrypted) against the entry's target. */
    private fun reportRace(u: User, call: Call): Pair<String, Map<String, Any>> {
        val entry = u.races[LocalDate.now(clock).minusDays(1)] ?: throw Refused(500, "昨日未报名")
        if (entry[1] != 1) throw Refused(500, "奖励已领取")
        val steps = decryptSteps(u, call.param("stepData"))
        val target = call.params["targetStepNumber"]?.toIntOrNull() ?: entry[0]
        if (target != entry[0] || steps < target) throw Refused(500, "昨日步数未达标")
        entry[1] = 2
        val reward = credit(u, target / 5)
        return "挑战成功，获得${reward["receivePoint"]}金币" to reward
    }

    /** Two idioms crossing at a shared character, which is left blank: one right option and three others. */
    private fun question(u: User): Map<String, Any> {
        val crossings = IDIOMS.indices.flatMap { one ->
            IDIOMS.indices.filter { it != one }.flatMap { two ->
                (0..3).flatMap { p -> (0..3).filter { IDIOMS[one][p] == IDIOMS[two][it] }.map { intArrayOf(one, p, two, it) } }
            }
        }
        val q = crossings[random.nextInt(crossings.size)]
        val id = (u.questions.keys.maxOrNull() ?: 0) + 1
        u.questions[id] = q
        val right = IDIOMS[q[0]][q[1]].toString()
        val others = IDIOMS.joinToString("").map { it.toString() }.filter { it != right }.distinct().shuffled(random)
        return mapOf(
            "id" to id, "idiomOne" to IDIOMS[q[0]], "idiomTwo" to IDIOMS[q[2]], "idiomOneAnswerPosition" to q[1],
            "idiomTwoAnswerPosition" to q[3], "option" to (others.take(3) + right).shuffled(random)
        )
    }

    /** The answer is the blank character; a right one counts. */
    private fun answer(u: User, call: Call): Pair<Boolean, IntArray> {
        val q = u.questions.remove(call.int("idiomGuessId")) ?: throw Refused(500, "题目已失效")
        val right = call.param("answer") == IDIOMS[q[0]][q[1]].toString()
        if (right) u.idiomRight++
        return right to q
    }

    private fun games() {
        user("checkClockIn") { u -> clockIn(u) }
        user("receiveClockInPoint") { u ->
            val state = clockIn(u)
            if (state["access"] != 1) throw Refused(500, "当前不在打卡时间或已打卡")
            u.clockIns += state["slot"] as String
            credit(u, CLOCK_IN_COINS)
        }
        user("getGuaGuaInfo") { u -> guagua(u) }
        user("addGuaGuaNum") { u ->
            if (u.guaguaAdded >= GUAGUA_ADDS) throw Refused(500, "今日次数已领完")
            if (u.guaguaLeft > 0 || u.guaguaNext > clock.millis()) throw Refused(500, "倒计时结束后再来领取")
            u.guaguaAdded++; u.guaguaLeft += GUAGUA_PER_VIDEO
            guagua(u)
        }
        user("startGuaGua") { u ->
            if (u.guaguaLeft <= 0) throw Refused(500, "刮刮卡次数已用完")
            u.guaguaLeft--
            // the last card starts the wait before a video gives more
            if (u.guaguaLeft == 0) u.guaguaNext = clock.millis() + GUAGUA_WAIT_SECONDS * 1000L
            val fish = random.nextInt(4)
            mapOf("fishNum" to fish) + credit(u, 50 + fish * between(50, 150))
        }
        user("turntableInfo") { u -> luck(u) }
        user("turntableDraw") { u ->
            if (u.turntableLeft <= 0) throw Refused(500, "今日抽奖次数已用完")
            if (u.turntableNext > clock.millis()) throw Refused(500, "请稍后再抽")
            u.turntableLeft--
            if (TURNTABLE_PER_DAY - u.turntableLeft > TURNTABLE_FREE) u.turntableNext = clock.millis() + TURNTABLE_WAIT_SECONDS * 1000L
            var pick = random.nextDouble() * TURNTABLE.sumOf { it.third }
            val index = TURNTABLE.indexOfFirst { pick -= it.third; pick < 0 }.let { if (it < 0) 0 else it }
            val (type, number) = TURNTABLE[index]
            val fragments = if (type == 2) number else 0
            u.mobileFragment += fragments
            val reward = if (type == 1) credit(u, number) else mapOf("receivePoint" to 0, "point" to u.point, "money" to u.money)
            reward + luck(u) + mapOf("index" to index, "receiveMobileFragment" to fragments)
        }
        user("getEntryRecord") { u ->
            val today = LocalDate.now(clock)
            fun status(d: LocalDate) = u.races[d]?.get(1) ?: 0
            mapOf("yesterdayStatus" to status(today.minusDays(1)), "todayStatus" to status(today), "tomorrowStatus" to status(today.plusDays(1)))
        }
        user("joinRace") { u ->
            val target = int("stepNumber")
            if (target !in RACE_TARGETS) throw Refused(500, "没有这个挑战")
            val tomorrow = LocalDate.now(clock).plusDays(1)
            if (u.races.containsKey(tomorrow)) throw Refused(500, "明日挑战已报名")
            u.races[tomorrow] = intArrayOf(target, 1)
            mapOf("message" to "报名成功，明日走满${target}步可领奖励")
        }
        user("reportTaskStatus") { u -> mapOf("message" to reportRace(u, this).first) }
        user("idiomGuessDetail") { u -> question(u) }
        user("submitIdiomGuess") { u -> answer(u, this); question(u) }
        user("submitAnswer") { u ->
            val (right, q) = answer(u, this)
            mapOf(
                "success" to flag(right),
                "pointInfo" to if (right) credit(u, between(50, 150)) else mapOf("point" to u.point, "money" to u.money, "receivePoint" to 0, "accessDoublePoint" to 0),
                "idiomOneDesc" to IDIOMS[q[0]], "idiomOneSource" to "", "idiomTwoDesc" to IDIOMS[q[2]], "idiomTwoSource" to ""
            )
        }
        user("idiomExtraRewardStatus") { u -> mapOf("successGuessNum" to u.idiomRight, "receivedList" to u.idiomTiers.sorted()) }
        user("receiveIdiomExtraReward", "receiveExtraRewardPoint") { u ->
            val tier = (params["money"] ?: param("number")).toIntOrNull() ?: throw Refused(400, "参数不是数字")
            val (needed, coins) = IDIOM_TIERS.getOrNull(tier - 1) ?: throw Refused(500, "没有这个奖励")   // tiers count from 1
            if (u.idiomRight < needed || tier in u.idiomTiers) throw Refused(500, "未达到领取条件")
            u.idiomTiers += tier
            credit(u, coins)
        }
    }

    // --- withdrawal -------------------------------------------------------------------------

    private fun amounts(u: User) = WITHDRAW_AMOUNTS.filter { it != NEW_USER_AMOUNT || u.withdrawals.isEmpty() }

    /** Checks the amount, the identity and the balance, lowers it and logs the request. */
    private fun withdraw(u: User, call: Call, amountKey: String): Withdrawal {
        val amount = call.param(amountKey)
        val yuan = amount.toDoubleOrNull() ?: throw Refused(400, "金额不正确")
        if (amounts(u).none { it.toDouble() == yuan }) throw Refused(500, "不可提现该金额")
        val name = call.param("realName")
        val idCard = call.param("idCardNo")
        val mobile = call.param("mobile")
        if (!idCard.matches(Regex("\\d{17}[\\dXx]"))) throw Refused(CERTIFIED_ERROR, "身份证号不正确")
        val coins = Math.round(yuan * COINS_PER_YUAN)
        if (coins > u.point) throw Refused(500, "余额不足")
        u.point -= coins.toInt()
        u.realName = name; u.idCardNo = idCard
        val w = Withdrawal(System.currentTimeMillis() * 10 + u.withdrawals.size, amount, coins.toInt(), mobile, name, idCard)
        u.withdrawals.add(0, w)
        return w
    }

    private fun resubmit(u: User, call: Call, idKey: String): Any? {
        val w = u.withdrawals.firstOrNull { it.id.toString() == call.param(idKey) } ?: throw Refused(500, "提现记录不存在")
        if (w.withdrawStatus != FAILED || w.retryStatus != RETRY) throw Refused(500, "该提现无需重新提交")
        u.withdrawals[u.withdrawals.indexOf(w)] = Withdrawal(
            w.id, w.withdrawMoney, w.points, call.param("mobile"), call.param("realName"), call.param("idCardNo"), FAILED, RESUBMITTED
        )
        return null
    }

    private fun withdrawal() {
        user("getWithdrawMethod") { _ -> mapOf("withdrawMethod" to 1, "testWithdrawCountdown" to 0, "withdrawMethodDesc" to "人工审核，1-3个工作日到账") }
        user("getWithdrawMode") { _ -> 1 }
        user("getWithdrawList") { u -> mapOf("withdrawMoneyList" to amounts(u)) }
        user("withdrawAgreement") { _ -> mapOf("title" to "提现协议", "url" to "${baseUrl}agreement") }
        user("withdrawSubmit") { u ->
            withdraw(u, this, "withdrawMoney")
            mapOf("point" to u.point, "money" to u.money, "tips" to "提现申请已提交，请耐心等待审核")
        }
        user("applyWithdraw", "applyWithdraw2") { u -> withdraw(u, this, "amount"); null }
        user("withdrawEdit") { u -> resubmit(u, this, "withdrawApplyId") }
        user("reapply2", "reapply3") { u -> resubmit(u, this, "orderId") }
        user("withdrawQueryResult") { u -> u.withdrawals.firstOrNull() }
        user("getUserWithdrawLog") { u -> u.withdrawals }
        user("checkWithdrawAuth") { u ->
            if (u.realName.isEmpty() || u.idCardNo.isEmpty()) throw Refused(CERTIFIED_ERROR, "未实名认证")
            true
        }
    }

    // --- configuration and reports ----------------------------------------------------------

    private fun config() {
        route("getAppConfig") {
            mapOf(
                "advertising" to 1,
                "turntableDrawParams" to TURNTABLE.map { (type, number, weight) -> mapOf("type" to type, "number" to number, "weight" to weight) },
                "idiomExtraRewardParams" to IDIOM_TIERS.map { mapOf("rewardPoint" to it.second, "successGuessNum" to it.first) }
            )
        }
        user("getReportPlan") { _ -> mapOf("projectId" to (params["projectId"] ?: ""), "plan" to 1) }
        user("launchApp") { u ->
            u.events += params
            mapOf("cpmComplete" to 0, "activatePlan" to 1, "delayActivateCpm" to 0, "lowSplashCpmFilter" to 0)
        }
        user("reportBehavior") { u -> u.events += params; null }
        route("festival/todayOilPrice") {
            // prices move a little from day to day around the national guide price
            val day = Random(LocalDate.now().toEpochDay())
            CITIES.map { city ->
                val shift = (day.nextInt(41) - 20) / 100.0
                mapOf("city" to city) + OIL_BASE.map { (grade, price) -> grade to String.format("%.2f", price + shift) }
            }.let { mapOf("list" to it) }
        }
    }

    companion object {
        const val COINS_PER_YUAN = 10000f
        // withdrawStatus and retryStatus as WithDrawActivity reads the latest log: a failed one
        // with RETRY may be submitted again, and is then under review again as RESUBMITTED
        const val REVIEWING = 0
        const val PAID = 1
        const val FAILED = 2
        const val RETRY = 2
        const val RESUBMITTED = 3
        const val CERTIFIED_ERROR = 501
        val SIGN_COINS = intArrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)   // EarnFragment's sign strip, days 1-7
        const val DOUBLE_SECONDS = 600
        val STORM_COINS = intArrayOf(600, 1000, 2000, 3000, 5000)          // MainFragment's level cards, levels 1-5
        const val MAX_BUBBLE = 1000
        const val STEPS_PER_COIN = 10
        const val STEP_LIMIT = 10000                  // the app's Constants.dailyStepNumberLimit
        val NEWBIE_COINS = listOf(1 to 3000, 2 to 2000, 3 to 2000, 4 to 1000)
        val SPORT_COINS = intArrayOf(100, 150, 200, 250, 300)
        const val SPORT_TIMES = 3
        const val SPORT_SECONDS = 300
        const val CLOCK_IN_COINS = 500
        const val GUAGUA_PER_DAY = 5
        const val GUAGUA_ADDS = 3                         // videos a day, each giving GUAGUA_PER_VIDEO cards
        const val GUAGUA_PER_VIDEO = 3
        const val GUAGUA_WAIT_SECONDS = 30
        const val TURNTABLE_PER_DAY = 10
        const val TURNTABLE_WAIT_SECONDS = 10
        const val TURNTABLE_FREE = 3
        // the wheel's slots as LuckFragment shows them: (1 coins | 2 phone fragments, number, weight)
        val TURNTABLE = listOf(Triple(1, 1000, 0.3), Triple(2, 1, 0.3), Triple(1, 2000, 0.1), Triple(2, 2, 0.15),
            Triple(1, 3000, 0.05), Triple(2, 5, 0.05), Triple(1, 4000, 0.03), Triple(2, 10, 0.02))
        const val TUIA_GAMES_PER_DAY = 5
        val RACE_TARGETS = setOf(1000, 3000, 8000)
        val IDIOMS = listOf(
            "一心一意", "三心二意", "心花怒放", "画龙点睛", "叶公好龙", "龙飞凤舞", "对牛弹琴", "九牛一毛", "画蛇添足",
            "守株待兔", "待人接物", "自相矛盾", "自由自在", "井底之蛙", "坐井观天", "掩耳盗铃", "耳目一新", "刻舟求剑", "实事求是"
        )
        val IDIOM_TIERS = listOf(10 to 1000, 20 to 2000, 30 to 3000)
        const val NEW_USER_AMOUNT = "0.3"
        val WITHDRAW_AMOUNTS = listOf(NEW_USER_AMOUNT, "1", "5", "10", "20", "50")
        val CITIES = listOf("北京", "上海", "广州", "深圳", "杭州", "成都")
        val OIL_BASE = listOf("0h" to 7.30, "92h" to 7.60, "95h" to 8.10, "98h" to 9.10)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8866).start()
            println("backend stand-in listening on ${server.baseUrl}")
        }
    }
}

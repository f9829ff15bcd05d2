package com.lorrilix.mobileapp

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What the device and the world outside do for the app under Robolectric: the stand-in server that the app's
 * settings point at, the network that comes up, the clock that runs, and the activity that a startActivity opens.
 */
object Host {
    val server: StubServer by lazy { StubServer.start(0) }
    val context: Application get() = ApplicationProvider.getApplicationContext()
    private val told = HashSet<ConnectivityManager.NetworkCallback>()
    private lateinit var compose: ComposeTestRule

    /** Call first in each test: points the app at the server and gives the device an id. */
    fun prepare(rule: ComposeTestRule) {
        compose = rule
        // the app's clock runs only in waitFor (rails and banners keep delay loops that would never let Compose idle)
        compose.mainClock.autoAdvance = false
        server.applyAppSettings()
        ShadowLog.stream = if (System.getProperty("host.log") != null) System.out else null
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        told.clear()
    }

    /** Tells every network callback that the network is there, as a device does once it is online. */
    fun networkUp() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.filter { told.add(it) }.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    /**
     * Runs the main looper, the clock and Compose's frames until [value] gives something (network calls run on
     * their own threads).
     */
    fun <T : Any> waitFor(seconds: Long = 30, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            networkUp()
            value()?.let { return it }
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return value() ?: error("nothing came in $seconds s")
    }

    /** The activity the app asked to start, launched as the system would. */
    fun followStartedActivity(): ActivityScenario<*> =
        ActivityScenario.launch<android.app.Activity>(waitFor { shadowOf(context).nextStartedActivity })

    private var app: ActivityScenario<*>? = null

    /**
     * SplashActivity, its video and server checks, then the MainActivity it starts. The app launched before is closed
     * first (one left open keeps the next splash from finishing), and starts it asked for (a permission) are dropped.
     */
    fun launchApp(intent: Intent? = null): ActivityScenario<*> {
        closeApp()
        shadowOf(context).clearNextStartedActivities()
        if (intent == null) ActivityScenario.launch(SplashActivity::class.java) else ActivityScenario.launch<SplashActivity>(intent)
        return followStartedActivity().also { app = it }
    }

    /** Call last in each test: closes the app that launchApp opened. */
    fun closeApp() {
        app?.close()
        app = null
    }

    /** The stored session a sign-in leaves ("USER" preferences), for tests that start behind sign-in. */
    fun store(vararg pairs: Pair<String, String>) {
        context.getSharedPreferences("USER", Context.MODE_PRIVATE).edit().apply {
            pairs.forEach { (k, v) -> putString(k, v) }
        }.commit()
    }

    /**
     * Signs the seed's demo user in through the server, as the login screen does, and stores the session; with
     * [profile], also the user's first profile, as choosing it on the profile screen does. Returns the token.
     */
    fun signIn(profile: Boolean = true, username: String = "demo@example.com", password: String = "Demo@1234"): String {
        val session = call("POST", "auth/login", null, """{"username":"$username","password":"$password","device_id":"robolectric-device"}""")
            .getAsJsonObject("result")
        val token = session.get("oauth_token").asString
        store("email" to username, "username" to username, "oauth_token" to token,
            "refresh_token" to session.get("refresh_token").asString, "_id" to session.getAsJsonObject("user").get("_id").asString)
        if (profile) {
            val first = call("GET", "profiles", token, null).getAsJsonArray("result")[0].asJsonObject
            store("profile_id" to first.get("_id").asString, "profile_name" to first.get("profile_name").asString)
        }
        return token
    }

    /**
     * A new verified account of its own on the server (so no test changes the seed's demo user), signed in as
     * [signIn] does; returns its token.
     */
    fun newUser(name: String, email: String = "${name.lowercase()}.${System.nanoTime()}@example.com", profile: Boolean = true): String {
        call("POST", "auth/register", null, """{"type":"email","email":"$email","password":"Pass@1234","additional_fields":{"name":"$name Tester"}}""")
        call("POST", "auth/verify-otp", null,
            """{"username":"$email","otp":"${server.lastOtp(email, "account_verification")}","otp_type":"account_verification"}""")
        return signIn(profile, email, "Pass@1234")
    }

    /** One call to the server's API, as the app makes it. */
    fun call(method: String, path: String, token: String?, body: String?): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
    }

    /** Every text on screen (the topmost activity's), in order. */
    fun texts(): List<String> = try {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.children.forEach(::walk)
        }
        walk(compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().last())
        out
    } catch (e: AssertionError) {
        emptyList()
    }

    /** Waits until [text] is on screen; says what was on screen if it never comes. */
    fun waitForText(text: String, seconds: Long = 30) = try {
        waitFor(seconds) { if (texts().any { it.contains(text) }) true else null }
    } catch (e: IllegalStateException) {
        throw AssertionError("no \"$text\" on screen: ${texts()}")
    }

    /** Play services' SMS Retriever broadcast for an SMS that carries [otp] (only senders with its permission reach the app). */
    fun smsRetrieved(otp: String) {
        context.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> $otp is your OTP. FA+9qCX9VSu"), SmsRetriever.SEND_PERMISSION)
        settle()
    }

    /** Lets the app run for [ms] (the clock, the looper and the network), as between a person's steps. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        waitFor(ms / 1000 + 5) { if (System.currentTimeMillis() >= end) true else null }
    }
}

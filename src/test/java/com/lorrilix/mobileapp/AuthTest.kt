/*
 * Drives the real app screens through Host, which launches activities, serves the API and exposes
 * the OTPs it sends. The tests check outcomes by the texts shown and by the "USER" preferences the
 * app writes. Each test starts from Host.prepare and ends with Host.closeApp. The helpers find
 * text fields by their index in composition order, press the last button on the screen, wait for a
 * text, and tap by substring.
 */
package com.lorrilix.mobileapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in and sign-up (auth graph), the start route and opening content from a push or a deep link. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    /**
     * The empty rule launches no activity itself, so each test can start SplashActivity with its
     * own intent through Host.launchApp.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @Before fun setUp() = Host.prepare(compose)
    @After fun tearDown() = Host.closeApp()

    /**
     * Read fresh on each access, to check what login or registration saved.
     */
    private val prefs get() = Host.context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    /**
     * Text fields are counted in composition order, so index 0 is the first editable field on the
     * screen.
     */
    private fun field(i: Int = 0) = compose.onAllNodes(hasSetTextAction())[i]
    /** The round arrow button at the foot of the auth screens (the last button), swiped into view first. */
    private fun next() {
        // The swipe runs only when the screen has a scrollable node; otherwise the click goes
        // straight to the button.
        val scrolling = compose.onAllNodes(hasScrollAction())
        if (scrolling.fetchSemanticsNodes().isNotEmpty()) {
            scrolling.onFirst().performTouchInput { swipeUp() }
            pause(10)
        }
        // Relies on the arrow being the last node with the Button role in semantics order.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
    }
    /** Waits for the text, then for the screen's transition to end (the screen left is composed until then). */
    private fun see(text: String) {
        Host.waitForText(text)
        pause(10)
    }
    /**
     * Substring matching lets "+91" hit a label like "+91 India". On a miss, the rethrown error
     * lists every text on screen.
     */
    private fun tap(text: String) = try { compose.onNodeWithText(text, substring = true).performClick() } catch (e: AssertionError) {
        throw AssertionError("no \"$text\" to tap in ${Host.texts()}")
    }
    /** Lets a few frames run (as between a person's keystrokes and the next tap). */
    private fun pause(frames: Int = 4) { var n = 0; Host.waitFor { if (n++ >= frames) Unit else null } }
    /** Types the username on the first screen and presses Done. */
    private fun identify(user: String) {
        Host.launchApp()
        see("Login / Register")
        field().performTextInput(user)
        pause()
        field().performImeAction()
    }

    /**
     * The same launch leads to three different start screens as the saved state grows. Signed out,
     * it shows login. Signed in without a profile, it shows the profile chooser with "Demo". With
     * a profile chosen, it shows the home screen.
     */
    @Test fun startRoute() {
        Host.launchApp()
        see("Login / Register")
        Host.signIn(profile = false)
        Host.launchApp()
        see("Who's Watching?")
        see("Demo")
        Host.signIn(profile = true)
        Host.launchApp()
        see("Popular Channels")
    }

    @Test fun pushAndDeepLinkOpenTheChannel() {
        Host.signIn()
        // A push arrives as the asset_type and asset_code extras. The text checked is that
        // channel's description on its page.
        Host.launchApp(Intent(Host.context, SplashActivity::class.java).putExtra("asset_type", "livetv").putExtra("asset_code", "CH001"))
        see("Round-the-clock news")
        // A deep link carries the code and type in the URI.
        Host.launchApp(Intent(Host.context, SplashActivity::class.java).setData(Uri.parse("lorrilix://CH006/livetv")))
        see("Top charts and music videos")
    }

    @Test fun mobileAndPasswordLogin() {
        identify("9876543210")
        see("+91 9876543210")
        // The wrong password first keeps the user on this screen with an error. The replacement
        // then swaps the text instead of appending to it.
        field().performTextInput("Wrong@123")
        field().performImeAction()
        see("Incorrect password")
        field().performTextReplacement("Demo@1234")
        field().performImeAction()
        see("Who's Watching?")
        assertEquals("9876543210", prefs.getString("mobile", null))
        // The default country code is saved along with the number.
        assertEquals("+91", prefs.getString("country_code", null))
    }

    @Test fun emailOtpLoginWithResend() {
        identify("demo@example.com")
        see("Login with OTP")
        tap("Login with OTP")
        see("Resend OTP")
        val first = Host.server.lastOtp("demo@example.com", "login_with_otp")!!
        // Picks a code that is certain to differ from the one that was sent.
        field().performTextInput(if (first == "000000") "111111" else "000000")
        field().performImeAction()
        // the resend link wakes after the 20 s countdown; the wrong code has been refused by then
        Host.waitFor { if (Host.texts().none { it.matches(Regex("\\d\\d:\\d\\d")) }) true else null }
        // The refused code must not have signed the user in.
        assertNull(prefs.getString("oauth_token", null))
        tap("Resend OTP")
        see("OTP successfully resent")
        val second = Host.server.lastOtp("demo@example.com", "login_with_otp")!!
        field().performTextInput(second)
        field().performImeAction()
        see("Who's Watching?")
        assertEquals("demo@example.com", prefs.getString("email", null))
    }

    @Test fun registerByMobileInAnotherCountry() {
        // A fresh 10-digit number on each run, so registration never finds an existing account.
        // For example, a remainder of 12345 gives "7700012345".
        val mobile = "77" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        Host.launchApp()
        see("Login / Register")
        // Four digits are typed before switching to +44, so pressing Done brings up the length
        // hint shown next.
        field().performTextInput("7700")
        pause()
        tap("+91")
        see("United Kingdom")
        tap("United Kingdom")
        see("+44")
        field().performImeAction()
        see("up to 11 digits")
        field().performTextReplacement(mobile)
        pause()
        field().performImeAction()
        see("+44 $mobile")
        see("Date of birth")
        // On the sign-up page, field 0 is the password, field 1 the confirmation and field 2 the
        // name.
        field(0).performTextInput("Secret@123")
        field(1).performTextInput("Secret@12")
        // Mismatched passwords stop the form before the name check.
        next()
        see("Passwords do not match")
        field(1).performTextReplacement("Secret@123")
        next()
        see("Please enter your name")
        field(2).performTextInput("Asha Rao")
        tap("Female")
        next()
        see("Verify Mobile Number")
        val otp = Host.server.lastOtp(mobile, "account_verification")!!
        // A wrong code first, to see it refused before the real one is entered.
        field().performTextInput(if (otp == "000000") "111111" else "000000")
        pause()
        field().performImeAction()
        see("Please enter the correct OTP")
        field().performTextReplacement(otp)
        pause()
        field().performImeAction()
        see("Who's Watching?")
        see("Asha")
        assertEquals(mobile, prefs.getString("mobile", null))
        assertEquals("+44", prefs.getString("country_code", null))
        // Confirms through the API that the account exists with these credentials and that the
        // chosen country and gender were stored.
        val token = Host.call("POST", "auth/login", null, """{"username":"$mobile","password":"Secret@123","device_id":"d"}""")
            .getAsJsonObject("result").get("oauth_token").asString
        val account = Host.call("GET", "user/account", token, null).getAsJsonObject("result")
        assertEquals("+44", account.get("country_dial_code").asString)
        assertEquals("Female", account.getAsJsonObject("additional_fields").get("gender").asString)
    }

    @Test fun forgotPassword() {
        // an account of its own (made through the server), so the demo user's password stays
        val mail = "forgetful${System.nanoTime()}@example.com"
        // Registers and verifies the account straight through the server, skipping the sign-up
        // screens.
        Host.call("POST", "auth/register", null, """{"type":"email","email":"$mail","password":"Old@12345","additional_fields":{"name":"Ravi"}}""")
        Host.call("POST", "auth/verify-otp", null, """{"username":"$mail","otp_type":"account_verification","otp":"${Host.server.lastOtp(mail, "account_verification")}"}""")
        identify(mail)
        see("Forgot Password?")
        tap("Forgot Password?")
        see("Reset Password")
        // On the reset page the arrow sends the reset request, and the page then asks for a new
        // password.
        next()
        see("Enter a new password")
        field(0).performTextInput("New@12345")
        field(1).performTextInput("New@12345")
        Host.smsRetrieved(Host.server.lastOtp(mail, "password_reset")!!)   // the code is read from the SMS
        next()
        see("Your password has been changed successfully")
        // After success, the arrow leads back to the password screen, where the new password must
        // work.
        next()
        see("Forgot Password?")
        field().performTextInput("New@12345")
        field().performImeAction()
        see("Who's Watching?")
        assertEquals(mail, prefs.getString("email", null))
    }
}

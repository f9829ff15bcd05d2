/*
 * Drives the More tab under Robolectric and checks each result twice: once on screen by its text,
 * once through direct server calls made with the user's token. Each test calls Host.prepare with
 * the compose rule (setUp), creates or signs in a user, then reaches More through openMore. After
 * that it moves by visible text. Host.closeApp runs after every test. The app's session is read
 * back from the "USER" preferences through prefs. Polls go through Host.waitFor, whose block
 * returns null until its condition holds.
 */
package com.lorrilix.mobileapp

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextReplacement
import androidx.activity.ComponentActivity
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The More tab: profile sheet, logout, My Account (and its username change), Help Center, Redeem Code, App Settings, legal pages. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    /**
     * An empty rule launches no activity of its own: Host.launchApp starts the app, and the rule
     * is only used to find and act on nodes in whatever is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @Before fun setUp() = Host.prepare(compose)
    @After fun tearDown() = Host.closeApp()

    /**
     * The preferences file the app keeps its session in: tests read profile_id, profile_name,
     * oauth_token and PNS_state from it.
     */
    private val prefs get() = Host.context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    private fun tap(text: String) {
        // Settling first lets the lookup see the finished composition; onNodeWithText fails the
        // test if the text matches no node or more than one.
        Host.settle()
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)   // also below the fold
    }

    /**
     * Returns the scenario so a test can later reach the activity, to press Back or search its
     * views for a WebView. Waiting for "My Account" shows the More tab has rendered.
     */
    private fun openMore(): ActivityScenario<*> {
        val main = Host.launchApp()
        Host.waitForText("More")
        compose.onNodeWithText("More").performClick()
        Host.waitForText("My Account")
        return main
    }

    /** Types a wrong OTP (refused with "Please enter the correct OTP"), then the right one (typed or read from the [sms]), each sent by [button]. */
    private fun wrongOtpThenRight(otp: String, button: String, sms: Boolean = false) {
        Host.settle()
        // The wrong code is whichever of two fixed strings differs from otp ("111111" when otp is
        // "000000", otherwise "000000"), so it can never be accepted by chance.
        compose.onNode(hasSetTextAction()).performTextReplacement(if (otp == "000000") "111111" else "000000")
        tap(button)
        Host.waitForText("Please enter the correct OTP")
        // With sms set, the right code arrives through Host.smsRetrieved instead of being typed.
        if (sms) Host.smsRetrieved(otp) else compose.onNode(hasSetTextAction()).performTextReplacement(otp)
        tap(button)
    }

    /**
     * The "result" object of GET user/account, used to poll for values the app has saved.
     */
    private fun account(token: String) = Host.call("GET", "user/account", token, null).getAsJsonObject("result")

    @Test fun switchProfileThenLogOut() {
        val token = Host.newUser("Sam")
        Host.call("POST", "profiles", token, """{"profile_name":"Junior"}""")
        // Junior's server id, compared later with the profile_id the app stores when the tile is
        // chosen.
        val junior = Host.call("GET", "profiles", token, null).getAsJsonArray("result").map { it.asJsonObject }
            .first { it["profile_name"].asString == "Junior" }["_id"].asString
        val main = openMore()
        Host.settle()
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Sam")))[0].performClick()   // the avatar above the name
        Host.waitForText("Junior")
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Junior")))[1].performClick()   // tiles: Sam, Junior, add
        // Polls until the stored profile_id equals Junior's id, since the choice is saved
        // asynchronously.
        Host.waitFor { prefs.getString("profile_id", null)?.takeIf { it == junior } }
        assertEquals("Junior", prefs.getString("profile_name", null))
        Host.waitForText("Popular Channels")
        compose.onNodeWithText("More").performClick()
        // Returning to More and finding "Junior" shows the tab now reflects the chosen profile.
        Host.waitForText("Junior")

        tap("Logout")
        Host.waitForText("Are you sure you want to log out?")
        // With the dialog up, two "Logout" texts exist (the row and the dialog's button); the last
        // one is the confirmation.
        compose.onAllNodesWithText("Logout").onLast().performClick()
        Host.waitForText("Login / Register")
        assertNull(prefs.getString("oauth_token", null))
        // The old token now gets 401, so logout reached the server and did not just clear local
        // preferences.
        assertEquals(401, Host.call("GET", "profiles", token, null)["response_code"].asInt)
        // no signed-in screen stays below the sign-in screen: Back does not return to More
        main.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        Host.settle()
        // The message argument lists every text on screen if the assertion fails.
        assertFalse(Host.texts().toString(), Host.texts().contains("My Account"))
    }

    @Test fun personalInfoAndPassword() {
        val token = Host.newUser("Pat")
        openMore()
        tap("My Account")
        Host.waitForText("@example.com")   // My Account's account has come: it stores which contact Personal Info edits
        tap("Personal Info")
        Host.waitForText("Gender")
        Host.settle()
        compose.onNodeWithText("Name").performTextReplacement("Patricia Tester")
        compose.onNodeWithText("Enter Mobile Number").performTextReplacement("9123456780")
        tap("Female")
        tap("Save")
        // Polls until gender has been saved; the three checks below then read that one snapshot.
        val saved = Host.waitFor { account(token).takeIf { it["additional_fields"].asJsonObject.has("gender") } }
        assertEquals("Patricia Tester", saved["additional_fields"].asJsonObject["name"].asString)
        assertEquals("Female", saved["additional_fields"].asJsonObject["gender"].asString)
        assertEquals("9123456780", saved["mobile"].asString)

        compose.onNodeWithContentDescription("Back Button").performClick()
        tap("Change Password")
        Host.waitForText("Old Password")
        Host.settle()
        // A wrong old password comes first, so the server's refusal is shown before the mismatch
        // case.
        compose.onNodeWithText("Old Password").performTextReplacement("Wrong@123")
        compose.onNodeWithText("Enter a new password").performTextReplacement("NewPass@123")
        compose.onNodeWithText("Please re-enter the new password").performTextReplacement("NewPass@123")
        tap("Save")
        Host.waitForText("Current password is incorrect")
        compose.onNodeWithText("Old Password").performTextReplacement("Pass@1234")
        // a confirmation that does not match sends nothing, so the earlier answer is not shown again
        compose.onNodeWithText("Please re-enter the new password").performTextReplacement("NewPass@12")
        tap("Save")
        Host.waitForText("Passwords do not match")
        assertFalse(Host.texts().toString(), Host.texts().contains("Current password is incorrect"))
        compose.onNodeWithText("Please re-enter the new password").performTextReplacement("NewPass@123")
        tap("Save")
        Host.waitForText("Password Changed Successfully!")
        // The account's email is read from the server because newUser was given only a name here;
        // a 200 login with the new password proves the change took effect on the server.
        val email = account(token)["email"].asString
        assertEquals(200, Host.call("POST", "auth/login", null,
            """{"username":"$email","password":"NewPass@123","device_id":"robolectric-device"}""")["response_code"].asInt)
    }

    @Test fun deleteAccountAfterOtp() {
        // nanoTime makes the address unique per run, so lastOtp below finds only this account's
        // code.
        val email = "gone.${System.nanoTime()}@example.com"
        Host.newUser("Gone", email)
        openMore()
        tap("My Account")
        tap("Delete My Account")
        tap("I understand that deleting my account is permanent and cannot be undone.")
        tap("Proceed to Delete Account")
        Host.waitForText("Please confirm your identity")
        // The code the server recorded for this email and purpose; !! fails the test if none was
        // sent.
        val otp = Host.server.lastOtp(email, "delete_account")!!
        wrongOtpThenRight(otp, "Confirm")
        Host.waitForText("It may take up to 30 days to delete your account.")
        // After deletion the old credentials get 404 from login.
        assertEquals(404, Host.call("POST", "auth/login", null,
            """{"username":"$email","password":"Pass@1234","device_id":"robolectric-device"}""")["response_code"].asInt)
        // The app itself then drops to the sign-in screen with the token cleared.
        Host.waitForText("Login / Register")
        assertNull(prefs.getString("oauth_token", null))
    }

    @Test fun changeUsernameAfterTwoOtps() {
        val old = "old.${System.nanoTime()}@example.com"
        val new = "new.${System.nanoTime()}@example.com"
        Host.newUser("Uma", old)
        openMore()
        tap("My Account")
        Host.waitForText(old)
        tap(old)   // the username banner
        Host.waitForText("Please enter the OTP sent to your registered email Id")
        val otp = Host.server.lastOtp(old, "change_username")!!
        // The first code goes to the old address and is entered through the SMS path after one
        // wrong try.
        wrongOtpThenRight(otp, "Verify", sms = true)
        Host.waitForText("Enter the new email address")
        Host.settle()
        compose.onNode(hasSetTextAction()).performTextReplacement(new)
        tap("Proceed")
        Host.waitForText("Confirm Identity")
        Host.settle()
        // The second code is sent to the new address under the same purpose and is entered right
        // away.
        compose.onNode(hasSetTextAction()).performTextReplacement(Host.server.lastOtp(new, "change_username")!!)
        tap("Verify")
        Host.waitForText("Email Id Changed Successfully!")
        fun login(name: String) = Host.call("POST", "auth/login", null,
            """{"username":"$name","password":"Pass@1234","device_id":"robolectric-device"}""")["response_code"].asInt
        // The login results show the username really moved: the new email is accepted and the old
        // one is refused with 404.
        assertEquals(200, login(new))
        assertEquals(404, login(old))
    }

    @Test fun helpCenterQueryReachesServer() {
        Host.signIn()
        openMore()
        tap("Help Center")
        Host.waitForText("Issue / Query*")
        Host.settle()
        // Fields are taken in composition order: the first is email, the second phone.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("demo@example.com")
        fields[1].performTextReplacement("9876543210")
        tap("Select")
        tap("Payment & Billing")
        tap("Submit")
        // Submitting without a description brings up this prompt; the description field is the
        // last text field.
        Host.waitForText("Please describe your issue")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("I was charged twice this month")
        tap("Submit")
        Host.waitForText("Your details have been submitted")
        // The newest help query the server recorded must carry exactly what was typed and chosen.
        val query = Host.server.helpQueries().last()
        assertEquals("demo@example.com", query["email"].asString)
        assertEquals("9876543210", query["phone"].asString)
        assertEquals("Payment & Billing", query["query_type"].asString)
        assertEquals("I was charged twice this month", query["query_description"].asString)
    }

    @Test fun redeemActivationCode() {
        val token = Host.newUser("Red")
        openMore()
        tap("Redeem Code")
        Host.waitForText("Promo Code / Activation Code")
        Host.settle()
        compose.onNode(hasSetTextAction()).performTextReplacement("NOT-A-CODE")
        tap("Apply")
        // The bad code is refused first; the accepted code's effect is then checked as premium_90
        // at the top of my-plans.
        Host.waitForText("Invalid activation code")
        compose.onNode(hasSetTextAction()).performTextReplacement("ACT-PREM-0001")
        tap("Apply")
        Host.waitForText("Coupon code has been applied successfully")
        val plans = Host.call("GET", "subscription/my-plans", token, null).getAsJsonArray("result")
        assertEquals("premium_90", plans[0].asJsonObject["packId"].asString)
    }

    @Test fun settingsAndLegalPages() {
        val token = Host.newUser("Set")
        val main = openMore()
        tap("App Settings")
        Host.waitForText("Enable Push Notification")
        Host.settle()
        // The push switch is the only toggleable node on this screen; one click turns
        // notifications off.
        compose.onNode(isToggleable()).performClick()
        // Polls until the server's global_setting holds a notification key, which must then be
        // false.
        Host.waitFor { account(token)["global_setting"].asJsonObject.takeIf { it.has("notification") } }
            .let { assertEquals(false, it["notification"].asBoolean) }
        // The default true makes a missing PNS_state fail, so this proves the app stored false
        // locally.
        assertEquals(false, prefs.getBoolean("PNS_state", true))
        compose.onNodeWithContentDescription("BackArrow").performClick()

        // Polls until some WebView in the activity's view tree reports a last loaded URL. The
        // search runs inside onActivity, on the activity's thread.
        fun page() = Host.waitFor {
            var url: String? = null
            main.onActivity { a -> url = webViews(a.window.decorView).map { shadowOf(it).lastLoadedUrl }.firstOrNull() }
            url
        }
        tap("Terms of Use")
        assertEquals("https://www.provider.example/terms-conditions/", page())
        compose.onNodeWithContentDescription("back").performClick()
        // Waits until no WebView remains after Back, so the next page() cannot return the terms
        // URL again.
        Host.waitFor { var none = false; main.onActivity { none = webViews(it.window.decorView).isEmpty() }; none.takeIf { it } }
        tap("Privacy Policy")
        assertEquals("https://policy-pages.example/general/privacy-policy", page())
    }

    /**
     * A depth-first walk collecting WebViews. WebView is itself a ViewGroup, so its branch must
     * come first: otherwise the walk would descend into its children and never list it.
     */
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}

package com.lorrilix.mobileapp

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Subscriptions: packs and billing options, a coupon, a Razorpay payment and a Google Play attempt that stay unpaid,
 * and My Plans, each for a new account of its own (so its plans start empty whatever other tests did).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @get:Rule val compose = createEmptyComposeRule()
    @Before fun setUp() = Host.prepare(compose)
    @After fun tearDown() = Host.closeApp()

    private val password = "Subs@1234"

    /** A new account of its own (registered and verified through the server), signed in: its plans start empty. */
    private fun signInNewUser(): String {
        val user = "subs${System.nanoTime()}@example.com"
        Host.call("POST", "auth/register", null,
            """{"type":"email","email":"$user","password":"$password","additional_fields":{"name":"Subs Tester"}}""")
        Host.call("POST", "auth/verify-otp", null,
            """{"username":"$user","otp":"${Host.server.lastOtp(user, "account_verification")}","otp_type":"account_verification","device_id":"robolectric-device"}""")
        return Host.signIn(username = user, password = password)
    }

    private fun plans(token: String) = Host.call("GET", "subscription/my-plans", token, null).getAsJsonArray("result")

    /** Waits for a text on screen; says what was on screen if it never comes. */
    private fun see(text: String) = try { Host.waitForText(text) } catch (e: IllegalStateException) {
        throw AssertionError("no \"$text\" on screen: ${Host.texts()}")
    }

    /** Taps a text once it is on screen and the screen has settled (navigation animates). */
    private fun tap(text: String) {
        see(text)
        settle(1)
        compose.onAllNodesWithText(text)[0].performClick()
    }

    /** Lets the app run for a while (the clock, the looper and the network). */
    private fun settle(seconds: Long) {
        val end = System.currentTimeMillis() + seconds * 1000
        Host.waitFor(seconds + 5) { if (System.currentTimeMillis() >= end) true else null }
    }

    private fun waitForToast(text: String) = Host.waitFor { if (ShadowToast.getTextOfLatestToast() == text) true else null }

    /** Home's "Subscribe" chip -> the subscription screen with the server's packs. */
    private fun openSubscription(): ActivityScenario<*> {
        val main = Host.launchApp()
        tap("Subscribe")
        see("Continue")
        return main
    }

    /** The pack-group pager (the list with pages) turned to the group before or after. */
    private fun showGroup(index: Int) =
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft))
            .performSemanticsAction(if (index == 0) SemanticsActions.PageLeft else SemanticsActions.PageRight)

    @Test fun packGroupsAndPacksToBillingOptions() {
        signInNewUser()
        openSubscription()
        // the most popular group (Premium) first, its first pack chosen
        see("499")
        assertTrue(Host.texts().containsAll(listOf("199", "499", "₹ 199", "Validity: 30 days")))
        showGroup(0)   // Basic
        see("999")
        assertTrue(Host.texts().containsAll(listOf("99", "999", "₹ 99")))
        showGroup(1)
        tap("499")
        see("Validity: 90 days")
        tap("Continue")
        see("Pay directly with us")
        tap("Buy on our website")
        see("WEB")
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Premium", "90 Days", "₹ 499", "WEB")))
        assertFalse(shown.contains("RAZORPAY"))
    }

    @Test fun couponThenRazorpayUpiPaymentLeftUnpaid() {
        val token = signInNewUser()
        val main = openSubscription()
        tap("Continue")   // Premium monthly, ₹ 199: Razorpay or web
        tap("Buy on our website")
        tap("RAZORPAY")
        tap("Apply Coupon")
        see("Best offers for you")
        compose.onNode(hasSetTextAction()).performTextInput("NOSUCH10")
        tap("APPLY")
        waitForToast("Invalid coupon code")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("SAVE10")
        tap("APPLY")
        see("Code SAVE10 applied successfully")
        see("You saved ₹ 19.90")
        see("Choose a payment method")
        tap("UPI")
        tap("Enter your UPI ID")
        see("₹179.10 / 30 days")   // the coupon's price
        compose.onNode(hasSetTextAction()).performTextInput("demo")
        compose.onAllNodesWithText("Continue").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitForToast("Please enter your UPI ID")
        val ordersBefore = Host.server.orderIds().size
        compose.onNode(hasSetTextAction()).performTextInput("@upi")
        compose.onAllNodesWithText("Continue").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        // the checkout (Razorpay's stand-in answers cancelled) returns its result to the app
        val checkout = Host.waitFor {
            generateSequence { shadowOf(Host.context).nextStartedActivity }.firstOrNull { it.component?.className == RazorpayActivity::class.java.name }
        }
        val outcome = ActivityScenario.launchActivityForResult<RazorpayActivity>(checkout).result
        main.onActivity { shadowOf(it as Activity).receiveResult(checkout, outcome.resultCode, outcome.resultData) }
        see("Transaction Failed")
        assertEquals(ordersBefore + 1, Host.server.orderIds().size)
        assertEquals(0, plans(token).size())
    }

    @Test fun googlePlayAttemptEndsUnpaid() {
        val token = signInNewUser()
        openSubscription()
        showGroup(0)
        tap("999")   // Basic yearly, Google Play only
        see("Validity: 365 days")
        tap("Continue")
        see("Pay with Google Play")
        tap("Buy on Google Play")
        see("Choose a billing option")
        tap("Google Play")
        // Play billing starts; without a Play Store it never answers: no purchase, no crash, no plan
        Host.waitFor { ShadowLog.getLogsForTag("ChooseSubscription").firstOrNull { it.msg.startsWith("billingSetup") } }
        settle(5)
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.contains("Choose a billing option") && !shown.contains("Transaction Failed"))
        assertEquals(0, plans(token).size())
    }

    @Test fun myPlansEmptyThenPlanAndDetail() {
        val token = signInNewUser()
        val main = Host.launchApp()
        tap("More")
        tap("My Plans")
        see("You don't have an active plan")
        // the user pays a web checkout of Premium quarterly (the test's own payment)
        val url = Host.call("GET", "subscription/purchase-url?pack_code=premium_90&amount=499", token, null).get("result").asString
        Host.server.markOrderPaid(url.substringAfterLast('/'))
        main.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        tap("My Plans")
        see("View Details")
        assertTrue(Host.texts().containsAll(listOf("Premium quarterly", "90 Days", "Validity: 90 days", "₹ 499")))
        tap("View Details")
        see("Plan Name")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Premium quarterly - 90 Days", "₹ 499", "WEB")))
    }
}

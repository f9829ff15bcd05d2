package com.lorrilix.mobileapp

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.razorpay.Razorpay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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

    private fun plans(token: String) = Host.call("GET", "subscription/my-plans", token, null).getAsJsonArray("result")

    /** Taps a text once it is on screen and the screen has settled (navigation animates). */
    private fun tap(text: String) {
        Host.waitForText(text)
        Host.settle(1000)
        compose.onAllNodesWithText(text)[0].performClick()
    }

    private fun waitForToast(text: String) = Host.waitFor { if (ShadowToast.getTextOfLatestToast() == text) true else null }

    /** Home's "Subscribe" chip -> the subscription screen with the server's packs. */
    private fun openSubscription(): ActivityScenario<*> {
        val main = Host.launchApp()
        tap("Subscribe")
        Host.waitForText("Continue")
        return main
    }

    /** Premium monthly's Razorpay options ("Buy on our website" -> RAZORPAY). */
    private fun openRazorpayOptions(): ActivityScenario<*> {
        val main = openSubscription()
        tap("Continue")   // Premium monthly, ₹ 199: Razorpay or web
        tap("Buy on our website")
        tap("RAZORPAY")
        return main
    }

    /** What the app handed the last checkout. */
    private var payload = JSONObject()

    /**
     * The checkout the app starts (RazorpayActivity over Razorpay's stand-in), its result handed back to the app;
     * with [pay], the test pays the order first (the server's order and the stand-in's answer). Returns the payment id.
     */
    private fun checkout(main: ActivityScenario<*>, pay: Boolean = false): String? {
        val intent = Host.waitFor {
            generateSequence { shadowOf(Host.context).nextStartedActivity }.firstOrNull { it.component?.className == RazorpayActivity::class.java.name }
        }
        payload = JSONObject(intent.getStringExtra("payload")!!)
        val paymentId = if (!pay) null else
            Host.server.markOrderPaid(payload.getString("order_id")).also { Razorpay.testPaymentId = it }
        val outcome = ActivityScenario.launchActivityForResult<RazorpayActivity>(intent).result
        main.onActivity { shadowOf(it as Activity).receiveResult(intent, outcome.resultCode, outcome.resultData) }
        return paymentId
    }

    /** The pack-group pager (the list with pages) turned to the group before or after. */
    private fun showGroup(index: Int) =
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageLeft))
            .performSemanticsAction(if (index == 0) SemanticsActions.PageLeft else SemanticsActions.PageRight)

    /** Chooses the pack card with this price, the list scrolled to it first (the cards lie below the group cards). */
    private fun choosePack(price: String) {
        Host.waitForText(price)
        val list = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText(price)))
        val by = compose.onAllNodesWithText(price)[0].fetchSemanticsNode().positionInRoot.y - list.fetchSemanticsNode().positionInRoot.y
        list.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, by) }
        tap(price)
    }

    @Test fun packGroupsAndPacksToBillingOptions() {
        Host.newUser("Subs")
        openSubscription()
        // the most popular group (Premium) first, its first pack chosen
        Host.waitForText("499")
        assertTrue(Host.texts().containsAll(listOf("Premium", "All channels", "₹ 199", "₹ 499", "Validity: 30 days")))
        showGroup(0)   // Basic
        Host.waitForText("999")
        assertTrue(Host.texts().containsAll(listOf("Basic", "Business news", "₹ 99", "₹ 999")))
        showGroup(1)
        choosePack("₹ 499")
        Host.waitForText("Validity: 90 days")
        tap("Continue")
        Host.waitForText("Pay directly with us")
        tap("Buy on our website")
        Host.waitForText("WEB")
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Premium", "90 Days", "₹ 499", "WEB")))
        assertFalse(shown.contains("RAZORPAY"))
    }

    @Config(qualifiers = "w320dp-h2000dp")   // the Razorpay options are longer than the default screen
    @Test fun couponThenRazorpayUpiPaymentLeftUnpaid() {
        val token = Host.newUser("Subs")
        val main = openRazorpayOptions()
        tap("Apply Coupon")
        Host.waitForText("Best offers for you")
        compose.onNode(hasSetTextAction()).performTextInput("NOSUCH10")
        tap("APPLY")
        waitForToast("Invalid coupon code")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("SAVE10")
        tap("APPLY")
        Host.waitForText("Code SAVE10 applied successfully")
        Host.waitForText("You saved ₹ 19.90")
        Host.waitForText("Choose a payment method")
        tap("UPI")
        tap("Enter your UPI ID")
        Host.waitForText("₹179.10 / 30 days")   // the coupon's price
        compose.onNode(hasSetTextAction()).performTextInput("demo")
        compose.onAllNodesWithText("Continue").onLast().performClick()
        waitForToast("Please enter your UPI ID")
        val ordersBefore = Host.server.orderIds().size
        compose.onNode(hasSetTextAction()).performTextInput("@upi")
        compose.onAllNodesWithText("Continue").onLast().performClick()
        checkout(main)   // Razorpay's stand-in answers cancelled
        assertEquals(17910, payload.getInt("amount"))   // ₹179.10 in paise
        Host.waitForText("Transaction Failed")
        assertEquals(ordersBefore + 1, Host.server.orderIds().size)
        assertEquals(0, plans(token).size())
    }

    @Config(qualifiers = "w320dp-h2000dp")   // the Razorpay options are longer than the default screen
    @Test fun razorpayUpiPaymentPaidToPlanSuccess() {
        val token = Host.newUser("Subs")
        val main = openRazorpayOptions()
        tap("UPI")
        tap("Enter your UPI ID")
        Host.waitForText("₹199 / 30 days")
        compose.onNode(hasSetTextAction()).performTextInput("subs@upi")
        compose.onAllNodesWithText("Continue").onLast().performClick()
        val paymentId = checkout(main, pay = true)!!
        Host.waitForText("Transaction Successful")
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.contains(paymentId) && shown.any { it.contains("Premium monthly") })
        assertEquals("premium_30", plans(token)[0].asJsonObject.get("packId").asString)
    }

    @Config(qualifiers = "w320dp-h2000dp")   // the Razorpay options are longer than the default screen
    @Test fun razorpayWalletNetBankingAndCardPaymentLeftUnpaid() {
        val token = Host.newUser("Subs")
        val main = openRazorpayOptions()
        tap("Wallets")
        Host.waitForText("mobikwik")   // the stand-in has no wallet logos: each wallet shows its name
        tap("Net Banking")
        tap("ICICI Bank")
        tap("Pay Securely")
        tap("Save")   // an e-mail account: the mandate sheet asks for a mobile number
        waitForToast("Please enter your mobile number")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("9876543210")
        tap("Save")
        checkout(main)   // Razorpay's stand-in answers cancelled
        Host.waitForText("Transaction Failed")
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg.contains("\"method\":\"netbanking\"") && it.msg.contains("\"bank\":\"ICIC\"") })
        tap("Try Again")
        Host.waitForText("ICICI Bank")
        main.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        tap("Credit / Debit Card")
        tap("Credit Card")
        Host.waitForText("Enter your credit card details")
        val fields = compose.onAllNodes(hasSetTextAction())   // number, month, year, CVV, holder
        listOf("4111", "12", "30", "123", "Subs Tester").forEachIndexed { i, v -> fields[i].performTextInput(v) }
        tap("Pay ₹ 199")
        waitForToast("Card number must be 16 digits")
        fields[0].performTextInput("111111111111")
        tap("Pay ₹ 199")
        checkout(main)   // Razorpay's stand-in answers cancelled
        Host.waitForText("Transaction Failed")
        assertEquals(0, plans(token).size())
    }

    @Test fun googlePlayAttemptEndsUnpaid() {
        val token = Host.newUser("Subs")
        openSubscription()
        showGroup(0)
        choosePack("₹ 999")   // Basic yearly, Google Play only
        Host.waitForText("Validity: 365 days")
        tap("Continue")
        Host.waitForText("Pay with Google Play")
        tap("Buy on Google Play")
        Host.waitForText("Choose a billing option")
        tap("Google Play")
        // Play billing starts; without a Play Store it never answers: no purchase, no crash, no plan
        Host.waitFor { ShadowLog.getLogsForTag("ChooseSubscription").firstOrNull { it.msg.startsWith("billingSetup") } }
        Host.settle(5000)
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.contains("Choose a billing option") && !shown.contains("Transaction Failed"))
        assertEquals(0, plans(token).size())
    }

    @Test fun myPlansEmptyThenPlanAndDetail() {
        val token = Host.newUser("Subs")
        val main = Host.launchApp()
        tap("More")
        tap("My Plans")
        Host.waitForText("You don't have an active plan")
        // the user pays a web checkout of Premium quarterly (the test's own payment)
        val url = Host.call("GET", "subscription/purchase-url?pack_code=premium_90&amount=499", token, null).get("result").asString
        Host.server.markOrderPaid(url.substringAfterLast('/'))
        main.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        tap("My Plans")
        Host.waitForText("View Details")
        assertTrue(Host.texts().containsAll(listOf("Premium quarterly", "90 Days", "Validity: 90 days", "₹ 499")))
        tap("View Details")
        Host.waitForText("Plan Name")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Premium quarterly - 90 Days", "₹ 499", "WEB")))
    }
}

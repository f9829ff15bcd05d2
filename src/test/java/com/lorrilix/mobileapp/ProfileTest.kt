package com.lorrilix.mobileapp

import android.content.Context
import com.lorrilix.mobileapp.Utils.AppConstant
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "Who's Watching?": choose, add, edit and delete profiles; set, enter, change and reset (by OTP) a profile PIN. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val compose = createEmptyComposeRule()
    @Before fun setUp() = Host.prepare(compose)
    @After fun tearDown() = Host.closeApp()

    private val prefs get() = Host.context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    /** The user's profiles on the server, by name. */
    private fun profiles(token: String) =
        Host.call("GET", "profiles", token, null).getAsJsonArray("result").map { it.asJsonObject }
            .associateBy { it.get("profile_name").asString }

    private fun pinWorks(token: String, id: String, pin: String) =
        Host.call("POST", "profiles/$id/pin/verify", token, """{"profile_pin":"$pin","profile_id":"$id"}""").get("response_code").asInt == 200

    /** The clickable node just [step] siblings away from the text [name] (a card before its name, a switch after its label). */
    private fun before(name: String, step: Int = 1) = SemanticsMatcher("clickable next to $name") { node ->
        val siblings = node.parent?.children ?: return@SemanticsMatcher false
        val next = siblings.getOrNull(siblings.indexOfFirst { it.id == node.id } + step)
        node.config.contains(SemanticsActions.OnClick) &&
            next?.config?.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true
    }

    private fun after(label: String) = before(label, -1)

    /** Waits until every text of [shown] is on screen and [gone] no longer is (screens cross-fade). */
    private fun see(vararg shown: String, gone: String? = null) = try {
        Host.waitFor {
            val t = Host.texts()
            if (shown.all { s -> t.any { it.contains(s) } } && (gone == null || t.none { it.contains(gone) })) true else null
        }
    } catch (e: IllegalStateException) {
        throw AssertionError("waited for ${shown.toList()} without '$gone', saw ${Host.texts()}")
    }

    private fun tap(matcher: SemanticsMatcher) {
        Host.settle()
        compose.onNode(matcher).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun tapText(text: String) {
        Host.settle()
        compose.onAllNodesWithText(text).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Types into the only text field on screen (a PIN or OTP field), emptied first. */
    private fun type(text: String) {
        Host.settle()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
    }

    /** Manage Profiles, then the edit mark on [name]'s card. */
    private fun editCard(name: String) {
        tapText("Manage Profiles")
        see("Done")
        tap(hasContentDescription("Edit Profile") and hasAnyAncestor(before(name)))
    }

    @Test
    fun addAProfileThenChooseIt() {
        val token = Host.newUser("Ann", profile = false)
        Host.launchApp()
        see("Who's Watching?", "Ann", "Add Profile")
        tap(before("Add Profile"))
        see("Enter profile name", gone = "Who's Watching?")
        // an empty name is refused: the field shows an error and nothing reaches the server
        tapText("Save")
        Host.waitFor { compose.onAllNodes(hasSetTextAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).fetchSemanticsNodes().firstOrNull() }
        assertEquals(setOf("Ann"), profiles(token).keys)
        // a name, the kids switch and the second avatar of the picker
        compose.onNode(hasSetTextAction()).performTextInput("Kiddo")
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithContentDescription("Edit").performClick()
        Host.waitFor { compose.onAllNodesWithContentDescription("enlarged-square").fetchSemanticsNodes().takeIf { it.size >= 2 } }
        compose.onAllNodesWithContentDescription("enlarged-square")[1].performSemanticsAction(SemanticsActions.OnClick)
        Host.waitFor { if (compose.onAllNodesWithContentDescription("enlarged-square").fetchSemanticsNodes().isEmpty()) true else null }
        tapText("Save")
        see("Who's Watching?", "Kiddo", "Kids", gone = "Profile for kids")
        val kiddo = profiles(token).getValue("Kiddo")
        assertTrue(kiddo.get("is_child").asBoolean)
        assertTrue(kiddo.get("profile_image").asString.endsWith("avatar_av2.png"))
        // choosing it opens home and stores it as the profile in use
        tap(before("Kiddo"))
        Host.waitFor { prefs.getString("profile_id", null)?.takeIf { it == kiddo.get("_id").asString } }
        assertEquals("Kiddo", prefs.getString("profile_name", null))
        see("Home", gone = "Who's Watching?")
    }

    @Test
    fun editAProfileThenDeleteIt() {
        val token = Host.newUser("Bea", profile = false)
        Host.call("POST", "profiles", token, """{"profile_name":"Temp","is_child":false,"profile_image":""}""")
        Host.launchApp()
        see("Who's Watching?", "Temp")
        editCard("Temp")
        see("Edit Profile", "Lock Profile", "Temp", gone = "Done")
        // a new name and another maturity rating (below the fold)
        type("Tina")
        compose.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 400f) }
        see("U/A 13+")
        tap(before("U/A 13+"))
        tapText("Save")
        see("Tina", gone = "Lock Profile")
        val id = profiles(token).getValue("Tina").get("_id").asString
        val details = Host.call("GET", "profiles/$id", token, null).getAsJsonObject("result")
        assertEquals("U/A 13+", details.getAsJsonArray("viewing_restriction")[0].asString)
        // delete it, confirming in the sheet
        editCard("Tina")
        see("Edit Profile", "Delete Profile", gone = "Done")
        tapText("Delete Profile")
        see("Are you sure you want to delete this profile?")
        tapText("Delete Profile")
        see("Who's Watching?", "Bea", gone = "Tina")
        assertEquals(setOf("Bea"), profiles(token).keys)
    }

    @Test
    fun lockWithPinThenUnlock() {
        val token = Host.newUser("Lee", profile = false)
        val id = profiles(token).getValue("Lee").get("_id").asString
        Host.launchApp()
        see("Who's Watching?", "Lee")
        editCard("Lee")
        see("Edit Profile", "Lock Profile", gone = "Done")
        // the lock switch asks for a new PIN, then its confirmation; a mismatching one is refused once
        tap(after("Lock Profile"))
        see("Enter a new PIN")
        type("1357")
        see("Confirm your PIN", gone = "Enter a new PIN")
        type("1375")
        see("The PINs do not match")
        assertFalse(profiles(token).getValue("Lee").get("profile_lock").asBoolean)
        type("1357")
        see("Your PIN has been set successfully")
        see("Edit Profile", "Change PIN", gone = "Your PIN has been set successfully")
        tapText("Save")
        see("Lee", gone = "Lock Profile")
        assertTrue(profiles(token).getValue("Lee").get("profile_lock").asBoolean)
        assertTrue(pinWorks(token, id, "1357"))
        // choosing the locked profile asks for its PIN: a wrong one once, then the right one opens home
        tap(before("Lee"))
        see("Enter your PIN to access this profile")
        type("0000")
        see("Incorrect PIN. Please try again.")
        assertFalse(AppConstant.PROFILE_ID == id)
        type("1357")
        see("Home", gone = "Enter your PIN")
        assertEquals(id, AppConstant.PROFILE_ID)
        assertEquals(id, prefs.getString("profile_id", null))
    }

    @Test
    fun changePinThenResetByOtp() {
        val email = "kai.${System.nanoTime()}@example.com"
        val token = Host.newUser("Kai", email, profile = false)
        val id = profiles(token).getValue("Kai").get("_id").asString
        Host.call("POST", "profiles/$id/pin", token, """{"profile_pin":"1234","confirm_profile_pin":"1234","profile_lock":true}""")
        Host.launchApp()
        see("Who's Watching?", "Kai")
        // editing a locked profile asks for its PIN first
        editCard("Kai")
        see("Enter your PIN to access this profile")
        type("1234")
        see("Edit Profile", "Change PIN")
        // change: the current PIN (a wrong one once), then the new one and its confirmation
        tapText("Change PIN")
        see("Enter your current PIN")
        type("9999")
        see("Incorrect current PIN")
        type("1234")
        see("Enter a new PIN", gone = "Enter your current PIN")
        type("5678")
        see("Confirm your PIN", gone = "Enter a new PIN")
        type("5678")
        see("Your PIN has been changed successfully")
        see("Edit Profile", gone = "Your PIN has been changed successfully")
        assertTrue(pinWorks(token, id, "5678"))
        assertFalse(pinWorks(token, id, "1234"))
        // forgotten: "Forgot PIN?" sends an OTP; a wrong OTP once, then the right one lets a new PIN be set
        compose.onNodeWithContentDescription("arrow back").performSemanticsAction(SemanticsActions.OnClick)
        see("Who's Watching?", "Kai", gone = "Edit Profile")
        tap(before("Kai"))
        see("Enter your PIN to access this profile")
        tapText("Forgot PIN?")
        see("Enter the OTP sent to your email", email)
        val otp = Host.server.lastOtp(email, "profile_pin_reset")
        type(if (otp == "000000") "111111" else "000000")
        see("Incorrect OTP. Please try again.")
        type(otp)
        see("Enter a new PIN", gone = "Verify OTP")
        type("2468")
        see("Confirm your PIN", gone = "Enter a new PIN")
        type("2468")
        see("Your PIN has been reset successfully")
        see("Who's Watching?", "Kai", gone = "Your PIN has been reset successfully")
        assertTrue(pinWorks(token, id, "2468"))
        assertFalse(pinWorks(token, id, "5678"))
        assertTrue(profiles(token).getValue("Kai").get("profile_lock").asBoolean)
    }
}

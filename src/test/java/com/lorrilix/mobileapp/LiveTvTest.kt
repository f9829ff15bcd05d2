package com.lorrilix.mobileapp

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTouchInput
import androidx.media3.ui.PlayerView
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

/** Live TV detail (entitlement, preview, EPG, watchlist) and My List, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    @get:Rule val compose = createEmptyComposeRule()
    @Before fun setUp() = Host.prepare(compose)
    @After fun tearDown() = Host.closeApp()

    /**
     * Signs in, opens home and taps the [index]th tile of the "Popular Channels" rail (CH001, CH002, ...), which shows
     * only pictures once they are loaded; returns the activity and the token.
     */
    private fun openChannel(index: Int, synopsis: String): Pair<ActivityScenario<*>, String> {
        val token = Host.signIn()
        val main = Host.launchApp()
        val tile = hasContentDescription("landscape") and
            hasAnyAncestor(hasScrollAction() and hasAnySibling(hasText("Popular Channels")))
        Host.waitFor { compose.onAllNodes(tile).fetchSemanticsNodes().getOrNull(index) }
        compose.onAllNodes(tile)[index].performClick()
        Host.waitForText(synopsis)
        // the home screen fades out
        Host.waitFor { if (compose.onAllNodesWithText("Popular Channels").fetchSemanticsNodes().isEmpty()) true else null }
        return main to token
    }

    /** Whether the detail screen lays out its "Subscribe to Watch" button (it is Gone for a channel the user may watch). */
    private fun subscribeShown() = compose.onNodeWithText("Subscribe to Watch").fetchSemanticsNode().layoutInfo.isPlaced

    /** The stream the screen's player was given, once it has one. */
    private fun playerUrl(main: ActivityScenario<*>): String = Host.waitFor {
        var url: String? = null
        main.onActivity { a ->
            fun find(v: View): PlayerView? = v as? PlayerView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            url = find(a.window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
        }
        url
    }

    private fun watchlist(token: String) =
        Host.call("GET", "watchlist", token, null).getAsJsonArray("result").map { it.asJsonObject.get("code").asString }

    @Test fun freeChannelPlaysItsStreamWithEpgByDate() {
        val (main, _) = openChannel(0, "Round-the-clock news")
        // entitled: the play URL (with its grant) goes to the player, and there is no preview or subscribe button
        assertTrue(playerUrl(main), playerUrl(main).contains("/hls/CH001/index.m3u8?t="))
        assertFalse(subscribeShown())
        assertFalse(Host.texts().contains("Preview"))
        // EPG: today's programmes, then another date from the date list
        Host.waitForText("Morning Headlines")
        assertTrue(Host.texts().contains("Upcoming Programmes"))
        compose.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText("Upcoming Programmes")))[0]
            .performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 150f) }
        var last: Any? = null   // till the scroll has settled (a tap on a moving page only stops it)
        Host.waitFor { compose.onNodeWithContentDescription("GO").fetchSemanticsNode().boundsInRoot.let { b -> (b == last && b.height > 0).also { last = b }.takeIf { it } } }
        compose.onNodeWithContentDescription("GO").performClick()
        Host.waitForText("Tomorrow")
        assertTrue(Host.texts().containsAll(listOf("Today", "Tomorrow")))
        compose.onNodeWithText("Tomorrow").performClick()
        Host.waitForText("Upcoming Programmes - Tomorrow")
        Host.waitForText("Morning Headlines")   // that date's programmes, once loaded
    }

    @Test fun paidChannelPlaysPreviewAndOffersSubscription() {
        val (main, _) = openChannel(1, "Markets, money")
        assertTrue(playerUrl(main).contains("/hls/CH002/preview.m3u8"))
        Host.waitForText("Preview")
        assertTrue(subscribeShown())
        compose.onNodeWithText("Subscribe to Watch").performSemanticsAction(SemanticsActions.OnClick)   // its centre lies below the fold
        // the packs that carry the channel, once the detail screen has faded out
        Host.waitFor { if (Host.texts().none { it.startsWith("Markets, money") }) true else null }
        Host.waitForText("Validity: 30 days")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("₹ 199", "₹ 499", "Continue")))
    }

    @Test fun watchlistFromDetailAndRemovedOnMyList() {
        val (main, token) = openChannel(0, "Round-the-clock news")
        compose.onNodeWithContentDescription("ADD").performClick()
        Host.waitFor { if (watchlist(token) == listOf("CH001")) true else null }
        compose.onNodeWithContentDescription("ADD").performClick()
        Host.waitFor { if (watchlist(token).isEmpty()) true else null }
        compose.onNodeWithContentDescription("ADD").performClick()
        Host.waitFor { if (watchlist(token) == listOf("CH001")) true else null }
        Host.call("POST", "watchlist", token, """{"code":"CH004","type":"livetv"}""")
        // My List: both entries; a long press starts selecting, a tap adds the other, Remove deletes both
        main.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        Host.waitForText("My List")
        compose.onNodeWithText("My List").performClick()
        Host.waitForText("Select")
        Host.waitFor { if (compose.onAllNodesWithText("Round-the-clock", substring = true).fetchSemanticsNodes().isEmpty()) true else null }
        Host.waitForText("Kids Toons")
        compose.onNodeWithText("Kids Toons").performTouchInput { longClick() }
        Host.waitForText("Remove")
        compose.onNodeWithText("Demo News 24").performClick()
        compose.onNodeWithText("Remove").performClick()
        Host.waitForText("Nothing in here")
        assertEquals(emptyList<String>(), watchlist(token))
    }
}

package com.lorrilix.mobileapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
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
import org.robolectric.annotation.Config

/** Home, section tabs, see all and search, signed in as the seed's demo user (a tall screen keeps every rail in view). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h2000dp")
class HomeTest {
    @get:Rule val compose = createEmptyComposeRule()
    @Before fun setUp() = Host.prepare(compose)
    @After fun tearDown() = Host.closeApp()

    private fun count(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().size
    private fun descriptions() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ContentDescription))
        .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.ContentDescription] }
    private fun continueWatching(token: String) = Host.call("GET", "continue-watching?slug=home", token, null)
        .getAsJsonArray("result")[0].asJsonObject.getAsJsonArray("assets").map { it.asJsonObject.get("code").asString }
    /** The "GO" arrow on the header row of a rail. */
    private fun seeAllOf(title: String) {
        val top = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top
        compose.onNode(hasContentDescription("GO") and SemanticsMatcher("beside $title") { it.boundsInRoot.top == top }).performClick()
    }
    /** Waits for the screen that shows [text] once the one that showed [gone] has left (screens slide over each other). */
    private fun showing(text: String, gone: String) = Host.waitFor { Host.texts().takeIf { text in it && gone !in it } }
    /** The keyboard's Done key (a single-line field with the default IME action gets Done from the keyboard). */
    private fun pressDone(main: ActivityScenario<*>) = main.onActivity {
        it.window.decorView.findFocus().onCreateInputConnection(EditorInfo())!!.performEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test fun homeShowsChipsRotatingBannersRailsAndContinueWatching() {
        val token = Host.signIn()
        continueWatching(token).forEach { Host.call("DELETE", "continue-watching", token, """{"code":"$it"}""") }
        Host.call("POST", "continue-watching", token, """{"code":"CH006","type":"livetv","start":"0","stop":"120"}""")
        Host.call("POST", "continue-watching", token, """{"code":"CH002","type":"livetv","start":"0","stop":"60"}""")
        Host.launchApp()
        Host.waitForText("Popular Channels", 60)
        val shown = Host.texts()
        // menu chips after the first entry, the rails of the home tab in the server's order, continue watching newest first
        assertTrue(shown.containsAll(listOf("Live TV", "Movies", "Watch Now")))
        val rails = listOf("Continue Watching", "Business Today Live", "Music Beats", "Popular Channels", "Movie Channels",
            "Free to Watch", "Browse by Genre", "Spotlight", "Top Picks", "Kids Corner", "Featured")
        assertEquals(rails, shown.filter { it in rails }.distinct())   // (a card shows its name while its image loads)
        assertTrue("Go Premium" in descriptions())
        // the banner carousel turns through the home banners
        val seen = HashSet<String>()
        Host.waitFor(60) { seen += descriptions(); if (seen.containsAll(listOf("Demo News 24", "Cinema One", "Sports Arena"))) true else null }

        // remove the first continue-watching item from its card: the server forgets it and the row reloads without it
        compose.onAllNodesWithContentDescription("Remove")[0].performClick()
        Host.waitFor { if ("Business Today Live" !in Host.texts()) true else null }
        assertEquals(listOf("CH006"), continueWatching(token))
        assertTrue("Music Beats" in Host.texts())
    }

    @Test fun sectionTabsShowTheirOwnRails() {
        Host.signIn()
        Host.launchApp()
        Host.waitForText("Popular Channels", 60)
        compose.onNodeWithText("Live TV").performClick()
        showing("Entertainment", "Popular Channels")
        assertTrue(Host.texts().containsAll(listOf("News", "Entertainment", "Sports")))
        Host.waitFor { if ("Business Today Live" in descriptions()) true else null }   // the live-tv banner
        compose.onNodeWithContentDescription("BACK").performClick()
        showing("Popular Channels", "Entertainment")
        compose.onNodeWithText("Movies").performClick()
        showing("Collections", "Popular Channels")
        assertTrue("All Movie Channels" in Host.texts())
        assertFalse("Entertainment" in Host.texts())
    }

    @Test fun seeAllOfARailASubCategoryAndContinueWatchingWithRemove() {
        val token = Host.signIn()
        continueWatching(token).forEach { Host.call("DELETE", "continue-watching", token, """{"code":"$it"}""") }
        Host.call("POST", "continue-watching", token, """{"code":"CH004","type":"livetv","start":"0","stop":"30"}""")
        Host.call("POST", "continue-watching", token, """{"code":"CH001","type":"livetv","start":"0","stop":"90"}""")
        Host.launchApp()
        Host.waitForText("Popular Channels", 60)
        val back = { compose.onNodeWithContentDescription("localized description").performClick() }
        val home = { Host.waitFor { if ("Spotlight" in Host.texts() && count("localized description") == 0) true else null } }

        // a rail's arrow: the grid of all its channels under its name
        seeAllOf("Popular Channels")
        Host.waitFor { if ("Movie Channels" !in Host.texts() && count("landscape") == 4) true else null }
        assertTrue("Popular Channels" in Host.texts())
        back()
        home()

        // a rail of sub-categories: their grid, then one sub-category's channels, and back up a level
        seeAllOf("Browse by Genre")
        Host.waitFor { if ("Spotlight" !in Host.texts() && count("circular") == 3) true else null }
        compose.onAllNodesWithContentDescription("circular")[0].performClick()
        Host.waitFor { if ("Browse by Genre" !in Host.texts() && count("landscape") == 3) true else null }
        assertTrue("News" in Host.texts())
        back()
        Host.waitFor { if ("Browse by Genre" in Host.texts() && count("circular") == 3 && count("landscape") == 0) true else null }
        back()
        home()

        // all of continue watching, newest first; removing one updates the server and the grid, removing the last leaves
        seeAllOf("Continue Watching")
        Host.waitFor { if ("Spotlight" !in Host.texts() && count("Remove") == 2) true else null }
        assertEquals(listOf("Demo News 24", "Kids Toons"), Host.texts().filter { it == "Demo News 24" || it == "Kids Toons" })
        compose.onAllNodesWithContentDescription("Remove")[0].performClick()
        Host.waitFor { if (count("Remove") == 1 && "Demo News 24" !in Host.texts()) true else null }
        assertEquals(listOf("CH004"), continueWatching(token))
        compose.onNodeWithContentDescription("Remove").performClick()
        home()
        assertEquals(emptyList<String>(), continueWatching(token))
        assertFalse("Continue Watching" in Host.texts())
    }

    @Test fun searchTypedResultsRecentAndTrending() {
        Host.signIn()
        shadowOf(Host.context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = Host.launchApp()
        Host.waitForText("Popular Channels", 60)
        compose.onNodeWithText("Search").performClick()
        showing("Trending Searches", "Popular Channels")
        assertTrue(Host.texts().containsAll(listOf("Sports Arena", "Demo News 24", "Cinema One", "Music Beats")))
        assertFalse("Recent Searches" in Host.texts())

        // one letter is not searched; two and more bring suggestions from the search server, Done shows the results
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("n")
        Host.settle(3000)
        assertFalse("Regional Khabar" in Host.texts())
        field.performTextInput("ews")
        Host.waitForText("Regional Khabar")
        assertTrue(Host.texts().containsAll(listOf("Demo News 24", "Business Today Live")))
        pressDone(main)
        Host.waitFor { if ("Regional Khabar" !in Host.texts() && count("portrait") == 3) true else null }
        compose.onNodeWithContentDescription("close").performClick()
        Host.waitForText("Trending Searches")
        field.performTextInput("cinema")
        Host.waitForText("Cinema One")
        pressDone(main)
        Host.waitFor { if (count("portrait") == 1) true else null }
        // a spoken query after one without hits shows its own results, not the last one's "no result"
        compose.onNodeWithContentDescription("close").performClick()
        Host.waitForText("Trending Searches")
        field.performTextInput("qqq")
        Host.waitForText("'qqq'")
        compose.onNodeWithContentDescription("close").performClick()
        Host.settle()
        compose.onNodeWithContentDescription("mic").performClick()
        main.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("cinema"))) }
        Host.waitFor { if (count("portrait") == 1) true else null }

        // recent searches are kept (newest first): a chip runs its search again, one can be deleted, all cleared
        compose.onNodeWithText("Home").performClick()
        showing("Popular Channels", "cinema")
        compose.onNodeWithText("Search").performClick()
        showing("Recent Searches", "Popular Channels")
        val recent = { Host.texts().filter { it == "news" || it == "cinema" } }
        assertEquals(listOf("cinema", "news"), recent())
        compose.onNodeWithText("news").performClick()
        Host.waitFor { if (count("portrait") == 3) true else null }
        compose.onNodeWithContentDescription("close").performClick()
        Host.waitForText("View All")
        compose.onNodeWithText("View All").performClick()
        Host.waitForText("Clear All")
        assertFalse("Trending Searches" in Host.texts())
        // (under the test's held clock the first tap on this freshly opened list is taken by the list, so the button is pressed directly)
        compose.onAllNodesWithContentDescription("delete")[recent().indexOf("news")].performSemanticsAction(SemanticsActions.OnClick)
        Host.waitFor { if (recent() == listOf("cinema")) true else null }
        compose.onNodeWithText("Clear All").performClick()
        Host.waitForText("Yes")
        compose.onNodeWithText("Yes").performClick()
        Host.waitFor { if ("Trending Searches" in Host.texts() && recent().isEmpty()) true else null }
        assertFalse("Recent Searches" in Host.texts())
    }
}

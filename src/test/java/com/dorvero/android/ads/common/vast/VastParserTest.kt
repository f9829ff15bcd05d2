/*
 * Runs under Robolectric with a plain Application, so the app's own application class is not
 * built. The test parses one inline VAST 2.0 document with VastParser and checks the parsed ad,
 * creative, tracking, click and media file fields. It then calls getAdUrl twice on the same parsed
 * object, under two network states, to check which media file it picks.
 */
package com.dorvero.android.ads.common.vast

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastParserTest {

    @Test
    fun parsesInlineAdAndPicksMediaFileByBitrate() {
        // Two mp4 files that differ only in bitrate and size give the network-based choice
        // something to choose between.
        val xml = """
            <VAST version="2.0">
              <Ad id="ad-7">
                <InLine>
                  <AdSystem>demo</AdSystem>
                  <Impression>http://t.example/imp</Impression>
                  <Creatives>
                    <Creative>
                      <Linear>
                        <Duration>00:00:15</Duration>
                        <TrackingEvents>
                          <Tracking event="start">http://t.example/start</Tracking>
                          <Tracking event="complete">http://t.example/complete</Tracking>
                        </TrackingEvents>
                        <VideoClicks>
                          <ClickThrough>http://shop.example/</ClickThrough>
                          <ClickTracking>http://t.example/click</ClickTracking>
                        </VideoClicks>
                        <MediaFiles>
                          <MediaFile delivery="progressive" type="video/mp4" bitrate="500" width="640" height="360">http://cdn.example/low.mp4</MediaFile>
                          <MediaFile delivery="progressive" type="video/mp4" bitrate="1200" width="1280" height="720">http://cdn.example/high.mp4</MediaFile>
                        </MediaFiles>
                      </Linear>
                    </Creative>
                  </Creatives>
                </InLine>
              </Ad>
            </VAST>
        """.trimIndent()

        // The result keeps the document's version string and a list holding the single ad.
        val dto = VastParser().parse(xml)
        assertEquals("2.0", dto.version)
        val ad = dto.vastAds.single()
        assertEquals("ad-7", ad.id)
        // An InLine ad parses with no wrapper.
        assertEquals(null, ad.wrapper)
        assertEquals("demo", ad.inline.adSystem)
        assertEquals(listOf("http://t.example/imp"), ad.inline.impressionUrl)
        // The property is spelled creatieves in the parsed model.
        val linear = ad.inline.creatieves.single().linear
        assertEquals("00:00:15", linear.duration)
        // Tracking events come out as event and URL pairs, in document order.
        assertEquals(listOf("start" to "http://t.example/start", "complete" to "http://t.example/complete"),
            linear.trackingEvents.map { it.event to it.trackingUrl })
        assertEquals("http://shop.example/", linear.videoClick.clickUrl)
        assertEquals("http://t.example/click", linear.videoClick.clickTrackingUrls.single().trackingUrl)
        // Bitrates stay as strings, in document order.
        assertEquals(listOf("500", "1200"), linear.mediaFiles.map { it.bitrate })
        assertEquals("video/mp4", linear.mediaFiles[1].type)

        // Off Wi-Fi (Robolectric's default network is mobile) the lowest bitrate plays, on Wi-Fi the highest.
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("http://cdn.example/low.mp4", dto.getAdUrl(context))
        // Marks a connected Wi-Fi network as active on the shadowed ConnectivityManager.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The same parsed object now returns the other file, so getAdUrl reads the network state
        // on each call rather than fixing it at parse time.
        assertEquals("http://cdn.example/high.mp4", dto.getAdUrl(context))
    }
}

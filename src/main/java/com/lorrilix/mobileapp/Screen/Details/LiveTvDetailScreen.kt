/*
 * Holds all of the live channel page's state and chains its loading through keyed effects, so each
 * step starts when the one before it publishes a value. The entry effect asks for the detail. When
 * a reply carrying the current channel's code arrives, the play URL and rail requests go out. The
 * chosen URL is then loaded into the player, and the player listener raises the flags that drive
 * track reading, play recording and preview progress. Values kept with rememberSaveable survive a
 * saved-state restore and stop one-shot requests and navigation from repeating, while the remember
 * values start over. Child composables receive the holders themselves and write back into them.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Replay
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.ContinueWatching
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.findActivity
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The live TV detail screen for the channel CommonActions.assetClick left in the shared view
 * model. It loads the channel's detail; a channel the user may watch gets its play URL, any other
 * its preview URL and the "Subscribe to Watch" button. The player (Media3) shows the controls for
 * quality, zoom, lock and full screen, or the preview's mute and seek bar. Below it (portrait) come
 * the channel's info with watchlist and share, the EPG by date, frequently played and "more like
 * this". The screen holds the state; the parts in this folder draw it and act on it.
 */
@OptIn(UnstableApi::class)
@Composable
fun LiveTvDetailScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    liveTvDetailViewModel: LiveTvDetailViewModel = hiltViewModel()
) {
    TrackedScreen(screenName = "Live Tv Detail")
    val context = LocalContext.current
    // The orientation changes made by the dispose and back handling below are applied to this
    // activity.
    val activity = context.findActivity()
    val configuration = LocalConfiguration.current
    // Read with a null default. Whatever it holds, null included, is passed unchanged to every
    // view model request on this screen.
    val token = SharedPreferencesManager.getSavedString("oauth_token", null)
    // remember keeps one observer flow for the screen's life, so recompositions do not start new
    // ones. Until the flow emits, status reads unavailable.
    val status = remember { NetworkConnectionManager(context = context).observer() }
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    // The channel picked on the previous screen.
    val asset = remember { Ref.ObjectRef<Asset>().apply { element = sharedViewModel.asset } }

    // Each value recomposes its readers when the view model's flow emits. Several effects below
    // are keyed on these values to chain the loading steps.
    val assetData = liveTvDetailViewModel.assetData.collectAsState()
    val playerData = liveTvDetailViewModel.playerData.collectAsState()
    val epgDateData = liveTvDetailViewModel.epgDateData.collectAsState()
    val epgData = liveTvDetailViewModel.epgData.collectAsState()
    val frequentlyPlayedData = liveTvDetailViewModel.frequentlyPlayedData.collectAsState()
    val recommendationData = liveTvDetailViewModel.recommendationData.collectAsState()

    // These survive a saved-state restore, unlike the remember values below. The three one-shot
    // flags stop the detail request, the follow-up requests and the not-found navigation from
    // running twice after the screen is rebuilt.
    val shouldNotLoadDataAgain = rememberSaveable(init = ShouldNotLoadDataAgainInitializer)
    val loadData = rememberSaveable(init = LoadDataInitializer)
    val movedToPageNotFound = rememberSaveable(init = MovedToPageNotFoundInitializer)
    val startTime = rememberSaveable(init = StartTimeInitializer)
    val videoPlayUrl = rememberSaveable(init = VideoPlayUrlInitializer)
    val videoQualityList = rememberSaveable(init = VideoQualityListInitializer)
    val selectedVideoQuality = rememberSaveable(init = SelectedVideoQualityInitializer)
    // Written by the player listener. The play-recording effect and the preview-progress effect
    // are both keyed on it.
    val isVideoPlaying = rememberSaveable(init = PlayerPlayingInitializer)
    val currentContentText = rememberSaveable(init = ScreenStateInitializer)
    // Empty means no reminder for the programme on show. It is cleared whenever another programme
    // is picked, and it decides the reminder icon's tint.
    val addedReminderEventId = rememberSaveable(init = ParameterInitializer)

    // Remembered on its own so the quality list can be handed the same selector the player was
    // built with.
    val trackSelector = remember { DefaultTrackSelector(context) }
    // The player is built once and held in MutableState. The DisposableEffect keyed on
    // exoPlayer.value would add the listener again only if a new player were assigned here.
    val exoPlayer = remember { mutableStateOf(ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()) }
    // Starts at RESIZE_MODE_FIT. The zoom icon writes it, and the player view's update step reads
    // it.
    val resizeMode = remember { mutableIntStateOf(AspectRatioFrameLayout.RESIZE_MODE_FIT) }
    val isScreenLandscape = remember { mutableStateOf(false) }
    val isAssetAvailableToPlay = remember { mutableStateOf(false) }
    val isWatchlistAdded = remember { mutableStateOf(false) }
    val isShowControls = remember { mutableStateOf(false) }
    val isShowImage = remember { mutableStateOf(false) }
    val isShowProgressBar = remember { mutableStateOf(false) }
    val isVideoEnded = remember { mutableStateOf(false) }
    val isFetchTracks = remember { mutableStateOf(false) }
    val isPlayRecorded = remember { mutableStateOf(false) }
    val isShowVideoQuality = remember { mutableStateOf(false) }
    val isShowFrequentlyPlayed = remember { mutableStateOf(false) }
    val isShowMoreLikeThis = remember { mutableStateOf(false) }
    val isScreenLocked = remember { mutableStateOf(false) }
    val isBackPressed = remember { mutableStateOf(false) }
    // The live slider's value. With the Slider's default 0..1 range, 1f puts the thumb at the end.
    val sliderPosition = remember { mutableFloatStateOf(1f) }
    val isMuted = remember { mutableStateOf(false) }
    val currentVolume = remember { mutableStateOf(1f) }
    // Preview position and length, in the player's milliseconds. previewSliderPosition is what the
    // seek bar shows and drags; it is copied from previewCurrentPosition and read back when a drag
    // ends.
    val previewCurrentPosition = remember { mutableLongStateOf(0L) }
    val previewTotalDuration = remember { mutableLongStateOf(0L) }
    val previewSliderPosition = remember { mutableLongStateOf(0L) }
    val isShowEpg = remember { mutableStateOf(true) }
    val isEpgDataLoading = remember { mutableStateOf(true) }
    // -1 means no EPG date has been picked yet. The EPG request effect runs only for an index of 0
    // or more.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val isShowUpcomingProgramDates = remember { mutableStateOf(false) }
    val todayEpgData = remember { mutableStateOf<List<Epg>?>(null) }
    val todayData = remember { mutableStateOf(false) }
    val selectedEpgItem = remember { mutableStateOf<Epg?>(null) }
    val isShowUpcomingProgram = remember { mutableStateOf(false) }
    val checkReminderPermission = remember { mutableStateOf(false) }
    // One listener instance is remembered so the same object is added to the player. It writes
    // into the flags it is built with.
    val playerListener = remember {
        LiveTvPlayerListener(isShowImage, isShowProgressBar, assetData, isVideoEnded, isFetchTracks, isVideoPlaying)
    }

    // The channel's detail and the EPG dates are asked for once; what an earlier visit left in the
    // repository is cleared first.
    LaunchedEffect(Unit) {
        // The guard is saveable and is set before the requests, so a restored screen skips them.
        // The view model is cleared first, so its flows hold nothing from an earlier channel.
        if (!shouldNotLoadDataAgain.value) {
            shouldNotLoadDataAgain.value = true
            liveTvDetailViewModel.cleanLiveTvData()
            liveTvDetailViewModel.clearEpg()
            // type and code are taken with !!, so a shared asset without either one throws here.
            liveTvDetailViewModel.getLiveTvDetail(token, asset.element!!.type!!, asset.element!!.code!!)
            liveTvDetailViewModel.getEPGDate(token, 1, 100)
        }
    }
    // With the detail of this channel in, the play URL (or the preview URL) and the rails are asked
    // for; an error reply opens the "asset not found" page.
    LaunchedEffect(assetData.value) {
        // Reads the flow's current value rather than the key. Before the first reply it is null,
        // and the effect returns.
        val data = liveTvDetailViewModel.assetData.value ?: return@LaunchedEffect
        // A reply for another channel is ignored. For example, if channel A's detail is still in
        // the flow while the asset is B, the codes differ and the result is non-null, so neither
        // branch runs.
        if (data.result != null && data.result.code == asset.element?.code) {
            if (!loadData.value) {
                loadData.value = true
                // Only the string "1" makes the channel playable. Anything else, null included,
                // leads down the preview path.
                isAssetAvailableToPlay.value = data.result.isPackActive == "1"
                // Availability is passed along with the request. The URL itself arrives later
                // through playerData.
                requestLiveTvPlayUrl(liveTvDetailViewModel, asset, isAssetAvailableToPlay)
                liveTvDetailViewModel.getFrequentlyPlayed(token, asset.element!!.code!!)
                liveTvDetailViewModel.getMoreLikeThis(token, asset.element!!.code!!)
            }
        } else if (data.result == null && !movedToPageNotFound.value) {
            // Set before navigating, so a later run of this effect with a null result does not
            // push the page again.
            movedToPageNotFound.value = true
            navController.navigate(DestinationScreens.AssetNotFound.route)
        }
    }
    // Keyed on loadData as well, so the URL is picked whether playerData arrives before or after
    // the detail effect sets the flag.
    LaunchedEffect(playerData.value, loadData.value) {
        val data = liveTvDetailViewModel.playerData.value
        // The code check keeps out a URL from an earlier channel. result.result is preferred over
        // cloudFront.videoUrl; when both are null, videoPlayUrl becomes null and nothing plays.
        if (loadData.value && data?.result?.assetData?.code == asset.element?.code) {
            videoPlayUrl.value = data?.result?.result ?: data?.result?.cloudFront?.videoUrl
        }
    }
    LaunchedEffect(videoPlayUrl.value) {
        // A null URL leaves the player untouched. A new URL clears the banner and ended flags,
        // loads the media and starts playback once the player is prepared.
        videoPlayUrl.value?.let { url ->
            isShowImage.value = false
            isVideoEnded.value = false
            exoPlayer.value.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.value.prepare()
            exoPlayer.value.playWhenReady = true
        }
    }
    // The listener copies the player's state into the flags; leaving releases the player.
    DisposableEffect(exoPlayer.value) {
        exoPlayer.value.addListener(playerListener)
        // The factory's result is the last expression of this block, which DisposableEffect
        // requires to be its dispose result.
        LiveTvDisposeEffectFactory(exoPlayer, assetData)(this)
    }
    // Leaving the screen puts the app back in portrait.
    DisposableEffect(Unit) {
        onDispose {
            // The global flag is cleared and sensor portrait is requested, whatever state the
            // screen was left in.
            AppConstant.RESET_ORIENTATION = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
    LaunchedEffect(configuration.orientation) {
        // Follows the configuration. The back handling below also clears the flag directly, before
        // the configuration has changed.
        isScreenLandscape.value = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    LaunchedEffect(isShowControls.value) {
        // LaunchedEffect cancels the running coroutine when its key changes, so every show or hide
        // restarts the routine's delay.
        LiveTvHideControlsRoutine(isShowControls).hideAfterDelay()
    }
    LaunchedEffect(isScreenLocked.value) {
        // Locking hides the controls. The player box's click is also disabled while locked, so the
        // controls stay hidden.
        if (isScreenLocked.value) isShowControls.value = false
    }
    // The qualities offered are the heights of the stream's video tracks, with "Auto" first.
    LaunchedEffect(isFetchTracks.value) {
        if (isFetchTracks.value) {
            // Cleared first so the listener's next signal starts this effect again.
            isFetchTracks.value = false
            // Example: video tracks with heights 720, 1080, 720 and 480 give [1080, 720, 480].
            // Heights of 0 or below are dropped.
            val heights = exoPlayer.value.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
                .flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).height } }
                .filter { it > 0 }.distinct().sortedDescending()
            // The list is filled only once, and later track reads leave it as it is. The example
            // above gives Auto, 1080p, 720p and 480p, with index 0 (Auto) selected.
            if (videoQualityList.value.isEmpty() && heights.isNotEmpty()) {
                videoQualityList.value = listOf("Auto") + heights.map { "${it}p" }
                selectedVideoQuality.intValue = 0
            }
        }
    }
    // The first time the channel plays, the play is recorded for "frequently played".
    LaunchedEffect(isVideoPlaying.value) {
        // Only a playable channel is recorded, and only once. isPlayRecorded uses plain remember,
        // so a rebuilt composition can record the play again.
        if (isVideoPlaying.value && isAssetAvailableToPlay.value && !isPlayRecorded.value) {
            isPlayRecorded.value = true
            // The saved start time and the current time in epoch milliseconds are both sent as
            // strings.
            liveTvDetailViewModel.addToFrequentlyPlayed(
                token,
                ContinueWatching(
                    asset.element?.code, asset.element?.type,
                    startTime.value.toString(), Calendar.getInstance().timeInMillis.toString()
                )
            )
        }
    }
    // The preview's position and length, read once a second while it plays.
    LaunchedEffect(isVideoPlaying.value, previewCurrentPosition.longValue) {
        // Only the preview path is timed. Because previewCurrentPosition is part of the key, each
        // new position written by updatePreviewPosition restarts this effect, so the readings
        // continue while the preview plays.
        if (isVideoPlaying.value && !isAssetAvailableToPlay.value) {
            updatePreviewDuration(exoPlayer, previewTotalDuration)
            updatePreviewPosition(exoPlayer, previewCurrentPosition, previewTotalDuration)
            syncPreviewSliderPosition(previewCurrentPosition, previewSliderPosition)
        }
    }
    // The programmes of the chosen date.
    LaunchedEffect(selectedIndex.intValue, epgDateData.value) {
        val dates = epgDateData.value?.result?.dates
        // Runs for a picked date once the date list is in. dates[index]!!.date!! throws on a null
        // entry or a null date, and an index past the end of the list also throws.
        if (selectedIndex.intValue >= 0 && !dates.isNullOrEmpty()) {
            // The previous date's programmes are cleared and the loading flag is raised before the
            // request for the new date.
            liveTvDetailViewModel.clearEpg()
            isEpgDataLoading.value = true
            liveTvDetailViewModel.getEPG(token, dates[selectedIndex.intValue]!!.date!!, asset.element!!.code!!)
        }
    }
    // "Now showing" is today's programme that started last.
    LaunchedEffect(todayEpgData.value) {
        // Zero-padded 24-hour HH:mm strings compare in time order, so a text comparison works. At
        // 14:05, with starts at 13:00, 14:00 and 15:00, lastOrNull picks the 14:00 programme. A
        // null start counts as "", which sorts before any time, and the list has to be in start
        // order.
        val now = SimpleDateFormat("HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
        currentContentText.value = todayEpgData.value?.lastOrNull { (it.startTime ?: "") <= now }?.name ?: ""
    }

    // A reminder is saved in the calendar once its permissions are granted.
    val saveReminder = {
        selectedEpgItem.value?.let { epg ->
            addedReminderEventId.value = addReminder(
                context, assetData.value?.result?.name,
                epgDateData.value?.result?.dates?.getOrNull(selectedIndex.intValue)?.date, epg
            )
        }
    }
    // The same array is used both for the check below and for the request.
    val calendarPermissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    // The launcher is registered during composition. Its callback saves the reminder only if every
    // requested permission was granted; refusing either one leaves no reminder.
    val reminderPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            if (grants.values.all { it }) saveReminder()
        }
    LaunchedEffect(checkReminderPermission.value) {
        // The flag is cleared first so the reminder icon can raise it again. If the permissions
        // are already granted, the reminder is saved at once; otherwise the system dialog is shown
        // and its callback does the saving.
        if (checkReminderPermission.value) {
            checkReminderPermission.value = false
            if (calendarPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                saveReminder()
            } else {
                reminderPermissionLauncher.launch(calendarPermissions)
            }
        }
    }
    LaunchedEffect(selectedEpgItem.value) {
        // Also runs on first composition, so the icon starts untinted. A saved id belongs only to
        // the programme it was made for.
        addedReminderEventId.value = ""
    }

    // Back leaves landscape first, then the screen; while locked it does nothing.
    BackHandler(enabled = isScreenLandscape.value) { isBackPressed.value = true }
    // This handler is added after the landscape one. The back dispatcher gives the press to the
    // most recently added enabled callback, so while the screen is locked this one takes the press
    // and consumes it.
    BackHandler(enabled = isScreenLocked.value) { }
    LaunchedEffect(isBackPressed.value) {
        if (isBackPressed.value) {
            // Portrait is requested and the flag is cleared straight away. In portrait,
            // LiveTvDetailBackAction handles leaving the screen.
            if (isScreenLandscape.value) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                isScreenLandscape.value = false
            } else {
                LiveTvDetailBackAction(navController)()
            }
            // Reset so the next back press starts this effect again.
            isBackPressed.value = false
        }
    }

    // The player area: the video (or the channel's banner), its controls and the back button.
    val playerContent: @Composable BoxScope.() -> Unit = {
        if (videoPlayUrl.value != null && !isShowImage.value) {
            // factory creates the player view once, and update runs on recomposition, so a change
            // to resizeMode reaches the existing view.
            AndroidView(
                factory = LiveTvPlayerViewFactory(context, resizeMode, exoPlayer, assetData),
                update = LiveTvResizeModeUpdater(resizeMode),
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Shown while there is no URL or while the listener has set isShowImage. The loading
            // and error content both get the asset data.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context).data(assetData.value?.result?.imageLandscape).crossfade(true).build(),
                contentDescription = "banner",
                modifier = Modifier.fillMaxSize(),
                loading = { BannerLoadingContent(assetData)(this, it) },
                error = { BannerErrorContent(assetData)(this, it) },
                contentScale = ContentScale.Crop
            )
        }
        if (isShowProgressBar.value) {
            CircularProgressIndicator(color = colorResource(R.color.primary_color))
        }
        if (isAssetAvailableToPlay.value) {
            // The full controls appear only for a channel the user may play. The preview branch
            // below also needs a URL.
            AnimatedVisibility(visible = isShowControls.value, enter = fadeIn(), exit = fadeOut()) {
                LiveTvDetailAnimatedContent(
                    isScreenLandscape, resizeMode, videoQualityList, isShowVideoQuality,
                    isShowFrequentlyPlayed, isShowControls, assetData, frequentlyPlayedData, exoPlayer,
                    isShowMoreLikeThis, activity, isScreenLocked, sliderPosition
                )(this)
            }
        } else if (videoPlayUrl.value != null) {
            // The preview: play / pause, its title and mute, and a seek bar.
            AnimatedVisibility(visible = isShowControls.value, enter = fadeIn(), exit = fadeOut()) {
                LiveTvDetailConstraintLayoutContent(exoPlayer, assetData)(this)
            }
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The title and mute controls sit outside AnimatedVisibility, so they stay on the
                // preview whether or not the other controls are shown.
                LiveTvDetailScreenTitleAndMute(this, isMuted, exoPlayer, currentVolume)()
            }
            val interactionSource = remember { MutableInteractionSource() }
            // coerceAtLeast stops the range from being 0..0 before the duration is known, so a
            // duration of 0 gives 0..1. Dragging changes only previewSliderPosition; the seek
            // happens when the drag ends.
            Slider(
                value = previewSliderPosition.longValue.toFloat(),
                onValueChange = PreviewSeekSliderChange(previewSliderPosition),
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                valueRange = 0f..previewTotalDuration.longValue.toFloat().coerceAtLeast(1f),
                onValueChangeFinished = PreviewSeekAction(previewSliderPosition, previewCurrentPosition, exoPlayer),
                interactionSource = interactionSource,
                thumb = SliderThumbContent(interactionSource),
                track = ComposableSingletonsLiveTvDetailScreen.lambda_2
            )
            // Replay appears only after the listener has marked the video as ended.
            if (isVideoEnded.value) {
                Icon(
                    imageVector = Icons.Rounded.Replay,
                    contentDescription = "Replay",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.forty_eight_dp))
                        .clickable(onClick = LiveTvDetailReplayAction(exoPlayer, isVideoEnded)),
                    tint = Color.White
                )
            }
        }
        Row(modifier = Modifier.align(Alignment.TopStart).fillMaxWidth()) {
            AnimatedVisibility(visible = isShowControls.value, enter = fadeIn(), exit = fadeOut()) {
                BackButtonContent(this@Row, isBackPressed, isScreenLandscape)(this)
            }
            // The channel title and now-showing text appear only in landscape, together with the
            // controls.
            AnimatedVisibility(visible = isShowControls.value && isScreenLandscape.value, enter = fadeIn(), exit = fadeOut()) {
                LiveTvTitleColumn(this@Row, assetData, currentContentText)
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.bg_color))) {
        // Uses the same code check as the detail effect, so data from an earlier channel never
        // draws the page. Until a matching reply arrives, only the placeholder shows.
        if (assetData.value?.result == null || assetData.value?.result?.code != asset.element?.code) {
            // Placeholder while the detail loads.
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                LiveTvDetailScreenConstraintLayoutContent(this)()
            }
        } else {
            // In portrait, the player and the info scroll together. In landscape, the player takes
            // the whole screen.
            Column(
                modifier = if (isScreenLandscape.value) Modifier.fillMaxSize()
                else Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState())
            ) {
                // aspectRatio sets the height to the width divided by 1.78; for example, 356dp
                // wide gives 200dp tall. Taps toggle the controls unless the screen is locked.
                Box(
                    modifier = (if (isScreenLandscape.value) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(1.78f))
                        .background(Color.Black)
                        .clickable(enabled = !isScreenLocked.value, onClick = LiveTvToggleControlsAction(isShowControls)),
                    contentAlignment = Alignment.Center,
                    content = playerContent
                )
                if (!isScreenLandscape.value) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        LiveTvDetailScreenConstraintLayoutContent(
                            isShowEpg, isAssetAvailableToPlay, assetData, isWatchlistAdded, liveTvDetailViewModel,
                            asset, status, context, currentContentText, sharedViewModel, navController, epgDateData,
                            selectedIndex, isShowUpcomingProgramDates, isEpgDataLoading, epgData, todayEpgData,
                            todayData, selectedEpgItem, isShowUpcomingProgram, frequentlyPlayedData,
                            recommendationData, isScreenLandscape
                        )
                    }
                }
            }

            // Frequently played, over the landscape player.
            if (isShowFrequentlyPlayed.value && frequentlyPlayedData.value?.result != null) {
                // A false show hides the overlay. A picked asset, when present, is opened through
                // assetClick.
                val showFrequentlyPlayed: (Pair<Boolean, Asset?>) -> Unit = { (show, picked) ->
                    isShowFrequentlyPlayed.value = show
                    picked?.let { CommonActions.assetClick(it, sharedViewModel, navController) }
                }
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val (background, close, row) = createRefs()
                    // The no-op click consumes taps, so they do not reach the player box beneath
                    // and toggle its controls.
                    Box(
                        modifier = Modifier
                            .constrainAs(background, FrequentlyPlayedDialogFillParent)
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.85f))
                            .clickable(onClick = FrequentlyPlayedDialogNoOp)
                    )
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .constrainAs(close, FrequentlyPlayedDialogStartTopLink)
                            .padding(dimensionResource(R.dimen.sixteen_dp))
                            .clickable(onClick = FrequentlyPlayedDialogShowMoreClick(showFrequentlyPlayed)),
                        tint = Color.White
                    )
                    // assetData.value cannot be null here, because this branch is reached only
                    // when its result is non-null.
                    LazyRow(
                        modifier = Modifier.constrainAs(row, LiveTvDetailFillParentFirst),
                        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.sixteen_dp)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp)),
                        content = FrequentlyPlayedRow(frequentlyPlayedData.value, assetData.value!!, showFrequentlyPlayed)
                    )
                }
            }
            // More like this, over the landscape player.
            if (isShowMoreLikeThis.value) {
                // A null reply gives an empty grid rather than hiding the overlay.
                val items = recommendationData.value?.result ?: emptyList()
                // Every picked asset is opened, with the overlay shown or hidden as the pair says.
                val showMoreLikeThis: (Pair<Boolean, Asset>) -> Unit = { (show, picked) ->
                    isShowMoreLikeThis.value = show
                    CommonActions.assetClick(picked, sharedViewModel, navController)
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.85f))
                        .clickable(onClick = ShowMoreLikeThisNoOp)
                ) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.fifty_six_dp)),
                        contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp)),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp))
                    ) {
                        items(items.size) { MoreLikeThisItemContent(items, showMoreLikeThis)(this, it) }
                    }
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(dimensionResource(R.dimen.sixteen_dp))
                            .clickable { isShowMoreLikeThis.value = false },
                        tint = Color.White
                    )
                }
            }
            // Composed last in this branch, so the lock overlay sits above the player and both
            // overlays.
            AnimatedVisibility(visible = isScreenLocked.value, enter = fadeIn(), exit = fadeOut()) {
                LockOverlayContent(isScreenLocked, isBackPressed)
            }
        }

        // Video quality.
        if (isShowVideoQuality.value) {
            // Sets both the flag and the index. The dismiss action is built with the current
            // index.
            val showVideoQuality: (Pair<Boolean, Int>) -> Unit = { (show, quality) ->
                isShowVideoQuality.value = show
                selectedVideoQuality.intValue = quality
            }
            Dialog(onDismissRequest = SelectVideoQualityAction(showVideoQuality, selectedVideoQuality.intValue)) {
                // The list gets the track selector along with the labels and the current index.
                LazyColumn(
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.85f), RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                        .padding(vertical = dimensionResource(R.dimen.twelve_dp)),
                    content = VideoQualityList(videoQualityList.value, showVideoQuality, trackSelector, selectedVideoQuality.intValue)
                )
            }
        }
        // EPG dates.
        val epgDates = epgDateData.value?.result?.dates?.filterNotNull()
        // Null dates are dropped before the list is built, and the dialog opens only if at least
        // one date remains.
        if (isShowUpcomingProgramDates.value && !epgDates.isNullOrEmpty()) {
            val upcomingProgramDate: (Pair<Boolean, Int>) -> Unit = { (show, index) ->
                isShowUpcomingProgramDates.value = show
                selectedIndex.intValue = index
            }
            // Like the quality dialog, its dismiss action is built with the current index.
            Dialog(onDismissRequest = SelectUpcomingDateAction(upcomingProgramDate, selectedIndex.intValue)) {
                LazyColumn(
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.85f), RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                        .padding(vertical = dimensionResource(R.dimen.twelve_dp)),
                    content = UpcomingProgramDateList(epgDates, upcomingProgramDate, 0, selectedIndex.intValue)
                )
            }
        }
        // An upcoming programme, with its reminder.
        if (isShowUpcomingProgram.value && selectedEpgItem.value != null) {
            // The dismiss action is given a setter for this dialog's flag.
            Dialog(onDismissRequest = DismissUpcomingProgramAction { isShowUpcomingProgram.value = it }) {
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.bg_color), RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                        .padding(dimensionResource(R.dimen.sixteen_dp))
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth().aspectRatio(1.78f),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                        content = UpcomingProgramCard(selectedEpgItem.value)
                    )
                    Row(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.twelve_dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = selectedEpgItem.value?.name ?: "",
                                color = colorResource(R.color.text_color),
                                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily
                            )
                            Text(
                                text = selectedEpgItem.value?.startTime ?: "",
                                color = colorResource(R.color.synopsis_text_color),
                                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                fontFamily = customFontFamily
                            )
                        }
                        // Tinted with the primary colour while a reminder id is held. The click
                        // action gets checkReminderPermission, the flag the permission effect
                        // above consumes.
                        Icon(
                            painter = painterResource(R.drawable.ic_calender),
                            contentDescription = "Reminder",
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.twenty_four_dp))
                                .clickable(onClick = ReminderToggleAction(context, addedReminderEventId, checkReminderPermission)),
                            tint = if (addedReminderEventId.value.isNotEmpty()) colorResource(R.color.primary_color)
                            else colorResource(R.color.text_color)
                        )
                    }
                }
            }
        }
    }
}

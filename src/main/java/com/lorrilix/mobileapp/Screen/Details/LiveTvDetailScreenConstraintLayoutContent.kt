/*
 * Builds the scrolling body of the live TV detail screen inside a ConstraintLayoutScope the caller
 * supplies, stacking the thumbnail, info block, now‑showing text, subscribe button, synopsis and a
 * column of list sections top to bottom. Every block is linked to the bottom of the block before
 * it, so removing or reordering one means relinking the next. The composable reads observable
 * state holders owned by the caller and writes several of them back while composing (EPG
 * visibility, loading flag, selected date index, cached today list). Those writes drive what the
 * EPG section shows next: shimmer, a programme row, a "not available" message, or nothing. The
 * class at the end draws a separate shimmer skeleton with its own refs for when the detail data is
 * not ready.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.EpgCard
import com.lorrilix.mobileapp.Component.ExpandableText
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.Epg.Date.EpgDateData
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg
import com.lorrilix.mobileapp.Model.Epg.Epg.EpgData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.nexgtv.utils.ImageUtils
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import kotlin.jvm.internal.Ref

/**
 * Content of the live TV detail screen's ConstraintLayout: thumbnail, info, now showing,
 * subscribe button, synopsis, EPG and the frequently played / recommendation rows.
 */
@Composable
fun ConstraintLayoutScope.LiveTvDetailScreenConstraintLayoutContent(
    isShowEpg: MutableState<Boolean>,
    isAssetAvailableToPlay: MutableState<Boolean>,
    assetData: State<AssetData?>,
    isWatchlistAdded: MutableState<Boolean>,
    liveTvDetailViewModel: LiveTvDetailViewModel,
    asset: Ref.ObjectRef<Asset>,
    status: State<ConnectionManager.Status?>,
    context: Context,
    currentContentText: MutableState<String>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    epgDateData: State<EpgDateData?>,
    selectedIndex: MutableIntState,
    isShowUpcomingProgramDates: MutableState<Boolean>,
    isEpgDataLoading: MutableState<Boolean>,
    epgData: State<EpgData?>,
    todayEpgData: MutableState<List<Epg>?>,
    todayData: MutableState<Boolean>,
    selectedEpgItem: MutableState<Epg?>,
    isShowUpcomingProgram: MutableState<Boolean>,
    frequentlyPlayedData: State<FrequentlyPlayedData?>,
    recommendationData: State<FrequentlyPlayedData?>,
    isScreenLandscape: MutableState<Boolean>,
) {
    // Seven refs chain the layout vertically: thumbnail, info block, now‑showing label, current
    // programme text, subscribe row, synopsis, then the list column.
    val (refThumbnail, refLblNow, refGenreEpg, refImgPlay, refPlay, ref2, ref3) = createRefs()

    // Composition context used to build the thumbnail image request; the context parameter is only
    // passed on to the info block helper.
    val localContext = LocalContext.current

    // Expects assetData.value and its result to be non-null here; the !! would throw while
    // composing otherwise. Requests a 512 by 512 rendition of the square image and fades it in
    // once it arrives.
    val imageRequest = ImageRequest.Builder(localContext)
        .data(ImageUtils.getImageUrl(assetData.value!!.result!!.imageSquare, 512, 512))
        .crossfade(true)
        .build()

    // The constrainAs block has no links, so the thumbnail sits at the layout's top-start corner.
    // The start and top padding are applied before the width, so the 80 dp width and the 1:1 ratio
    // apply to the image itself and the padding is added outside it.
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = "square",
        modifier = Modifier
            .constrainAs(refThumbnail) {
            }
            .padding(
                top = dimensionResource(R.dimen.twenty_dp),
                start = dimensionResource(R.dimen.sixteen_dp)
            )
            .width(dimensionResource(R.dimen.eighty_dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
            .aspectRatio(1f),
        loading = {
            when (assetData.value?.result?.assetSubtype) {
                "MOVIE" -> {
                    // Only the "MOVIE" and "TV_SHOW" subtypes get a placeholder while loading; any
                    // other subtype, or a null one, shows nothing until the image arrives.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(dimensionResource(R.dimen.forty_dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_movie),
                            contentDescription = "movie",
                            modifier = Modifier.fillMaxSize(),
                            tint = colorResource(R.color.icon_color)
                        )
                    }
                }

                "TV_SHOW" -> {
                    // Same placeholder box as the movie case, only with the TV show drawable.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(dimensionResource(R.dimen.forty_dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_tv_show),
                            contentDescription = "test logo",
                            modifier = Modifier.fillMaxSize(),
                            tint = colorResource(R.color.icon_color)
                        )
                    }
                }
            }
        },

        error = {
            when (assetData.value?.result?.assetSubtype) {
                "MOVIE" -> {
                    // The error slot repeats the loading slot case for case, so a failed load
                    // keeps the placeholder icon instead of leaving an empty square.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(dimensionResource(R.dimen.forty_dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_movie),
                            contentDescription = "movie",
                            modifier = Modifier.fillMaxSize(),
                            tint = colorResource(R.color.icon_color)
                        )
                    }
                }

                "TV_SHOW" -> {
                    // TV show fallback on error, identical to the loading variant.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(dimensionResource(R.dimen.forty_dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_tv_show),
                            contentDescription = "test logo",
                            modifier = Modifier.fillMaxSize(),
                            tint = colorResource(R.color.icon_color)
                        )
                    }
                }
            }
        },

        contentScale = ContentScale.Crop
    )

    // Labels and Info Section
    ConstraintLayout(
        modifier = Modifier.constrainAs(refLblNow) {
            // Anchors the info block directly below the thumbnail and stretches it between the
            // parent's edges; the 16 dp padding is then taken from that stretched width.
            top.linkTo(refThumbnail.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
            .padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.sixteen_dp),
                end = dimensionResource(R.dimen.sixteen_dp)
            )
            .fillMaxWidth()
    ) {
        // Name, languages and genres, the watchlist toggle and the share icon.
        LiveTvDetailConstraintContent(this, assetData, isWatchlistAdded, liveTvDetailViewModel, asset, status, context)()
    }

    // Channel info text
    Text(
        text = stringResource(R.string.now_showing),
        modifier = Modifier.constrainAs(refGenreEpg) {
            // Linked under the title block above.
            top.linkTo(refLblNow.bottom)
            // Its start is linked to the parent but its end is not, so the label keeps its text
            // width and does not stretch across the screen.
            start.linkTo(parent.start)
            // Gone collapses the label to zero size in the constraint layout; the programme text
            // below links to its bottom, so both disappear together and the subscribe row moves
            // up.
            visibility = if (isShowEpg.value) Visibility.Visible else Visibility.Gone
        }
            .padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.twenty_dp)
            )
            .background(
                color = colorResource(R.color.now_showing_color),
                shape = RoundedCornerShape(dimensionResource(R.dimen.four_dp))
            )
            .border(
                dimensionResource(R.dimen.one_dp),
                colorResource(R.color.now_showing_border_color),
                shape = RoundedCornerShape(dimensionResource(R.dimen.four_dp))
            )
            .padding(
                start = dimensionResource(R.dimen.four_dp),
                end = dimensionResource(R.dimen.four_dp),
                bottom = dimensionResource(R.dimen.two_dp)
            ),
        color = Color.White,
        fontSize = fontDimensionResource(R.dimen.twelve_sp),
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // Shows currentContentText, which the caller fills; maxLines = 1 together with
    // horizontalScroll lets a long title be scrolled sideways instead of wrapping.
    Text(
        text = currentContentText.value,
        modifier = Modifier.constrainAs(refImgPlay) {
            // Sits below the now‑showing label and follows the same isShowEpg visibility rule, so
            // the two are always shown or hidden together.
            top.linkTo(refGenreEpg.bottom)
            start.linkTo(parent.start)
            visibility = if (isShowEpg.value) Visibility.Visible else Visibility.Gone
        }
            .padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.twenty_dp),
                end = dimensionResource(R.dimen.sixteen_dp)
            )
            .horizontalScroll(rememberScrollState()),
        color = colorResource(R.color.text_color),
        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily,
        textAlign = TextAlign.Start,
        lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // Padding is applied before constrainAs, clickable and background, so the 20 dp top and 16 dp
    // side margins are neither tappable nor painted with the gradient.
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.twenty_dp))
            .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
            .constrainAs(refPlay) {
                // Placement comes from a helper that receives the programme text ref and the
                // play-availability flag; its result is applied to this ConstrainScope.
                ContentTextConstraints(refImgPlay, isAssetAvailableToPlay)(this)
            }
            .clickable(onClick = SubscribeForPackAction(sharedViewModel, asset, navController))
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(R.color.paid_btn_start_color),
                        colorResource(R.color.paid_btn_end_color)
                    )
                ),
                RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
            )
            .padding(vertical = dimensionResource(R.dimen.twelve_dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Star icon and label are centred in the row, and the gradient runs from the paid start
        // colour on the left to the end colour on the right.
        Icon(
            painter = painterResource(R.drawable.ic_subscription_star),
            contentDescription = "Paid",
            modifier = Modifier
                .width(dimensionResource(R.dimen.twenty_four_dp))
                .height(dimensionResource(R.dimen.twenty_four_dp)),
            tint = Color.Black
        )
        // Black text on the gradient; the 8 dp start padding is the gap after the star icon.
        Text(
            text = stringResource(R.string.subscribe_to_watch),
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.eight_dp)),
            color = Color.Black,
            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
        )
    }
    // A missing synopsis is shown as empty text.
    ExpandableText(
        modifier = Modifier
            .constrainAs(ref2) {
                // The synopsis is placed relative to the subscribe row through a constraint helper
                // that takes refPlay.
                LiveTvDetailBelowSubscribeConstraints(refPlay)(this)
            }
            .padding(dimensionResource(R.dimen.sixteen_dp)),
        text = assetData.value?.result?.synopsis ?: "",
        minimizedMaxLines = 2,
    )

    // List sections
    Column(
        modifier = Modifier
            .constrainAs(ref3) {
                // The column is linked below the synopsis through a helper and holds the EPG
                // section, the frequently played row, the more-like-this row and the bottom
                // spacer, in that order.
                LiveTvDetailBelowSynopsisConstraints(ref2)(this)
            }
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // EPG Section
        if (epgDateData.value != null && epgDateData.value!!.responseCode != null) {
            // No dates, or a null result, also skips the whole EPG section, including its header.
            val epgDate = epgDateData.value!!.result?.dates
            if (!epgDate.isNullOrEmpty()) {

                // -1 marks no date chosen yet; it is reset to 0 here, the first date, so the
                // header and today's cache logic below always see a real index.
                if (selectedIndex.intValue == -1) {
                    selectedIndex.intValue = 0
                }

                // Upcoming programmes header
                if (isShowEpg.value) {

                    // Everything from the header down sits inside this isShowEpg check, so hiding
                    // the EPG also hides the header and the date arrow. The only assignment of
                    // true in this function lies inside the same check, so making it visible again
                    // after it is cleared has to come from outside.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.sixteen_dp),
                                end = dimensionResource(R.dimen.twelve_dp),
                                top = dimensionResource(R.dimen.eight_dp)
                            )
                    ) {

                        // Index 0 shows only the upcoming programmes string; any higher index
                        // appends that date's label, for example index 2 gives "<upcoming
                        // programmes> - <label of dates[2]>". The label must be non-null or !!
                        // throws.
                        Text(
                            text = selectedIndex.intValue.let { index ->
                                if (index > 0) {
                                    val selectedEpgDate = epgDate[index]
                                    "${stringResource(R.string.upcoming_programmes)} - ${selectedEpgDate!!.label!!}"
                                } else "${stringResource(R.string.upcoming_programmes)}"
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = colorResource(R.color.text_color),
                            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The arrow is aligned to the end of the same Box as the full-width header
                        // text, so it draws over the text's trailing edge instead of taking its
                        // own space.
                        Icon(
                            imageVector = Icons.Rounded.KeyboardArrowRight,
                            contentDescription = "GO",
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(dimensionResource(R.dimen.twenty_four_dp))
                                .align(Alignment.CenterEnd)
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                .clickable {
                                    // Only flips the flag; showing or hiding the date list is up
                                    // to whoever observes isShowUpcomingProgramDates.
                                    isShowUpcomingProgramDates.value =
                                        !isShowUpcomingProgramDates.value
                                }
                        )
                    }

                    // Loading placeholders
                    if (isEpgDataLoading.value) {
                        // Three 140 dp shimmer squares stand in for the programme cards while
                        // isEpgDataLoading is true; the 16 dp gaps match the spacing of the real
                        // row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    top = dimensionResource(R.dimen.forty_dp),
                                    start = dimensionResource(R.dimen.sixteen_dp),
                                    bottom = dimensionResource(R.dimen.thirty_two_dp)
                                )
                        ) {
                            // First placeholder has no start padding because the row's own 16 dp
                            // start padding already provides it.
                            Box(
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.hundred_forty_dp))
                                    .height(dimensionResource(R.dimen.hundred_forty_dp))
                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                    .shimmerEffect()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                                    .width(dimensionResource(R.dimen.hundred_forty_dp))
                                    .height(dimensionResource(R.dimen.hundred_forty_dp))
                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                    .shimmerEffect()
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                                    .width(dimensionResource(R.dimen.hundred_forty_dp))
                                    .height(dimensionResource(R.dimen.hundred_forty_dp))
                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                    .shimmerEffect()
                            )
                        }
                    }

                    // A non-empty programme list forces the EPG visible and ends loading, which
                    // also removes the shimmer row above on the next composition.
                    if (epgData.value != null && epgData.value!!.result != null
                        && !epgData.value!!.result!!.epg.isNullOrEmpty()
                    ) {
                        // Both writes happen during composition; each changed value schedules
                        // another pass, which takes this same branch again and leaves them
                        // unchanged.
                        isShowEpg.value = true
                        isEpgDataLoading.value = false

                        // Today's EPG is cached on first load and reused for index 0
                        var currentEpgData = if (selectedIndex.intValue == 0) {
                            // The cache is filled only when empty and todayData is set to true at
                            // the same moment, so later passes at index 0 keep showing the first
                            // list cached even if epgData changes. The cast assumes the result
                            // list is an ArrayList.
                            if (todayEpgData.value.isNullOrEmpty()) {
                                todayEpgData.value = epgData.value!!.result!!.epg as ArrayList<Epg>
                                todayData.value = true
                            }
                            todayEpgData.value
                        } else {
                            // For any other date the row uses the latest response directly,
                            // without caching.
                            epgData.value!!.result!!.epg
                        }

                        // Horizontal programme row with 16 dp content padding at both ends and 16
                        // dp between cards.
                        LazyRow(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.sixteen_dp)),
                            horizontalArrangement = Arrangement.spacedBy(
                                dimensionResource(R.dimen.sixteen_dp)
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // currentEpgData has a nullable type, so let guards it; neither branch
                            // above leaves it null in practice.
                            currentEpgData?.let { epgList ->
                                items(epgList) { epgItem ->
                                    EpgCard(
                                        time = epgItem.startTime,
                                        image = epgItem.programImage,
                                        title = epgItem.name,
                                        itemClick = {
                                            selectedEpgItem.value = epgItem
                                            isShowUpcomingProgram.value = true
                                        }
                                    )
                                }
                            }
                        }
                    } else if (epgData.value != null && epgData.value!!.responseCode != null) {
                        // Reached when the response exists with a code but no programmes. Codes
                        // 200, 300 and 400 end the loading state; any other code leaves the flag
                        // as it was.
                        val responseCode = epgData.value!!.responseCode
                        if (responseCode == 200 || responseCode == 300 || responseCode == 400) {
                            isEpgDataLoading.value = false
                        }

                        // Trace: index 0 with code 200 hides the EPG; code 300 or 400 on any date
                        // hides it; code 200 on a later date reaches the message below. Any other
                        // code shows the message only if loading was already false, otherwise the
                        // shimmer stays.
                        if (!isEpgDataLoading.value) {
                            if (selectedIndex.intValue == 0 && epgData.value!!.responseCode == 200) {
                                isShowEpg.value = false
                            } else if (epgData.value!!.responseCode == 300 || epgData.value!!.responseCode == 400) {
                                isShowEpg.value = false
                            } else {
                                // Names the selected date via its label, which must be non-null or
                                // !! throws; 60 dp above and below keep the empty state roughly as
                                // tall as a card row.
                                Text(
                                    text = "Epg is not available for " + epgDate[selectedIndex.intValue]!!.label!!,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(
                                            top = dimensionResource(R.dimen.sixty_dp),
                                            bottom = dimensionResource(R.dimen.sixty_dp),
                                            start = dimensionResource(R.dimen.twenty_four_dp),
                                            end = dimensionResource(R.dimen.twenty_four_dp)
                                        ),
                                    color = colorResource(R.color.synopsis_text_color),
                                    fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }

        // Header and row appear together only when the response is present, has a responseCode and
        // a non-empty result.
        if (frequentlyPlayedData.value != null && frequentlyPlayedData.value!!.responseCode != null
            && !frequentlyPlayedData.value!!.result.isNullOrEmpty()
        ) {
            // Section title, padded 24 dp from the content above.
            Text(
                text = stringResource(R.string.frequently_played),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.twenty_four_dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Same spacing rules as the programme row: 16 dp content padding and 16 dp between
            // cards.
            LazyRow(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.eight_dp))
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.sixteen_dp)),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(R.dimen.sixteen_dp)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null type or subtype becomes the text "null" through ?.uppercase().toString(),
                // so the lookup always receives two non-null strings.
                frequentlyPlayedData.value?.result?.let { playerList ->
                    items(playerList.size) { position ->
                        var type = CommonFunctions.getCollectionType(
                            playerList[position].type?.uppercase().toString(),
                            playerList[position].assetSubtype?.uppercase().toString()
                        )
                        // Only "VOD", "EPISODE" and "LIVE_TV" render a card; any other type leaves
                        // that list position with no content.
                        when (type) {
                            "VOD" -> {
                                // VOD and EPISODE items share the same card with identical
                                // arguments.
                                VodFrequPlay(
                                    context = LocalContext.current,
                                    item = playerList[position],
                                    sharedViewModel = sharedViewModel,
                                    navController = navController,
                                    donationType = sharedViewModel.donationType
                                )
                            }

                            "EPISODE" -> {
                                VodFrequPlay(
                                    context = LocalContext.current,
                                    item = playerList[position],
                                    sharedViewModel = sharedViewModel,
                                    navController = navController,
                                    donationType = sharedViewModel.donationType
                                )
                            }

                            "LIVE_TV" -> {
                                // Live items get the live card; the donation type is passed under
                                // the parameter name getDonationType.
                                LiveFrequPlay(
                                    context = LocalContext.current,
                                    item = playerList[position],
                                    sharedViewModel = sharedViewModel,
                                    navController = navController,
                                    getDonationType = sharedViewModel.donationType
                                )
                            }
                        }
                    }
                }
            }
        }

        // Same visibility rule as the frequently played section: present, with a code, and a
        // non-empty result.
        if (recommendationData.value != null && recommendationData.value!!.responseCode != null
            && !recommendationData.value!!.result.isNullOrEmpty()
        ) {
            // Section title for the recommendation row, with the same padding and style as the
            // frequently played title.
            Text(
                text = stringResource(R.string.more_like_this),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.twenty_four_dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Recommendation row, laid out exactly like the frequently played row.
            LazyRow(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.eight_dp))
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.sixteen_dp)),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(R.dimen.sixteen_dp)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Builds cards from recommendationData with the same type routing as the
                // frequently played row, so a change to one mapping usually needs the other.
                recommendationData.value?.result?.let { playerList ->
                    items(playerList.size) { position ->
                        var type = CommonFunctions.getCollectionType(
                            playerList[position].type?.uppercase().toString(),
                            playerList[position].assetSubtype?.uppercase().toString()
                        )
                        // Same three handled types; anything else renders nothing at that
                        // position.
                        when (type) {
                            "VOD" -> {
                                // VOD card for recommended video items.
                                VodFrequPlay(
                                    context = LocalContext.current,
                                    item = playerList[position],
                                    sharedViewModel = sharedViewModel,
                                    navController = navController,
                                    donationType = sharedViewModel.donationType
                                )
                            }

                            "EPISODE" -> {
                                // Episodes reuse the VOD card here too.
                                VodFrequPlay(
                                    context = LocalContext.current,
                                    item = playerList[position],
                                    sharedViewModel = sharedViewModel,
                                    navController = navController,
                                    donationType = sharedViewModel.donationType
                                )
                            }

                            "LIVE_TV" -> {
                                // Live card for recommended channels.
                                LiveFrequPlay(
                                    context = LocalContext.current,
                                    item = playerList[position],
                                    sharedViewModel = sharedViewModel,
                                    navController = navController,
                                    getDonationType = sharedViewModel.donationType
                                )
                            }
                        }
                    }
                }
            }
        }

        // Bottom spacing
        if (!isScreenLandscape.value) {
            // In portrait the spacer's height equals the navigation bar inset, so the last row is
            // not drawn under the bar; in landscape no space is added.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
            )
        }
    }
}

/**
 * Wraps a ConstraintLayoutScope so the loading skeleton can be drawn by calling the instance as a
 * composable; it has to be invoked during composition inside the ConstraintLayout that owns the
 * scope.
 */
class LiveTvDetailScreenConstraintLayoutContent(
    private val constraintScope: ConstraintLayoutScope
) {
    // Loading placeholder: a spinner over the player area and shimmer blocks for the details below.
    @Composable
    operator fun invoke() {
        // with makes createRefs and constrainAs resolve against the wrapped scope, so these refs
        // belong to the caller's ConstraintLayout.
        with(constraintScope) {

            // Seven refs stack the skeleton blocks; each block links its top to the bottom of the
            // one before it.
            val (layoutPlayerRef, layoutHeadingRef, layoutLiveProgressRef, layoutRadioGroupRef,
                layoutContinuereadingRef, layoutContentDetailRef, layoutFunctionRef) = createRefs()

            // Player area: full width with height equal to width / 1.78, for example about 202 dp
            // tall at 360 dp wide, with a spinner in the centre.
            Box(
                modifier = Modifier
                    .constrainAs(layoutPlayerRef) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .aspectRatio(1.78f),
                contentAlignment = Alignment.TopStart

            ) {
                // Spinner uses the primary colour with a 4 dp stroke.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.primary_color),
                    strokeWidth = dimensionResource(id = R.dimen.four_dp)
                )

            }

            // 80 dp square shimmer below the player; the padding is applied before the width, so
            // the square is 80 dp inside a 16 dp margin.
            Box(
                modifier = Modifier
                    .constrainAs(layoutHeadingRef) {
                        top.linkTo(layoutPlayerRef.bottom)

                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .width(dimensionResource(id = R.dimen.eighty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                    .aspectRatio(1f)
                    .shimmerEffect()

            )

            // Column of text bars to the right of the square, starting level with its top and
            // stretched to the parent's end.
            Column(
                modifier = Modifier.constrainAs(layoutLiveProgressRef) {
                    top.linkTo(layoutHeadingRef.top)
                    start.linkTo(layoutHeadingRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }.padding(
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // First bar 120 dp wide by 20 dp tall.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                        .height(dimensionResource(id = R.dimen.twenty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                        .shimmerEffect()

                )

                // Second bar is wider, 180 dp, with a 4 dp gap above it.
                Box(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.four_dp))
                        .width(dimensionResource(id = R.dimen.hundred_eighty_dp))
                        .height(dimensionResource(id = R.dimen.twenty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                        .shimmerEffect()

                )
            }

            // Bar below the square block, 120 dp by 20 dp inside a 16 dp margin.
            Box(
                modifier = Modifier
                    .constrainAs(layoutRadioGroupRef) {
                        top.linkTo(layoutHeadingRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                    .height(dimensionResource(id = R.dimen.twenty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .shimmerEffect()

            )
            // No width is set, so only its height and padding size this block.
            Box(
                modifier = Modifier
                    .constrainAs(layoutContinuereadingRef) {
                        top.linkTo(layoutRadioGroupRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .height(dimensionResource(id = R.dimen.sixty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .shimmerEffect()

            )
            // Another 120 by 20 dp bar under the previous block.
            Box(
                modifier = Modifier
                    .constrainAs(layoutContentDetailRef) {
                        top.linkTo(layoutContinuereadingRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                    .height(dimensionResource(id = R.dimen.twenty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .shimmerEffect()

            )

            // Row of three 150 dp shimmer squares at the bottom of the skeleton.
            Row (
                modifier = Modifier
                    .constrainAs(layoutFunctionRef) {
                        top.linkTo(layoutContentDetailRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // First square has no start padding; the row's 16 dp padding supplies it.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect()

                )
                // Second square, 16 dp after the first.
                Box(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect()

                )
                // Third square, 16 dp after the second.
                Box(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect()

                )
            }



        }
    }

}

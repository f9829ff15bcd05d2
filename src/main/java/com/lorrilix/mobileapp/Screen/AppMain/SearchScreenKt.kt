/*
 * The composable builds a search page: a top row with a back button and a text field, and below it
 * one of several areas chosen by a set of remembered flags. Typing two or more characters calls
 * GetTypesenceResult and sets forAllSuggestionList to "for_suggestion_list", which lists clickable
 * titles parsed from sharedViewModel._typesenceData. Submitting by keyboard or by voice saves the
 * text as an Employee through addEmployeeInDB and shows SearchResultScreen. Otherwise the page
 * shows recent searches from the SearchViewModel, as a chip row or as a full list with delete and
 * clear-all, plus a trending grid fetched with the stored "oauth_token". Many flags are written
 * during composition, so a write there takes effect on the next recomposition, and the order of
 * the if-blocks decides which area is shown.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.speech.RecognizerIntent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.SpeechRecognizerHelper
import com.lorrilix.mobileapp.Model.typesence.TypesenceData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.GetTypesenceResult
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.PermissionViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.TrendingSearchViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.gson.Gson

/*
 * Search screen: the search field with back, mic and clear icons, the suggestion list,
 * the recent and trending searches, and the clear-database sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    TrackedScreen("Search")

    val context = LocalContext.current

    // Starts as unavailable until the observer emits, so neither the "avaiable" branch (permission
    // request, trending fetch) nor the "lost" navigation runs before the first real status
    // arrives.
    val status by NetworkConnectionManager(context).observer().collectAsState(initial = ConnectionManager.Status.unavailable)

    // Mode 0 is the private mode; this file only reads "oauth_token" from these preferences, for
    // the trending request.
    val sharedPref: SharedPreferences =
        context.getSharedPreferences("USER", 0)

    // The query text. It uses plain remember rather than rememberSaveable, so it starts empty
    // again whenever this composable re-enters composition.
    var textState by remember { mutableStateOf("") }

    val trendingSearchViewModel: TrendingSearchViewModel = hiltViewModel()

    val roomDatabaseViewModel: SearchViewModel = hiltViewModel()

    val trendingList = trendingSearchViewModel.trendingSearchData.collectAsState()

    var forAllRecentList by remember { mutableStateOf(false) }

    // A string mode that picks the area under the search row. Only "for_suggestion_list" and
    // "for_search_result" have their own branch; every other value ("", "for_back", "for",
    // "werwdf") falls through to the recent/trending branch, and the back button treats them
    // differently.
    var forAllSuggestionList by remember { mutableStateOf("") }

    // Title of the tapped suggestion. The result block passes it to SearchResultScreen in place of
    // textState while suggestionClickItemBoolean is true.
    var suggestionClickItem by remember { mutableStateOf("") }

    // One-shot flag set by a suggestion tap. The parse near the top discards its value while it is
    // set, and the result block clears the flag again after rendering once.
    var suggestionClickItemBoolean by remember { mutableStateOf(false) }

    // When true, the result block renders SearchResultScreen and forces the mode to
    // "for_search_result", which hides the trending and full recent list.
    var forResultCategoryList by remember { mutableStateOf(false) }

    // Gates the trending grid. The recent-search header sets it on every composition (false in
    // full-list mode, true otherwise), so other writes to it can be overridden there.
    var forTrendingSearch by remember { mutableStateOf(true) }

    val controller = LocalSoftwareKeyboardController.current

    // Set true after each saved search. The LaunchedEffect keyed on it sets it back to false, so
    // the next save changes the key again.
    var isRecentItemsChanges by remember { mutableStateOf(true) }

    // Key of the trending fetch effect. It starts true and ON_START only sets it true again, so
    // that alone does not relaunch the fetch; the fetch runs when the "avaiable" branch enters
    // composition.
    var loadData by rememberSaveable { mutableStateOf(true) }

    var forBackIcon by rememberSaveable { mutableStateOf(true) }

    // Shows the "recent search" header row. It is set false when the recent list is empty and when
    // the database is cleared from the bottom sheet.
    var searchData by rememberSaveable { mutableStateOf(true) }

    var getDataFromDatabase by rememberSaveable { mutableStateOf(true) }

    // Opens the clear-database bottom sheet. It is set by "clear all" and reset by Yes, Cancel or
    // dismissing the sheet.
    var clearDatabase by remember { mutableStateOf(false) }

    // Set by tapping a recent-search chip. The block after the back button consumes it during the
    // next composition and runs the search there.
    var searchTextData by remember { mutableStateOf(false) }

    // Set when the field is emptied by typing. It is consumed during composition to reset the page
    // to the "for_back" mode.
    var searchTextDataLength by remember { mutableStateOf(false) }

    // Set when a suggestion query returns no hits. Together with textState of two or more
    // characters, it shows NoResultFoundErrorMessage in the fallback branch.
    var statusTrending by remember { mutableStateOf(false) }

    var backValue by remember { mutableStateOf(false) }

    val manager = LocalFocusManager.current

    // Current keyboard inset in pixels, read directly. A value above 0 means the keyboard is
    // showing, and the suggestion list then limits its own height.
    val bottom = WindowInsets.ime.getBottom(LocalDensity.current)

    // Tracks the keyboard height to size the suggestion list
    val ime = WindowInsets.ime
    val density = LocalDensity.current

    // Holds the most recent keyboard height in dp, not a running maximum: each emission of the
    // flow below overwrites it, including back to 0 when the keyboard closes.
    var maxKeyboardHeight by remember { mutableStateOf(0.dp) }

    val configuration = LocalConfiguration.current
    // Height left for the suggestion list: the screen height minus the keyboard and the eighty_dp
    // dimension. For example, with an 800dp screen, a 300dp keyboard and eighty_dp at 80dp, the
    // result is 800 − (300 + 80) = 420dp.
    val availableHeight: Dp =
        configuration.screenHeightDp.dp - (maxKeyboardHeight + dimensionResource(id = R.dimen.eighty_dp))

    // A new helper is built on each composition. The DisposableEffect below is keyed on Unit, so
    // it destroys the instance captured in the first composition when the screen leaves
    // composition.
    val speechRecognizerHelper = SpeechRecognizerHelper(context)

    // When true, the placeholder shows the listening text instead of the search hint; the clear
    // icon resets it to false.
    var isMicPressed by remember { mutableStateOf(false) }

    val permissionViewModel: PermissionViewModel = viewModel()

    // True while the suggestion list is composed. The back button reads it to decide between
    // popping the screen and only changing the mode.
    var isListOpen by remember { mutableStateOf(false) }

    val isAudioPermissionGranted by permissionViewModel.isAudioPermissionGranted

    // Forwards the RECORD_AUDIO grant result to PermissionViewModel, which backs
    // isAudioPermissionGranted; the mic icon reads that value before it launches speech input.
    val audioPermissionRequester =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionViewModel.onPermissionResult(Manifest.permission.RECORD_AUDIO, granted)
        }

    DisposableEffect(Unit) {
        onDispose {
            speechRecognizerHelper.destroy()
        }
    }

    // snapshotFlow re-reads the inset whenever it changes and converts pixels to dp. For example,
    // 840px at density 2.625 becomes 320dp, which feeds availableHeight.
    LaunchedEffect(ime) {
        snapshotFlow { ime.getBottom(density) }
            .collect { bottomPx ->
                maxKeyboardHeight = with(density) {
                    bottomPx.toDp()
                }
            }
    }

    // Recent searches for display, overwritten on each composition from the view model's LiveData.
    var dataList by remember { mutableStateOf<List<Employee>>(emptyList()) }

    // Remembered so the same FocusRequester stays attached to the text field across
    // recompositions.
    val requester = remember {
        FocusRequester()
    }

    val view = LocalView.current
    // The cast requires this view's context to be an Activity; any other context throws
    // ClassCastException. Both bar colors are written to the window again on every composition.
    val window = (view.context as Activity).window
    window.navigationBarColor = colorResource(id = R.color.navigation_bar_color).toArgb()
    window.statusBarColor = colorResource(id = R.color.status_bar_color).toArgb()

    // ON_START and ON_RESUME both send the user to the internet screen when the connection is
    // lost. ON_START also sets loadData, which does not relaunch the trending fetch if it is
    // already true.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                loadData = true
                forBackIcon = true
                if (status == ConnectionManager.Status.lost) {
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (status == ConnectionManager.Status.lost) {
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }
            else -> {}
        }
    }
    // A plain local, not state: it is null again on every composition and is filled from
    // sharedViewModel._typesenceData below. Writes to it from click handlers change only the
    // variable captured by that composition.
    var typesenceResult: TypesenceData? = null
    getDataFromDatabase = false

    // Called on every recomposition. observeAsState then turns the employeeList LiveData into
    // state, and reversed() copies it in reverse order, e.g. [a, b, c] becomes [c, b, a].
    roomDatabaseViewModel.getAllEmployees()
    dataList = roomDatabaseViewModel.employeeList.observeAsState(emptyList()).value.reversed()
    // Relaunches only when the key changes. Its only work is to reset the flag, so a later true
    // can change the key again.
    LaunchedEffect(key1 = isRecentItemsChanges) {
        if (isRecentItemsChanges) {
            isRecentItemsChanges = false
        }
    }

    // Gson parses the stored JSON on each composition. While a suggestion tap is pending, the
    // parsed value is discarded so typesenceResult stays null and the suggestion list is not drawn
    // from it.
    if (sharedViewModel._typesenceData != null) {
        if (suggestionClickItemBoolean) {
            Gson().fromJson(sharedViewModel._typesenceData, TypesenceData::class.java)
        } else {
            typesenceResult = Gson().fromJson(sharedViewModel._typesenceData, TypesenceData::class.java)
        }
    }

    // Reacts to each change of status; a change to lost navigates to the internet screen.
    LaunchedEffect(key1 = status) {
        if (status == ConnectionManager.Status.lost) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }

    // "avaiable" is the enum constant as spelled. Each LaunchedEffect inside this branch starts
    // when the branch enters composition, so the permission prompt and the trending fetch run
    // again if status leaves and later returns to available.
    if (status == ConnectionManager.Status.avaiable) {
        LaunchedEffect(key1 = Unit) {
            audioPermissionRequester.launch(Manifest.permission.RECORD_AUDIO)
        }
        LaunchedEffect(key1 = loadData) {
            // With no stored token the fetch is skipped, trendingList keeps its current value, and
            // the grid stays empty.
            val token = sharedPref.getString("oauth_token", null)
            token?.let { trendingSearchViewModel.getTrendingSearchData(it) }
        }
    } else if (status == ConnectionManager.Status.lost) {
        LaunchedEffect(key1 = Unit) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
    // Handles the speech activity's result: only RESULT_OK is used, and only the first recognised
    // phrase in EXTRA_RESULTS. It then does the same steps as the keyboard's Done action.
    val speechResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val spokenText =
                    result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                spokenText?.let {
                    try {
                        textState = it
                        forBackIcon = false

                        // A phrase of two or more characters runs the search and saves it. For
                        // example, "tax" (3) is searched, while "a" (1) resets the page to the
                        // "for_back" mode with the trending grid.
                        if (textState.length >= 2 && textState != "") {
                            // Clears the previous result (stored and parsed) before the new
                            // query, so what is read back belongs to this query and not the last
                            // one; the result view then shows its hits or the no-result message.
                            sharedViewModel.clearTypeSenseData()
                            typesenceResult = null
                            GetTypesenceResult(textState, 1, context, sharedViewModel).execute()

                            if (typesenceResult?.hits?.isEmpty() == true) {
                                forResultCategoryList = false
                            } else {
                                forResultCategoryList = true
                            }
                            // Records the query as a recent search. The text is wrapped in
                            // Employee and passed to addEmployeeInDB together with the
                            // SearchViewModel; the recent list then updates through employeeList.
                            val employee = Employee(textState)

                            addEmployeeInDB(context, navController, employee, roomDatabaseViewModel)

                            isRecentItemsChanges = true
                        } else {
                            textState = ""
                            forBackIcon = true
                            forAllSuggestionList = "for_back"
                            forResultCategoryList = false
                            forTrendingSearch = true
                            statusTrending = false
                            if (!forResultCategoryList && forAllSuggestionList == "for_back") {
                                forAllRecentList = false
                            }
                        }
                        // controller!! throws if no keyboard controller is available. The
                        // surrounding try catches it, so focus is then not cleared.
                        controller!!.hide()
                        manager.clearFocus()
                    } catch (e: Exception) {
                        // Any exception in this block is only logged with its message; the state
                        // writes made before the failure stay in place.
                        Log.d("TAG", "SearchScreen: ${e.message}")
                    }
                }
            }
        }

    // Fills the screen below the status bar: the search row on top, then the result, sheet,
    // suggestion or recent/trending area, chosen by the flags.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(colorResource(id = R.color.background_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.twelve_dp),
                    end = dimensionResource(id = R.dimen.twelve_dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Outcome by mode: "werwdf" is handled in place, where the keyboard is hidden and the
            // mode ends as "for_back", which collapses the full recent list. "" pops once and
            // becomes "for_back". "for_suggestion_list" pops once, at the isListOpen check if the
            // list is open, or at the final check after becoming "for" if it is not. "for_back",
            // "for" and "for_search_result" pop only when isListOpen is false.
            IconButton(
                onClick = {
                    backValue = true
                    forResultCategoryList = false
                    forBackIcon = true
                    getDataFromDatabase = true
                    forTrendingSearch = true

                    if (backValue) {
                        // backValue was set true at the top of this handler, so this branch
                        // decides the first step. The mode "werwdf" is set by "view all", by an
                        // empty suggestion result and after a shown result.
                        if (forAllSuggestionList == "werwdf") {
                            forAllSuggestionList = ""
                            controller!!.hide()
                            isListOpen = false
                            manager.clearFocus()
                        } else if (forAllSuggestionList == "") {
                            navController.popBackStack()
                        }
                    } else {
                        navController.popBackStack()
                    }

                    textState = ""

                    if (forAllSuggestionList == "for_suggestion_list") {
                        // When the list is open, leave the screen now and keep the mode, so the
                        // final check, which also requires isListOpen to be false, does not pop a
                        // second time.
                        if (isListOpen) {
                            navController.popBackStack()
                        } else {
                            forAllSuggestionList = "for"
                        }
                    } else if (forAllSuggestionList == "") {
                        forAllSuggestionList = "for_back"
                    } else if (forAllSuggestionList == "for_back") {
                        forAllSuggestionList = "for"
                    }

                    if (!forResultCategoryList && forAllSuggestionList == "for_back") {
                        forAllRecentList = false
                    } else if (forAllSuggestionList != "") {
                        if (forAllSuggestionList == "werwdf") {
                            forTrendingSearch = true
                            backValue = false
                        } else if (!isListOpen) {
                            navController.popBackStack()
                        }
                    }
                },
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            {
                Icon(
                    painter = painterResource(id = R.drawable.back_icon),
                    contentDescription = null
                )
            }
            // Runs during composition after the field was emptied by typing. The flag is cleared
            // first, so the reset runs once per emptying.
            if (searchTextDataLength) {
                searchTextDataLength = false
                manager.clearFocus()
                textState = ""
                forBackIcon = true
                forAllSuggestionList = "for_back"
                forResultCategoryList = false
                forTrendingSearch = true

                if (!forResultCategoryList && forAllSuggestionList == "for_back") {
                    forAllRecentList = false
                }
            }
            if (statusTrending) {

            }

            // Consumes a recent-chip tap. The chip has already put its name into textState; names
            // shorter than two characters still open the result block but start no search.
            if (searchTextData) {
                searchTextData = false
                if (textState.length >= 2) {
                    forBackIcon = false
                    GetTypesenceResult(textState, 1, context, sharedViewModel).execute()
                }
                forResultCategoryList = true
            }

            // Each change of two or more characters starts a new search and switches to the
            // suggestion list. For example, typing "t" only updates the text, "ta" searches, and
            // deleting back to "" sets searchTextDataLength for the reset block.
            TextField(
                value = textState,
                onValueChange = {
                    if (it.length == 0) {
                        searchTextDataLength = true
                    }
                    forBackIcon = false

                    textState = it

                    if (textState.length >= 2) {
                        GetTypesenceResult(textState, 1, context, sharedViewModel).execute()
                        forAllSuggestionList = "for_suggestion_list"
                        forResultCategoryList = false
                    }
                },
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.six_dp))
                    .height(height = dimensionResource(id = R.dimen.fifty_two_dp))
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .focusRequester(requester)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.border_line_color),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.six_dp))
                    ),
                textStyle = TextStyle(color = colorResource(id = R.color.text_color)),

                placeholder = {
                    Text(
                        text = if (!isMicPressed) stringResource(id = R.string.search_for_a_title_topic_or_keyword) else stringResource(
                            id = R.string.listening___
                        ),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = "search",
                        tint = colorResource(id = R.color.text_color)
                    )
                },
                trailingIcon = {
                    if (textState != null && textState != "") {
                        // Close icon when text is not empty
                        Icon(
                            painter = painterResource(id = R.drawable.close_icon),
                            contentDescription = "close",
                            modifier = Modifier.clickable {
                                // The clear icon resets to the "for_back" mode with trending shown
                                // and the keyboard hidden. It exists only while textState is
                                // non-empty; otherwise the mic icon takes its place.
                                textState = ""
                                controller?.hide()
                                manager.clearFocus()
                                forBackIcon = true
                                forAllSuggestionList = "for_back"
                                forResultCategoryList = false
                                forTrendingSearch = true
                                isMicPressed = false
                                if (!forResultCategoryList && forAllSuggestionList == "for_back") {
                                    forAllRecentList = false
                                }
                            },
                            colorResource(id = R.color.text_color)
                        )
                    } else {
                        // Mic icon when text is empty
                        Icon(
                            painter = painterResource(id = R.drawable.ic_mic),
                            contentDescription = "mic",
                            modifier = Modifier.clickable {
                                // Without the RECORD_AUDIO grant, a tap only asks for it, and the
                                // user must tap again after granting. With the grant, a free-form
                                // speech recognition activity is started, and its result comes
                                // back through speechResultLauncher.
                                if (!isAudioPermissionGranted) {
                                    audioPermissionRequester.launch(Manifest.permission.RECORD_AUDIO)
                                } else {
                                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                                        putExtra(
                                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                                        )
                                        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
                                    }
                                    speechResultLauncher.launch(intent)
                                }
                            },
                            colorResource(id = R.color.text_color)
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                keyboardActions = KeyboardActions(
                    onDone = {
                        forBackIcon = false
                        if (textState != "" && textState.length >= 2) {
                            // Same path as a voice result: clear the old data, search, open the
                            // result block and save the text as a recent search. Text shorter than
                            // two characters resets the page instead.
                            sharedViewModel.clearTypeSenseData()
                            typesenceResult = null
                            GetTypesenceResult(textState, 1, context, sharedViewModel).execute()

                            if (typesenceResult?.hits?.isEmpty() == true) {
                                forResultCategoryList = false
                            } else {
                                forResultCategoryList = true
                            }

                            val employee = Employee(textState)

                            addEmployeeInDB(context, navController, employee, roomDatabaseViewModel)

                            isRecentItemsChanges = true
                        } else {
                            textState = ""
                            forBackIcon = true
                            forAllSuggestionList = "for_back"
                            forResultCategoryList = false
                            forTrendingSearch = true
                            statusTrending = false
                            if (!forResultCategoryList && forAllSuggestionList == "for_back") {
                                forAllRecentList = false
                            }
                        }
                        controller!!.hide()
                        manager.clearFocus()
                    }
                ),
                singleLine = true,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.six_dp)),
                colors = TextFieldDefaults.textFieldColors(
                    unfocusedIndicatorColor = Color.Transparent,
                    containerColor = colorResource(id = R.color.background_color),
                    focusedIndicatorColor = Color.Transparent,
                    cursorColor = colorResource(id = R.color.text_color)
                )
            )
        }

        // This block runs during composition and forces the result mode, hiding trending and the
        // full recent list. The fallback branch below then turns "for_search_result" into
        // "werwdf".
        if (forResultCategoryList) {
            forAllSuggestionList = "for_search_result"
            forTrendingSearch = false
            forAllRecentList = false
            // Suggestion-tap path: renders once with the tapped title as the query, then clears
            // the flag and the stored data, so later compositions take the else path.
            if (suggestionClickItemBoolean) {
                Gson().fromJson(sharedViewModel._typesenceData, TypesenceData::class.java)?.let {
                    SearchResultScreen(it, sharedViewModel, navController, suggestionClickItem)
                }
                suggestionClickItemBoolean = false
                sharedViewModel.clearTypeSenseData()
            } else {
                // Reparses the stored JSON on each composition. Gson returns null for a null
                // string, in which case no result screen is drawn.
                typesenceResult = Gson().fromJson(sharedViewModel._typesenceData, TypesenceData::class.java)
                typesenceResult?.let { SearchResultScreen(it, sharedViewModel, navController, textState) }
            }
        }

        // Confirmation sheet for deleting every recent search. Dismissing it or tapping Cancel
        // only closes it.
        if (clearDatabase) {
            ModalBottomSheet(
                onDismissRequest = {
                    clearDatabase = false
                },
                dragHandle = { BottomSheetDefaults.DragHandle() }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Text(
                        text = stringResource(id = R.string.clear_database),
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.twenty_four_dp),
                            top = dimensionResource(id = R.dimen.eight_dp)
                        ),
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                    )

                    Divider(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                        thickness = dimensionResource(id = R.dimen.zero_point_five_dp),
                        color = Color.Gray
                    )

                    Box(modifier = Modifier) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .navigationBarsPadding()
                                .align(Alignment.BottomCenter)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                Text(
                                    text = "Yes",
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight()
                                        .align(Alignment.CenterHorizontally)
                                        .clickable {
                                            // Deletes all saved searches, hides the recent header
                                            // and the full list, and shows trending again.
                                            roomDatabaseViewModel.deleteAllItem()
                                            searchData = false
                                            getDataFromDatabase = false
                                            forTrendingSearch = true
                                            forAllRecentList = false
                                            clearDatabase = false
                                        },
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                )

                                Text(
                                    text = "Cancel",
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight()
                                        .padding(
                                            top = dimensionResource(id = R.dimen.sixteen_dp),
                                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                                        )
                                        .align(Alignment.CenterHorizontally)
                                        .clickable {
                                            clearDatabase = false
                                        },
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Suggestions are shown only for two or more characters. Setting isListOpen here during
        // composition lets the back button pop the screen instead of changing the mode.
        if (forAllSuggestionList == "for_suggestion_list") {
            if (textState.length >= 2) {
                // While the keyboard is open the list only takes the space above it
                val listModifier = if (bottom > 0) {
                    Modifier
                        .fillMaxWidth()
                        .height(availableHeight)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                }
                isListOpen = true

                Column(modifier = Modifier.fillMaxHeight()) {
                    if (typesenceResult != null) {
                        LazyColumn(
                            modifier = listModifier,
                            contentPadding = PaddingValues()
                        ) {
                            // The same regex removes HTML-like tags from each title, e.g.
                            // "<b>Tax</b> rules" becomes "Tax rules". A null title shows "N/A".
                            val hits = typesenceResult!!.hits
                            if (!hits.isNullOrEmpty()) {
                                items(typesenceResult!!.hits!!.size) { item ->
                                    val doc = typesenceResult!!.hits!![item].document
                                    val title = doc.title?.replace(Regex("<[^>]*>"), "")
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                // A suggestion tap stores the stripped title, short
                                                // description and document_id in SharedViewModel,
                                                // opens BLANK_SCREEN and saves the typed text, not
                                                // the title, as a recent search.
                                                manager.clearFocus()
                                                suggestionClickItem = title ?: ""
                                                suggestionClickItemBoolean = true
                                                sharedViewModel.clearTypeSenseData()
                                                sharedViewModel.send_documents_title(title)
                                                sharedViewModel.set_typese_screen_key(title)
                                                sharedViewModel.set_shortDiscription(
                                                    doc.short_description?.replace(Regex("<[^>]*>"), "")
                                                )
                                                sharedViewModel.set_documentTypesense(doc.document_id)

                                                navController.navigate(NavScreens.BLANK_SCREEN.route)

                                                val employee = Employee(textState)

                                                addEmployeeInDB(context, navController, employee, roomDatabaseViewModel)
                                                isRecentItemsChanges = true
                                                forResultCategoryList = false
                                            }
                                    ) {
                                        Text(
                                            text = title ?: "N/A",
                                            modifier = Modifier
                                                .padding(
                                                    start = dimensionResource(id = R.dimen.sixteen_dp),
                                                    top = dimensionResource(id = R.dimen.sixteen_dp)
                                                )
                                                .weight(3.9f),
                                            color = colorResource(id = R.color.text_color),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = customFontFamily,
                                        )
                                        Icon(
                                            painter = painterResource(id = R.drawable.black_forward_arrow_icon),
                                            contentDescription = "forward",
                                            modifier = Modifier
                                                .padding(
                                                    start = dimensionResource(id = R.dimen.sixteen_dp),
                                                    top = dimensionResource(id = R.dimen.sixteen_dp)
                                                ),
                                            tint = colorResource(id = R.color.text_color)
                                        )
                                    }
                                    Divider(
                                        modifier = Modifier.padding(
                                            start = dimensionResource(id = R.dimen.sixteen_dp),
                                            end = dimensionResource(id = R.dimen.sixteen_dp)
                                        ),
                                        thickness = dimensionResource(id = R.dimen.zero_point_five_dp),
                                        color = Color.Gray
                                    )
                                }
                            } else {
                                // No hits: the mode becomes "werwdf" and statusTrending is set, so
                                // the next composition takes the fallback branch and shows
                                // NoResultFoundErrorMessage for the current text.
                                forAllSuggestionList = "werwdf"
                                statusTrending = true
                            }
                        }
                    }
                }
            }
        } else if (forAllSuggestionList == "for_search_result") {
            // After a result has been shown, the mode becomes "werwdf", so the next back press is
            // handled in place instead of popping the screen.
            forAllSuggestionList = "werwdf"
            isListOpen = false
        } else {

            isListOpen = false

            // The no-result message needs both the empty-hits flag and text of at least two
            // characters, so it disappears once the field is cleared.
            if (statusTrending && textState.length >= 2) {
                NoResultFoundErrorMessage(textState)
            }
            if (searchData) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.thirty_two_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.recent_search),
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.TopStart),
                        style = TextStyle(
                            color = colorResource(id = R.color.text_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Start
                        )
                    )
                    // In full-list mode the header offers "clear all", which opens the
                    // confirmation sheet. The trending grid is hidden on each composition.
                    if (forAllRecentList) {
                        forTrendingSearch = false
                        Text(
                            text = stringResource(id = R.string.clear_all),
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(bottom = dimensionResource(id = R.dimen.sixteen_dp))
                                .align(Alignment.TopEnd)
                                .clickable {
                                    clearDatabase = true
                                },
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = colorResource(id = R.color.text_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = customFontFamily,
                                textAlign = TextAlign.End
                            )
                        )
                    } else {
                        forTrendingSearch = true
                        Text(
                            text = stringResource(id = R.string.view_all),
                            modifier = Modifier
                                .wrapContentWidth()
                                .align(Alignment.TopEnd)
                                .clickable {
                                    // "view all" switches to full-list mode with the mode set to
                                    // "werwdf", so back collapses the list instead of leaving. It
                                    // also sends "ClearPopup" to SharedViewModel.ForClearPopup.
                                    forAllSuggestionList = "werwdf"
                                    forBackIcon = false
                                    sharedViewModel.ForClearPopup("ClearPopup")
                                    forAllRecentList = true
                                    backValue = true
                                    statusTrending = false
                                },
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = colorResource(id = R.color.text_color),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = customFontFamily,
                                textAlign = TextAlign.End
                            )
                        )
                    }
                }
            }
            // reverseLayout puts item 0 at the bottom, which undoes the earlier reversed(). For
            // example, employeeList [a, b, c] becomes dataList [c, b, a], shown top to bottom as
            // a, b, c.
            if (forAllRecentList) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(top = dimensionResource(id = R.dimen.eight_dp)),
                    reverseLayout = true
                ) {
                    if (dataList.isNotEmpty()) {
                        items(dataList.size) { item ->
                            val employee = dataList[item]
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(id = R.dimen.sixteen_dp),
                                        end = dimensionResource(id = R.dimen.sixteen_dp),
                                        top = dimensionResource(id = R.dimen.eight_dp)
                                    ),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = employee.name,
                                    modifier = Modifier.weight(1f),
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                                // Deletes only this entry; the list shrinks when employeeList
                                // emits again.
                                IconButton(
                                    onClick = {
                                        roomDatabaseViewModel.deleteEmployee(employee)
                                        if (dataList.size <= 1) {
                                            getDataFromDatabase = false
                                        }
                                    }
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_delete),
                                        contentDescription = "delete",
                                        tint = colorResource(id = R.color.text_color)
                                    )
                                }
                            }
                        }
                    } else {
                        // An empty list in full-list mode switches back to the chip view and shows
                        // trending.
                        forAllRecentList = false
                        forTrendingSearch = true
                    }
                }
            } else {
                // Compact view: recent searches as one horizontal row of bordered chips, each cut
                // to one line.
                if (dataList != null && dataList.isNotEmpty() && !dataList.equals("")) {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentPadding = PaddingValues(
                            start = dimensionResource(id = R.dimen.eight_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                    ) {
                        items(dataList.size) { item ->
                            val employee = dataList[item]
                            Text(
                                text = employee.name,
                                modifier = Modifier
                                    .padding(start = dimensionResource(id = R.dimen.eight_dp))
                                    .border(
                                        width = 1.dp,
                                        color = colorResource(id = R.color.border_line_color),
                                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp))
                                    )
                                    .clickable {
                                        // A chip tap only fills the field and sets searchTextData;
                                        // the search itself runs in the block after the back
                                        // button on the next composition.
                                        textState = employee.name
                                        searchTextData = true
                                    }
                                    .padding(
                                        horizontal = dimensionResource(id = R.dimen.twelve_dp),
                                        vertical = dimensionResource(id = R.dimen.eight_dp)
                                    ),
                                color = colorResource(id = R.color.text_color),
                                fontSize = 12.sp,
                                fontFamily = customFontFamily,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                } else {
                    // With no saved searches, the "recent search" header is hidden and trending is
                    // shown instead.
                    searchData = false
                    forTrendingSearch = true
                }
            }

            if (forTrendingSearch) {
                // The "trending search" title appears only when the fetched result list is
                // non-empty; the grid below is still composed either way.
                if (trendingList.value?.result?.isNotEmpty() == true) {
                    Text(
                        text = stringResource(id = R.string.trending_search),
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                top = dimensionResource(id = R.dimen.twenty_six_dp),
                                bottom = dimensionResource(id = R.dimen.eight_dp)
                            ),
                        style = TextStyle(
                            color = colorResource(id = R.color.text_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Start
                        )
                    )
                }
                // Adaptive columns: as many as fit at a minimum width of hundred_dp each, with
                // eight_dp gaps.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(dimensionResource(id = R.dimen.hundred_dp)),
                    modifier = Modifier.wrapContentWidth(),
                    contentPadding = PaddingValues(
                        dimensionResource(id = R.dimen.sixteen_dp)
                    ),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
                    userScrollEnabled = true
                ) {
                    if (trendingList.value != null) {
                        // Items are drawn only for responseCode 200. In that case the result list
                        // and each entry must be non-null, because the !! assertions throw
                        // otherwise.
                        if (trendingList.value!!.responseCode == 200) {
                            items(trendingList.value!!.result!!.size) { item ->
                                val trendingItem = trendingList.value!!.result!![item]!!
                                // Strips HTML-like tags from the headline, which is used both for
                                // display and for the values passed to SharedViewModel.
                                val headline = trendingItem.HEADLINE.replace(Regex("<[^>]*>"), "")

                                Box(
                                    modifier = Modifier
                                        .height(dimensionResource(id = R.dimen.fifty_dp))
                                        .clickable {
                                            // A tile tap stores the cleaned headline under three
                                            // SharedViewModel setters, plus the cleaned short
                                            // description and DOCUMENTID, then opens BLANK_SCREEN.
                                            sharedViewModel.set_documents_headlines(headline)
                                            sharedViewModel.set_headline(headline)
                                            sharedViewModel.set_typese_screen_key(headline)
                                            sharedViewModel.set_shortDiscription(
                                                trendingItem.SHORT_DESCRIPTION
                                                    .replace(Regex("<[^>]*>"), "")
                                            )
                                            sharedViewModel.set_documentId(trendingItem.DOCUMENTID)

                                            navController.navigate(NavScreens.BLANK_SCREEN.route)
                                        }
                                ) {
                                    // The header image fills the fixed-height tile and is cropped
                                    // to it; crossfade blends the image in when it loads.
                                    AsyncImage(
                                        model = ImageRequest.Builder(context)
                                            .data(trendingItem.HEADERIMAGE)
                                            .crossfade(true)
                                            .build(),
                                        modifier = Modifier.fillMaxSize(),
                                        contentDescription = null,
                                        contentScale = ContentScale.Crop
                                    )

                                    // The weighted Spacer takes the free height, so the headline
                                    // sits at the bottom of the tile over the image.
                                    Column(modifier = Modifier.fillMaxSize()) {
                                        Spacer(modifier = Modifier.weight(1f))
                                        Text(
                                            text = headline,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(dimensionResource(id = R.dimen.eight_dp)),
                                            fontSize = 12.sp,
                                            color = Color.White,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = customFontFamily,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

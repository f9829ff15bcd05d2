/*
 * Shows a grid of items for one level of category, sub-category or sub-sub-category, or the
 * continue-watching list. On first composition it copies the deepest selection held in
 * SharedViewModel into local state, then asks SeeAllViewModel for page 1 of up to 100 items
 * whenever the network is available and the screen starts. The response's thumbnail type picks the
 * grid's cell width, aspect ratio and corner size. The back button and the system back both go
 * through one flag that clears the deepest selection and pops the navigation stack.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SeeAllViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import kotlinx.coroutines.delay

/**
 * Builds its state from sharedViewModel's selection and the two flows of model, and passes those
 * state holders into the title, back button and grid content so that they can read and set them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeeAllScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    model: SeeAllViewModel = hiltViewModel()
) {

    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "View All")
    val context = LocalContext.current
    // The collected status starts as unavailable, so no fetch runs until the observer emits
    // available.
    val statusState = NetworkConnectionManager(context).observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    val status by statusState
    // Set true by BackHandler or by the back button content; the effect at the end of the function
    // acts on it.
    val isBackPressed = remember {
        mutableStateOf(false)
    }
    val continueWatchingDataState = model.continueWatchingData.collectAsState()
    val continueWatchingData by continueWatchingDataState
    val categoryDataState = model.categoryData.collectAsState()
    val categoryData by categoryDataState
    val categoryType = remember {
        mutableStateOf("")
    }
    val tabSlug = remember {
        mutableStateOf("home")
    }
    val categoryMongoId = remember {
        mutableStateOf("")
    }
    val thumbnailType = remember {
        mutableStateOf("landscape")
    }
    val categoryName = remember {
        mutableStateOf("")
    }
    // 0 = category, 1 = sub-category, 2 = sub-sub-category
    val category = remember {
        mutableStateOf(0)
    }
    val updateContinueWatchingData = remember {
        mutableStateOf(false)
    }
    // The true key runs this once when the screen enters composition. The deepest non-null
    // selection wins: if subSubCategoryResult is set, category becomes 2 even when the other two
    // are also set. Each !! throws if that field is null. Only the category level falls back to
    // landscape for a null slug.
    LaunchedEffect(key1 = true) {
        if(sharedViewModel.subSubCategoryResult != null) {
            categoryType.value = sharedViewModel.subSubCategoryResult!!.categoryType!!
            tabSlug.value = sharedViewModel.subSubCategoryResult!!.tabSlug!!
            categoryMongoId.value = sharedViewModel.subSubCategoryResult!!.categoryMongoId!!
            thumbnailType.value = sharedViewModel.subSubCategoryResult!!.thumbnailType!!.slug!!
            categoryName.value = sharedViewModel.subSubCategoryResult!!.categoryName!!
            category.value = 2
        } else if(sharedViewModel.subCategoryResult != null) {
            categoryType.value = sharedViewModel.subCategoryResult!!.categoryType!!
            tabSlug.value = sharedViewModel.subCategoryResult!!.tabSlug!!
            categoryMongoId.value = sharedViewModel.subCategoryResult!!.categoryMongoId!!
            thumbnailType.value = sharedViewModel.subCategoryResult!!.thumbnailType!!.slug!!
            categoryName.value = sharedViewModel.subCategoryResult!!.categoryName!!
            category.value = 1
        } else if(sharedViewModel.categoryResult != null) {
            categoryType.value = sharedViewModel.categoryResult!!.categoryType!!
            tabSlug.value = sharedViewModel.categoryResult!!.tabSlug!!
            categoryMongoId.value = sharedViewModel.categoryResult!!.categoryMongoId!!
            thumbnailType.value = sharedViewModel.categoryResult!!.thumbnailType!!.slug ?: "landscape"
            categoryName.value = sharedViewModel.categoryResult!!.categoryName!!
            category.value = 0
        }
    }
    // Its value means nothing; only its changes matter, because they restart the fetch effect
    // below.
    val loadData = remember {
        mutableStateOf(false)
    }
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Flipping instead of setting true makes the key differ on every ON_START, so
                // returning to the screen always reloads.
                loadData.value = !loadData.value
            }
            else -> { }
        }
    }
    // Both effects are composed only while the status is available. When the status turns
    // available again they re-enter composition and fetch again.
    if(status == ConnectionManager.Status.avaiable) {
        LaunchedEffect(key1 = loadData.value) {
            // The comparison ignores case. Continue-watching ignores the category level and always
            // calls getContinueWatching.
            if(categoryType.value.equals("continue-watching", true)) {
                model.getContinueWatching(
                    SharedPreferencesManager.getSavedString("oauth_token", null),
                    tabSlug.value, 1, 100)
            } else {
                // Chooses the request from the level set in the first effect. Any other value
                // matches no branch and sends no request.
                when (category.value) {
                    0 -> {
                        model.getCategory(
                            SharedPreferencesManager.getSavedString("oauth_token", null),
                            tabSlug.value, 1, 100, categoryMongoId.value
                        )
                    }
                    1 -> {
                        model.getSubCategory(
                            SharedPreferencesManager.getSavedString("oauth_token",null),
                            tabSlug.value, 1, 100, categoryMongoId.value
                        )
                    }
                    2 -> {
                        model.getSubSubCategory(
                            SharedPreferencesManager.getSavedString("oauth_token",null),
                            tabSlug.value, 1, 100, categoryMongoId.value
                        )
                    }
                }
            }
        }
        // The grid content sets this flag to true. After 500 ms the flag is cleared before the
        // fetch, so that a later true changes the key and restarts the effect.
        LaunchedEffect(key1 = updateContinueWatchingData.value) {
            if(updateContinueWatchingData.value) {
                delay(500)
                updateContinueWatchingData.value = false
                model.getContinueWatching(
                    SharedPreferencesManager.getSavedString("oauth_token", null),
                    tabSlug.value, 1, 100)
            }
        }
    }
    val view = LocalView.current
    // The cast throws if the view's context is not an Activity. Both bar colours are written again
    // on every recomposition.
    val window = (view.context as Activity).window
    window.navigationBarColor = colorResource(id = R.color.navigation_bar_color).toArgb()
    window.statusBarColor = colorResource(id = R.color.status_bar_color).toArgb()
    // The loaded data can replace the thumbnail type and name from the selection. For
    // continue-watching, the first item's slug decides the thumbnail type, falling back to
    // landscape. Writing these states during composition invalidates only when the new value
    // differs, because mutableStateOf compares by equality.
    if(categoryType.value.equals("continue-watching", true)) {
        continueWatchingData?.let {
            if(it.responseCode == 200) {
                it.result?.let { continue1 ->
                    if(continue1.isNotEmpty()) {
                        thumbnailType.value = continue1[0].thumbnailType!!.slug ?: "landscape"
                    }
                }
            }
        }
    } else {
        categoryData?.let {
            if(it.responseCode == 200) {
                it.result?.let { result ->
                    result.thumbnailType?.let { thumbnail ->
                        thumbnailType.value = thumbnail.slug!!
                    }
                    // An empty name from the server keeps the name copied from the selection.
                    result.categoryName?.let { name ->
                        if(name.isNotEmpty()) {
                            categoryName.value = name
                        }
                    }
                }
            }
        }
    }
    var adaptiveDp: Dp
    var aspectRatio: Float
    var clip: Dp
    // Maps the thumbnail slug to a minimum cell width, an aspect ratio and a clip size. landscape,
    // enlarged-landscape and any unknown slug share the same values. The circular kinds use half
    // the screen width as clip, so a 360dp wide screen gives 180dp.
    when (thumbnailType.value) {
        "circular" -> {
            adaptiveDp = dimensionResource(id = R.dimen.eighty_dp)
            aspectRatio = 1f
            clip = LocalConfiguration.current.screenWidthDp.dp / 2
        }
        "enlarged-circle" -> {
            adaptiveDp = dimensionResource(id = R.dimen.hundred_twenty_dp)
            aspectRatio = 1f
            clip = LocalConfiguration.current.screenWidthDp.dp / 2
        }
        "square" -> {
            adaptiveDp = dimensionResource(id = R.dimen.eighty_dp)
            aspectRatio = 1f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
        "enlarged-square" -> {
            adaptiveDp = dimensionResource(id = R.dimen.hundred_twenty_dp)
            aspectRatio = 1f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
        "stretched-landscape" -> {
            adaptiveDp = dimensionResource(id = R.dimen.hundred_sixty_dp)
            aspectRatio = 2.28f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
        "portrait" -> {
            adaptiveDp = dimensionResource(id = R.dimen.hundred_dp)
            aspectRatio = .66f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
        "landscape" -> {
            adaptiveDp =  dimensionResource(id = R.dimen.hundred_sixty_dp)
            aspectRatio = 1.77f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
        "enlarged-landscape" -> {
            adaptiveDp =  dimensionResource(id = R.dimen.hundred_sixty_dp)
            aspectRatio = 1.77f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
        else -> {
            adaptiveDp =  dimensionResource(id = R.dimen.hundred_sixty_dp)
            aspectRatio = 1.77f
            clip = dimensionResource(id = R.dimen.eight_dp)
        }
    }
    
    
    // The title lambda reads categoryName, so the title updates when a loaded name replaces the
    // selected one.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(dimensionResource(id = R.dimen.fifty_two_dp)),
                title = {
                    SeeAllTitleText(categoryName)()
                },
                navigationIcon = {
                    SeeAllBackButtonContent(isBackPressed)()
                }
            )
        }
    ) {
        // GridCells.Adaptive fits as many columns as the minimum width allows. For example, 328dp
        // of content width with a 100dp minimum and 8dp spacing gives (328+8)/(100+8), which is 3
        // columns.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.background_color))
                .padding(top = it.calculateTopPadding()),
            columns = GridCells.Adaptive(adaptiveDp),
            contentPadding = PaddingValues(dimensionResource(id = R.dimen.sixteen_dp)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp))
        ) {
            // SeeAllGridContent returns a function that is applied to this grid scope. It receives
            // the flag holders so that it can request a continue-watching refresh or a back
            // navigation.
            SeeAllGridContent(categoryType, continueWatchingDataState, sharedViewModel, navController, model, statusState, updateContinueWatchingData, isBackPressed, aspectRatio, clip, categoryDataState, thumbnailType, tabSlug)(this)
        }
    }
    // Only raises the flag, so system back and the on-screen button share one path.
    BackHandler {
        isBackPressed.value = true
    }
    LaunchedEffect(key1 = isBackPressed.value) {
        if(isBackPressed.value) {
            // Only the deepest selection is cleared, so the screen below still finds its own
            // parent level. A category-level selection is left as it is.
            if(sharedViewModel.subSubCategoryResult != null) {
                sharedViewModel.addSubSubCategory(null)
            } else if(sharedViewModel.subCategoryResult != null) {
                sharedViewModel.addSubCategory(null)
            }
            navController.popBackStack()
        }
    }
}

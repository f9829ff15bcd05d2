/*
 * Shows a full-screen country picker whose list comes from the Hilt-provided CountryListViewModel.
 * While the collected list is still null, the screen asks the model to fetch it and shows a
 * progress spinner. Once data arrives, the inner CountryList keeps only the countries whose name
 * starts with the typed search text. Tapping a row copies that country's dial code, number limits
 * and registration type into SharedViewModel and then pops the back stack, so the previous screen
 * can read them. The back arrow simply pops without writing anything.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Model.CountryList.Country
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.CountryListViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Screen entry point. It owns the search text and the loading flag, and hands the loaded result to
 * the list overload below.
 */
@Composable
fun CountryList(navController: NavController,sharedViewModel: SharedViewModel) {
    // Locks the activity to portrait while this screen is shown.
    LockScreenOrientation(orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Country Code")

    // Search text is held here and passed down, so each keystroke recomposes the list with a new
    // filter.
    var searchText by remember { mutableStateOf("") }
    val model: CountryListViewModel = hiltViewModel()
    val countryList by model.countryList.collectAsState()
    // Starts true so the spinner shows on first composition, before any data has been collected.
    var isLoading by remember { mutableStateOf(true) }
    // Each composition that still sees a null list calls getCountryList again. Once the flow emits
    // a non-null value, the flag is cleared and the spinner hides.
    if(countryList == null){
        model.getCountryList()
    }else{
        isLoading = false
    }

    // The wrapper can be non-null while its result is null. In that case the spinner is already
    // hidden but no rows are drawn.
    val result = countryList?.result

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                Color.Transparent,
                shape = RectangleShape
            ),// Modifier to fill the background
        contentAlignment = Alignment.TopStart
    ) {
        // Background image is cropped so it covers the whole box without distortion.
        Image(
            painter = painterResource(id = R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(), // Modifier to fill the entire available space
            contentScale = ContentScale.Crop
        )

    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One-shot guard. Without it, quick repeated taps could call popBackStack more than once
        // and remove an extra destination from the stack.
        var isClicked by remember {
            mutableStateOf(false)
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "Country code",
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.sixteen_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                ).clickable{
                    if(!isClicked){
                        isClicked = true
                        navController.popBackStack()
                    }

                },
            tint = colorResource(id = R.color.navigation_login)
        )

        Text(
            text = stringResource(R.string.select_your_country),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(alignment = Alignment.Start)
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.fifty_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                ),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        // Text style for the search field's input, using the shared custom font.
        val style = TextStyle(
            color = colorResource(id = R.color.login_text_enabled),
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily
        )
        // Each change replaces searchText, which re-runs the prefix filter in the list below.
        TextField(
            value = searchText,
            onValueChange = {
                searchText = it
            },
            modifier = Modifier
                .align(alignment = Alignment.Start)
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                )
                .fillMaxWidth(),
            readOnly = false,
            textStyle = style,
            placeholder = {
                Text(text = "Search")
            },
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = "Search")
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            shape = RoundedCornerShape(dimensionResource(id=R.dimen.six_dp)),
            colors = TextFieldDefaults.textFieldColors(
                containerColor = colorResource(id = R.color.skip_button),
                disabledIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                focusedLabelColor = Color.Gray,
                unfocusedLabelColor = Color.Gray,
                focusedTrailingIconColor = Color.Gray
            )

        )
        // Rows are only composed once the fetched result exists, so the list never sees null.
        if (result != null) {
            CountryList(countryList = result,searchText, navController, sharedViewModel)
        }
    }

    // The spinner box fills the screen and centres the progress indicator. Its visibility follows
    // isLoading.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ){
        circularProgressBar(loading = isLoading, modifier = Modifier
            .wrapContentSize()
            .align(alignment = Alignment.Center))
    }
}

/**
 * Draws the filtered rows and handles selection. It has the same name as the screen composable but
 * takes a list of countries as its first argument.
 */
@Composable
fun CountryList(countryList: List<Country>, searchString: String, navController: NavController, sharedViewModel: SharedViewModel) {
    // Allows only one selection per lifetime of this list. Later taps are ignored, so the shared
    // values and the navigation change only once.
    var isClicked by remember {
        mutableStateOf(false)
    }
    // Matching is a case-insensitive prefix test. For example, "ind" keeps "India" and "Indonesia"
    // but not a name that only contains "ind" later on. An empty search keeps every country, and a
    // null name is treated as an empty string, so it only appears when the search is empty.
    val filteredList = countryList.filter { country -> (country.name ?: "").startsWith(searchString, true) }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = dimensionResource(id = R.dimen.sixteen_dp)
            ),
        reverseLayout = false
    ){
        // Rows are addressed by index into the filtered list, so they follow whatever the current
        // filter produced.
        items(filteredList.size){ index ->
            val country = filteredList[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.fifty_dp))
                    .clickable {
                        // Each field is copied to the shared model only when it is non-null;
                        // missing fields are not written at all. The limits are converted to Int
                        // before storing.
                        if (!isClicked) {
                            isClicked = true
                            country.dialCode?.let { sharedViewModel.addCountryCode(it) }
                            country.minLimit?.let { sharedViewModel.addMinLimit(it.toInt()) }
                            country.maxLimit?.let { sharedViewModel.addMaxLimit(it.toInt()) }
                            country.countryRegistrationType?.let { sharedViewModel.addRegistrationType(it) }
                            // Navigation happens after all shared values are written, so the
                            // returning screen reads the new selection.
                            navController.popBackStack()
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name takes 0.8 of the row's weighted width and the dial code 0.2, aligned to
                // the start and end respectively.
                country.name?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .weight(0.8F)
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp)
                            ),
                        color = colorResource(id = R.color.login_text_enabled),
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The dial code is drawn right-aligned. A row whose country has no dial code shows
                // only the name.
                country.dialCode?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .weight(0.2F)
                            .padding(
                                end = dimensionResource(id = R.dimen.sixteen_dp)
                            ),
                        color = colorResource(id = R.color.login_text_enabled),
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.End,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}

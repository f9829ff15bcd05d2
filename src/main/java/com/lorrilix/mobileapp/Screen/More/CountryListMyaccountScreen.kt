/*
 * Shows a searchable country picker reached from the account area. It reads the country list from
 * a Hilt-provided CountryListViewModel as collected state and starts a fetch while that state is
 * still null. Until data arrives, a centered progress indicator is shown. Once the list is
 * present, its result is passed to CountryList together with the live search text, the
 * NavController and the SharedViewModel. A back arrow pops the navigation back stack, and a
 * remembered flag lets only the first tap do so.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Model.CountryList.Country
import com.lorrilix.mobileapp.Screen.Auth.CountryList
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.CountryListViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun CountryListMyaccountScreen(navController: NavController,sharedViewModel:SharedViewModel) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Country Code for myAccount")
    // Holds the query typed in the TextField. It is remembered across recompositions and starts
    // empty, so the first render passes an empty query.
    var searchString by remember { mutableStateOf("") }
    val model: CountryListViewModel = hiltViewModel<CountryListViewModel>()
    // collectAsState is called without an initial value, so countryList is a StateFlow. Each new
    // emission recomposes this screen and re-runs the null checks below.
    val countryList by model.countryList.collectAsState()
    // Starts true so the spinner shows on first render. Nothing in this screen sets it back to
    // true, so a later reload would not bring the spinner back.
    var isLoading by remember { mutableStateOf(true) }
    // This check runs in the composable body, so getCountryList is called on every composition
    // that sees a null list, such as each keystroke before the data arrives.
    if(countryList==null) {
        model.getCountryList()
    }else{
        // The first composition that sees a non-null list hides the spinner for the rest of this
        // screen's life.
        isLoading = false
    }
    // Recomputed on every composition. It stays null while countryList is null, which keeps
    // CountryList from being composed without data.
    var result : List<Country>?=null
    if(countryList!=null) {
        result = countryList!!.result
    }
    // A full-width, full-height Box with no children. It only paints the bg_color background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.bg_color))
            ,
        contentAlignment = Alignment.TopStart
    ) {
    }

    Column(
        verticalArrangement = Arrangement.Top
        , horizontalAlignment = Alignment.Start
        , modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.sixteen_dp))
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Guards against popping the back stack twice on repeated taps
        var isPopping by remember { mutableStateOf(false) }
        Icon(painter = painterResource(id = R.drawable.ic_arrowa_left)
            , contentDescription = "Country code"
            , tint = colorResource(id = R.color.navigation_login)
            , modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.sixteen_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                )
                .clickable(onClick = {
                    if (!isPopping) {
                        // The flag is set before popBackStack and is never cleared. Any later tap
                        // on the arrow while this screen is still composed is ignored.
                        isPopping = true;
                        navController.popBackStack()
                    }
                })
        )
        Text(text = stringResource(id = R.string.select_your_country)
            , color = Color.White
            , fontWeight = FontWeight.Bold
            , fontSize = 28.sp
            , modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.Start)
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.fifty_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                )
        )

        // Each keystroke writes searchString. That recomposes the screen and hands the new text to
        // CountryList below. KeyboardType.Text and singleLine keep the input to one line of plain
        // text.
        TextField(
            value = searchString
            , onValueChange = { searchString = it }
            , keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
            , singleLine = true
            , readOnly = false
            , placeholder = { Text(text = "Search") }
            , leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) }
            , colors = TextFieldDefaults.textFieldColors(
                containerColor = colorResource(id = R.color.skip_button),
                disabledIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                focusedLabelColor = Color.Gray,
                unfocusedLabelColor = Color.Gray,
                focusedTrailingIconColor = Color.Gray
            )
            , shape = RoundedCornerShape(dimensionResource(id = R.dimen.six_dp))
            , textStyle = TextStyle(
                color = colorResource(id = R.color.login_text_enabled),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily
            )
            , modifier = Modifier
                .align(Alignment.Start)
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                )
                .fillMaxWidth()
        )
        // CountryList comes from the Auth screens package. Here it receives the unfiltered result
        // along with the current query, so any narrowing by search text happens inside
        // CountryList.
        if (result!=null) {
            CountryList(result,searchString,navController, sharedViewModel)
        }
    }
    // Emitted last and sized to fill the space, so the indicator is centered over the area the
    // Column occupies.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ){
        // Driven only by isLoading. It shows while the list is null and is hidden for good once a
        // non-null list has been seen.
        circularProgressBar(isLoading, modifier = Modifier.wrapContentSize().align(Alignment.Center))
    }

}

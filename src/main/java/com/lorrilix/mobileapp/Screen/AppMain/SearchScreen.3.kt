package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.PortraitCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.trendingSearch.Result
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun TrendingItem(navController: NavController, context: Context, trendingSearchDataClass: Result?, sharedViewModel: SharedViewModel) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // trendingSearchDataClass is force-unwrapped here, so a null Result throws while
        // composing.
        PortraitCard(
            trendingSearchDataClass!!.imagePortrait,
            trendingSearchDataClass.name,
            "",
            "",
            true,
            trendingSearchDataClass.hideTag,
            trendingSearchDataClass.contentAvailability,
            onClick = {
                CommonActions.assetClick(Asset(code = trendingSearchDataClass.code, type = trendingSearchDataClass.type), sharedViewModel = sharedViewModel, navController)

            })
    }
}

fun addEmployeeInDB(context: Context, navController: NavController, employee: Employee, homeViewModel: SearchViewModel) {
    homeViewModel.addEmployee(employee)

}

@Composable
fun NoResultFoundErrorMessage(searchText: String) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Image(painter = painterResource(id = R.drawable.search_result_not_found), contentDescription = "Error Message", modifier = Modifier
            .width(dimensionResource(R.dimen.two_hundred_dp))
            .height(dimensionResource(R.dimen.two_hundred_dp))
            .align(Alignment.CenterHorizontally))

        Text(
            text = stringResource(id = R.string.error_message),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center
        )
        // The search text is shown on its own line in single quotes, below the generic message.
        Text(
            text = "'$searchText'",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center
        )

    }
}


// Function to highlight the matching text within a larger text
fun highlightMatchingText(fullText: String, searchText: String, highlightColor: Color): AnnotatedString {
    // Only the first case-insensitive occurrence is styled and later repeats stay plain. An empty
    // searchText matches at index 0, so the result carries an empty bold span and reads as the
    // plain text.
    val searchIndex = fullText.indexOf(searchText, startIndex = 0, ignoreCase = true)

    if (searchIndex >= 0) {
        val highlightedText = buildAnnotatedString {
            append(fullText.substring(0, searchIndex))

            withStyle(style = SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) {
                // The matched slice is taken from fullText rather than searchText, so it keeps the
                // title's own casing. For "Hello World" and "wor" the index is 6, giving "Hello "
                // + bold "Wor" + "ld".
                append(fullText.substring(searchIndex, searchIndex + searchText.length))
            }

            append(fullText.substring(searchIndex + searchText.length))
        }

        return highlightedText
    } else {
        // With no match the whole title is returned unstyled, so callers always get an
        // AnnotatedString.
        return AnnotatedString(fullText)
    }
}

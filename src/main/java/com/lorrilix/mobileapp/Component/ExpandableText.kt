/*
 * Shows a block of text that collapses to a set number of lines ending in a bold " ... see more",
 * and expands to the full text with " ... see less" when tapped. The Text reports each layout into
 * state, and that state keys an effect which rewrites the shown string and suffix. Changing
 * finalText or maxLines causes a new layout, which runs the effect again, so the collapsed form
 * settles after a few passes.
 */
package com.lorrilix.mobileapp.Component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.getCustomFontFamily

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    minimizedMaxLines: Int
) {
    // Starts expanded so the first layout measures the full text (up to 20 lines) before anything
    // is cut.
    var isExpanded by rememberSaveable { mutableStateOf(true) }
    var textLayoutResultState by remember { mutableStateOf<TextLayoutResult?>(null) }
    var finalText by rememberSaveable { mutableStateOf(text) }
    var extraText by rememberSaveable { mutableStateOf(text) }
    val textLayoutResult = textLayoutResultState
    var isSingleLine by remember { mutableStateOf(false) }
    // Makes the collapse-or-not decision run only once, on the first layout, and keeps that choice
    // across recreation.
    var isLineUpdated by rememberSaveable { mutableStateOf(false) }
    var isShowExpandableText by rememberSaveable { mutableStateOf(false) }
    val configuration = LocalConfiguration.current

    // Effect to handle text layout results and determine truncation & "see more"/"see less" logic
    if(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Runs only in portrait. In landscape, finalText and extraText keep their last values and
        // nothing is recomputed.
        LaunchedEffect(textLayoutResult) {
            try {
                if (textLayoutResult == null) return@LaunchedEffect
                // True only when the laid-out text has more than two lines. Only then is the text
                // collapsed and the suffix shown.
                isSingleLine = textLayoutResult.lineCount > 2
                if (!isLineUpdated) {
                    isLineUpdated = true
                    isExpanded = !isSingleLine
                    isShowExpandableText = isSingleLine
                }

                // Right after collapsing, this layout is still the expanded one and may not
                // overflow. The layout with the smaller maxLines then runs this block again.
                if (isExpanded) {
                    finalText = text
                    extraText = " ... see less"
                } else if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    val lastCharIndex = textLayoutResult.getLineEnd(minimizedMaxLines - 1)
                    extraText = " ... see more"
                    finalText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                        .dropLast(extraText.length).dropLastWhile { it == ' ' || it == '.' }
                }
            } catch (e: Exception) {
                // An out-of-range line or substring index ends only this pass. The shown text
                // stays as it was.
                e.printStackTrace()
            }
        }
    }


    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.synopsis_text_color),
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(finalText)
            }
            // The suffix is appended only after the first layout found more than two lines.
            if (isShowExpandableText) withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.synopsis_text_color),
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(extraText)
            }
        }

        // Tapping the text toggles between the expanded and collapsed state, without ripple
        val finalModifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) { isExpanded = !isExpanded }
        // The expanded state is capped at 20 lines, not unlimited.
        val maxLines = if(isExpanded) 20 else minimizedMaxLines

        Text(
            modifier = finalModifier,
            fontSize = 14.sp,
            fontFamily = getCustomFontFamily(),
            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
            lineHeight = 18.sp,
            text = annotatedString,
            maxLines = maxLines,
            onTextLayout = { textLayoutResultState = it }
        )
    }
}

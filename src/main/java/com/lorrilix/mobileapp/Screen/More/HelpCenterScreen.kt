/*
 * Renders a help request form with email, phone, issue category, free-text description and image
 * attachments, checks it locally and sends it through HelpCenterViewModel.postQuerry. The field
 * values are kept with rememberSaveable, while error flags, messages and attachment lists are
 * plain remembered state owned by this composable. Picking an image sets ImageUri, and an effect
 * keyed on it turns the pick into a File for upload and a Bitmap for the preview row. Submit sets
 * a flag for each invalid field, and only when none is set does it raise loading and apiHit and
 * call the view model. The response collected from querry is read at the end of composition only
 * while apiHit is true; it then navigates or shows a toast, and both flags are cleared.
 */
package com.lorrilix.mobileapp.Screen.More

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GetFileSizeFromUri
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Component.UriToFile
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.HelpCenterViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R
import java.io.File

@Composable
fun HelpCenterScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel
) {
    TrackedScreen("Help Center")
    val context = LocalContext.current
    // The four form values use rememberSaveable, so they can be restored after the activity is
    // recreated. Every error flag, message and attachment list below uses remember and starts over
    // empty after recreation.
    var email by rememberSaveable(init = EmailState)
    var phone by rememberSaveable(init = PhoneState)
    var issue by rememberSaveable(init = IssueState)
    var describeIssue by rememberSaveable(init = DescribeIssueState)
    // Read once from the shared view model on first composition. Because remember has no key, a
    // later change to sharedViewModel.dialCode does not update the prefix shown here.
    val dialCode = remember { mutableStateOf(sharedViewModel.dialCode.value) }
    val expanded = remember { mutableStateOf(false) }
    val errorEmailMessage = remember { mutableStateOf("") }
    val errorPhoneMessage = remember { mutableStateOf("") }
    val errorIssueMessage = remember { mutableStateOf("") }
    val errorQuerryMessage = remember { mutableStateOf("") }
    // Both limits are copied once and used by the submit check on phone.length. The !! means the
    // shared view model must already hold non-null limits when this screen first composes, or
    // composition throws NullPointerException.
    val minLimit = remember { mutableStateOf(sharedViewModel.minNumberLimit!!) }
    val maxLimit = remember { mutableStateOf(sharedViewModel.maxNumberLimit!!) }
    // Measured pixel size of the issue field. onGloballyPositioned writes it, and the dropdown
    // menu reads it so that it gets the same width.
    val fieldSize = remember { mutableStateOf(Size.Zero) }
    // Holds the latest picked content URI. It is the key of the effect that loads attachments, so
    // each new value starts one load, and null means there is nothing to load.
    val ImageUri = remember { mutableStateOf<Uri?>(null) }
    // bitmap holds only the most recent decode. imageBitmaps keeps every valid decode for the
    // preview row, and because it is a snapshot state list, adding to it recomposes the LazyRow.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val imageBitmaps = remember { mutableStateListOf<Bitmap>() }
    val mViewModel: HelpCenterViewModel = hiltViewModel()
    val mData = mViewModel.querry.collectAsState()
    // Set together with loading when a request is sent. It gates the response handling at the end,
    // so the collected response is acted on only after a submit from this screen.
    val apiHit = remember { mutableStateOf(false) }
    // Turns on the size message once any picked file is over the limit. No shown code sets it back
    // to false.
    val fileLimit = remember { mutableStateOf(false) }
    // Files passed to postQuerry. An entry is added only when UriToFile returns a file, so its
    // count can differ from the number of previews in imageBitmaps.
    val imageFiles = remember { mutableStateListOf<File>() }
    // Error flags are set only by the submit check. Each is cleared when its own field is edited
    // or, for the issue, when an option is chosen. The submit gate reads all four.
    val isemailError = remember { mutableStateOf(false) }
    val issueError = remember { mutableStateOf(false) }
    val isQuerryError = remember { mutableStateOf(false) }
    val isPhoneError = remember { mutableStateOf(false) }
    // Passed to the progress indicator. A valid submit raises it, and handling the response lowers
    // it.
    val loading = remember { mutableStateOf(false) }
    WindowInsets.ime.getBottom(LocalDensity.current)
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    // Largest IME height seen so far, in dp. The collector below only ever raises it.
    val maxKeyboardHeight = remember { mutableStateOf(0.dp) }

    // Height of the space kept below the form while the keyboard is open
    val configuration = LocalConfiguration.current
    // Spacer height used while the keyboard is open: the tallest keyboard height minus a fixed 100
    // dp allowance for the focused input. For example, a 320 dp keyboard gives a 220 dp spacer.
    val estimatedInputHeight = 100.dp
    val adjustedHeight = maxKeyboardHeight.value - estimatedInputHeight
    val isKeyboardOpen = IsKeyboardOpen()

    // Select Image from gallery
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
        ImageUri.value = uri
    }
    // Fixed options for the issue dropdown. The chosen string itself is stored in issue and sent
    // to postQuerry.
    val selectOption = listOf<String>("Account Related", "Payment & Billing", "Content Related", "Others")
    // The arrow follows the menu state, so it points up while the options are showing.
    val icon = if (expanded.value) {
        Icons.Filled.KeyboardArrowUp
    } else {
        Icons.Filled.KeyboardArrowDown
    }
    // snapshotFlow re-reads the IME bottom inset whenever that state changes, so the collector
    // sees each keyboard height in pixels and converts it to dp. The effect restarts only if the
    // ime object changes.
    LaunchedEffect(ime) {
        snapshotFlow { ime.getBottom(density) }.collect { height ->
            val heightDp = with(density) { height.toDp() }
            // Only a larger value is stored, so the closing animation, whose heights shrink toward
            // zero, cannot lower the remembered height. Example: readings of 0, 150, 300, 120 and
            // 0 dp leave 300 dp.
            if (heightDp > maxKeyboardHeight.value) {
                // Update maxHeight state if new height is greater
                maxKeyboardHeight.value = heightDp
            }
        }
    }

    // Add the selected image to the lists shown on the screen
    LaunchedEffect(ImageUri.value) {
        // Runs each time ImageUri changes. A cancelled pick delivers null, and the let skips it.
        // Picking the same URI twice in a row does not rerun the effect, because the key is
        // unchanged.
        ImageUri.value?.let { uri ->
            val newFile = UriToFile(context, uri)
            newFile?.let {
                imageFiles.add(it)
            }
            // 5242880 is 5 × 1024 × 1024 bytes. A file over it is still added to both lists; the
            // flag only shows the size message.
            if (GetFileSizeFromUri(context, uri) > 5242880) {
                fileLimit.value = true
            }
            // ImageDecoder exists from API 28, so older devices take the
            // MediaStore.Images.Media.getBitmap path instead.
            if (Build.VERSION.SDK_INT < 28) {
                bitmap.value = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            } else {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                bitmap.value = ImageDecoder.decodeBitmap(source)
            }
            // Only a decoded bitmap with positive width and height goes to the preview row.
            // Otherwise the failure is logged and no preview is shown for that pick.
            if (bitmap.value != null && bitmap.value!!.width > 0 && bitmap.value!!.height > 0) {
                imageBitmaps.add(bitmap.value!!)
            } else {
                Log.e("HelpCenterScreen", "Loaded bitmap is empty or invalid")
            }
        }
    }

    // Contact text with the customer care address
    val customerCare = buildAnnotatedString {
        withStyle(style = SpanStyle(color = colorResource(id = R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.Bold,fontFamily = customFontFamily)) {
            append(stringResource(id = R.string.you_can_reach_us_by_filling_the_form_below_or_sending_an_email_at))
        }
        // The annotation is never popped, so it covers everything appended after this point, which
        // is only the address. Taps on the leading sentence find no annotation with this tag.
        pushStringAnnotation(tag = "customerCare", annotation = "https://google.com/terms")
        withStyle(style = SpanStyle(color = colorResource(id = R.color.traling_icon_color), fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
            append("customercare@helpdesk.example")
        }
    }
    // The form sits in a vertically scrolling Column. It is padded by the Scaffold's top inset so
    // it starts below the app bar.
    Scaffold(
        topBar = {
            // TopAppBar
            CenterAlignedTopAppBar(
                title = {
                    // Screen title
                    Text(text = "Help Center", fontSize = dimensionResource(id = R.dimen.twenty_two_sp).value.sp, fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.None, maxLines = 1, overflow = TextOverflow.Ellipsis,color = colorResource(id = R.color.text_color),fontFamily = customFontFamily)
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "", tint = colorResource(id = R.color.text_color))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                )
            )
        }
    ) { values ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = values.calculateTopPadding())
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.bg_color))
        ) {
            // Important information to the customers
            ClickableText(text = customerCare, modifier = Modifier.padding(start = dimensionResource(id = R.dimen.sixteen_dp), end = dimensionResource(id = R.dimen.sixteen_dp), bottom = dimensionResource(id = R.dimen.twenty_four_dp)), style = TextStyle(color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.Bold,fontFamily = customFontFamily), onClick = { offset ->
                customerCare.getStringAnnotations(tag = "customerCare", start = offset, end = offset).firstOrNull()?.let {
                    Log.d("HelpCenterScreen", it.item)
                }
            })

            // Email
            Text(text = stringResource(id = R.string.email_star), color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.SemiBold,fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                .wrapContentWidth())
            // Each text field clears its own error flag on every edit, so the error colour and
            // message disappear as soon as the user types.
            OutlinedTextField(value = email, onValueChange = {
                email = it
                isemailError.value = false
            }, modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twelve_dp), end = dimensionResource(id = R.dimen.sixteen_dp))
                .wrapContentHeight()
                .fillMaxWidth(), textStyle = TextStyle(color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, fontFamily = customFontFamily), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next), singleLine = true, maxLines = 1, colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                cursorColor = colorResource(id = R.color.text_color),
                focusedIndicatorColor = if (isemailError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                unfocusedIndicatorColor = if (isemailError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                disabledIndicatorColor = if (isemailError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                focusedLabelColor = if (isemailError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                unfocusedLabelColor = if (isemailError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled)
            ))
            // The submit check sets the message text just before it sets the flag, so the text is
            // already filled whenever this branch shows.
            if (isemailError.value) {
                Text(text = errorEmailMessage.value, color = colorResource(id = R.color.error_message), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily), modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp)))
            }
            // Phone Number
            Text(text = stringResource(id = R.string.phone_no), color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twenty_four_dp))
                .wrapContentWidth())

            // The dial code is drawn as a prefix and is not part of phone. The length check and
            // the value sent therefore cover only the characters typed into this field.
            OutlinedTextField(value = phone, onValueChange = {
                phone = it
                isPhoneError.value = false
            }, modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twelve_dp), end = dimensionResource(id = R.dimen.sixteen_dp))
                .wrapContentHeight()
                .fillMaxWidth(), textStyle = TextStyle(color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, fontFamily = customFontFamily), prefix = {
                Text(text = dialCode.value, color = colorResource(id = R.color.text_color))
            }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next), singleLine = true, maxLines = 1, colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                cursorColor = colorResource(id = R.color.text_color),
                focusedIndicatorColor = if (isPhoneError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                unfocusedIndicatorColor = if (isPhoneError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                disabledIndicatorColor = if (isPhoneError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                focusedLabelColor = if (isPhoneError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                unfocusedLabelColor = if (isPhoneError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled)
            ))
            if (isPhoneError.value) {
                Text(text = errorPhoneMessage.value, color = colorResource(id = R.color.error_message), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily), modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.two_dp)))
            }

            // Issue or Querry
            Text(text = stringResource(id = R.string.issue_queary), color = colorResource(id = R.color.text_color), fontSize = fontDimensionResource(R.dimen.fourteen_sp), fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twenty_four_dp))
                .wrapContentWidth())
            // The field and its DropdownMenu share their own Column, which anchors the menu to
            // this block so it opens at the issue field.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.eight_dp))
                .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
            ) {
                // The field is read-only, so issue changes only when a menu option is chosen, not
                // by typing.
                OutlinedTextField(value = issue, onValueChange = {
                    issue = it
                    issueError.value = false
                }, modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Both the field and its trailing icon toggle the same expanded flag.
                        expanded.value = !expanded.value
                    }
                    .onGloballyPositioned { coordinates ->
                        fieldSize.value = coordinates.size.toSize()
                    }, readOnly = true, textStyle = TextStyle(color = colorResource(id = R.color.text_color), fontSize = fontDimensionResource(R.dimen.fourteen_sp), fontWeight = FontWeight.ExtraBold, fontFamily = customFontFamily), label = {
                    Text(text = "Select")
                }, trailingIcon = {
                    Icon(icon, contentDescription = "", modifier = Modifier.clickable { expanded.value = !expanded.value })
                }, colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = colorResource(id = R.color.text_color),
                    focusedIndicatorColor = if (issueError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                    unfocusedIndicatorColor = if (issueError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                    disabledIndicatorColor = if (issueError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                    focusedLabelColor = if (issueError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                    unfocusedLabelColor = if (issueError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled)
                ))
                // fieldSize holds pixels, so it is converted to dp with the current density to
                // make the menu as wide as the field above it.
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }, modifier = Modifier.width(with(LocalDensity.current) { fieldSize.value.width.toDp() })) {
                    // Choosing an option stores its text, closes the menu and clears the issue
                    // error in one step.
                    selectOption.forEach { option ->
                        DropdownMenuItem(text = { Text(text = option) }, onClick = {
                            issue = option
                            expanded.value = false
                            issueError.value = false
                        })
                    }
                }
            }
            // Shown below the whole dropdown block, not inside it, so the menu's anchor Column
            // keeps only the field.
            if (issueError.value) {
                Text(text = errorIssueMessage.value, color = colorResource(id = R.color.error_message), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily), modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp)))
            }

            Text(text = stringResource(id = R.string.discribe_issue), color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twenty_four_dp))
                .wrapContentWidth())
            // Multi-line description box held between 130 and 200 dp tall. maxLines is unbounded,
            // so longer text scrolls inside the field instead of growing the form.
            OutlinedTextField(value = describeIssue, onValueChange = {
                describeIssue = it
                isQuerryError.value = false
            }, modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twelve_dp), end = dimensionResource(id = R.dimen.sixteen_dp))
                .fillMaxWidth()
                .heightIn(min = 130.dp, max = 200.dp), textStyle = TextStyle(color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, fontFamily = customFontFamily), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next), maxLines = Int.MAX_VALUE, colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                cursorColor = colorResource(id = R.color.text_color),
                focusedIndicatorColor = if (isQuerryError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                unfocusedIndicatorColor = if (isQuerryError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                disabledIndicatorColor = if (isQuerryError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                focusedLabelColor = if (isQuerryError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled),
                unfocusedLabelColor = if (isQuerryError.value) colorResource(id = R.color.error_message) else colorResource(id = R.color.login_text_disabled)
            ))
            if (isQuerryError.value) {
                Text(text = errorQuerryMessage.value, color = colorResource(id = R.color.error_message), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily), modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp)))
            }

            // Puts the attach link and the thumbnail row side by side, with the thumbnails taking
            // the remaining width.
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
            ) {
                // Attach image
                Text(text = stringResource(id = R.string.attach_file), color = colorResource(id = R.color.traling_icon_color), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twenty_four_dp))
                    .clickable {
                        // Opens the system content picker filtered to image MIME types. The result
                        // comes back through the launcher callback into ImageUri.
                        launcher.launch("image/*")
                    }
                    .wrapContentWidth())

                // Shows one 70 dp thumbnail per entry in imageBitmaps, in the order picked.
                LazyRow(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)) {
                    // Items are addressed by index into the snapshot list, so adding a bitmap
                    // recomposes the row with one more entry.
                    items(imageBitmaps.size) { index ->
                        Image(bitmap = imageBitmaps[index].asImageBitmap(), contentDescription = null, modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.sixteen_dp))
                            .size(70.dp)
                            .wrapContentSize())
                    }
                }
            }
            // Appears once any attachment has crossed the size limit and stays while this screen
            // is shown.
            if (fileLimit.value) {
                Text(text = stringResource(id = R.string.file_size_should_not_be_more_then_5mb), color = colorResource(id = R.color.error_message), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily), modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp)))
            }
            Text(text = stringResource(id = R.string.add_file1), color = colorResource(id = R.color.text_color), fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.twenty_four_dp), top = dimensionResource(id = R.dimen.sixteen_dp))
                .wrapContentWidth())
            Text(text = stringResource(id = R.string.add_file2), color = colorResource(id = R.color.text_color), fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = customFontFamily, style = TextStyle(textAlign = TextAlign.Left), modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.twenty_four_dp))
                .wrapContentWidth())
            // Submit button
            val brush = listOf(colorResource(id = R.color.button_start_color), colorResource(id = R.color.button_end_color))
            // All four checks run on every tap instead of stopping at the first failure, so every
            // invalid field is marked at once.
            GradientButton(brush, dimensionResource(id = R.dimen.eight_dp), stringResource(id = R.string.submit), RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)), Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twenty_four_dp), end = dimensionResource(id = R.dimen.sixteen_dp)), onClick = {
                if (email.isEmpty()) {
                    errorEmailMessage.value = "Please enter email"
                    isemailError.value = true
                }
                if (phone.length < minLimit.value || phone.length > maxLimit.value) {
                    // Phone length must lie between minLimit and maxLimit inclusive. With limits
                    // of 10 and 10, 9 or 11 characters fail and exactly 10 passes.
                    errorPhoneMessage.value = "Please enter a valid phone number"
                    isPhoneError.value = true
                }
                if (issue.isEmpty()) {
                    errorIssueMessage.value = "Please select an issue"
                    issueError.value = true
                }
                if (describeIssue.isEmpty()) {
                    errorQuerryMessage.value = "Please describe your issue"
                    isQuerryError.value = true
                }
                if (!isemailError.value && !isPhoneError.value && !issueError.value && !isQuerryError.value) {
                    // Reached only when no flag is set. loading turns on the progress indicator,
                    // and apiHit arms the response handling below before postQuerry runs.
                    loading.value = true
                    apiHit.value = true
                    mViewModel.postQuerry(context, imageFiles, email, phone, issue, describeIssue)
                }
            })

            // Space for the keyboard
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (isKeyboardOpen.value) {
                            // While the keyboard is open, this leaves room under the submit button
                            // equal to the adjusted keyboard height, so the form can be scrolled
                            // above the keyboard. When the keyboard is closed, the spacer
                            // collapses to zero.
                            adjustedHeight
                        } else {
                            dimensionResource(id = R.dimen.zero_dp)
                        }
                    )
                    .background(Color.Transparent)
            )
        }
    }
    //loader
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding()
            .background(Color.Transparent)
    ) {
        // Receives loading, which submit raises and response handling lowers. It is centred in a
        // box that fills the screen, kept clear of the navigation bar inset.
        circularProgressBar(loading.value, Modifier
            .wrapContentSize()
            .align(Alignment.Center))
    }
    // This check runs during composition. Once apiHit is set and collectAsState delivers a
    // non-null response, it acts once and then clears apiHit, so later recompositions do not
    // navigate or show a toast again.
    if (apiHit.value && mData.value != null) {
        mData.value?.let {
            // 201 (Created) goes to the success screen; 500, 503 and 504 go to the server error
            // screen; any other code shows the response message as a toast.
            if (it.responseCode == 201) {
                navController.navigate(NavScreens.HELP_SUCCESS.route)
            } else if (it.responseCode == 500 || it.responseCode == 504 || it.responseCode == 503) {
                navController.navigate(NavScreens.SERVER_ERROR.route)
            } else {
                // Show message
                Toast.makeText(context, it.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        // Both flags are reset whatever the outcome, so the loader hides and a later submit can
        // arm the check again.
        apiHit.value = false
        loading.value = false
    }
}

/*
 * Checks the help-center form fields held in shared Compose states and, once every check passes,
 * hands the query to the view model's sendHelpQuery. Invoking the object runs the checks in a
 * fixed order: email present, phone length, issue selected, description present, and email
 * containing '@'. It stops at the first failure and sets only that field's error flag and message.
 * The error states are only ever set to true here, never cleared, so resetting them belongs to
 * whoever owns the states. On success it raises loading and apiHit right after calling
 * sendHelpQuery.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.HelpCenterViewModel
import com.lorrilix.p8.R
import java.io.File

/**
 * Handles the "Submit" button logic on HelpCenter screen.
 *
 * This class validates user inputs like email, phone, issue, and description,
 * then calls the ViewModel API to send the help query.
 *
 * @param helpViewModel ViewModel responsible for API call
 * @param imageFiles List of selected image files
 * @param context Android context (for error messages)
 */
class HelpCenterSubmitAction(

    private val helpViewModel: HelpCenterViewModel,
    private val imageFiles: SnapshotStateList<File>,

    private val context: Context,

    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val minLimit: MutableState<Int?>,
    private val maxLimit: MutableState<Int?>,

    private val issue: MutableState<String>,
    private val describeIssue: MutableState<String>,

    private val loading: MutableState<Boolean>,
    private val apiHit: MutableState<Boolean>,

    private val errorEmailMessage: MutableState<String>,
    private val isemailError: MutableState<Boolean>,

    private val isQuerryError: MutableState<Boolean>,
    private val errorQuerryMessage: MutableState<String>,

    private val isIssueError: MutableState<Boolean>,
    private val errorIssueMessage: MutableState<String>,

    private val isPhoneError: MutableState<Boolean>,
    private val errorPhoneMessage: MutableState<String>

) : () -> Unit {
    /**
     * One tap reports only the earliest failing field. For example, an empty email with no issue
     * selected shows just the email message, and the issue error stays untouched.
     */
    override fun invoke() {

        // ----------------------------------------------------------
        // EMAIL VALIDATION
        // ----------------------------------------------------------
        when {
            // Check that email is not empty
            email.value.isNotEmpty() -> {

                // ------------------------------------------------------
                // PHONE VALIDATION (min & max length, phone is optional)
                // ------------------------------------------------------
                when {
                    // Phone is optional. An empty value skips the range test, because &&
                    // short-circuits, and control falls through to the issue check. Whenever a
                    // phone is typed, both limits must be set or the !! throws. Example: with
                    // limits 10..12, a 9-digit number fails, while a 10-, 11- or 12-digit number
                    // passes on to the issue check.
                    phone.value.isNotEmpty() && phone.value.length !in minLimit.value!!..maxLimit.value!! -> {

                        isPhoneError.value = true
                        // The text puts maxLimit between two localized fragments. minLimit is
                        // enforced by the range test but does not appear in the message.
                        errorPhoneMessage.value =
                            "${context.getString(R.string.please_enter_valid_mobile_no_pt1)} ${maxLimit.value!!} ${context.getString(R.string.please_enter_valid_mobile_no_pt2)}"
                    }

                    // --------------------------------------------------
                    // ISSUE TYPE VALIDATION
                    // --------------------------------------------------
                    issue.value.isNotEmpty() -> {

                        // --------------------------------------------------
                        // DESCRIPTION VALIDATION
                        // --------------------------------------------------
                        if (describeIssue.value.isNotEmpty()) {

                            // --------------------------------------------------
                            // EMAIL FORMAT VALIDATION
                            // --------------------------------------------------
                            if (email.value.contains("@")) {

                                // API is called here
                                val oauthToken = SharedPreferencesManager.getSavedString("oauth_token", null)!!

                                // The oauth_token preference is read twice: once as the first
                                // argument and again as device_token inside the interpolated JSON.
                                // If it is absent, the !! throws before this call.
                                // Utils.getDeviceId must also return non-null, or the !! throws
                                // and no request is sent.
                                helpViewModel.sendHelpQuery(
                                    oauthToken,
                                    email.value,
                                    phone.value,
                                    describeIssue.value,
                                    issue.value,
                                    imageFiles,
                                    """{"device_id": "${
                                        Utils.getDeviceId(
                                            context
                                        )!!
                                    }", "device_model": "${Build.BRAND} (${Build.MODEL})", "os_version": "${Utils.getOsVersion()}", "build_version": "${Utils.getBuildVersion(
                                        context
                                    )}",  "device_token": "${
                                        SharedPreferencesManager.getSavedString(
                                            "oauth_token", null
                                        )!!
                                    }"}"""
                                )

                                // Show loading state
                                loading.value = true
                                // These two flags are raised only on this success path, after the
                                // request call has been made. Nothing here lowers them when the
                                // request finishes.
                                apiHit.value = true

                            } else {

                                // This branch is reached only after phone, issue and description
                                // have passed, so a malformed email surfaces last. The format test
                                // is just the presence of '@', so "a@" passes and "abc" fails.
                                errorEmailMessage.value =
                                    context.getString(R.string.please_enter_valid_email)
                                isemailError.value = true
                            }

                        } else {

                            // Here the phone and issue checks have already passed but the
                            // description is empty. The email format is not checked on this path.
                            isQuerryError.value = true
                            errorQuerryMessage.value =
                                context.getString(R.string.discribe_your_query)
                        }

                    }

                    else -> {

                        // This branch is reached when the phone is empty or within range but no
                        // issue type is set. The description and email format are not examined.
                        isIssueError.value = true
                        errorIssueMessage.value =
                            context.getString(R.string.please_select_type_of_issue)
                    }
                }

            }

            else -> {

                // An empty email ends validation at once. No other field is checked, so their
                // error states keep whatever values they already had.
                isemailError.value = true
                errorEmailMessage.value =
                    context.getString(R.string.enter_email_id)
            }
        }
    }
}

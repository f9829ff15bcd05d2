/*
 * Checks a password and returns whether it is valid, together with the last error found, which is
 * empty when valid.
 */
package com.lorrilix.mobileapp.Component

fun isValidEmailMobile(emailMobile: String): Pair<Boolean, String> {

    var errorMessage: String = ""
    var valid = true

    if (emailMobile.length < 8 || emailMobile.length > 15) {
        valid = false
        errorMessage = "Password should be 8 - 15 characters"
    }


    if (containsSpace(emailMobile)) {
        valid = false
        errorMessage = "Password must not contain spaces"
    }




    // Each failing check overwrites the message, so the last one wins: empty input reports this
    // text, not the length error, and "a b" reports the space error.
    if (emailMobile.length == 0) {
        valid = false
        errorMessage = "Please enter password"
    }

    return Pair(valid, errorMessage)

}

fun containsSpace(password: String): Boolean {
    return password.contains(" ")
}

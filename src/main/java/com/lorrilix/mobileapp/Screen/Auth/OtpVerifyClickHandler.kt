/*
 * Runs when the user submits the OTP. If the network is available, it turns on the check and
 * loading states and asks the verify view model to verify the account. Otherwise it shows a short
 * connection toast.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.lorrilix.p8.R

class OtpVerifyClickHandler(
    private val verifyOtpViewModel: VerifyAccountViewModel,
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val statusState: State<ConnectionManager.Status>,
    private val checkOtpState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val otpValueState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Only the avaiable status proceeds, and every other status falls through to the toast.
        if (statusState.value == ConnectionManager.Status.avaiable) {
            checkOtpState.value = true
            loadingState.value = true
            // Sends the shared username, the typed OTP, the fixed string login_with_otp and the
            // device id. The !! throws if the id comes back null.
            verifyOtpViewModel.verifyAccount(
                sharedViewModel.username.value,
                otpValueState.value,
                "login_with_otp",
                Utils.getDeviceId(context)!!
            )
        } else {
            Toast.makeText(context, context.getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }
}

/*
 * Bridges account screens to the shared Repository for account fetching, personal-info edits,
 * username changes by OTP, password change, account deletion and coupon redemption. Each action
 * method starts a coroutine in viewModelScope and returns at once. Results come back through the
 * matching StateFlow, not as return values. Those coroutines are cancelled when the ViewModel is
 * cleared.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Model.MyAccount.MyAccountModel
import com.lorrilix.mobileapp.Model.MyAccount.PersonalInfoDataClass
import com.lorrilix.mobileapp.Model.MyAccount.UpdateAccountPasswordDataClass
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeModel
import com.lorrilix.mobileapp.Model.ReedeemCode.RedeemCodeResponseModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyAccountViewModel @Inject constructor(
    private val repository: Repository,
) :ViewModel(){

    /**
     * Each getter reads the Repository's flow on every access, so this ViewModel holds no state of
     * its own and any holder of the same Repository sees the same values.
     */
    val myAccount: StateFlow<MyAccountModel?> get() {
        return repository.myAccount
    }

    /**
     * Filled by sendOtpForPersonalInfo, despite the shorter name.
     */
    val sendOtp: StateFlow<CommonResponseModelClass?> get() {
        return repository.sendOtpProfileInfo
    }

    val updatePersonalInfoResponse: StateFlow<CommonResponseModelClass?> get() {
        return repository.updatePersonalInfo
    }

    val updatePassWord: StateFlow<CommonResponseModelClass?> get() {
        return repository.updatePassword
    }
    val sendOtpToChangeUsername: StateFlow<CommonResponseModelClass?> get() {
        return repository.sendOtpToChangeUsername
    }
    /**
     * Both verify methods below report into this one flow, so a collector cannot tell the email
     * variant's result from the dial-code variant's.
     */
    val verifyOtpToChanngeUsername: StateFlow<CommonResponseModelClass?> get() {
        return repository.verifyOtpForChangeUsername
    }

    /**
     * Shares its name with the deleteAccount function; Kotlin allows this because one is a
     * property and the other a function.
     */
    val deleteAccount: StateFlow<CommonResponseModelClass?> get() {
        return repository.deleteAccount
    }

    val redeemCouponData: StateFlow<RedeemCodeResponseModel?> get() {
        return repository.redeemCouponCode
    }


    /**
     * The plain code string is wrapped in a RedeemCodeModel; the reply arrives in
     * redeemCouponData.
     */
    fun redeemCode(token : String, redeemCode : String){
        viewModelScope.launch {
            repository.redeemCouponCode(token, RedeemCodeModel(redeemCode))
        }
    }


    fun deleteAccount(token : String){
        viewModelScope.launch {
            repository.deleteAccounnt(token)
        }
    }

    /**
     * Omits country_dial_code, so AuthUser's default value for that parameter is sent instead.
     */
    fun verifyOtpToChanngeUsernameForEmail(token : String, username : String, otp : String){
        viewModelScope.launch {
            repository.verifyOtpToChangeUsername(token, AuthUser(
                username = username,
                otp = otp
            ))
        }
    }

    /**
     * Nothing here checks that sendOtpToChangeUsername ran first; any pairing of send and verify
     * is left to the caller.
     */
    fun verifyOtpToChanngeUsername(token : String, username : String, otp : String, countryCode : String){
        viewModelScope.launch {
            repository.verifyOtpToChangeUsername(token, AuthUser(
                username = username,
                country_dial_code = countryCode,
                otp = otp
            ))
        }
    }


    fun sendOtpToChangeUsername(token : String, username : String, countryCode : String){
        viewModelScope.launch {
            repository.sendOtpToChangeUsername(token, LoginUser(
                username = username,
                country_dial_code = countryCode
            ))
        }
    }

    /**
     * Like the dial-code variant above, but country_dial_code falls back to LoginUser's default.
     * Both variants publish to sendOtpToChangeUsername.
     */
    fun sendOtpToChangeUsernameForEmail(token : String, username : String){
        viewModelScope.launch {
            repository.sendOtpToChangeUsername(token, LoginUser(
                    username = username,
                ))
            }
    }


    /**
     * All four values are passed through unchanged; no matching of newPassword against
     * confirmNewPassword happens here.
     */
    fun updateAccountPassword(token : String, username : String, oldPassword : String, newPassword : String, confirmNewPassword : String){
        viewModelScope.launch {
            repository.updatePassword(token, UpdateAccountPasswordDataClass(
                username = username,
                oldPassword = oldPassword,
                newPassword = newPassword,
                confirmNewPassword = confirmNewPassword
            ))
        }
    }


    /**
     * The fetched account appears in myAccount, which stays at its previous value until the
     * request completes.
     */
    fun getMyAccount(token : String){
        viewModelScope.launch {
            repository.getAccount(token)
        }
    }

    fun sendOtpForPersonalInfo(token : String, username : String){
        viewModelScope.launch {
            repository.sendOtpForPersonalInfo(token, username)
        }
    }


    /**
     * Takes a ready-built body; the overload below builds one and delegates here.
     */
    fun updatePersonalInfo(token : String, persofileInfo : PersonalInfoDataClass){
        viewModelScope.launch {
            repository.updatePersonalInfo(token, persofileInfo)
        }
    }

    /**
     * The personal-info screen's save. type is how the user signed up, and username is the other
     * contact being edited: the mobile number for an "email" user, the e-mail address otherwise.
     */
    fun updatePersonalInfo(token : String, type : String, username : String, countryDialCode : String, additionalFields : Map<String, String>){
        // The match is exact and case-sensitive. With type "email" and username "5551234", mobile
        // is set to "5551234" and email is left at its default. With "Email" or "mobile", the else
        // branch puts username into email.
        updatePersonalInfo(token, if (type == "email") {
            PersonalInfoDataClass(type = type, mobile = username, countryDialCode = countryDialCode, additionalFields = additionalFields)
        } else {
            PersonalInfoDataClass(type = type, email = username, countryDialCode = countryDialCode, additionalFields = additionalFields)
        })
    }
}

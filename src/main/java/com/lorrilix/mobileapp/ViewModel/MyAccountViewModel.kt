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
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Each action below launches in viewModelScope and returns nothing, so the work is cancelled once
 * this ViewModel is cleared. Results arrive only through the repository flow that the matching
 * getter exposes.
 */
class MyAccountViewModel @Inject constructor(
    private val repository: Repository,
) :ViewModel(){

    /**
     * May return null, so check before collecting. The overload that takes a token starts the
     * fetch that fills this flow.
     */
    fun getMyAccount(): StateFlow<MyAccountModel>? {
        return repository.getMyAccount()
    }

    fun getSendOtp() : StateFlow<CommonResponseModelClass>{
        return repository.getSendOtpProfileInfo()
    }

    fun getUpdatePersonalInfoResponse() : StateFlow<CommonResponseModelClass> {
        return repository.getUpdatePersonalInfo()
    }

    fun getUpdatePassWord() : StateFlow<CommonResponseModelClass> {
        return repository.getUpdatePassword()
    }
    fun getSendOtpToChangeUsername() : StateFlow<CommonResponseModelClass> {
        return repository.getSendOtpToChangeUsername()
    }
    fun getVerifyOtpToChanngeUsername() : StateFlow<CommonResponseModelClass> {
        return repository.getVerifyOtpForChangeUsername()
    }

    fun getDeleteAccount() : StateFlow<CommonResponseModelClass> {
        return repository.getDeleteAccount()
    }

    fun getRedeemCouponData() : StateFlow<RedeemCodeResponseModel> {
        return repository.getRedeemCouponCode()
    }


    /**
     * The raw code is wrapped in RedeemCodeModel. Read the result from getRedeemCouponData.
     */
    fun redeemCode(token : String, redeemCode : String){
        viewModelScope.launch {
            repository.redeemCouponCode(token, RedeemCodeModel(redeemCode))
        }
    }


    /**
     * The outcome appears on getDeleteAccount.
     */
    fun deleteAccount(token : String){
        viewModelScope.launch {
            repository.deleteAccounnt(token)
        }
    }

    /**
     * Like the email send, this leaves isoCode to AuthUser's default.
     */
    fun verifyOtpToChanngeUsernameForEmail(token : String, username : String, otp : String){
        viewModelScope.launch {
            repository.verifyOtpToChangeUsername(token, AuthUser(
                username = username,
                otp = otp
            ))
        }
    }

    fun verifyOtpToChanngeUsername(token : String, username : String, otp : String, countryCode : String){
        viewModelScope.launch {
            repository.verifyOtpToChangeUsername(token, AuthUser(
                username = username,
                isoCode = countryCode,
                otp = otp
            ))
        }
    }


    fun sendOtpToChangeUsername(token : String, username : String, countryCode : String){
        viewModelScope.launch {
            repository.sendOtpToChangeUsername(token, LoginUser(
                username = username,
                isoCode = countryCode
            ))
        }
    }

    /**
     * isoCode is not passed here, so LoginUser's default applies. Phone numbers go through the
     * overload that takes countryCode.
     */
    fun sendOtpToChangeUsernameForEmail(token : String, username : String){
        viewModelScope.launch {
            repository.sendOtpToChangeUsername(token, LoginUser(
                    username = username,
                ))
            }
    }


    /**
     * username is sent as userId. Both new passwords are forwarded as given, with no comparison
     * made here.
     */
    fun updateAccountPassword(token : String, username : String, oldPassword : String, newPassword : String, confirmNewPassword : String){
        viewModelScope.launch {
            repository.updatePassword(token, UpdateAccountPasswordDataClass(
                userId = username,
                oldPassword = oldPassword,
                newPassword = newPassword,
                conPassword = confirmNewPassword
            ))
        }
    }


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


    fun updatePersonalInfo(token : String, persofileInfo : PersonalInfoDataClass){
        viewModelScope.launch {
            repository.updatePersonalInfo(token, persofileInfo)
        }
    }
}

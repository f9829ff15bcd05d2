/*
 * Keeps values that one screen leaves for another to read: login and OTP settings, usernames,
 * profile and PIN choices, the selected menu, category and asset, plan, coupon and payment
 * choices, and document search details. Three kinds of field sit side by side. Plain vars are ones
 * composables cannot observe. Properties backed by mutableStateOf recompose their readers when
 * written. Private MutableState holders are exposed as read-only State. Most observable properties
 * have private setters, so writes go through the add, set or same-named methods below, each of
 * which stores its arguments unchanged. Nothing here enforces an order of calls, so a reader sees
 * whatever the last writer stored, or the initial default.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Model.Menu.MenuResult
import com.lorrilix.mobileapp.Model.NotificationData
import com.lorrilix.mobileapp.Model.PaymentMode.NetBanking
import com.lorrilix.mobileapp.Model.Plans.Result
import com.lorrilix.mobileapp.Model.SubCategory
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Model.Subscription.Pack

class SharedViewModel : ViewModel() {
    /**
     * The plain properties down to isSuccess are not snapshot state, so changing one does not
     * recompose a screen already showing it. Readers only see the new value when they next read
     * it.
     */
    var userType: Boolean = false
    var otpAllowedtype : Boolean  = true
    var oauthToken: String? = null
    var id: String? = null
    var date: String? = null
    var otpType: String? = null
    /**
     * Both limits start at 10 until addMinLimit or addMaxLimit overwrites them. They are nullable
     * Int, so readers must handle null even though the methods here only store non-null values.
     */
    var maxNumberLimit: Int?=10
    var minNumberLimit: Int?=10
    var isTokenNeeded : Boolean?=true
    var isSuccess : Boolean?=false
    private val _username = mutableStateOf<String>("")
    /**
     * usernameMyaccount is bound to this holder once, at construction. Changes therefore only show
     * through the exposed State if this same holder is updated through value, as
     * addUsernameMyAccount and clearAccountData do.
     */
    private var _usernameMyaccount = mutableStateOf<String>("")
    private val _usernameToChnage = mutableStateOf<String>("")
    /**
     * Registration type and dial code have non-empty defaults, and clearAccountData leaves both as
     * they are.
     */
    private val _registrationType = mutableStateOf<String>("BOTH")
    val username: State<String> = _username
    val usernameMyaccount: State<String> = _usernameMyaccount
    val usernameToChange: State<String> = _usernameToChnage
    val registrationType: State<String> = _registrationType
    private val _countryCode = mutableStateOf<String>("+91")
    val dialCode: State<String> = _countryCode
    /**
     * From here on, private set means only methods of this class can change these values, and any
     * composable reading one is recomposed when it changes.
     */
    var profileId by mutableStateOf<String?>(null)
        private set
    var fromScreenFlag by mutableStateOf<String?>(null)
        private set
    var name by mutableStateOf<String?>(null)
        private set
    var forScreen by mutableStateOf<String?>(null)
        private set
    var forBackCheck by mutableStateOf<String?>(null)
        private set
    var currentPin by mutableStateOf<String?>(null)
        private set
    var newPin by mutableStateOf<String?>(null)
        private set
    var avatarImage by mutableStateOf<String>("")
        private set
    var avatarProfileName by mutableStateOf<String>("")
        private set
    var addProfileName by mutableStateOf<String>("")
        private set
    var addProfileswitch by mutableStateOf<Boolean>(false)
        private set
    var checkOtpValue by mutableStateOf<Boolean>(true)
        private set
    var radioValue by mutableStateOf<String?>(null)
        private set
    var tabResult by mutableStateOf<MenuResult?>(null)
        private set
    var categoryResult by mutableStateOf<ListingResult?>(null)
        private set
    var forClearPopup by mutableStateOf<String?>(null)
        private set
    var subCategoryResult by mutableStateOf<SubCategory?>(null)
        private set
    var subSubCategoryResult by mutableStateOf<SubCategory?>(null)
        private set
    var asset by mutableStateOf<Asset?>(null)
        private set
    var _typesenceData by mutableStateOf<String?>(null)
        private set
    var _manage_profile by mutableStateOf<String?>(null)
        private set
    var _notification_data by mutableStateOf<NotificationData?>(null)
        private set
    var codeForPack by mutableStateOf<String?>(null)
        private set
    var planData by mutableStateOf<Result?>(null)
        private set
    var couponData by mutableStateOf<CouponResult?>(null)
        private set
    var isSdk by mutableStateOf<String?>(null)
        private set
    var groupPack by mutableStateOf<GroupPack?>(null)
        private set
    var pack by mutableStateOf<Pack?>(null)
        private set
    var paymentMode by mutableStateOf<PAYMENTMODES?>(null)
        private set
    var razorPayNetBanking by mutableStateOf<List<NetBanking>?>(null)
        private set
    var customerId by mutableStateOf<String?>(null)
        private set
    var isCreditCard by mutableStateOf(false)
        private set
    /**
     * successPack has a public setter, so it can be written directly as well as through
     * addSuccessBillingData.
     */
    var successPack by mutableStateOf<Pack?>(null)
    /**
     * Set directly by the screen that opens profile management, like successPack.
     */
    var detailsFromScreen by mutableStateOf<String?>(null)
    /**
     * This is exposed as the MutableState itself, so callers write its value directly; no method
     * here changes it.
     */
    val showProfileIcon = mutableStateOf(0)
    /**
     * Handed to the detail screen's rail cards; nothing in the app sets it yet, so it stays null.
     */
    var donationType by mutableStateOf<String?>(null)
        private set
    /**
     * What a search suggestion or trending item leaves for the document screen it opens.
     */
    var documentsTitle by mutableStateOf<String?>(null)
        private set
    /**
     * Like documentsTitle, the document fields up to documentId are each written by one set_
     * method at the end. All are nullable, so passing null to that method clears the field.
     */
    var typeseScreenKey by mutableStateOf<String?>(null)
        private set
    var shortDiscription by mutableStateOf<String?>(null)
        private set
    var documentTypesense by mutableStateOf<String?>(null)
        private set
    var documentsHeadlines by mutableStateOf<String?>(null)
        private set
    var headline by mutableStateOf<String?>(null)
        private set
    var documentId by mutableStateOf<String?>(null)
        private set


    /**
     * Passing null has the same effect as clearNotificationData.
     */
    fun setNotificationData(data: NotificationData?) {
        this._notification_data = data
    }

    fun clearNotificationData() {
        this._notification_data = null
    }

    fun addDate(dateOfBirth: String) {
        this.date = dateOfBirth
    }

    fun addMinLimit(minLimit: Int) {
        this.minNumberLimit = minLimit
    }
    fun addMaxLimit(maxLimit: Int) {
        this.maxNumberLimit = maxLimit
    }
    fun addOtpType(otpType: String) {
        this.otpType = otpType
    }
    fun addUsernametoChange(username: String) {
        _usernameToChnage.value = username
    }
    fun addRegistrationType(type: String) {
        _registrationType.value = type
    }
    /**
     * Empties only the three username holders. Plain login fields such as oauthToken, id and date
     * keep their values.
     */
    fun clearAccountData() {
        _username.value = ""
        _usernameMyaccount.value = ""
        _usernameToChnage.value = ""
    }
    fun addUsernameMyAccount(username: String) {
        _usernameMyaccount.value = username
    }
    fun addCountryCode(dial_code: String){
        _countryCode.value = dial_code
    }

    fun addUsername(userName: String) {
        _username.value = userName
    }

    fun addType(type: Boolean) {
        this.userType = type
    }
    fun addOtpAllowed(type: Boolean) {
        this.otpAllowedtype = type
    }

    fun addLoginId(id: String) {
        this.id = id
    }

    fun addOauthToken(oauthTokenAtLogin: String) {
        this.oauthToken = oauthTokenAtLogin
    }

    /**
     * Inside these same-named methods the parameter shadows the property, so the this. prefix is
     * what makes the assignment reach the property. The property and the function can share a name
     * because Kotlin keeps functions and properties apart.
     */
    fun profileId(profileId: String) {
        this.profileId = profileId
    }

    fun name(name: String) {
        this.name = name
    }

    fun fromScreen(fromScreen: String) {
        this.fromScreenFlag = fromScreen
    }

    fun forscreen(for_screen: String) {
        this.forScreen = for_screen
    }

    fun forBackCheck(check: String) {
        this.forBackCheck = check
    }
    fun newPin(pin: String){
        this.newPin = pin
    }

    fun currentPin(pin: String){
        this.currentPin = pin
    }

    fun avatarImage(image: String){
        this.avatarImage = image
    }
    fun avatarProfileName(name: String){
        this.avatarProfileName = name
    }
    fun addProfileName(username: String) {
        this.addProfileName = username
    }
    fun addProfileSwitchStatus(value: Boolean) {
        this.addProfileswitch = value
    }
    fun checkOtpValueStatus(status: Boolean) {
        this.checkOtpValue = status
    }
    fun radioValue(value: String){
        this.radioValue = value
    }
    /**
     * Takes a non-null tab, so tabResult cannot be reset to null through this method. addCategory
     * and the subcategory methods, by contrast, accept null to clear.
     */
    fun addTab(tab: MenuResult){
        this.tabResult = tab
    }
    fun addCategory(category: ListingResult?){
        this.categoryResult = category
    }
    fun ForClearPopup(popup: String?){
        this.forClearPopup = popup
    }
    fun addSubCategory(subCategory: SubCategory?){
        this.subCategoryResult = subCategory
    }
    fun addSubSubCategory(subSubCategory: SubCategory?){
        this.subSubCategoryResult = subSubCategory
    }
    /**
     * Like addTab, this only accepts a non-null value, so once asset is set it has no clearing
     * path here.
     */
    fun addAsset(assetData : Asset){
        this.asset = assetData
    }
    fun typesenceData(typesence: String){
        this._typesenceData = typesence
    }
    /**
     * Resets whatever typesenceData stored back to null.
     */
    fun clearTypeSenseData(){
        this._typesenceData = null
    }
    fun for_manage_profile(manage_profile : String){
        this._manage_profile = manage_profile
    }
    /**
     * Accepts null, which clears the pack code.
     */
    fun addCodeForPack(codeForPack: String?) {
        this.codeForPack = codeForPack
    }
    fun addPlanData(planData: Result) {
        this.planData = planData
    }
    fun addAppliedCouponData(couponData: CouponResult?) {
        this.couponData = couponData
    }

    /**
     * Writes the four pack fields one after another. isSdk, groupPack and pack must be non-null,
     * while paymentMode may be null.
     */
    fun addSelectedPackData(isSdk: String, groupPack: GroupPack, pack: Pack, paymentMode: PAYMENTMODES?) {
        this.isSdk = isSdk
        this.groupPack = groupPack
        this.pack = pack
        this.paymentMode = paymentMode
    }
    /**
     * Stores the net banking list, customer id and card flag together. The list and the id may be
     * null, and isCreditCard overwrites its false default.
     */
    fun addNetBankingData(netBanking: List<NetBanking>?, customerId: String?, isCreditCard: Boolean) {
        this.razorPayNetBanking = netBanking
        this.customerId = customerId
        this.isCreditCard = isCreditCard
    }
    fun addSuccessBillingData(pack: Pack) {
        this.successPack = pack
    }
    fun send_documents_title(title: String?) {
        this.documentsTitle = title
    }
    fun set_typese_screen_key(key: String?) {
        this.typeseScreenKey = key
    }
    fun set_shortDiscription(description: String?) {
        this.shortDiscription = description
    }
    /**
     * The argument is stored in documentTypesense, not in documentId, which only set_documentId
     * writes.
     */
    fun set_documentTypesense(documentId: String?) {
        this.documentTypesense = documentId
    }
    fun set_documents_headlines(headlines: String?) {
        this.documentsHeadlines = headlines
    }
    fun set_headline(headline: String?) {
        this.headline = headline
    }
    fun set_documentId(documentId: String?) {
        this.documentId = documentId
    }
}

/*
 * Holds every input of the pickup-request form as a Compose state and turns them into two network
 * calls: a price quote, then the pickup request itself. Screen events come into handleEvent, which
 * sorts them by family (main screen, sender, receiver, parcel type, service). Each event either
 * sends a navigation effect, fills form fields from a chosen customer or consignee, or starts a
 * consignee search, quote or submit. The isLoading state links the two calls: once a quote arrives
 * it is set, and the next loading-button click submits instead of quoting again. Attached pictures
 * are JPEG-encoded to Base64 in the background as they are added, and submitPickupRequest awaits
 * them before building the PickupModel. The many getter properties at the end return the same
 * state objects under other names, so a write through any of them changes the value the validity
 * checks and requests read.
 */
package app.consignee

import android.content.Context
import app.action.ConsignmentFieldUpdater
import veldetra.driver.sapost.R
import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import pickup.GetQuoteUseCase
import pickup.PickupRequestUseCase
import pickup.SearchConsigneeUseCase
import app.consignee.PickupEffects as ServiceFactory
import app.capture.CapturedFrame as PickupParcelItem
import app.delivery.DeliveryTiming
import app.errors.ErrorMessageMapper
import app.holders.ConfigHolder
import util.FetchLocationUseCase
import app.parcel.OnParcelTypeBackClick
import app.parcel.OnParcelTypeConfirmClick
import app.parcel.ParcelTypeEvent
import app.parcel.ParcelType
import app.resources.FetchStringResource
import app.service.OnServiceBackClick
import app.service.OnServiceConfirmClick
import app.service.ServiceEvent
import app.sinks.OnClearReceiverSearch
import app.sinks.OnCustomerSelect
import app.sinks.OnReceiverBackClick
import app.sinks.OnReceiverConfirmClick
import app.sinks.OnSearchMobile
import app.sinks.OnSelectConsignee
import app.sinks.AbstractEventSink as ReceiverEvent
import app.ui.base.BaseViewModel2
import app.ui.base.UiState
import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent
import app.consignee.ScopeAction as PickupEvent
import app.ui.event.LoadingButtonClickEvent
import app.ui.event.OnAddDocumentClick
import app.ui.event.OnDismissQuote
import app.ui.event.OnNavigateBack
import app.ui.event.OnParcelClick
import app.ui.event.OnReceiverClick
import app.ui.event.OnRemoveDocumentClick
import app.ui.event.OnSenderClick
import app.ui.event.OnServiceClick
import app.ui.event.OnSubmitBtnClick
import app.ui.event.UiContentEvent as PickupActionEvent
import app.ui.event.PickupUiState
import app.ui.event2.ConsigneeSelectEvent
import app.ui.event2.CustomerSelectEvent
import app.ui.event2.OnClearSenderSearch
import app.ui.event2.OnSenderBackClick
import app.ui.event2.OnSenderConfirmClick
import app.ui.event2.SearchMobileEvent
import app.ui.event2.UiEvent as SenderEvent
import app.user.info.LocalUserMainInfoReader
import app.result.Result
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.OrderRequestModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.pickupModel.Awb
import veldetra.app.domain.model.home.consignments.pickupModel.CnModel
import veldetra.app.domain.model.home.consignments.pickupModel.PickupModel
import veldetra.app.domain.model.home.consignments.pickupModel.CustomerModel as PartyModel
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.app.domain.model.util.content.ContentModel
import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.services.ServiceModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.io.ByteArrayOutputStream

/** The user's info, as the stored user info reader gives it. */
private operator fun LocalUserMainInfoReader.invoke() = getUserMainInfo()

/** The Base64 JPEG of an attached picture, encoded in the background. */
private val PickupParcelItem.job get() = metadata

/**
 * The create-consignment (pickup request) view model, shared by the create screen and its four
 * sections (sender, receiver, parcel, service): one state per form input, the reference lists from
 * Room, the consignee search, the quote and the pickup request. Its callers also name it
 * CreateConViewModel / ConsignmentFormViewModel, and name its states as the block at the end lists.
 */
class PickupViewModel(
    @JvmField val fetchInfrastructureLocalDataUseCase: ConfigHolder,
    private val pickupRequestUseCase: PickupRequestUseCase,
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    private val fetchLocationUseCase: FetchLocationUseCase,
    @JvmField val searchConsigneeUseCase: SearchConsigneeUseCase,
    private val getQuoteUseCase: GetQuoteUseCase,
    @JvmField val errorMessageMapper: ErrorMessageMapper,
    @JvmField val fetchStringResource: FetchStringResource,
) : BaseViewModel2<UiState, ViewModelEvent, ViewModelEffect>() {

    // The reference lists, read from Room once (observable, so the pickers fill when they arrive).
    val statesList = mutableStateListOf<StateModel>()
    /**
     * Filled by the init loader like statesList. Lookups in the consignee handlers match a city's
     * no against these, so before this list arrives any chosen city resolves to null.
     */
    val citiesList = mutableStateListOf<CityModel>()
    /**
     * Customers loaded at start; getCustomers returns this same list, not a copy.
     */
    val customersList = mutableStateListOf<CustomerModel>()
    /**
     * Services loaded at start, from which selectedService is picked.
     */
    val servicesList = mutableStateListOf<ServiceModel>()
    /**
     * Set on each submit click from the event's notes: an empty list becomes "" and ["a","b"]
     * becomes "a, b". It is used as the consignment note only when parcelNote is empty.
     */
    var requestNotes: String? = null
    val boxesList = mutableStateListOf<BoxModel>()
    /**
     * Overwritten with the loading-button event's packageName just before each submit.
     */
    var serviceNames: String? = null
    /**
     * lateinit: reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var packagesList: ArrayList<String>
    /**
     * Content choices loaded at start; the picked ones go into selectedContents, whose no values
     * are sent.
     */
    val contentsList = mutableStateListOf<ContentModel>()

    /**
     * Every _x/x pair below keeps the writable state private and exposes a read-only State.
     * Several are also exposed writable through the alias getters at the end.
     */
    private val _parcelDescription = mutableStateOf("")
    val parcelDescription: State<String> = _parcelDescription
    /**
     * Declared value text; it is not read by requestQuote or submitPickupRequest in the code
     * shown.
     */
    private val _declaredValue = mutableStateOf("")
    val declaredValue: State<String> = _declaredValue
    /**
     * Weight text, sent as-is in both the quote and the pickup. prefill overwrites it only with a
     * non-empty weight.
     */
    private val _weight = mutableStateOf("")
    val weight: State<String> = _weight
    /**
     * The chosen box. setBoxDimensions sets it, and submit sends its id, or "" when no box is
     * chosen.
     */
    private val _selectedBox: MutableState<BoxModel?> = mutableStateOf(null)
    val selectedBox: State<BoxModel?> = _selectedBox
    /**
     * Box sizes: set from a chosen box by setBoxDimensions, and still editable by hand through the
     * alias getters. All three must be non-blank for isBoxInfoValid.
     */
    private val _boxWidth = mutableStateOf("")
    val boxWidth: State<String> = _boxWidth
    private val _boxLength = mutableStateOf("")
    val boxLength: State<String> = _boxLength
    private val _boxHeight = mutableStateOf("")
    val boxHeight: State<String> = _boxHeight

    /**
     * Starts loading the six reference lists as soon as the view model is built. Each list stays
     * empty until its own load finishes.
     */
    init {
        // Loads the locally stored infrastructure lists
        viewModelScope.launch {
            // listLoader reads each list (the repository reads on the IO dispatcher).
            @Suppress("UNCHECKED_CAST")
            fun <T> load(kind: Int, into: MutableList<T>) = launch { into.addAll(listLoader(this@PickupViewModel, kind)(this) as List<T>) }
            // Each load launches its own child coroutine, so the six lists fill independently and
            // in no fixed order. The cast is unchecked, so the kind number must match the element
            // type of the list it fills.
            load(5, statesList)
            load(1, citiesList)
            load(3, customersList)
            load(4, servicesList)
            load(0, boxesList)
            load(2, contentsList)
        }
    }

    /**
     * These return the live observable lists themselves, so callers see later additions.
     */
    fun getStates(): List<StateModel> = statesList
    fun getCities(): List<CityModel> = citiesList
    fun getCustomers(): List<CustomerModel> = customersList

    /**
     * A filtered customer list exposed read-only; the shown code never writes to it.
     */
    private val _filteredCustomers = mutableStateListOf<CustomerModel>()
    val filteredCustomers: List<CustomerModel> = _filteredCustomers

    /**
     * Plain text holder, not a Compose state, so writing it does not recompose anything.
     */
    var searchQuery: String = ""

    /**
     * Besides showing a spinner, this acts as the "quote shown" flag. The loading-button click
     * submits when it is true and asks for a quote when it is false. OnDismissQuote sets it back
     * to false.
     */
    private val _isLoading = mutableStateOf(false)
    val isLoading: State<Boolean> = _isLoading
    /**
     * Holds the text shown with a quote; OnDismissQuote clears it to "".
     */
    private val _pickupNote = mutableStateOf("")
    val pickupNote: State<String> = _pickupNote
    private val _senderFullName = mutableStateOf("")
    val senderFullName: State<String> = _senderFullName
    private val _pickupDate = mutableStateOf("")
    val pickupDate: State<String> = _pickupDate
    private val _pickupTime = mutableStateOf("")
    val pickupTime: State<String> = _pickupTime
    private val _recipientFullName = mutableStateOf("")
    val recipientFullName: State<String> = _recipientFullName
    /**
     * Exposed as MutableState, so screens can write the sender's company directly.
     */
    private val _senderCompany = mutableStateOf("")
    val senderCompany: MutableState<String> = _senderCompany
    private val _recipientCompany = mutableStateOf("")
    val recipientCompany: State<String> = _recipientCompany
    private val _senderAddress = mutableStateOf("")
    val senderAddress: MutableState<String> = _senderAddress
    private val _recipientAddress = mutableStateOf("")
    val recipientAddress: State<String> = _recipientAddress
    private val _senderPostcode = mutableStateOf("")
    val senderPostcode: State<String> = _senderPostcode
    private val _recipientPostcode = mutableStateOf("")
    val recipientPostcode: State<String> = _recipientPostcode
    private val _senderTelephone = mutableStateOf("")
    val senderTelephone: MutableState<String> = _senderTelephone
    private val _recipientTelephone = mutableStateOf("")
    val recipientTelephone: State<String> = _recipientTelephone
    private val _senderMobile = mutableStateOf("")
    val senderMobile: MutableState<String> = _senderMobile
    private val _recipientMobile = mutableStateOf("")
    val recipientMobile: State<String> = _recipientMobile
    private val _senderEmail = mutableStateOf("")
    val senderEmail: MutableState<String> = _senderEmail

    /**
     * The receiver search results. consigneeSelectionEvents, receiverCustomers and the clear calls
     * all refer to this same list.
     */
    private val _consigneeList = mutableStateListOf<ConsigneeModel>()
    val consigneeList: List<ConsigneeModel> = _consigneeList

    /**
     * Spinner state for the receiver search, shared with consigneeLoading and
     * receiverCustomersLoading.
     */
    private val _isConsigneeSearchLoading = mutableStateOf(false)
    val isConsigneeSearchLoading: State<Boolean> = _isConsigneeSearchLoading

    /** The receiver's consignee search (OnSearchMobile, ConsigneeStateCollector mode 0). */
    @JvmField val consigneeSelectionEvents = _consigneeList
    /**
     * Same object as _isConsigneeSearchLoading, not a copy.
     */
    @JvmField val consigneeLoading = _isConsigneeSearchLoading

    /** The sender's consignee search (SearchMobileEvent, ConsigneeStateCollector mode 1). */
    @JvmField val customerSelectionEvents = mutableStateListOf<ConsigneeModel>()
    /**
     * Spinner for the sender's consignee search; senderCustomersLoading exposes it read-only.
     */
    @JvmField val customerLoading = mutableStateOf(false)

    /**
     * Exposed read-only; no code shown here adds to it.
     */
    private val _customerSuggestions = mutableStateListOf<CustomerModel>()
    val customerSuggestions: List<CustomerModel> = _customerSuggestions

    /**
     * Visibility flag for the customer list; not changed by any code shown here.
     */
    private val _isCustomerListVisible = mutableStateOf(false)
    val isCustomerListVisible: State<Boolean> = _isCustomerListVisible
    private val _recipientEmail = mutableStateOf("")
    val recipientEmail: State<String> = _recipientEmail
    private val _parcelNote = mutableStateOf("")
    val parcelNote: State<String> = _parcelNote
    private val _codAmount = mutableStateOf("")
    val codAmount: State<String> = _codAmount
    private val _insuranceAmount = mutableStateOf("")
    val insuranceAmount: State<String> = _insuranceAmount
    private val _parcelValue = mutableStateOf("")
    val parcelValue: State<String> = _parcelValue
    private val _referenceCode = mutableStateOf("")
    val referenceCode: State<String> = _referenceCode
    /**
     * Payment timing: AFTER_DELIVERY is sent as paymentTerm "1" and any other value as "0".
     * prefill sets it from the consignment's termsOfPayment.
     */
    val deliveryTiming = mutableStateOf(DeliveryTiming.BEFORE_DELIVERY)

    /**
     * Null until a service is chosen. requestQuote unwraps it with !!, so a quote needs a service.
     */
    private val _selectedService: MutableState<ServiceModel?> = mutableStateOf(null)
    val selectedService: MutableState<ServiceModel?> = _selectedService
    /**
     * The sender's state and city start as the stored user's own, read from getUserMainInfo once
     * for each field when the view model is built.
     */
    private val _senderState: MutableState<StateModel?> = mutableStateOf(fetchUserMainInfoUseCase().state)
    val senderState: State<StateModel?> = _senderState
    private val _senderCity: MutableState<CityModel?> = mutableStateOf(fetchUserMainInfoUseCase().city)
    val senderCity: State<CityModel?> = _senderCity
    /**
     * Set when a consignee is chosen. Its userName becomes the sender code in the quote and the
     * first party field in the pickup.
     */
    private val _senderCustomer: MutableState<CustomerModel?> = mutableStateOf(null)
    val senderCustomer: State<CustomerModel?> = _senderCustomer
    /**
     * Recipient location starts empty and is filled only by the receiver customer or consignee
     * handlers, or through the alias getters.
     */
    private val _recipientState: MutableState<StateModel?> = mutableStateOf(null)
    val recipientState: State<StateModel?> = _recipientState
    private val _recipientCity: MutableState<CityModel?> = mutableStateOf(null)
    val recipientCity: State<CityModel?> = _recipientCity
    private val _recipientCustomer: MutableState<CustomerModel?> = mutableStateOf(null)
    val recipientCustomer: State<CustomerModel?> = _recipientCustomer

    /**
     * Starts as PHYSICAL. It decides both the parcel count and whether barcodes are sent as the
     * waybill's packages.
     */
    private val _parcelType = mutableStateOf(ParcelType.PHYSICAL)
    val parcelType: State<ParcelType> = _parcelType
    /**
     * For VIRTUAL parcels, the count as typed text. It is sent as-is as the item count.
     */
    private val _virtualParcelCount = mutableStateOf("")
    val virtualParcelCount: State<String> = _virtualParcelCount
    /**
     * The barcode text field. onConsignmentNumberChange clears it once a full code is accepted.
     */
    private val _physicalParcelInput = mutableStateOf("")
    val physicalParcelInput: State<String> = _physicalParcelInput

    /**
     * The accepted parcel barcodes, newest first. Its size is the count for PHYSICAL parcels.
     */
    private val _physicalParcelInputList = mutableStateListOf<String>()
    val physicalParcelInputList: List<String> = _physicalParcelInputList

    /**
     * Exposed read-only; the shown code does not set it.
     */
    private val _editingParcel: MutableState<String?> = mutableStateOf(null)
    val editingParcel: State<String?> = _editingParcel
    /**
     * Read into a local by requestQuote, but not put into the quote request model.
     */
    private val _contentDescription = mutableStateOf("")
    val contentDescription: State<String> = _contentDescription
    private val _orderDescription = mutableStateOf("")
    val orderDescription: State<String> = _orderDescription

    /** The parcel contents picked from the content list. */
    val selectedContents = mutableStateListOf<ContentModel>()

    /**
     * Attached pictures, each with its background encoding job. The list is in the order they were
     * added, which is the order of the attachments JSON.
     */
    private val _physicalParcelItems = mutableStateListOf<PickupParcelItem>()
    val physicalParcelItems: List<PickupParcelItem> = _physicalParcelItems

    /**
     * derivedStateOf recomputes only when one of the states it reads changes. Example: name,
     * mobile and address filled but senderState null gives false.
     */
    val isSenderInfoValid: State<Boolean> = derivedStateOf {
        senderFullName.value.isNotBlank() && senderMobile.value.isNotBlank() &&
            senderAddress.value.isNotBlank() && senderState.value != null && senderCity.value != null
    }

    /**
     * Same five checks for the recipient. Here state and city start null, so a recipient must be
     * chosen or set before this can be true.
     */
    val isRecipientInfoValid: State<Boolean> = derivedStateOf {
        recipientFullName.value.isNotBlank() && recipientMobile.value.isNotBlank() &&
            recipientAddress.value.isNotBlank() && recipientState.value != null && recipientCity.value != null
    }

    /**
     * Only blankness is checked for VIRTUAL, so any non-blank text such as "0" passes. PHYSICAL
     * needs at least one barcode in the list.
     */
    val isParcelInfoValid: State<Boolean> = derivedStateOf {
        if (parcelType.value == ParcelType.VIRTUAL) {
            virtualParcelCount.value.isNotBlank()
        } else {
            physicalParcelInputList.isNotEmpty()
        }
    }

    /**
     * All four box inputs must be non-blank. A chosen box fills three of them, but the weight must
     * still be typed.
     */
    val isBoxInfoValid: State<Boolean> = derivedStateOf {
        weight.value.isNotBlank() && boxWidth.value.isNotBlank() &&
            boxLength.value.isNotBlank() && boxHeight.value.isNotBlank()
    }

    val isServiceSelected: State<Boolean> = derivedStateOf {
        selectedService.value != null
    }

    /**
     * True only when all five sections pass. The service-confirm path checks it before quoting,
     * which keeps requestQuote's !! unwraps from failing there.
     */
    val isDocumentEnabled: State<Boolean> = derivedStateOf {
        isSenderInfoValid.value && isRecipientInfoValid.value && isParcelInfoValid.value &&
            isBoxInfoValid.value && isServiceSelected.value
    }

    /**
     * Suspends until every picture's encoding is done, awaiting them in list order. Results that
     * are null are dropped by mapNotNull. No pictures gives "[]"; two pictures give a JSON array
     * of two Base64 strings.
     */
    suspend fun parcelItemsJson(): String {
        val encodedItems = _physicalParcelItems.mapNotNull { item -> item.job.await() }
        return JSONArray(encodedItems).toString()
    }

    /**
     * Any event that is not a PickupEvent fails this cast with ClassCastException. The outer when
     * then splits events by their sub-family.
     */
    override fun handleEvent(event: ViewModelEvent) {
        event as PickupEvent

        when (event) {
            is PickupActionEvent -> {
                // Navigation-style events only send an effect built by ServiceFactory with a fixed
                // number. The number itself is passed on unchanged.
                when (event) {
                    is OnNavigateBack -> sendEffect(ServiceFactory(16))
                    OnSenderClick -> sendEffect(ServiceFactory(7))
                    is OnSubmitBtnClick -> sendEffect(ServiceFactory(8))
                    OnReceiverClick -> sendEffect(ServiceFactory(9))
                    is LoadingButtonClickEvent -> {
                        // Submits the pickup once a quote is shown, otherwise asks for a quote first
                        if (isLoading.value) {
                            // An empty notes list becomes "". Otherwise the notes are joined by
                            // a comma.
                            requestNotes = event.notes.takeIf { it.isNotEmpty() }?.joinToString() ?: ""
                            // Stored so the submit step can use it; submitPickupRequest reads
                            // requestNotes but not this field.
                            serviceNames = event.packageName
                            // The returned Job is not kept; the submit runs in viewModelScope by
                            // itself.
                            submitPickupRequest()
                        } else {
                            // With no quote shown yet, the same button asks for a quote. A
                            // successful quote sets isLoading, so the next click submits.
                            requestQuote()
                        }
                    }
                    OnParcelClick -> sendEffect(ServiceFactory(10))
                    // Closing the quote resets both the flag and the note, so the next
                    // loading-button click asks for a fresh quote.
                    OnDismissQuote -> {
                        setLoading(false)
                        setPickupNote("")
                    }
                    is OnAddDocumentClick -> {
                        // The bitmap is kept in the item for display, and its encoded copy is
                        // built from it.
                        val bitmap = event.picture
                        val sourceUri = event.sourceUri
                        // Items store the source uri as their label, so adding the same uri twice
                        // is skipped. A null uri is never treated as a duplicate, so each one is
                        // added.
                        if (sourceUri != null && _physicalParcelItems.any { it.label == sourceUri }) return
                        // Encodes the picture in the background; the result is awaited when the pickup is sent
                        val job = viewModelScope.async(Dispatchers.IO) {
                            // Encodes on the IO dispatcher at JPEG quality 100. NO_WRAP gives a
                            // single-line Base64 string that fits inside the JSON array.
                            ByteArrayOutputStream().use { stream ->
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                            }
                        }
                        // The item is added at once, before encoding ends; parcelItemsJson waits
                        // for it later.
                        _physicalParcelItems.add(PickupParcelItem(bitmap, sourceUri, job))
                    }
                    OnServiceClick -> sendEffect(ServiceFactory(11))
                    is OnRemoveDocumentClick -> {
                        // The same item object the screen showed, used for an equality-based
                        // remove.
                        val item = event.attachment
                        // The job is cancelled only if the item was really in the list, so a
                        // repeated remove event leaves other items' jobs alone. A removed item is
                        // no longer awaited by parcelItemsJson.
                        if (_physicalParcelItems.remove(item)) {
                            item.job.cancel()
                        }
                    }
                }
            }

            is SenderEvent -> {
                // Sender events: navigation, filling from a chosen customer or consignee, and the
                // sender's consignee search.
                when (event) {
                    is OnSenderBackClick -> sendEffect(ServiceFactory(12))
                    OnSenderConfirmClick -> sendEffect(ServiceFactory(13))
                    is CustomerSelectEvent -> {
                        // Fills the sender's text fields from a saved customer and clears the
                        // postcode. This branch leaves the sender state, city and customer
                        // unchanged.
                        val customer = event.customer
                        _senderPostcode.value = ""
                        // ifBlank turns whitespace-only text into "", so "  " is stored as "" and
                        // the validity checks see it as empty.
                        _senderFullName.value = customer.fullName.ifBlank { "" }
                        _senderCompany.value = customer.companyName.ifBlank { "" }
                        _senderAddress.value = customer.address.ifBlank { "" }
                        _senderTelephone.value = customer.telephone.ifBlank { "" }
                        _senderMobile.value = customer.mobile.ifBlank { "" }
                        _senderEmail.value = customer.email.ifBlank { "" }
                    }
                    is SearchMobileEvent -> {
                        // The sender's search fills the sender's consignee list (mode 1).
                        viewModelScope.launch(block = consigneeApiCall(this, event, 1))
                    }
                    is ConsigneeSelectEvent -> {
                        // Wraps the consignee's code and company, falling back to "" for a null
                        // company, into the CustomerModel kept as the sender customer. The other
                        // fields are left empty strings.
                        val consigneeModel = event.consignee
                        _senderCustomer.value = CustomerModel(
                            "",
                            consigneeModel.code,
                            "",
                            consigneeModel.company ?: "",
                            regionNo = "",
                            cityNo = "",
                            paymentMethod = "",
                        )

                        // A region or city missing from the loaded lists leaves the sender state
                        // or city null, as the recipient customer path does.
                        val stateItem = statesList.firstOrNull { it.no == consigneeModel.region }
                        // firstOrNull takes the first city whose no matches. If the cities have
                        // not loaded yet, the result is null.
                        val cityItem = citiesList.firstOrNull { it.no == consigneeModel.city }

                        _senderState.value = stateItem
                        _senderCity.value = cityItem
                        // The address is always replaced. Each nullable field below is replaced
                        // only when the consignee has it, so a consignee with a null email keeps
                        // the email typed before.
                        _senderAddress.value = consigneeModel.address

                        consigneeModel.contact?.let { _senderFullName.value = it }
                        consigneeModel.telephone?.let { _senderTelephone.value = it }
                        consigneeModel.email?.let { _senderEmail.value = it }
                        consigneeModel.postcode?.let { _senderPostcode.value = it }
                        consigneeModel.mobile?.let { _senderMobile.value = it }
                        consigneeModel.company?.let { _senderCompany.value = it }
                    }
                    // Empties the sender's search results so the next search starts clean.
                    OnClearSenderSearch -> customerSelectionEvents.clear()
                }
            }

            is ReceiverEvent -> {
                // Receiver events, mirroring the sender's but writing the recipient fields and the
                // receiver search list.
                when (event) {
                    is OnReceiverBackClick -> sendEffect(ServiceFactory(14))
                    is OnReceiverConfirmClick -> sendEffect(ServiceFactory(15))
                    is OnCustomerSelect -> {
                        // Unlike the sender's customer path, this one also resolves the recipient
                        // state and city from the customer's regionNo and cityNo. A number not
                        // found gives null, so isRecipientInfoValid stays false.
                        val selectedItem = event.customer
                        val stateItem = statesList.firstOrNull { it.no == selectedItem.regionNo }
                        val cityItem = citiesList.firstOrNull { it.no == selectedItem.cityNo }

                        _recipientState.value = stateItem
                        _recipientCity.value = cityItem
                        // The postcode is cleared and the other text fields come from the
                        // customer, with whitespace-only values stored as "".
                        _recipientPostcode.value = ""
                        _recipientFullName.value = selectedItem.fullName.ifBlank { "" }
                        _recipientCompany.value = selectedItem.companyName.ifBlank { "" }
                        _recipientAddress.value = selectedItem.address.ifBlank { "" }
                        _recipientTelephone.value = selectedItem.telephone.ifBlank { "" }
                        _recipientMobile.value = selectedItem.mobile.ifBlank { "" }
                        _recipientEmail.value = selectedItem.email.ifBlank { "" }
                    }
                    is OnSearchMobile -> {
                        // The receiver's search fills the receiver's consignee list (mode 0).
                        viewModelScope.launch(block = consigneeApiCall(this, event, 0))
                    }
                    is OnSelectConsignee -> {
                        // Same as the sender's consignee path, writing the recipient customer,
                        // location and contact fields.
                        val consigneeModel = event.consignee
                        _recipientCustomer.value = CustomerModel(
                            "",
                            consigneeModel.code,
                            "",
                            consigneeModel.company ?: "",
                            regionNo = "",
                            cityNo = "",
                            paymentMethod = "",
                        )

                        val stateItem = statesList.firstOrNull { it.no == consigneeModel.region }
                        val cityItem = citiesList.firstOrNull { it.no == consigneeModel.city }

                        // State and city become null when the region or city number is not in the
                        // loaded lists.
                        _recipientState.value = stateItem
                        _recipientCity.value = cityItem
                        _recipientAddress.value = consigneeModel.address

                        // Only non-null consignee values replace what the form already holds.
                        consigneeModel.contact?.let { _recipientFullName.value = it }
                        consigneeModel.telephone?.let { _recipientTelephone.value = it }
                        consigneeModel.email?.let { _recipientEmail.value = it }
                        consigneeModel.postcode?.let { _recipientPostcode.value = it }
                        consigneeModel.mobile?.let { _recipientMobile.value = it }
                        consigneeModel.company?.let { _recipientCompany.value = it }
                    }
                    // Clears the receiver's search results.
                    OnClearReceiverSearch -> _consigneeList.clear()
                    else -> Unit
                }
            }

            is ParcelTypeEvent -> {
                // Parcel-type back and confirm only send their effects; the parcel data is already
                // in the states.
                when (event) {
                    is OnParcelTypeBackClick -> sendEffect(ServiceFactory(17))
                    is OnParcelTypeConfirmClick -> sendEffect(ServiceFactory(18))
                }
            }

            is ServiceEvent -> {
                when (event) {
                    // Back and confirm both send the same effect.
                    OnServiceBackClick -> sendEffect(ServiceFactory(19))
                    OnServiceConfirmClick -> {
                        // After closing, a quote is asked for only when every section is valid.
                        // Otherwise nothing is requested.
                        sendEffect(ServiceFactory(19))
                        if (isDocumentEnabled.value) requestQuote()
                    }
                }
            }
        }
    }

    /**
     * The base class's first state is always a fresh PickupUiState; the form data itself lives in
     * the fields above, not in this state.
     */
    override fun createInitialState(): UiState = fetchInitialState()

    fun fetchInitialState(): UiState {
        return PickupUiState()
    }

    /**
     * Skips exact duplicates and puts new barcodes first. Adding "A", "B", "A" leaves ["B", "A"].
     */
    fun addPhysicalParcel(physicalParcelInputText: String) {
        if (!_physicalParcelInputList.contains(physicalParcelInputText)) {
            _physicalParcelInputList.add(0, physicalParcelInputText)
        }
    }

    /**
     * Reads a snapshot of the form and starts one quote request; every call starts a separate
     * collection.
     */
    fun requestQuote() {
        val weightText = weight.value
        val widthText = boxWidth.value
        val heightText = boxHeight.value
        val lengthText = boxLength.value
        val contentDescriptionText = contentDescription.value
        val orderDescriptionText = orderDescription.value
        // These three !! unwraps throw NullPointerException unless a service and both cities are
        // set. isDocumentEnabled being true guarantees all three.
        val serviceNo = selectedService.value!!.no
        val senderCityNo = senderCity.value!!.no
        val recipientCityNo = recipientCity.value!!.no
        // With no customer chosen for a side, the literal "1000" is sent as that side's code.
        val senderUserName = senderCustomer.value?.userName ?: "1000"
        val recipientUserName = recipientCustomer.value?.userName ?: "1000"
        val parcelValueText = parcelValue.value
        val codAmountText = codAmount.value
        // VIRTUAL sends the typed count text; PHYSICAL sends the number of barcodes, so three
        // barcodes give "3".
        val parcelCount =
            if (parcelType.value == ParcelType.VIRTUAL) virtualParcelCount.value
            else physicalParcelInputList.size.toString()
        val insuranceAmountText = insuranceAmount.value

        // The first two positional arguments are the sender and recipient city numbers; the rest
        // are passed by name.
        val orderRequestModel = OrderRequestModel(
            senderCityNo,
            recipientCityNo,
            value = parcelValueText,
            method = serviceNo,
            weight = weightText,
            length = lengthText,
            width = widthText,
            height = heightText,
            cod = codAmountText,
            itemsCount = parcelCount,
            senderCode = senderUserName,
            receiverCode = recipientUserName,
            // The packing and extra-service flags are not asked for: none.
            packing = "0",
            extraTo = "0",
            extraService = "0",
        )

        // The order is wrapped in the request type that getQuoteUseCase takes.
        val getQuoteRequestModel = GetQuoteRequestModel(orderRequestModel)
        // Each call starts a new collection in viewModelScope. QuoteStateCollector (mode 0) sets
        // the pickup note to the quote's total cost and isLoading once a quote has arrived: the
        // loading button then submits instead of quoting again, until OnDismissQuote resets it.
        @Suppress("UNCHECKED_CAST")
        getQuoteUseCase(getQuoteRequestModel)
            .onEach(QuoteStateCollector(this, null, 0) as suspend (Result<*>) -> Unit)
            .launchIn(viewModelScope)
    }

    /**
     * Encodes nothing itself: it first waits for every picture's encoding, so the request is not
     * built until all attachments are ready. The coroutine then collects the request flow to its
     * end.
     */
    fun submitPickupRequest(): Job = viewModelScope.launch {
        val documents = parcelItemsJson()
        // Same count rule as the quote, so the quote and the pickup agree on the number of items.
        val parcelCount =
            if (parcelType.value == ParcelType.VIRTUAL) virtualParcelCount.value
            else physicalParcelInputList.size.toString()
        // Sends a missing box, service or customer as "". The note is parcelNote when typed, or
        // else the joined notes from the submit click. paymentTerm is "1" only for AFTER_DELIVERY.
        val model = PickupModel(
            cn = CnModel(
                width = boxWidth.value, length = boxLength.value, height = boxHeight.value, weight = weight.value,
                boxId = selectedBox.value?.id.orEmpty(), assignedPieces = parcelCount,
                content = selectedContents.map { it.no }, referenceId = referenceCode.value,
                // Null notes are sent as empty strings.
                note = parcelNote.value.ifEmpty { requestNotes.orEmpty() }, value = parcelValue.value,
                invValue = codAmount.value, packing = "0", extraService = "0", extraTo = "0", extraFrom = "0",
                service = selectedService.value?.no.orEmpty(),
                paymentTerm = if (deliveryTiming.value == DeliveryTiming.AFTER_DELIVERY) "1" else "0", signature = "",
            ),
            sender = PartyModel(
                senderCustomer.value?.userName.orEmpty(), senderFullName.value, senderNationalCode.value,
                senderCompany.value, senderTelephone.value, senderEmail.value, senderMobile.value, senderAddress.value,
                senderCity.value?.no.orEmpty(), senderPostcode.value,
            ),
            receiver = PartyModel(
                recipientCustomer.value?.userName.orEmpty(), recipientFullName.value, recipientNationalCode.value,
                recipientCompany.value, recipientTelephone.value, recipientEmail.value, recipientMobile.value,
                recipientAddress.value, recipientCity.value?.no.orEmpty(), recipientPostcode.value,
            ),
            pickupMan = fetchUserMainInfoUseCase().userNo,
            // Scanned parcels go out as the waybill's packages; a counted (virtual) parcel has none.
            awb = Awb(if (parcelType.value == ParcelType.VIRTUAL) emptyList() else physicalParcelInputList.toList()),
            signatureBase64String = "",
            attachmentsBase64 = documents,
        )
        // QuoteStateCollector (mode 1) reports the answer and closes the create screen on success.
        @Suppress("UNCHECKED_CAST")
        pickupRequestUseCase(model).onEach(QuoteStateCollector(this@PickupViewModel, null, 1) as suspend (Result<*>) -> Unit).collect()
    }

    /**
     * Also called by the quote and request collectors to switch between the quote and submit
     * paths.
     */
    fun setLoading(boolean: Boolean) {
        _isLoading.value = boolean
    }

    /**
     * Holds the quote's cost text; set to "" on dismiss.
     */
    fun setPickupNote(note: String) {
        _pickupNote.value = note
    }

    /**
     * A chosen box overwrites all three dimensions. A null box clears only the selection and keeps
     * whatever dimensions were typed.
     */
    fun setBoxDimensions(boxModel: BoxModel?) {
        boxModel?.let {
            _boxWidth.value = it.width
            _boxLength.value = it.length
            _boxHeight.value = it.height
        }
        _selectedBox.value = boxModel
    }

    /** Fills the form from an existing consignment (a pickup announcement): parties, then service. */
    fun prefill(consignment: ConModel) {
        // Two coroutines run independently of each other and of the field assignments below, so
        // their results may arrive after those fields are set.
        viewModelScope.launch { ConsignmentLoadCoroutine(this@PickupViewModel, consignment, 0)() }
        viewModelScope.launch { ConsignmentLoadCoroutine(this@PickupViewModel, consignment, 1)() }
        // The parties' details, the reference, COD and payment term; a weight or value only when given.
        val s = consignment.sender
        // Copies the parties' contact fields and national codes straight over the current form
        // values.
        val r = consignment.receiver
        // The reference code is always replaced.
        _referenceCode.value = consignment.reference
        _senderFullName.value = s.fullName; _senderMobile.value = s.mobile; _senderTelephone.value = s.phone; _senderEmail.value = s.email
        _senderAddress.value = s.address; _senderPostcode.value = s.postalCode; senderNationalCode.value = s.nationalCode
        _recipientFullName.value = r.fullName; _recipientMobile.value = r.mobile; _recipientTelephone.value = r.phone; _recipientEmail.value = r.email
        _recipientAddress.value = r.address; _recipientPostcode.value = r.postalCode; recipientNationalCode.value = r.nationalCode
        // An empty weight keeps whatever weight is already in the form.
        if (consignment.weight.isNotEmpty()) _weight.value = consignment.weight
        // The COD amount is always replaced, even with "".
        _codAmount.value = consignment.cod
        // termsOfPayment 0 becomes BEFORE_DELIVERY; any other value, such as 1, becomes
        // AFTER_DELIVERY.
        deliveryTiming.value = if (consignment.termsOfPayment == 0) DeliveryTiming.BEFORE_DELIVERY else DeliveryTiming.AFTER_DELIVERY
        // An empty value keeps the current parcel value.
        if (consignment.value.isNotEmpty()) _parcelValue.value = consignment.value
    }

    // The names the screens and their handlers give these states (writable where they write them).
    val senderNationalCode = mutableStateOf("")
    /**
     * Exposed again as receiverNationalCode; both names share one state.
     */
    val recipientNationalCode = mutableStateOf("")
    /**
     * Each alias getter returns the backing state object itself. A write through any name changes
     * what the validity checks and requests read.
     */
    val senderFullNameFlow: MutableState<String> get() = _senderFullName
    val senderPhoneFlow: MutableState<String> get() = _senderMobile
    val senderCityFlow: MutableState<CityModel?> get() = _senderCity
    val receiverFullNameFlow: MutableState<String> get() = _recipientFullName
    val receiverPhoneFlow: MutableState<String> get() = _recipientMobile
    val receiverCityFlow: MutableState<CityModel?> get() = _recipientCity
    val receiverAddressFlow: MutableState<String> get() = _recipientAddress
    /**
     * parcelTypeState and mutableParcelTypeState are the same state.
     */
    val parcelTypeState: MutableState<ParcelType> get() = _parcelType
    val mutableParcelTypeState: MutableState<ParcelType> get() = _parcelType
    val weightState: MutableState<String> get() = _weight
    /**
     * Both expose the barcode list as a MutableList. Adding through them skips addPhysicalParcel's
     * duplicate check and newest-first order.
     */
    val physicalParcelInputHistoryFlow: MutableList<String> get() = _physicalParcelInputList
    val physicalParcelInputHistory: MutableList<String> get() = _physicalParcelInputList
    /**
     * Returns selectedContents, the picked contents whose no values submit sends.
     */
    val physicalParcelInputsFlow: MutableList<ContentModel> get() = selectedContents
    val selectedServiceFlow: MutableState<ServiceModel?> get() = _selectedService
    /**
     * The same state as deliveryTiming.
     */
    val selectedDeliveryFlow: MutableState<DeliveryTiming> get() = deliveryTiming
    /**
     * selectedSourceCity, selectedSenderCity and senderCityFlow all return _senderCity.
     */
    val selectedSourceCity: MutableState<CityModel?> get() = _senderCity
    val selectedSourceState: MutableState<StateModel?> get() = _senderState
    val selectedSender: MutableState<CustomerModel?> get() = _senderCustomer
    val selectedDestinationCity: MutableState<CityModel?> get() = _recipientCity
    val selectedDestinationState: MutableState<StateModel?> get() = _recipientState
    val selectedReceiver: MutableState<CustomerModel?> get() = _recipientCustomer
    // The sender and receiver forms (app.action.CustomerFormScreen) and their handlers.
    val senderName: MutableState<String> get() = _senderFullName
    val senderPostalCode: MutableState<String> get() = _senderPostcode
    val selectedSenderCustomer: MutableState<CustomerModel?> get() = _senderCustomer
    val selectedSenderState: MutableState<StateModel?> get() = _senderState
    val selectedSenderCity: MutableState<CityModel?> get() = _senderCity
    /**
     * The sender search results, read-only here.
     */
    val senderCustomers: List<ConsigneeModel> get() = customerSelectionEvents
    val senderCustomersLoading: State<Boolean> get() = customerLoading
    val receiverName: MutableState<String> get() = _recipientFullName
    /**
     * Same state as recipientNationalCode.
     */
    val receiverNationalCode: MutableState<String> get() = recipientNationalCode
    val receiverCompany: MutableState<String> get() = _recipientCompany
    val receiverAddress: MutableState<String> get() = _recipientAddress
    val receiverPostalCode: MutableState<String> get() = _recipientPostcode
    val receiverTelephone: MutableState<String> get() = _recipientTelephone
    val receiverMobile: MutableState<String> get() = _recipientMobile
    val receiverEmail: MutableState<String> get() = _recipientEmail
    val selectedReceiverCustomer: MutableState<CustomerModel?> get() = _recipientCustomer
    val selectedReceiverState: MutableState<StateModel?> get() = _recipientState
    val selectedReceiverCity: MutableState<CityModel?> get() = _recipientCity
    /**
     * The receiver search results, the same list OnClearReceiverSearch empties.
     */
    val receiverCustomers: List<ConsigneeModel> get() = _consigneeList
    val receiverCustomersLoading: State<Boolean> get() = _isConsigneeSearchLoading
    /**
     * Returns the live city list, as getCities does.
     */
    fun allCities(): List<CityModel> = citiesList
    /** Opening a consignee search starts from an empty result list. */
    fun loadSenderCustomers() = customerSelectionEvents.clear()
    /**
     * Clears the receiver results, the same effect as OnClearReceiverSearch.
     */
    fun loadReceiverCustomers() = _consigneeList.clear()
    // The service and parcel sections' handlers (app.action.ConsignmentFieldUpdater).
    val serviceSearchInput = mutableStateOf("")
    /**
     * The COD text, sent as cod in the quote and as invValue in the pickup.
     */
    val codAmountInput: MutableState<String> get() = _codAmount
    /**
     * Backed by _insuranceAmount, which the requests shown here do not send.
     */
    val shippingCostInput: MutableState<String> get() = _insuranceAmount
    val goodsValueInput: MutableState<String> get() = _parcelValue
    /**
     * Backed by _referenceCode, sent as the pickup's referenceId and replaced by prefill.
     */
    val contentInput: MutableState<String> get() = _referenceCode
    /**
     * Backed by _virtualParcelCount, the count used for VIRTUAL parcels.
     */
    val parcelCountInput: MutableState<String> get() = _virtualParcelCount
    val weightInput: MutableState<String> get() = _weight
    /**
     * The loaded box list, the same as boxesList.
     */
    val boxList: List<BoxModel> get() = boxesList
    val lengthInput: MutableState<String> get() = _boxLength
    val widthInput: MutableState<String> get() = _boxWidth
    val heightInput: MutableState<String> get() = _boxHeight
    /**
     * Backed by the recipient's postcode.
     */
    val postalCodeInput: MutableState<String> get() = _recipientPostcode
    // The parcel section (app.compose.BoxEditContent, ParcelEntryContent, showParcelTypeSection).
    val widthState: MutableState<String> get() = _boxWidth
    val lengthState: MutableState<String> get() = _boxLength
    val heightState: MutableState<String> get() = _boxHeight
    /**
     * Writing here sets the box without filling the dimensions; setBoxDimensions does both.
     */
    val selectedBoxState: MutableState<BoxModel?> get() = _selectedBox
    /**
     * A standalone search text, not linked to any other state.
     */
    val boxSearchState = mutableStateOf("")
    /**
     * The parcel note, which is sent in preference to the click's notes.
     */
    val noteState: MutableState<String> get() = _parcelNote
    /**
     * The same typed-barcode state that onConsignmentNumberChange writes and clears.
     */
    val barcodeInput: MutableState<String> get() = _physicalParcelInput
    /** The first and last number of a range of parcel barcodes. */
    val startText = mutableStateOf("")
    /**
     * Its own state, and the one rangeTo and secondScanned return.
     */
    val endText = mutableStateOf("")
    // The create screen (app.compose.ConsignmentScreensKt, ParcelBottomSheet, app.coroutines.ScannerCallback).
    val consType: MutableState<ParcelType> get() = _parcelType
    /**
     * Backed by _virtualParcelCount.
     */
    val physicalConsCount: MutableState<String> get() = _virtualParcelCount
    /**
     * A read-only view of the barcode list.
     */
    val consItems: List<String> get() = _physicalParcelInputList
    val consignmentNumber: MutableState<String> get() = _physicalParcelInput
    /** The first and last number of a range as the scanner read them (the range dialog's fields follow them). */
    val firstScanned: MutableState<String> get() = startText
    /**
     * Chain: rangeTo returns secondScanned, which returns endText. All names read and write one
     * state.
     */
    val secondScanned: MutableState<String> get() = endText
    val rangeFrom: MutableState<String> get() = firstScanned
    val rangeTo: MutableState<String> get() = secondScanned
    /** A parcel's barcode, scanned or typed whole, joins the parcels (ConsignmentFieldUpdater 11's check). */
    fun handleBarcode(barcode: String) { ConsignmentFieldUpdater(this, 11)(barcode) }
    /**
     * A scanned barcode goes through the same check as a typed one.
     */
    fun onBarcodeScanned(barcode: String) = handleBarcode(barcode)
    /** The typed number; once it is a consignment number long it joins the parcels and the field empties (a code not of letters and digits stays to be mended, as the first commit's ConsignmentLambdaDispatcher 22). */
    fun onConsignmentNumberChange(context: Context, text: String) {
        // The field always shows the typed text first.
        _physicalParcelInput.value = text
        // Accepts only text of exactly the configured consignment length that also passes
        // common.matchesBarcodePattern. Text one character short, or of the right length with
        // other characters, stays in the field.
        if (text.length == context.resources.getInteger(R.integer.consignment_length) && common.matchesBarcodePattern(text)) {
            handleBarcode(text)
            // Cleared only after handleBarcode has taken the text, so the handler sees the full
            // code.
            _physicalParcelInput.value = ""
        }
    }
}

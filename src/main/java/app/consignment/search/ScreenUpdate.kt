/*
 * Maps an integer caseIndex to one fixed transform and runs it on whatever value invoke receives,
 * so one function type can stand in for many small state updates and table reads. Indices 0–4
 * return changed copies of a ConsignmentSearchState, and 8–19 return changed copies of a
 * ConsignmentsState. Index 5 reads a ConModel's consignmentNo and 6 is a safe cast. Indices 20–28,
 * and every index outside 0–28, treat the argument as an SQLiteConnection and return every row of
 * one table as a list of entity objects. The caller must pass the type the chosen index expects,
 * or the unchecked cast throws.
 */
package app.consignment.search

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.consignments.presentation.ConsignmentsState
import app.db.entities.Agent
import app.db.entities.Box
import app.db.entities.City
import app.db.entities.Content
import app.db.entities.Customer2
import app.db.entities.Driver
import app.db.entities.NegativeStatuses
import app.db.entities.Service2
import app.db.entities.State
import app.db.entities.Status2
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * The index is fixed at construction, so each instance always runs the same branch.
 * SearchBarcodeEffect passes instances such as ScreenUpdate(0) to viewModel.setState, and those
 * cases expect a ConsignmentSearchState as their argument.
 */
internal class ScreenUpdate(private val caseIndex:Int): (Any?) -> Any? {
    /**
     * State cases return a new value and leave the argument unchanged: a data class copy builds a
     * new instance, replaces the named fields and keeps every other field as it was.
     */
    override fun invoke(p1: Any?): Any? {
        // Each branch returns directly, so no branch falls through to another. The else branch
        // catches every index not listed, including negative ones and anything above 28.
        when (caseIndex){
            0->{
                // Case 0 only turns barcode focus off. SearchBarcodeEffect case 0 applies it when
                // the lookup ends in ErrorResult.
                return (p1 as ConsignmentSearchState).copy(focusOnBarcode = false)
            }
            1->{
                // Case 1 marks a search as running. The list-loading branch of SearchBarcodeEffect
                // applies it on ResourceLoading.
                return (p1 as ConsignmentSearchState).copy(
                    isSearching = true
                )
            }
            2->{
                // Case 2 turns the searching flag off. It is applied after a successful list load,
                // once the consignments are stored on the view model.
                return (p1 as ConsignmentSearchState).copy(
                    isSearching = false
                )
            }
            3->{
                // Case 3 clears both sound flags in a single copy, so one setState call resets
                // them together.
                return (p1 as ConsignmentSearchState).copy(
                    isSoundServiceRunning = false,
                    isSoundPlaying = false
                )
            }
            4->{
                // Case 4 stops searching and replaces the shown consignments with an empty list.
                // On a failed list load, SearchBarcodeEffect applies case 3 first and then this
                // one.
                return (p1 as ConsignmentSearchState).copy(
                    isSearching = false,
                    consignments = emptyList()
                )
            }
            5->{
                // Case 5 returns a String, not a state. A null argument or one that is not a
                // ConModel makes the cast throw.
                return (p1 as ConModel).consignmentNo
            }
            6->{
                // Case 6 uses a safe cast, so it does not throw: it returns the argument when the
                // argument has the named type, and null for anything else, null included.
                return p1 as? kl.s_2
            }
            7->{
                // the argument can never have the expected type
                if (p1 == null) throw NullPointerException()
                throw ClassCastException()
            }
            8->{
                // Case 8 clears errorMessage and leaves the rest of the ConsignmentsState
                // untouched. Case 10 makes the same change.
                return (p1 as ConsignmentsState).copy(
                    errorMessage = null
                )
            }
            9->{
                // Case 9 turns shouldRefreshData off and keeps every other field.
                return (p1 as ConsignmentsState).copy(
                    shouldRefreshData = false
                )
            }
            10->{
                return (p1 as ConsignmentsState).copy(
                    errorMessage = null
                )
            }
            11->{
                // Case 11 marks a search as running on a ConsignmentsState, the counterpart of
                // case 1 for the other state type.
                return (p1 as ConsignmentsState).copy(
                    isSearching = true
                )
            }
            12->{
                // Case 12 is the only case that turns barcode focus on. Cases 0, 13 and 14 turn it
                // off.
                return (p1 as ConsignmentsState).copy(
                    focusOnBarcode = true
                )
            }
            13->{
                return (p1 as ConsignmentsState).copy(
                    focusOnBarcode = false
                )
            }
            14->{
                return (p1 as ConsignmentsState).copy(
                    focusOnBarcode = false
                )
            }
            15->{
                // Case 15 starts a search and closes the dialog in one copy, so a single setState
                // call applies both changes.
                return (p1 as ConsignmentsState).copy(
                    isSearching = true,
                    showDialog = false
                )
            }
            16->{
                // Case 16 only stops searching. Case 18 does the same and also opens the dialog.
                return (p1 as ConsignmentsState).copy(
                    isSearching = false
                )
            }
            17->{
                // Case 17 opens the dialog and does not touch isSearching.
                return (p1 as ConsignmentsState).copy(
                    showDialog = true
                )
            }
            18->{
                // Case 18 stops the search and opens the dialog in the same copy.
                return (p1 as ConsignmentsState).copy(
                    isSearching = false,
                    showDialog = true
                )
            }
            19->{
                // Case 19 clears the selected consignment by setting it to null.
                return (p1 as ConsignmentsState).copy(
                    selectedConsignment = null
                )
            }
            20->{
                // Case 20 reads the whole agents table. The query has no ORDER BY, so rows arrive
                // in whatever order SQLite returns them, and an empty table gives an empty list.
                val _result: MutableList<Agent> = mutableListOf()
                // The argument must be an SQLiteConnection. prepare compiles the query into a
                // statement that has to be closed, and the finally block below does that on every
                // path.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM agents")
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws when a name is missing from the result, so a
                    // renamed column fails here before any row is read.
                    val _columnIndexOfUserNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "userNo")
                    val _columnIndexOfFullName:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "fullName")
                    val _columnIndexOfUserName: kotlin.Int = getColumnIndexOrThrow(_stmt, "userName")
                    val _columnIndexOfEmail: kotlin.Int = getColumnIndexOrThrow(_stmt, "email")
                    val _columnIndexOfCityName: kotlin.Int = getColumnIndexOrThrow(_stmt, "cityName")
                    val _columnIndexOfCityNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "cityNo")
                    // step moves to the next row and returns false after the last one, so the loop
                    // body runs once per row.
                    while (_stmt.step()) {
                        val _item: Agent
                        // Each column is checked with isNull before reading, so a SQL NULL becomes
                        // a Kotlin null instead of being read as text. The same pattern repeats
                        // for every String? field in these table reads.
                        val _tmpUserNo: String?
                        if (_stmt.isNull(_columnIndexOfUserNo)) {
                            _tmpUserNo = null
                        } else {
                            // getText is reached only for non-NULL cells. A number stored in the
                            // column comes back as its text form, for example 7 becomes "7".
                            _tmpUserNo = _stmt.getText(_columnIndexOfUserNo)
                        }
                        val _tmpFullName: String?
                        if (_stmt.isNull(_columnIndexOfFullName)) {
                            _tmpFullName = null
                        } else {
                            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                        }
                        val _tmpUserName: String?
                        if (_stmt.isNull(_columnIndexOfUserName)) {
                            _tmpUserName = null
                        } else {
                            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                        }
                        val _tmpEmail: String?
                        if (_stmt.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                        }
                        val _tmpCityName: String?
                        if (_stmt.isNull(_columnIndexOfCityName)) {
                            _tmpCityName = null
                        } else {
                            _tmpCityName = _stmt.getText(_columnIndexOfCityName)
                        }
                        val _tmpCityNo: String?
                        if (_stmt.isNull(_columnIndexOfCityNo)) {
                            _tmpCityNo = null
                        } else {
                            _tmpCityNo = _stmt.getText(_columnIndexOfCityNo)
                        }
                        // The arguments are positional and all String?, so they must follow the
                        // Agent constructor's parameter order. A swapped pair would still compile
                        // but would put values into the wrong fields.
                        _item = Agent(_tmpUserNo,_tmpFullName,_tmpUserName,_tmpEmail,_tmpCityName,_tmpCityNo)
                        _result.add(_item)
                    }
                } finally {
                    // Closing in finally releases the statement even when a lookup or getText
                    // throws, and the exception still propagates to the caller.
                    _stmt.close()
                }
                // The list is returned as Any? to fit the function type, so the caller has to cast
                // it back to a list of Agent.
                return _result
            }
            21->{
                // Case 21 reads every row of boxes into Box objects. Size, weight and the three
                // dimensions are read as text, so a stored number reaches Box as a String.
                val _result: MutableList<Box> = mutableListOf()
                // There is no WHERE clause, so every box row is returned, one Box per row.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM boxes")
                try {
                    val _columnIndexOfId: kotlin.Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfSize: kotlin.Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfTitle: kotlin.Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfWeight: kotlin.Int = getColumnIndexOrThrow(_stmt, "weight")
                    val _columnIndexOfWidth: kotlin.Int = getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfLength: kotlin.Int = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfHeight: kotlin.Int = getColumnIndexOrThrow(_stmt, "height")
                    while (_stmt.step()) {
                        val _item: Box
                        val _tmpId: String?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId)
                        }
                        val _tmpSize: String?
                        if (_stmt.isNull(_columnIndexOfSize)) {
                            _tmpSize = null
                        } else {
                            _tmpSize = _stmt.getText(_columnIndexOfSize)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpWeight: String?
                        if (_stmt.isNull(_columnIndexOfWeight)) {
                            _tmpWeight = null
                        } else {
                            _tmpWeight = _stmt.getText(_columnIndexOfWeight)
                        }
                        val _tmpWidth: String?
                        if (_stmt.isNull(_columnIndexOfWidth)) {
                            _tmpWidth = null
                        } else {
                            _tmpWidth = _stmt.getText(_columnIndexOfWidth)
                        }
                        val _tmpLength: String?
                        if (_stmt.isNull(_columnIndexOfLength)) {
                            _tmpLength = null
                        } else {
                            _tmpLength = _stmt.getText(_columnIndexOfLength)
                        }
                        val _tmpHeight: String?
                        if (_stmt.isNull(_columnIndexOfHeight)) {
                            _tmpHeight = null
                        } else {
                            _tmpHeight = _stmt.getText(_columnIndexOfHeight)
                        }
                        _item =
                            Box(_tmpId,_tmpSize,_tmpTitle,_tmpWeight,_tmpWidth,_tmpLength,_tmpHeight)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                // An empty boxes table returns an empty list, not null.
                return _result
            }
            22->{
                // Case 22 maps cities. stateNo is copied as text and no join with any other table
                // is made here.
                val _result: MutableList<City> = mutableListOf()
                // The trailing space in the query text has no effect on the result.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM cities ")
                try {
                    val _columnIndexOfNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "no")
                    val _columnIndexOfStateNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "stateNo")
                    val _columnIndexOfName: kotlin.Int = getColumnIndexOrThrow(_stmt, "name")
                    // landTime and airTime are read as text like the other columns. A value stored
                    // as the integer 3 comes back as the string "3".
                    val _columnIndexOfLandTime: kotlin.Int = getColumnIndexOrThrow(_stmt, "landTime")
                    val _columnIndexOfAirTime: kotlin.Int = getColumnIndexOrThrow(_stmt, "airTime")
                    while (_stmt.step()) {
                        val _item: City
                        val _tmpNo: String?
                        if (_stmt.isNull(_columnIndexOfNo)) {
                            _tmpNo = null
                        } else {
                            _tmpNo = _stmt.getText(_columnIndexOfNo)
                        }
                        val _tmpStateNo: String?
                        if (_stmt.isNull(_columnIndexOfStateNo)) {
                            _tmpStateNo = null
                        } else {
                            _tmpStateNo = _stmt.getText(_columnIndexOfStateNo)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        val _tmpLandTime: String?
                        if (_stmt.isNull(_columnIndexOfLandTime)) {
                            _tmpLandTime = null
                        } else {
                            _tmpLandTime = _stmt.getText(_columnIndexOfLandTime)
                        }
                        val _tmpAirTime: String?
                        if (_stmt.isNull(_columnIndexOfAirTime)) {
                            _tmpAirTime = null
                        } else {
                            _tmpAirTime = _stmt.getText(_columnIndexOfAirTime)
                        }
                        // City takes five positional String? values: no, stateNo, name, landTime,
                        // airTime.
                        _item = City(_tmpNo,_tmpStateNo,_tmpName,_tmpLandTime,_tmpAirTime)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            23->{
                // Case 23 reads the content table. Each Content holds only no and name, and both
                // can be null.
                val _result: MutableList<Content> = mutableListOf()
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM content")
                try {
                    val _columnIndexOfNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "no")
                    val _columnIndexOfName: kotlin.Int = getColumnIndexOrThrow(_stmt, "name")
                    while (_stmt.step()) {
                        val _item: Content
                        val _tmpNo: String?
                        if (_stmt.isNull(_columnIndexOfNo)) {
                            _tmpNo = null
                        } else {
                            _tmpNo = _stmt.getText(_columnIndexOfNo)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        _item = Content(_tmpNo,_tmpName)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            24->{
                // Case 24 maps customers. It is the widest table here, with eleven columns, all
                // copied as nullable text into Customer2.
                val _result: MutableList<Customer2> = mutableListOf()
                // As with cities, the trailing space in the query changes nothing.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM customers ")
                try {
                    val _columnIndexOfUserNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "userNo")
                    val _columnIndexOfUserName: kotlin.Int = getColumnIndexOrThrow(_stmt, "userName")
                    val _columnIndexOfFullName:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "fullName")
                    val _columnIndexOfCompanyName:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "companyName")
                    val _columnIndexOfTelephone:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "telephone")
                    val _columnIndexOfEmail: kotlin.Int = getColumnIndexOrThrow(_stmt, "email")
                    val _columnIndexOfMobile: kotlin.Int = getColumnIndexOrThrow(_stmt, "mobile")
                    val _columnIndexOfAddress: kotlin.Int = getColumnIndexOrThrow(_stmt, "address")
                    val _columnIndexOfCityNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "cityNo")
                    val _columnIndexOfRegionNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "regionNo")
                    val _columnIndexOfPaymentMethod:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "paymentMethod")
                    while (_stmt.step()) {
                        val _item: Customer2
                        val _tmpUserNo: String?
                        if (_stmt.isNull(_columnIndexOfUserNo)) {
                            _tmpUserNo = null
                        } else {
                            _tmpUserNo = _stmt.getText(_columnIndexOfUserNo)
                        }
                        val _tmpUserName: String?
                        if (_stmt.isNull(_columnIndexOfUserName)) {
                            _tmpUserName = null
                        } else {
                            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                        }
                        val _tmpFullName: String?
                        if (_stmt.isNull(_columnIndexOfFullName)) {
                            _tmpFullName = null
                        } else {
                            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                        }
                        val _tmpCompanyName: String?
                        if (_stmt.isNull(_columnIndexOfCompanyName)) {
                            _tmpCompanyName = null
                        } else {
                            _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
                        }
                        val _tmpTelephone: String?
                        if (_stmt.isNull(_columnIndexOfTelephone)) {
                            _tmpTelephone = null
                        } else {
                            _tmpTelephone = _stmt.getText(_columnIndexOfTelephone)
                        }
                        val _tmpEmail: String?
                        if (_stmt.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                        }
                        val _tmpMobile: String?
                        if (_stmt.isNull(_columnIndexOfMobile)) {
                            _tmpMobile = null
                        } else {
                            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
                        }
                        val _tmpAddress: String?
                        if (_stmt.isNull(_columnIndexOfAddress)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = _stmt.getText(_columnIndexOfAddress)
                        }
                        val _tmpCityNo: String?
                        if (_stmt.isNull(_columnIndexOfCityNo)) {
                            _tmpCityNo = null
                        } else {
                            _tmpCityNo = _stmt.getText(_columnIndexOfCityNo)
                        }
                        val _tmpRegionNo: String?
                        if (_stmt.isNull(_columnIndexOfRegionNo)) {
                            _tmpRegionNo = null
                        } else {
                            _tmpRegionNo = _stmt.getText(_columnIndexOfRegionNo)
                        }
                        val _tmpPaymentMethod: String?
                        if (_stmt.isNull(_columnIndexOfPaymentMethod)) {
                            _tmpPaymentMethod = null
                        } else {
                            _tmpPaymentMethod = _stmt.getText(_columnIndexOfPaymentMethod)
                        }
                        // Eleven positional String? arguments. Here userName comes before
                        // fullName, unlike the agents and drivers reads, so each constructor's own
                        // order has to be followed.
                        _item = Customer2(_tmpUserNo,_tmpUserName,_tmpFullName,_tmpCompanyName,_tmpTelephone,_tmpEmail,_tmpMobile,_tmpAddress,_tmpCityNo,_tmpRegionNo,_tmpPaymentMethod)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            25->{
                // Case 25 maps drivers. status is read as text and is not converted to a boolean
                // or a number.
                val _result: MutableList<Driver> = mutableListOf()
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM drivers")
                try {
                    val _columnIndexOfUserNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "userNo")
                    val _columnIndexOfFullName:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "fullName")
                    val _columnIndexOfUserName: kotlin.Int = getColumnIndexOrThrow(_stmt, "userName")
                    val _columnIndexOfEmail: kotlin.Int = getColumnIndexOrThrow(_stmt, "email")
                    val _columnIndexOfStatus: kotlin.Int = getColumnIndexOrThrow(_stmt, "status")
                    while (_stmt.step()) {
                        val _item: Driver
                        val _tmpUserNo: String?
                        if (_stmt.isNull(_columnIndexOfUserNo)) {
                            _tmpUserNo = null
                        } else {
                            _tmpUserNo = _stmt.getText(_columnIndexOfUserNo)
                        }
                        val _tmpFullName: String?
                        if (_stmt.isNull(_columnIndexOfFullName)) {
                            _tmpFullName = null
                        } else {
                            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                        }
                        val _tmpUserName: String?
                        if (_stmt.isNull(_columnIndexOfUserName)) {
                            _tmpUserName = null
                        } else {
                            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
                        }
                        val _tmpEmail: String?
                        if (_stmt.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                        }
                        val _tmpStatus: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = null
                        } else {
                            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                        }
                        // Driver takes userNo, fullName and userName in that order, the same order
                        // as Agent and unlike Customer2.
                        _item = Driver(_tmpUserNo,_tmpFullName,_tmpUserName,_tmpEmail,_tmpStatus)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            26->{
                // Case 26 returns only pickup statuses. The WHERE clause keeps rows whose
                // is_pickup equals 1, so each row read here maps to isPickup true.
                val _result: MutableList<NegativeStatuses> = mutableListOf()
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM negative_statuses_table WHERE is_pickup = 1")
                try {
                    val _columnIndexOfId: kotlin.Int = getColumnIndexOrThrow(_stmt, "id")
                    // is_final is read as nullable text, unlike require_attachment and is_pickup,
                    // which become booleans below.
                    val _columnIndexOfIsFinal: kotlin.Int = getColumnIndexOrThrow(_stmt, "is_final")
                    val _columnIndexOfRequireAttachment:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "require_attachment")
                    val _columnIndexOfPersianShort:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "persian_short")
                    val _columnIndexOfPersianNote:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "persian_note")
                    val _columnIndexOfEnglishNote:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "english_note")
                    val _columnIndexOfCode: kotlin.Int = getColumnIndexOrThrow(_stmt, "code")
                    val _columnIndexOfIsPickup: kotlin.Int = getColumnIndexOrThrow(_stmt, "is_pickup")
                    while (_stmt.step()) {
                        val _item: NegativeStatuses
                        val _tmpId: String?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId)
                        }
                        val _tmpIsFinal: String?
                        if (_stmt.isNull(_columnIndexOfIsFinal)) {
                            _tmpIsFinal = null
                        } else {
                            _tmpIsFinal = _stmt.getText(_columnIndexOfIsFinal)
                        }
                        // The boolean columns have no isNull check. SQLite reads NULL as 0 through
                        // getLong, so NULL becomes false, while any non-zero value such as 1 or 2
                        // becomes true.
                        val _tmpRequireAttachment: Boolean
                        val _tmp: kotlin.Int
                        // toInt keeps only the low 32 bits. A stored 4294967296 becomes 0 and
                        // reads as false, while 1 stays 1 and reads as true.
                        _tmp = _stmt.getLong(_columnIndexOfRequireAttachment).toInt()
                        _tmpRequireAttachment = _tmp != 0
                        val _tmpPersianShort: String?
                        if (_stmt.isNull(_columnIndexOfPersianShort)) {
                            _tmpPersianShort = null
                        } else {
                            _tmpPersianShort = _stmt.getText(_columnIndexOfPersianShort)
                        }
                        val _tmpPersianNote: String?
                        if (_stmt.isNull(_columnIndexOfPersianNote)) {
                            _tmpPersianNote = null
                        } else {
                            _tmpPersianNote = _stmt.getText(_columnIndexOfPersianNote)
                        }
                        val _tmpEnglishNote: String?
                        if (_stmt.isNull(_columnIndexOfEnglishNote)) {
                            _tmpEnglishNote = null
                        } else {
                            _tmpEnglishNote = _stmt.getText(_columnIndexOfEnglishNote)
                        }
                        val _tmpCode: String?
                        if (_stmt.isNull(_columnIndexOfCode)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = _stmt.getText(_columnIndexOfCode)
                        }
                        val _tmpIsPickup: Boolean
                        val _tmp_1: kotlin.Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsPickup).toInt()
                        _tmpIsPickup = _tmp_1 != 0
                        // Eight positional arguments mix String? and Boolean. The Boolean slots
                        // are third and last, so the compiler catches a swap only where the two
                        // types differ.
                        _item = NegativeStatuses(_tmpId,_tmpIsFinal,_tmpRequireAttachment,_tmpPersianShort,_tmpPersianNote,_tmpEnglishNote,_tmpCode,_tmpIsPickup)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            27->{
                // Case 27 maps services into Service2 values, each a nullable no and name.
                val _result: MutableList<Service2> = mutableListOf()
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM services")
                try {
                    val _columnIndexOfNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "no")
                    val _columnIndexOfName: kotlin.Int = getColumnIndexOrThrow(_stmt, "name")
                    while (_stmt.step()) {
                        val _item: Service2
                        val _tmpNo: String?
                        if (_stmt.isNull(_columnIndexOfNo)) {
                            _tmpNo = null
                        } else {
                            _tmpNo = _stmt.getText(_columnIndexOfNo)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        _item = Service2(_tmpNo,_tmpName)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            28->{
                // Case 28 maps states into State values of no and name, the same shape as cases 23
                // and 27.
                val _result: MutableList<State> = mutableListOf()
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM states")
                try {
                    val _columnIndexOfNo: kotlin.Int = getColumnIndexOrThrow(_stmt, "no")
                    val _columnIndexOfName: kotlin.Int = getColumnIndexOrThrow(_stmt, "name")
                    while (_stmt.step()) {
                        val _item: State
                        val _tmpNo: String?
                        if (_stmt.isNull(_columnIndexOfNo)) {
                            _tmpNo = null
                        } else {
                            _tmpNo = _stmt.getText(_columnIndexOfNo)
                        }
                        val _tmpName: String?
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_columnIndexOfName)
                        }
                        _item = State(_tmpNo,_tmpName)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
            else->{
                // This branch runs for any index outside 0–28, so an index such as 29 or -1 runs
                // this statuses read instead of failing.
                val _result: MutableList<Status2> = mutableListOf()
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM statuses")
                try {
                    val _columnIndexOfId: kotlin.Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfCode: kotlin.Int = getColumnIndexOrThrow(_stmt, "code")
                    // This column is named persianShort in camel case, while
                    // negative_statuses_table uses persian_short. getColumnIndexOrThrow needs the
                    // exact name.
                    val _columnIndexOfPersianShort:
                            kotlin.Int = getColumnIndexOrThrow(_stmt, "persianShort")
                    while (_stmt.step()) {
                        val _item: Status2
                        val _tmpId: String?
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpId = null
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId)
                        }
                        val _tmpCode: String?
                        if (_stmt.isNull(_columnIndexOfCode)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = _stmt.getText(_columnIndexOfCode)
                        }
                        val _tmpPersianShort: String?
                        if (_stmt.isNull(_columnIndexOfPersianShort)) {
                            _tmpPersianShort = null
                        } else {
                            _tmpPersianShort = _stmt.getText(_columnIndexOfPersianShort)
                        }
                        // Status2 takes id, code and persianShort in that order, all nullable.
                        _item = Status2(_tmpId,_tmpCode,_tmpPersianShort)
                        _result.add(_item)
                    }
                } finally {
                    _stmt.close()
                }
                return _result
            }
        }
    }
}

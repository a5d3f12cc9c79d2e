package bradalix

import veldetra.app.data.local.room.database.AppDatabase_Impl
import roomruntime.RoomOpenDelegate
import roomruntime.SampleOrigin
import roomruntime.WitnessLiveness
import schemacheck.ValidationResult
import app.ui.DatabaseHelpers
import app.ui.Shimmer
import sqlitedriver.CanonicalCandidate
import sqlitedriver.LocationRepository
import tableinfo.EmptyResponse
import tableinfo.SelectionBasis

/**
 * Passes 13 and two hex strings to RoomOpenDelegate. The first string is the same literal that
 * createAllTables writes into room_master_table, so the two must stay identical. The database
 * field is used only in onOpen, to reach its invalidationTracker.
 */
class SchemaCallback(
    val database: AppDatabase_Impl
) : RoomOpenDelegate(
    13,
    "b7ace5c62418febd8ed5abf579da3cf0",
    "4d077aa250c5eb00a748020bb678c980"
) {

    /**
     * Every statement uses IF NOT EXISTS, so a table that already exists is skipped without its
     * columns being checked; only onValidateSchema compares columns. Every column is NOT NULL and
     * every primary key is a single column.
     */
    override fun createAllTables(connection: LocationRepository) {
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `states` (`no` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`no`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `cities` (`no` TEXT NOT NULL, `stateNo` TEXT NOT NULL, `name` TEXT NOT NULL, `landTime` TEXT NOT NULL, `airTime` TEXT NOT NULL, PRIMARY KEY(`no`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `customers` (`userNo` TEXT NOT NULL, `userName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `companyName` TEXT NOT NULL, `telephone` TEXT NOT NULL, `email` TEXT NOT NULL, `mobile` TEXT NOT NULL, `address` TEXT NOT NULL, `cityNo` TEXT NOT NULL, `regionNo` TEXT NOT NULL, `paymentMethod` TEXT NOT NULL, PRIMARY KEY(`userNo`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `services` (`no` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`no`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `statuses` (`id` TEXT NOT NULL, `code` TEXT NOT NULL, `persianShort` TEXT NOT NULL, PRIMARY KEY(`id`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `agents` (`userNo` TEXT NOT NULL, `fullName` TEXT NOT NULL, `userName` TEXT NOT NULL, `email` TEXT NOT NULL, `cityName` TEXT NOT NULL, `cityNo` TEXT NOT NULL, PRIMARY KEY(`userNo`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `drivers` (`userNo` TEXT NOT NULL, `fullName` TEXT NOT NULL, `userName` TEXT NOT NULL, `email` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`userNo`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `boxes` (`id` TEXT NOT NULL, `size` TEXT NOT NULL, `title` TEXT NOT NULL, `weight` TEXT NOT NULL, `width` TEXT NOT NULL, `length` TEXT NOT NULL, `height` TEXT NOT NULL, PRIMARY KEY(`id`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `cons` (`con` TEXT NOT NULL, `sortingNumber` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, PRIMARY KEY(`con`))")
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `content` (`no` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`no`))")

        // Unlike the other tables, this one uses snake_case column names. is_final is TEXT while
        // require_attachment and is_pickup are INTEGER, and the validation entries expect exactly
        // these types.
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `negative_statuses_table` (`id` TEXT NOT NULL, `is_final` TEXT NOT NULL, `require_attachment` INTEGER NOT NULL, `persian_short` TEXT NOT NULL, `persian_note` TEXT NOT NULL, `english_note` TEXT NOT NULL, `code` TEXT NOT NULL, `is_pickup` INTEGER NOT NULL, PRIMARY KEY(`id`))")

        // timeDifference and timeWindow are the only tables here with an INTEGER primary key;
        // every other table is keyed by a TEXT column.
        DatabaseHelpers.executeSql(connection,"CREATE TABLE IF NOT EXISTS `timeDifference` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")

        // The backquotes keep `end`, an SQL keyword, usable as a column name; the matching
        // validation entry names it plainly as end.
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS `timeWindow` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, PRIMARY KEY(`id`))")

        // room_master_table holds a single hash row. Because of INSERT OR REPLACE, running
        // createAllTables again overwrites row 42 instead of failing on the primary key.
        DatabaseHelpers.executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        DatabaseHelpers.executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7ace5c62418febd8ed5abf579da3cf0')")

    }

    /**
     * The list names the same thirteen tables that createAllTables creates but leaves out
     * room_master_table, so that table and its hash row survive. IF EXISTS lets a table that was
     * never created be skipped without an error.
     */
    override fun dropAllTables(connection: LocationRepository) {
        // Drop all tables
        val names = listOf(
            "states","cities","customers","services","statuses","agents","drivers","boxes",
            "cons","content","negative_statuses_table","timeDifference","timeWindow"
        )
        for (n in names) {
            DatabaseHelpers.executeSql(connection, "DROP TABLE IF EXISTS `$n`")
        }
    }

    /**
     * Nothing runs here; all table creation happens in createAllTables.
     */
    override fun onCreate(connection: LocationRepository) { }

    /**
     * The tracker state is read before the statement runs, and the query_only result decides
     * whether the modification-log setup happens at all. A read-only connection skips straight to
     * the syncLock step at the end.
     */
    override fun onOpen(connection: LocationRepository) {
        val db = database
        val slide: SampleOrigin = db.invalidationTracker()
        val q = slide.tracker
        val c = connection.prepare("PRAGMA query_only")
        val statement: CanonicalCandidate = c
        val to: Boolean
        try {
            c.step()

            to = statement.getBoolean()
        } catch (e: Throwable) {
            try {
                throw e
            } finally {
                Shimmer.closeFinally(c, e)
            }
        }
        // On the success path the statement is closed with no throwable, so it is closed exactly
        // once on either path.
        Shimmer.closeFinally(c, null)
        // The change-tracking table is only set up on writable connections
        if (!to) {
            // temp_store = MEMORY keeps temporary tables in memory, and recursive_triggers = 1
            // lets triggers fire from statements run inside other triggers.
            DatabaseHelpers.executeSql(connection, "PRAGMA temp_store = MEMORY")
            DatabaseHelpers.executeSql(connection, "PRAGMA recursive_triggers = 1")
            // The log table is dropped first so that the CREATE ... IF NOT EXISTS below always
            // builds a fresh, empty table. Without the drop, rows left from an earlier open would
            // survive.
            DatabaseHelpers.executeSql(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            // useTempTable chooses between a temporary log table and an ordinary one; both
            // branches use the same column layout.
            if (q.useTempTable) {
                DatabaseHelpers.executeSql(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                // Removing TEMP turns the statement into "CREATE  TABLE IF NOT EXISTS
                // room_table_modification_log (...)". The doubled space is accepted by SQLite, and
                // the table is created in the main database instead of the temp schema.
                val string = "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", "")
                DatabaseHelpers.executeSql(connection, string)
            }
            // needsSync is set while holding the witness lock, so code that reads it under the
            // same lock sees the change. The finally releases the lock even if the assignment
            // throws.
            val witness: WitnessLiveness = q.tableStates
            witness.lock.lock()
            try {
                witness.needsSync = true
            } finally {
                witness.lock.unlock()
            }
        }
        // The empty synchronized block blocks until any thread holding syncLock releases it, then
        // continues at once. It runs for both read-only and writable connections.
        val slide2 = slide.syncLock
        synchronized(slide2) {
        }
    }

    /**
     * Nothing is done before migrations run.
     */
    override fun onPreMigrate(connection: LocationRepository) { }

    /**
     * Trigger names are all collected and the cursor is closed before any DROP TRIGGER runs. This
     * way no statement changes sqlite_master while the SELECT over it is still open.
     */
    override fun onPostMigrate(connection: LocationRepository) {
        // The capacity of 10 only sets the list's starting size; the list grows if more triggers
        // are found.
        val triggers = ArrayList<String>(10)

        val cursor = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            // step returns false once the rows run out, so an empty schema leaves the list empty
            // and nothing is dropped.
            while (cursor.step()) {
                triggers.add(cursor.getText(0))
            }
        } catch (e: Throwable) {
            try {
                throw e
            } finally {
                Shimmer.closeFinally(cursor, e)
            }
        }
        Shimmer.closeFinally(cursor, null)
        // Remove leftover FTS content sync triggers
        for (trigger in triggers) {
            // The prefix test is case-sensitive. For example,
            // room_fts_content_sync_notes_BEFORE_UPDATE is dropped, while
            // Room_fts_content_sync_notes is kept.
            if (trigger.startsWith("room_fts_content_sync_", false)) {
                DatabaseHelpers.executeSql(connection, "DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    /**
     * Tables are checked in the same order createAllTables creates them. The first table whose
     * description differs returns a failed ValidationResult, so later tables are not checked.
     */
    override fun onValidateSchema(connection: LocationRepository): ValidationResult {
        val _columnsStates = HashMap<String, EmptyResponse>(2)
        // The type and NOT NULL flag match the CREATE statement. The fourth argument is 1 only for
        // the column declared PRIMARY KEY and 0 for every other column, in every table below.
        _columnsStates.put("no", EmptyResponse("no", "TEXT", true, 1, null, 1))
        _columnsStates.put("name", EmptyResponse("name", "TEXT", true, 0, null, 1))
        // The expected foreign key and index sets are empty, so the expected description lists
        // none of either for this table; the same holds for every table checked below.
        val _foreignKeysStates = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesStates = HashSet<SelectionBasis.Index>(0)
        val _infoStates = SelectionBasis("states", _columnsStates, _foreignKeysStates, _indicesStates)
        val _existingStates = SelectionBasis.read(connection, "states")
        // On a mismatch the message names the table, then shows the expected description after "
        // Expected:" and the found one after " Found:", each on its own line. This lets both sides
        // be compared from a single log entry.
        if (!_infoStates.equals(_existingStates)) {
            return ValidationResult(false, "states(veldetra.app.data.local.room.tables.State).\n Expected:\n" + _infoStates + "\n Found:\n" + _existingStates)
        }

        // Each map's starting capacity equals that table's column count, here five for cities.
        val _columnsCities = HashMap<String, EmptyResponse>(5)
        _columnsCities.put("no", EmptyResponse("no", "TEXT", true, 1, null, 1))
        _columnsCities.put("stateNo", EmptyResponse("stateNo", "TEXT", true, 0, null, 1))
        _columnsCities.put("name", EmptyResponse("name", "TEXT", true, 0, null, 1))
        _columnsCities.put("landTime", EmptyResponse("landTime", "TEXT", true, 0, null, 1))
        _columnsCities.put("airTime", EmptyResponse("airTime", "TEXT", true, 0, null, 1))
        val _foreignKeysCities = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesCities = HashSet<SelectionBasis.Index>(0)
        val _infoCities = SelectionBasis("cities", _columnsCities, _foreignKeysCities, _indicesCities)
        val _existingCities = SelectionBasis.read(connection, "cities")
        if (!_infoCities.equals(_existingCities)) {
            return ValidationResult(false, "cities(veldetra.app.data.local.room.tables.City).\n Expected:\n" + _infoCities + "\n Found:\n" + _existingCities)
        }

        // customers has eleven columns. Adding a column means editing the CREATE statement and
        // adding a matching entry here, or opening the database will report a mismatch.
        val _columnsCustomers = HashMap<String, EmptyResponse>(11)
        _columnsCustomers.put("userNo", EmptyResponse("userNo", "TEXT", true, 1, null, 1))
        _columnsCustomers.put("userName", EmptyResponse("userName", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("fullName", EmptyResponse("fullName", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("companyName", EmptyResponse("companyName", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("telephone", EmptyResponse("telephone", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("email", EmptyResponse("email", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("mobile", EmptyResponse("mobile", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("address", EmptyResponse("address", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("cityNo", EmptyResponse("cityNo", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("regionNo", EmptyResponse("regionNo", "TEXT", true, 0, null, 1))
        _columnsCustomers.put("paymentMethod", EmptyResponse("paymentMethod", "TEXT", true, 0, null, 1))
        val _foreignKeysCustomers = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesCustomers = HashSet<SelectionBasis.Index>(0)
        val _infoCustomers = SelectionBasis("customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers)
        val _existingCustomers = SelectionBasis.read(connection, "customers")
        if (!_infoCustomers.equals(_existingCustomers)) {
            return ValidationResult(false, "customers(veldetra.app.data.local.room.tables.Customer).\n Expected:\n" + _infoCustomers + "\n Found:\n" + _existingCustomers)
        }

        val _columnsServices = HashMap<String, EmptyResponse>(2)
        _columnsServices.put("no", EmptyResponse("no", "TEXT", true, 1, null, 1))
        _columnsServices.put("name", EmptyResponse("name", "TEXT", true, 0, null, 1))
        val _foreignKeysServices = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesServices = HashSet<SelectionBasis.Index>(0)
        val _infoServices = SelectionBasis("services", _columnsServices, _foreignKeysServices, _indicesServices)
        val _existingServices = SelectionBasis.read(connection, "services")
        if (!_infoServices.equals(_existingServices)) {
            return ValidationResult(false, "services(veldetra.app.data.local.room.tables.Service).\n Expected:\n" + _infoServices + "\n Found:\n" + _existingServices)
        }

        val _columnsStatuses = HashMap<String, EmptyResponse>(3)
        _columnsStatuses.put("id", EmptyResponse("id", "TEXT", true, 1, null, 1))
        _columnsStatuses.put("code", EmptyResponse("code", "TEXT", true, 0, null, 1))
        _columnsStatuses.put("persianShort", EmptyResponse("persianShort", "TEXT", true, 0, null, 1))
        val _foreignKeysStatuses = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesStatuses = HashSet<SelectionBasis.Index>(0)
        val _infoStatuses = SelectionBasis("statuses", _columnsStatuses, _foreignKeysStatuses, _indicesStatuses)
        val _existingStatuses = SelectionBasis.read(connection, "statuses")
        if (!_infoStatuses.equals(_existingStatuses)) {
            return ValidationResult(false, "statuses(veldetra.app.data.local.room.tables.Status).\n Expected:\n" + _infoStatuses + "\n Found:\n" + _existingStatuses)
        }

        val _columnsAgents = HashMap<String, EmptyResponse>(6)
        _columnsAgents.put("userNo", EmptyResponse("userNo", "TEXT", true, 1, null, 1))
        _columnsAgents.put("fullName", EmptyResponse("fullName", "TEXT", true, 0, null, 1))
        _columnsAgents.put("userName", EmptyResponse("userName", "TEXT", true, 0, null, 1))
        _columnsAgents.put("email", EmptyResponse("email", "TEXT", true, 0, null, 1))
        _columnsAgents.put("cityName", EmptyResponse("cityName", "TEXT", true, 0, null, 1))
        _columnsAgents.put("cityNo", EmptyResponse("cityNo", "TEXT", true, 0, null, 1))
        val _foreignKeysAgents = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesAgents = HashSet<SelectionBasis.Index>(0)
        val _infoAgents = SelectionBasis("agents", _columnsAgents, _foreignKeysAgents, _indicesAgents)
        val _existingAgents = SelectionBasis.read(connection, "agents")
        if (!_infoAgents.equals(_existingAgents)) {
            return ValidationResult(false, "agents(veldetra.app.data.local.room.tables.Agent).\n Expected:\n" + _infoAgents + "\n Found:\n" + _existingAgents)
        }

        val _columnsDrivers = HashMap<String, EmptyResponse>(5)
        _columnsDrivers.put("userNo", EmptyResponse("userNo", "TEXT", true, 1, null, 1))
        _columnsDrivers.put("fullName", EmptyResponse("fullName", "TEXT", true, 0, null, 1))
        _columnsDrivers.put("userName", EmptyResponse("userName", "TEXT", true, 0, null, 1))
        _columnsDrivers.put("email", EmptyResponse("email", "TEXT", true, 0, null, 1))
        _columnsDrivers.put("status", EmptyResponse("status", "TEXT", true, 0, null, 1))
        val _foreignKeysDrivers = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesDrivers = HashSet<SelectionBasis.Index>(0)
        val _infoDrivers = SelectionBasis("drivers", _columnsDrivers, _foreignKeysDrivers, _indicesDrivers)
        val _existingDrivers = SelectionBasis.read(connection, "drivers")
        if (!_infoDrivers.equals(_existingDrivers)) {
            return ValidationResult(false, "drivers(veldetra.app.data.local.room.tables.Driver).\n Expected:\n" + _infoDrivers + "\n Found:\n" + _existingDrivers)
        }

        val _columnsBoxes = HashMap<String, EmptyResponse>(7)
        _columnsBoxes.put("id", EmptyResponse("id", "TEXT", true, 1, null, 1))
        _columnsBoxes.put("size", EmptyResponse("size", "TEXT", true, 0, null, 1))
        _columnsBoxes.put("title", EmptyResponse("title", "TEXT", true, 0, null, 1))
        _columnsBoxes.put("weight", EmptyResponse("weight", "TEXT", true, 0, null, 1))
        _columnsBoxes.put("width", EmptyResponse("width", "TEXT", true, 0, null, 1))
        _columnsBoxes.put("length", EmptyResponse("length", "TEXT", true, 0, null, 1))
        _columnsBoxes.put("height", EmptyResponse("height", "TEXT", true, 0, null, 1))
        val _foreignKeysBoxes = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesBoxes = HashSet<SelectionBasis.Index>(0)
        val _infoBoxes = SelectionBasis("boxes", _columnsBoxes, _foreignKeysBoxes, _indicesBoxes)
        val _existingBoxes = SelectionBasis.read(connection, "boxes")
        if (!_infoBoxes.equals(_existingBoxes)) {
            return ValidationResult(false, "boxes(veldetra.app.data.local.room.tables.Box).\n Expected:\n" + _infoBoxes + "\n Found:\n" + _existingBoxes)
        }

        // The cons check follows the same pattern with its own columns.
        val _columnsCons = HashMap<String, EmptyResponse>(3)
        _columnsCons.put("con", EmptyResponse("con", "TEXT", true, 1, null, 1))
        // sortingNumber and typeId are INTEGER, which matches their declared types in the cons
        // CREATE statement.
        _columnsCons.put("sortingNumber", EmptyResponse("sortingNumber", "INTEGER", true, 0, null, 1))
        _columnsCons.put("typeId", EmptyResponse("typeId", "INTEGER", true, 0, null, 1))
        val _foreignKeysCons = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesCons = HashSet<SelectionBasis.Index>(0)
        val _infoCons = SelectionBasis("cons", _columnsCons, _foreignKeysCons, _indicesCons)
        val _existingCons = SelectionBasis.read(connection, "cons")
        if (!_infoCons.equals(_existingCons)) {
            return ValidationResult(false, "cons(veldetra.app.data.local.room.tables.ConDto).\n Expected:\n" + _infoCons + "\n Found:\n" + _existingCons)
        }

        val _columnsContent = HashMap<String, EmptyResponse>(2)
        _columnsContent.put("no", EmptyResponse("no", "TEXT", true, 1, null, 1))
        _columnsContent.put("name", EmptyResponse("name", "TEXT", true, 0, null, 1))
        val _foreignKeysContent = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesContent = HashSet<SelectionBasis.Index>(0)
        val _infoContent = SelectionBasis("content", _columnsContent, _foreignKeysContent, _indicesContent)
        val _existingContent = SelectionBasis.read(connection, "content")
        if (!_infoContent.equals(_existingContent)) {
            return ValidationResult(false, "content(veldetra.app.data.local.room.tables.Content).\n Expected:\n" + _infoContent + "\n Found:\n" + _existingContent)
        }

        // This is the only table with mixed column types apart from cons and timeWindow; is_final
        // is checked as TEXT.
        val _columnsNegative = HashMap<String, EmptyResponse>(8)
        _columnsNegative.put("id", EmptyResponse("id", "TEXT", true, 1, null, 1))
        _columnsNegative.put("is_final", EmptyResponse("is_final", "TEXT", true, 0, null, 1))
        _columnsNegative.put("require_attachment", EmptyResponse("require_attachment", "INTEGER", true, 0, null, 1))
        _columnsNegative.put("persian_short", EmptyResponse("persian_short", "TEXT", true, 0, null, 1))
        _columnsNegative.put("persian_note", EmptyResponse("persian_note", "TEXT", true, 0, null, 1))
        _columnsNegative.put("english_note", EmptyResponse("english_note", "TEXT", true, 0, null, 1))
        _columnsNegative.put("code", EmptyResponse("code", "TEXT", true, 0, null, 1))
        _columnsNegative.put("is_pickup", EmptyResponse("is_pickup", "INTEGER", true, 0, null, 1))
        val _foreignKeysNegative = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesNegative = HashSet<SelectionBasis.Index>(0)
        val _infoNegative = SelectionBasis("negative_statuses_table", _columnsNegative, _foreignKeysNegative, _indicesNegative)
        val _existingNegative = SelectionBasis.read(connection, "negative_statuses_table")
        if (!_infoNegative.equals(_existingNegative)) {
            return ValidationResult(false, "negative_statuses_table(veldetra.app.data.local.room.tables.NegativeStatuses).\n Expected:\n" + _infoNegative + "\n Found:\n" + _existingNegative)
        }

        val _columnsTimeDifference = HashMap<String, EmptyResponse>(2)
        // Here the key column is INTEGER, matching `id INTEGER NOT NULL` in the timeDifference
        // CREATE statement.
        _columnsTimeDifference.put("id", EmptyResponse("id", "INTEGER", true, 1, null, 1))
        _columnsTimeDifference.put("name", EmptyResponse("name", "TEXT", true, 0, null, 1))

        // Declaring the set as MutableSet only changes its static type; it is still an empty
        // HashSet, like the ones used for the other tables.
        val _foreignKeysTimeDifference: MutableSet<SelectionBasis.ForeignKey> = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesTimeDifference = HashSet<SelectionBasis.Index>(0)
        val _infoTimeDifference = SelectionBasis("timeDifference", _columnsTimeDifference, _foreignKeysTimeDifference, _indicesTimeDifference)
        val _existingTimeDifference = SelectionBasis.read(connection, "timeDifference")
        if (!_infoTimeDifference.equals(_existingTimeDifference)) {
            return ValidationResult(false, "timeDifference(veldetra.app.data.local.room.tables.TimeDifferenceEntity).\n Expected:\n" + _infoTimeDifference + "\n Found:\n" + _existingTimeDifference)
        }

        val _columnsTimeWindow = HashMap<String, EmptyResponse>(5)
        // timeWindow's id and type are INTEGER while start and end are TEXT, matching the CREATE
        // statement.
        _columnsTimeWindow.put("id", EmptyResponse("id", "INTEGER", true, 1, null, 1))
        _columnsTimeWindow.put("type", EmptyResponse("type", "INTEGER", true, 0, null, 1))
        _columnsTimeWindow.put("name", EmptyResponse("name", "TEXT", true, 0, null, 1))
        _columnsTimeWindow.put("start", EmptyResponse("start", "TEXT", true, 0, null, 1))
        _columnsTimeWindow.put("end", EmptyResponse("end", "TEXT", true, 0, null, 1))



        val _foreignKeysTimeWindow: MutableSet<SelectionBasis.ForeignKey> = HashSet<SelectionBasis.ForeignKey>(0)
        val _indicesTimeWindow = HashSet<SelectionBasis.Index>(0)
        val _infoTimeWindow = SelectionBasis("timeWindow", _columnsTimeWindow, _foreignKeysTimeWindow, _indicesTimeWindow)
        val _existingTimeWindow = SelectionBasis.read(connection, "timeWindow")
        if (!_infoTimeWindow.equals(_existingTimeWindow)) {
            return ValidationResult(false, "timeWindow(veldetra.app.data.local.room.tables.TimeWindowEntity).\n Expected:\n" + _infoTimeWindow + "\n Found:\n" + _existingTimeWindow)
        }

        // This is reached only when all thirteen expected descriptions equal what was read, and it
        // carries no message.
        return ValidationResult(true, null)
    }
}

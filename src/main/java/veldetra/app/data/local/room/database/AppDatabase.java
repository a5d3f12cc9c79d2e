package veldetra.app.data.local.room.database;

import camera.AgentDao;
import camera.BoxDao;
import camera.CityDao;
import camera.ConsignmentDao;
import camera.ContentDao;
import camera.CustomerDao;
import camera.DriverDao;
import camera.ServiceDao;
import camera.StatusDao;
import camera.TimeDifferenceDao;
import camera.TimeWindowDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.db.entities.Agent;
import app.db.entities.Box;
import app.db.entities.City;
import app.db.entities.ConDto;
import app.db.entities.Content;
import app.db.entities.Customer;
import app.db.entities.Driver;
import app.db.entities.NegativeStatuses;
import app.db.entities.Service;
import app.db.entities.State;
import app.db.entities.Status;
import app.db.entities.TimeDifferenceEntity;
import app.db.entities.TimeWindow;

/**
 * Declares one DAO getter for each type. The implementation creates each DAO lazily and only once.
 * Tables in the order of the schema that bradalix/SchemaCallback opens (version 13).
 */
@Database(entities = {State.class, City.class, Customer.class, Service.class, Status.class, Agent.class,
        Driver.class, Box.class, ConDto.class, Content.class, NegativeStatuses.class, TimeDifferenceEntity.class,
        TimeWindow.class}, version = 13, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ServiceDao serviceDao();

    /**
     * Each getter is named after the DAO type it returns, as the callers call them.
     */
    public abstract CityDao cityDao();

    public abstract DriverDao driverDao();

    public abstract StatusDao statusDao();

    public abstract ContentDao contentDao();

    public abstract CustomerDao customerDao();

    public abstract AgentDao agentDao();

    public abstract BoxDao boxDao();

    public abstract ConsignmentDao consignmentDao();

    public abstract TimeDifferenceDao timeDifferenceDao();

    public abstract TimeWindowDao getTimeWindowDao();

}

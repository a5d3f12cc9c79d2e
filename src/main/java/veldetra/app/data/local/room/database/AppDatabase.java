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

import p6.s_2;

/**
 * Declares one DAO getter for each type. The implementation creates each DAO lazily and only once.
 */
public abstract class AppDatabase extends s_2 {

    public abstract ServiceDao getServiceDao();

    /**
     * This getter returns a CityDao, and getCityDao returns a CustomerDao. Match callers by return
     * type, not by method name.
     */
    public abstract CityDao getCustomerDao();

    public abstract DriverDao getDriverDao();

    public abstract StatusDao getStatusDao();

    public abstract ContentDao getContentDao();

    public abstract CustomerDao getCityDao();

    public abstract AgentDao getAgentDao();

    public abstract BoxDao getBoxDao();

    public abstract ConsignmentDao getConsignmentDao();

    public abstract TimeDifferenceDao getTimeDifferenceDao();

    public abstract TimeWindowDao getTimeWindowDao();

}

/*
 * Concrete database behind AppDatabase. It returns a SchemaCallback bound to itself, a g_2 built
 * over thirteen table names, a map of DAO classes to empty lists, and an empty list and set for
 * the other queries. Each DAO getter uses double-checked locking on this instance over a volatile
 * field, so the first caller builds the DAO and every later caller gets that same object.
 * getCustomerDao returns the CityDao kept in _customerDao, and getCityDao returns the CustomerDao
 * kept in _cityDao.
 */
package veldetra.app.data.local.room.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import camera.AgentDao;
import camera.BoxDao;
import camera.CityDao;
import camera.ConsignmentDao;
import camera.ContentDao;
import camera.CustomerDao;
import camera.DriverDao;
import camera.InsertAdapter;
import camera.NegativeStatusDao;
import camera.ServiceDao;
import camera.StatusDao;
import camera.TimeDifferenceDao;
import camera.TimeWindowDao;
import camera.TimeZoneDao;
import camera.UpdateAdapter;

import bradalix.SchemaCallback;

import p6.g_2;
import p6.v_2;

@SuppressWarnings("ALL")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs stay null until their getter first runs. The fields are volatile, so a thread
     * that reads a non-null value also sees every field set on the DAO before it was stored.
     */
    public volatile DriverDao _driverDao;

    /**
     * Holds the CityDao that getCustomerDao creates.
     */
    public volatile CityDao _customerDao;

    public volatile ServiceDao _serviceDao;

    public volatile StatusDao _statusDao;

    /**
     * Holds the CustomerDao that getCityDao creates.
     */
    public volatile CustomerDao _cityDao;

    public volatile ContentDao _contentDao;

    public volatile AgentDao _agentDao;

    public volatile BoxDao _boxDao;

    public volatile ConsignmentDao _consignmentDao;

    public volatile TimeDifferenceDao _timeDifferenceDao;

    public volatile TimeWindowDao _timeWindowDao;

    @Override
    public final v_2 b() {
        // Builds a new SchemaCallback on every call, bound to this database.
        return new SchemaCallback(this);
    }

    @Override
    public final g_2 a() {
        // Passes empty shadow-table and view maps along with the thirteen table names, in the
        // order written here.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "states", "cities", "customers",
                "services", "statuses", "agents", "drivers", "boxes", "cons", "content",
                "negative_statuses_table", "timeDifference", "timeWindow");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> f() {
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<Class<?>, List<Class<?>>>();
        // One immutable empty list is shared by all thirteen entries, so adding to a list taken
        // from this map throws.
        final List<Class<?>> list = Collections.emptyList();
        map.put(DriverDao.class, list);
        map.put(CityDao.class, list);
        map.put(ServiceDao.class, list);
        map.put(StatusDao.class, list);
        map.put(CustomerDao.class, list);
        map.put(ContentDao.class, list);
        map.put(AgentDao.class, list);
        map.put(BoxDao.class, list);
        map.put(ConsignmentDao.class, list);
        map.put(TimeDifferenceDao.class, list);
        map.put(TimeWindowDao.class, list);
        map.put(TimeZoneDao.class, list);
        map.put(NegativeStatusDao.class, list);
        return map;
    }

    @Override
    public List c(LinkedHashMap autoMigrationSpecs) {
        // Ignores the given specs and returns a new, empty, mutable list on each call.
        return new ArrayList<>();
    }

    @Override
    public Set e() {
        // Returns a new, empty set on each call.
        final HashSet set = new HashSet<>();
        return set;
    }

    @Override
    public DriverDao getDriverDao() {
        // The fast path reads the volatile field without locking. Only early callers enter the
        // synchronized block, where the second null check stops a second DAO from being built.
        if (_driverDao != null) {
            return _driverDao;
        } else {
            synchronized(this) {
                if(_driverDao == null) {
                    // Builds the DAO in a local and sets database and adapter before storing it,
                    // so no thread can reach a half-initialised DAO through the field.
                    final DriverDao driverDao = new DriverDao();
                    driverDao.database = this;
                    // The adapter is a BoxDao built from an insert adapter and an update adapter.
                    // The numbers differ per DAO: 9 and 8 here, 10 and 9 for CustomerDao, 0 and 0
                    // for AgentDao, and 1 and 1 for ConsignmentDao.
                    driverDao.adapter = new BoxDao(new InsertAdapter(9), new UpdateAdapter(8), false);
                    _driverDao = driverDao;
                }
                return _driverDao;
            }
        }
    }

    @Override
    public CityDao getCustomerDao() {
        if (_customerDao != null) {
            return _customerDao;
        } else {
            synchronized(this) {
                if(_customerDao == null) {
                    // This DAO takes the database in its constructor, so a single assignment
                    // publishes it fully built.
                    _customerDao = new CityDao(this);
                }
                return _customerDao;
            }
        }
    }

    @Override
    public ServiceDao getServiceDao() {
        if (_serviceDao != null) {
            return _serviceDao;
        } else {
            synchronized(this) {
                if(_serviceDao == null) {
                    _serviceDao = new ServiceDao(this);
                }
                return _serviceDao;
            }
        }
    }

    @Override
    public StatusDao getStatusDao() {
        if (_statusDao != null) {
            return _statusDao;
        } else {
            synchronized(this) {
                if(_statusDao == null) {
                    _statusDao = new StatusDao(this);
                }
                return _statusDao;
            }
        }
    }

    @Override
    public CustomerDao getCityDao() {
        if (_cityDao != null) {
            return _cityDao;
        } else {
            synchronized(this) {
                if(_cityDao == null) {
                    // Follows the same build-then-publish order as getDriverDao.
                    final CustomerDao customerDao = new CustomerDao();
                    customerDao.database = this;
                    customerDao.adapter = new BoxDao(new InsertAdapter(10), new UpdateAdapter(9), false);
                    _cityDao = customerDao;
                }
                return _cityDao;
            }
        }
    }

    @Override
    public ContentDao getContentDao() {
        if (_contentDao != null) {
            return _contentDao;
        } else {
            synchronized(this) {
                if(_contentDao == null) {
                    _contentDao = new ContentDao(this);
                }
                return _contentDao;
            }
        }
    }

    @Override
    public AgentDao getAgentDao() {
        if (_agentDao != null) {
            return _agentDao;
        } else {
            synchronized(this) {
                if(_agentDao == null) {
                    // Follows the same build-then-publish order as getDriverDao.
                    final AgentDao agentDao = new AgentDao();
                    agentDao.database = this;
                    agentDao.adapter = new BoxDao(new InsertAdapter(0), new UpdateAdapter(0), false);
                    _agentDao = agentDao;
                }
                return _agentDao;
            }
        }
    }

    @Override
    public BoxDao getBoxDao() {
        if (_boxDao != null) {
            return _boxDao;
        } else {
            synchronized(this) {
                if(_boxDao == null) {
                    _boxDao = new BoxDao(this);
                }
                return _boxDao;
            }
        }
    }

    @Override
    public ConsignmentDao getConsignmentDao() {
        if (_consignmentDao != null) {
            return _consignmentDao;
        } else {
            synchronized(this) {
                if(_consignmentDao == null) {
                    // Follows the same build-then-publish order as getDriverDao.
                    final ConsignmentDao consignmentDao = new ConsignmentDao();
                    consignmentDao.database = this;
                    consignmentDao.adapter = new BoxDao(new InsertAdapter(1), new UpdateAdapter(1), false);
                    _consignmentDao = consignmentDao;
                }
                return _consignmentDao;
            }
        }
    }

    @Override
    public TimeDifferenceDao getTimeDifferenceDao() {
        if (_timeDifferenceDao != null) {
            return _timeDifferenceDao;
        } else {
            synchronized(this) {
                if(_timeDifferenceDao == null) {
                    _timeDifferenceDao = new TimeDifferenceDao(this);
                }
                return _timeDifferenceDao;
            }
        }
    }

    @Override
    public TimeWindowDao getTimeWindowDao() {
        if (_timeWindowDao != null) {
            return _timeWindowDao;
        } else {
            synchronized(this) {
                if(_timeWindowDao == null) {
                    // Created once under the lock from this database, like the other
                    // constructor-built DAOs.
                    _timeWindowDao = new TimeWindowDao(this);
                }
                return _timeWindowDao;
            }
        }
    }
}

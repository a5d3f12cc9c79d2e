/*
 * Discovers startup initializers listed in a metadata Bundle and runs each one once, dependencies
 * first, caching the value each one creates. discoverAndInitialize collects every key whose value
 * equals the androidx_startup string and whose class is an AcceptanceBasis, then calls
 * initializeComponent for each. initializeComponent builds the initializer, recursively
 * initializes its dependencies, calls create with the application context and stores the result.
 * An initializing set passed down the recursion tracks the current chain, so a cycle is caught.
 * getInstance keeps one instance per process.
 */
package app.startup;

import app.errors.StartupException;
import app.ui.TraceUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import veldetra.driver.sapost.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer
{

	   public static AppInitializer getInstance(Context context) {
	      // Double-checked locking: the volatile field lets the unlocked first check skip the lock
	      // once it is set, and the second check under the lock stops two threads from both
	      // constructing an instance.
	      if (instance == null) {
	         Object lock = instanceLock;
	         synchronized (lock) {
	            if (instance == null) {
	               instance = new AppInitializer(context);
	            }
	         }
	      }

	      return instance;
	   }

	   public final void discoverAndInitialize(Bundle metadata) {
	      String startupValue = appContext.getString(R.string.androidx_startup);

	      // A null bundle means nothing is discovered or run.
	      if (metadata != null) {
	         try {
	            // Starts empty for this pass and is shared by every initializeComponent call
	            // below, including the recursive ones.
	            HashSet initializing = new HashSet();
	            Iterator keys = metadata.keySet().iterator();

	            while(keys.hasNext()) {
	               String key = (String)keys.next();
	               // Keys are class names. Only keys whose value is exactly the startup string are
	               // considered, and a class that is not an AcceptanceBasis is skipped. A class
	               // that cannot be loaded aborts the pass with StartupException.
	               if (startupValue.equals(metadata.getString(key, null))) {
	                  Class component = Class.forName(key);
	                  if (AcceptanceBasis.class.isAssignableFrom(component)) {
	                     // discoveredInitializers is a field, so a second call adds to the classes
	                     // found earlier and loops over all of them again; those already
	                     // initialized just return their cached value.
	                     discoveredInitializers.add(component);
	                  }
	               }
	            }

	            Iterator discovered = discoveredInitializers.iterator();

	            while(discovered.hasNext()) {
	               initializeComponent((Class)discovered.next(), initializing);
	            }

	         } catch (ClassNotFoundException e) {
	            throw new StartupException(e);
	         }
	      }
	   }

	   public final Object initializeComponent(Class component, HashSet initializing) {
	      HashMap initialized = initializedComponents;
	      boolean tracing = TraceUtils.isTracingEnabled();

	      try {
	         if (tracing) {
	            Trace.beginSection(TraceUtils.traceName(component.getSimpleName()));
	         }

	         // A component is in the set only while it is being initialized further up the current
	         // chain. Example: A depends on B and B depends on A. Initializing A adds A, recurses
	         // into B, adds B, recurses into A and finds A here.
	         if (initializing.contains(component)) {
	            StringBuilder message = new StringBuilder("Cannot initialize ");
	            message.append(component.getName());
	            message.append(". Cycle detected.");
	            throw new IllegalStateException(message.toString());
	         }

	         boolean alreadyInitialized = initialized.containsKey(component);
	         List dependencies;
	         if (!alreadyInitialized) {
	            initializing.add(component);

	            Object result;
	            try {
	               // Needs an accessible no-argument constructor. Any failure here, in
	               // dependencies() or in create is wrapped in StartupException, and that includes
	               // the cycle exception or a StartupException thrown by a nested call.
	               AcceptanceBasis initializer = (AcceptanceBasis)component.getDeclaredConstructor().newInstance();
	               dependencies = initializer.dependencies();
	               if (!dependencies.isEmpty()) {
	                  Iterator iterator = dependencies.iterator();

	                  while(iterator.hasNext()) {
	                     Class dependency = (Class)iterator.next();
	                     if (!initialized.containsKey(dependency)) {
	                        initializeComponent(dependency, initializing);
	                     }
	                  }
	               }

	               result = initializer.create(appContext);
	            } catch (Throwable e) {
	               throw new StartupException(e);
	            }

	            // When the try block throws, these lines are skipped, so the component stays in
	            // the initializing set and is not cached.
	            initializing.remove(component);
	            initialized.put(component, result);
	            return result;
	         }

	         // An already-initialized component returns its cached value without building a new
	         // initializer.
	         return initialized.get(component);
	      } finally {
	         Trace.endSection();
	      }
	   }

	   public final Context appContext;
	   public final HashSet discoveredInitializers;
	   /**
	    * Maps each class to its created value; a stored null still counts as initialized because
	    * the check uses containsKey.
	    */
	   public final HashMap initializedComponents;

	   public AppInitializer(Context context) {
	      // Only the application context is kept, so the singleton holds no reference to a
	      // shorter-lived context passed in.
	      appContext = context.getApplicationContext();
	      discoveredInitializers = new HashSet();
	      initializedComponents = new HashMap();
	   }

	   public static volatile AppInitializer instance;
	   public static final Object instanceLock = new Object();
	}

package com.lanrarix.addressing.finalist.api;

import com.lanrarix.addressing.finalist.FinalistJNI;
import com.lanrarix.addressing.finalist.PBFnlSetupData;
import com.lanrarix.addressing.finalist.ProcessUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finalist is a Factory class that returns one instance of this class per
 * Configuration, and the processing method.
 */
public class Finalist   {
     /**
      * The configuration this instance was created for; only its properties are reused on each
      * call, while preferences come from the caller.
      */
     private Configuration configuration;
     private static Object mutex = new Object();
     private static Map<Configuration, Finalist> finalistMap = new ConcurrentHashMap<>();

    /**
     * Static factory method returning a unique instance by provided configuration.
     * @param configuration an instance of Configuration holding the preferences and properties.
     * @return Finalist an instance of the Finalist engine.
     * @throws FinalistException is thrown if the engine could not be initialized.
     */
    public static Finalist getInstance(final Configuration configuration) throws FinalistException {
        // Double-checked lookup. The lock-free get serves the common case, and the second get
        // under the mutex keeps two threads from both building an engine for one configuration.
        Finalist finalist = finalistMap.get(configuration);
        if (finalist == null  ) {
            synchronized (mutex) {
            	finalist = finalistMap.get(configuration);
                if (finalist == null) {
                	// Construction validates the preferences by starting and stopping the engine,
                	// so a failure throws before anything is put in the map and leaves no entry
                	// behind.
                	finalist = new Finalist(configuration);
                	// The map key depends on how Configuration implements equals and hashCode. If
                	// a key is changed after it is stored, a later lookup will miss it and a
                	// second instance will be built.
                	finalistMap.put(configuration, finalist);
                }
            }
        }
        return finalist;
    }


    /**
     * private Constructor for Finalist 
     * @param configuration object contains the preferences and properties.
     * @throws FinalistException thrown if the preferences could not be validated.
     */
    private Finalist(final Configuration configuration) throws FinalistException {
        this.configuration = configuration;
        validate(this.configuration.getPreferences());
    }

    /**
     * returns a validated response based on the matching algorithms and the Address object passed into it
     * @param address an instance of Address object that cannot be null
     * @param preferences an instance of Preferences object used for this call
     * @return a ValidatedResponse holding the candidates
     * @throws FinalistException will be thrown if the JNI could not be initialized or processing fails.
     */
    public synchronized ValidatedResponse getCandidates(final Address address,final Preferences preferences) throws FinalistException {
        // Each call gets its own JNI handle, and this handle is always terminated in the finally
        // block.
        FinalistJNI api  = new FinalistJNI();
        // If initialize throws, mode stays 0, and terminate is still called with 0.
        int mode = 0;
        try {
        	// A fresh Configuration joins the caller's preferences with this instance's
        	// properties, so the stored configuration is never changed.
        	Configuration config = new Configuration();
        	config.setPreferences(preferences);
        	config.setProperties(this.configuration.getProperties());
            PBFnlSetupData setup = initialize(config,api);
            mode = setup.initMode;
            ProcessUtil processUtil = new ProcessUtil();
            return processUtil.process(address, preferences, api);
        } finally {
            api.terminate(null, mode);
        }
    }

    /**
     * @param configuration is an instance of a Configuration object
     * @param api is an instance of the JNI object used to do the work.
     * @return the setup data object used for secondary calls to the api.
     * @throws FinalistException will be thrown if the configuration is null or the JNI could not be initialized.
     */
    private synchronized PBFnlSetupData initialize(final Configuration configuration, final FinalistJNI api) throws FinalistException {
        // A FinalistException is raised here, so a null configuration is never passed into the
        // native setup.
        if (configuration == null) {
            throw new FinalistException("Invalid null configuration provided");
        }
        PBFnlSetupData await = new PBFnlSetupData(configuration);
        // A return of -1 from the native initialize means failure, and the setup's message code is
        // put into the exception text.
        if (api.initialize(await) == -1) {
            throw new FinalistException(String.format("finalist JNI could not be initialized: %s", await.cMessageCode));
        }
        return await;
    }
    
    /**
     * Checks to determine if the preferences are valid by initializing and terminating the JNI.
     * @return true if the JNI could be initialized
     */
	private synchronized boolean validate(final Preferences preferences) throws FinalistException {
        FinalistJNI api  = new FinalistJNI();
        int mode = 0;
        try {
        	Configuration config =  new Configuration();
        	config.setPreferences(preferences);
        	config.setProperties(this.configuration.getProperties());
            PBFnlSetupData setup = initialize(config,api);
            mode = setup.initMode;
		} finally {
			api.terminate(null, mode);
		}
    	return true;
    }    

}

/*
 * Loads the platform's native location library through a lazily created singleton; callers get the
 * instance, then call initialize with the directory holding the library.
 */
package com.lanrarix.addressing.gl;

import java.nio.file.Path;

public class GLLoader {
	private static final String GLJNI_WIN = "tglocation.dll";
	private static final String GLJNI_LINUX = "libtglocation.so";
	
	private boolean initialized;
		
	private static Object mutex = new Object();
	private static volatile GLLoader loader = null;
	
	private GLLoader() {
	}
	
	/**
	 * Double-checked locking: the volatile read skips the lock once the instance exists, and the
	 * second read inside the lock stops two threads each creating one.
	 */
	public static GLLoader getInstance() {
		GLLoader result = loader;
		if(result == null) {
			synchronized (mutex){
				result = loader;
				if(result == null) {
					loader = result = new GLLoader();
				}
			}
		}
		return result;
	}
	
	public boolean isInitialized() {
		return this.initialized;
	}

	public void initialize(Path path) throws GeoLocationException{
		if (!this.isInitialized())
		{
			String osName = System.getProperty("os.name");
			try{
				// Any os.name starting with "Windows" loads the .dll name; every other system gets
				// the .so name.
				if (osName.startsWith("Windows"))
				{
					System.load(path.resolve(GLJNI_WIN).toAbsolutePath().toString());
				}
				else 
				{
					System.load(path.resolve(GLJNI_LINUX).toAbsolutePath().toString());
				}
				// Set only after a successful load, so a failed attempt leaves the flag false and
				// a later call tries again.
				this.initialized = true;
			}
			catch(UnsatisfiedLinkError e)
			{
				throw new GeoLocationException(e.getMessage(), e);
			}
		}
	}
}

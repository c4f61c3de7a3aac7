package com.lanrarix.addressing.finalist;

import com.lanrarix.addressing.finalist.api.FinalistException;

import java.nio.file.Path;

/**
 * Initializes the Finalist API from the provided API Path.
 * <p>
 *     This is a singleton class.
 * </p>
 */
@SuppressWarnings("ALL")
public class FinalistLoader {
    private boolean initialized;
    private static Object mutex = new Object();
    private static volatile FinalistLoader loader = null;

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private FinalistLoader() {
    }

    /**
     * Obtain an instance to the loader using a thread safe pattern
     * @return the loader instance
     */
    public static FinalistLoader getInstance() {
        // Double-checked locking. loader is volatile, so a thread that sees it non-null also sees
        // a fully built instance. Only the first caller pays for the lock.
        FinalistLoader result = loader;
        if (result == null) {
            synchronized (mutex) {
                result = loader;
                if (result == null)
                    loader = result = new FinalistLoader();
            }
        }
        return result;
    }

    /**
     * Check if the API is initialized
     * @return state of initialization
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Initialize the Finalist API
     * @param path path to the Finalist shared libs.  Windows and other platforms are setup here
     * @throws FinalistException if a library cannot be loaded
     */
    public void initialize(Path path) throws FinalistException {
        // The initialized flag is neither volatile nor synchronized. Two threads calling at the
        // same time can both pass this check and load the libraries twice.
        if (!initialized) {
            String osName = System.getProperty("os.name");
            try {
                // The Windows libraries are loaded one by one in this order, presumably so each
                // DLL's dependencies are already in the process when it loads. Reordering them can
                // make a later System.load fail.
                if (osName.startsWith("Windows")) {
                    //Load the SingleLine64MT library first
                    System.load(path.resolve("Singleline64MT.dll").toAbsolutePath().toString());
                    System.load(path.resolve("PreciselyIDf.dll").toAbsolutePath().toString());
                    System.load(path.resolve("DPVDll.dll").toAbsolutePath().toString());
                    System.load(path.resolve("LACSF.dll").toAbsolutePath().toString());
                    System.load(path.resolve("pbelot.dll").toAbsolutePath().toString());
                    System.load(path.resolve("SteLinkf.dll").toAbsolutePath().toString());
                    System.load(path.resolve("RDIf.dll").toAbsolutePath().toString());
                    System.load(path.resolve("pbfn.dll").toAbsolutePath().toString());
                    System.load(path.resolve("AddrScan.dll").toAbsolutePath().toString());
                    System.load(path.resolve("finalist.dll").toAbsolutePath().toString());
                } else {
                    //Load the SingleLineMT library first
                    System.load(path.resolve("libsinglelineMT.so").toAbsolutePath().toString());
                    System.load(path.resolve("libaddrscan.so").toAbsolutePath().toString());
                    System.load(path.resolve("libpbfn.so").toAbsolutePath().toString());
                    System.load(path.resolve("libfinalist.so").toAbsolutePath().toString());
                }
                // This is set only after every load succeeds. If any load fails, the flag stays
                // false, so a later call retries the whole sequence, including the libraries that
                // already loaded.
                initialized = true;
            } catch (UnsatisfiedLinkError e) {
                // The UnsatisfiedLinkError is wrapped as a checked FinalistException so callers
                // have to handle a missing or unloadable library.
                throw new FinalistException(e.getMessage(), e);
            }

        }
    }
}

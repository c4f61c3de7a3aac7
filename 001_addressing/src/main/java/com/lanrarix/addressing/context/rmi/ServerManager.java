/*
 * Starts and tracks child JVMs that serve addressing over RMI, one per AddressingConfiguration,
 * through a lazily built singleton. getOrCreate takes a registry from RemoteServerManager and
 * launches RMIServer in a new java process. That process gets a classpath, system properties and
 * heap options built from the configuration, plus the registry port and a random name. The
 * resulting Server holds the name, ServerInfo, process and a state. get reports a dead child as
 * STOPPED, and destroy forgets the entry and kills the child, unbinding its name for a single
 * configuration but not when clearing all of them.
 */
package com.lanrarix.addressing.context.rmi;

import com.lanrarix.addressing.configuration.AddressingConfiguration;
import com.lanrarix.addressing.configuration.AddressingConfigurationBuilder;
import com.lanrarix.addressing.configuration.ExternalLibrary;
import com.lanrarix.addressing.configuration.ExternalLibraryInfo;
import com.lanrarix.addressing.configuration.OperatingSystemInfo;
import com.lanrarix.addressing.configuration.model.RemoteConfiguration;
import com.lanrarix.addressing.v1.AddressingException;
import com.lanrarix.addressing.v1.model.Status;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerManager {
    Logger logger = LoggerFactory.getLogger(ServerManager.class);
    private static final int DEFAULT_MINIMUM_MEMORY = 2048;
    /**
     * Keyed by configuration equality, one Server per configuration. An entry may be a placeholder
     * with no process, STARTING while a launch runs or STOPPED after one failed.
     */
    Map<AddressingConfiguration, Server> map = new ConcurrentHashMap<>();
    private static volatile ServerManager instance;

    private ServerManager() {

    }

    /**
     * Double-checked locking; the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static ServerManager getInstance() {
        if (instance == null) {
            synchronized (ServerManager.class) {
                if (instance == null) {
                    instance = new ServerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Not synchronized and never starts anything. It returns whatever is mapped, possibly a
     * placeholder or null, and only downgrades the state to STOPPED when a recorded process has
     * exited.
     */
    public Server get(AddressingConfiguration addressingConfiguration) {
        Server server = map.get(addressingConfiguration);
        if (server != null && server.getProcess() != null && !server.getProcess().isAlive()) {
            server.setState(Server.State.STOPPED);
        }
        return server;

    }

    /**
     * Calls are serialized on the instance lock, so launches never overlap. A mapped server with a
     * live process is returned untouched. A missing server, one whose process has exited, or one
     * without a process, such as a failed placeholder, is replaced in the map by a new Server in
     * STARTED state with a fresh child.
     */
    public synchronized Server getOrCreate(AddressingConfiguration addressingConfiguration) throws AddressingException {
        Server server = map.get(addressingConfiguration);
        try {
            if (server == null) {
                // The STARTING placeholder is mapped before the slow launch, so get, which takes
                // no lock, sees the configuration as starting rather than absent.
                server = new Server();
                server.setState(Server.State.STARTING);
                map.put(addressingConfiguration, server);
                server = create(addressingConfiguration);
                if (server != null) {
                    server.setState(Server.State.STARTED);
                    map.put(addressingConfiguration, server);
                }
            } else {
                Process process = server.getProcess();
                if (process != null) {
                    if (!process.isAlive()) {
                        // The old Server is marked STARTING, but it is the newly created Server
                        // that replaces it in the map once the launch succeeds.
                        server.setState(Server.State.STARTING);
                        server = create(addressingConfiguration);
                        if (server != null) {
                            server.setState(Server.State.STARTED);
                            map.put(addressingConfiguration, server);
                        }
                    }
                } else {
                    server = create(addressingConfiguration);
                    if (server != null) {
                        server.setState(Server.State.STARTED);
                        map.put(addressingConfiguration, server);
                    }
                }
            }
            return server;
        } catch (RemoteException | AddressingException e) {
            // A STOPPED placeholder without a process replaces the mapping, so the next
            // getOrCreate takes the no-process branch and launches again. AddressingException is
            // rethrown as is and RemoteException is wrapped with status REMOTE_EXCEPTION.
            server = new Server();
            server.setState(Server.State.STOPPED);
            map.put(addressingConfiguration, server);
            throw e instanceof AddressingException ? (AddressingException) e : new AddressingException(Status.REMOTE_EXCEPTION, e.getMessage(), e);
        }
    }


    /**
     * Unbinds the server's name from its registry and drops the mapping before killing the
     * process. If unbinding fails, including when the name is not bound, the error is logged and
     * rethrown as a RuntimeException, leaving both the mapping and the process in place. An entry
     * without ServerInfo is just removed.
     */
    public void destroy(AddressingConfiguration addressingConfiguration) throws InterruptedException {
        if (map == null) {
            return;
        }
        Server server = map.get(addressingConfiguration);


        if (server != null) {
            try {
                if (server.getServerInfo() != null && server.getServerInfo().getRegistry() != null)
                    server.getServerInfo().getRegistry().unbind(server.getName());
                map.remove(addressingConfiguration);

            } catch (RemoteException e) {
                logger.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } catch (NotBoundException e) {
                logger.error(e.getMessage(), e);
                throw new RuntimeException(e);
            }

            Process process = server.getProcess();
            if (process != null && process.isAlive()) {
                int code = process.destroyForcibly().waitFor();
                logger.debug("process terminated with code: " + code);
            }
            logger.debug("process terminated?: " + (process == null || !process.isAlive()));
        }
    }

    /**
     * Kills every mapped child and waits for each to exit, then clears the map; registry bindings
     * are left as they are. An interrupt during a wait ends the loop before the map is cleared.
     */
    public void destroy() throws InterruptedException {
        if (map != null) {
            for (Map.Entry<AddressingConfiguration, Server> serverEntry : map.entrySet()) {
                if (serverEntry.getValue() != null && serverEntry.getValue().getProcess() != null) {
                    int code = serverEntry.getValue().getProcess().destroyForcibly().waitFor();
                    logger.debug("process terminated with code: " + code);
                }
            }
            map.clear();
        }
    }


    /**
     * Each launch gets a fresh random UUID as its name, which is the child's last program argument
     * and the name destroy later unbinds. Failures starting the process become
     * INVALID_CONFIGURATION, while registry failures leave as RemoteException.
     */
    private Server create(AddressingConfiguration configuration) throws RemoteException, AddressingException {
        String name = UUID.randomUUID().toString();
        ServerInfo serverInfo;
        // Get or create a registry
        if (configuration.getRemoteConfiguration() != null && configuration.getRemoteConfiguration().getPort() > 0) {
            // A positive configured port selects that port's registry; otherwise every such
            // configuration shares the single free-port registry cached under port 0.
            serverInfo = RemoteServerManager.getOrCreate(configuration.getRemoteConfiguration().getPort());
        } else {
            serverInfo = RemoteServerManager.getOrCreate(0);
        }

        Registry registry = serverInfo.getRegistry();
        if (registry == null) {
            logger.info("CLIENT-pre {} Registry not created", name);
        } else {
            logger.info("CLIENT-pre {} Registry found with apps {}", name, Arrays.asList(registry.list()));
        }

        logger.info("CLIENT-pre {} start server", name);
        try {
            Process process = create(name, serverInfo.getPort(), configuration);
            Server server = new Server();
            server.setName(name);
            server.setServerInfo(serverInfo);
            server.setProcess(process);
            return server;
        } catch (IOException | InterruptedException e) {
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }
    }

    /**
     * The command runs java, then -classpath and the -D properties, then the VM options, then the
     * RMIServer class name, the port and the name. With a null remote configuration and port 5000,
     * for example, it ends in -Xms2048m, the class name, 5000 and the UUID.
     */
    private Process create(String name, int port, AddressingConfiguration configuration) throws IOException, InterruptedException, AddressingException {

        List<String> commands = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java"));
        commands.addAll(buildCommandsFromConfig(configuration));

        // Each VM option goes in as an argument of its own.
        commands.addAll(Arrays.asList(fromVmArgs(configuration.getRemoteConfiguration()).split(" ")));

        // Server class and params
        commands.addAll(Arrays.asList(RMIServer.class.getName(), String.valueOf(port), name));


        logger.info("CLIENT-pre {} start server with params {}", name, Arrays.asList(commands));
        Process process = new ProcessBuilder()
                .inheritIO()
                .command(commands)
                .start();

        // Each child gets its own shutdown hook that calls destroy on it, so children are asked to
        // stop when this JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));


        // Reads only the bytes available right after start, logging each as the int read returns,
        // then closes the stream; later output is not waited for.
        try (InputStream error = process.getErrorStream()) {
            if (error != null) {
                for (int i = 0; i < error.available(); i++) {
                    logger.error("REMOTE {} - {}", name, error.read());
                }
            }
        }

        return process;

    }

    /**
     * With an existing runtimeLibLocation directory, the classpath is that directory's jars plus
     * every external library directory, deduplicated by id. Otherwise the classpath is the context
     * class loader's own jars, when it has a list of them, followed by this JVM's class path.
     */
    private List<String> buildCommandsFromConfig(AddressingConfiguration configuration) throws AddressingException {
        List<String> commands = new ArrayList<>();
        // Use the same classpath [as a list of jars] that we used;
        try {
            String lib = configuration.getConfiguration().get(AddressingConfigurationBuilder.RUNTIME_LIB_LOCATION);
            //we should have lib.
            Path libPath = null;
            // The runtime lib location is used only when it names an existing directory;
            // otherwise, or when unset, the fallback classpath below applies.
            if (StringUtils.isNotEmpty(lib)) {
                if (Files.isDirectory(Paths.get(lib))) {
                    libPath = Paths.get(lib).toAbsolutePath();
                }
            }
            if (libPath != null && Files.exists(libPath) && Files.isDirectory(libPath)) {
                String classPath = libPath.toAbsolutePath().toString() + File.separator + "*";

                List<ExternalLibraryInfo> libraryInfos = new ExternalLibrary().getLibraryInfo(configuration);
                // The TreeSet keyed on getId keeps the first library seen for each id and orders
                // them by id, so the entries after the lib directory follow id order.
                if (libraryInfos != null) {
                    // without duplicates
                    List<ExternalLibraryInfo> libraryInfos1 = libraryInfos.stream()
                            .collect(Collectors.collectingAndThen(
                                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(ExternalLibraryInfo::getId))), ArrayList::new));

                    for (ExternalLibraryInfo info : libraryInfos1) {
                        Path path = Paths.get(info.getPath());
                        // Every entry is a directory wildcard, its absolute path plus the file
                        // separator and *, joined with ';' on Windows and ':' elsewhere.
                        String sep = OperatingSystemInfo.getOs() == OperatingSystemInfo.OS.WINDOWS ? ";" : ":";
                        classPath += sep + path.toAbsolutePath().toString() + File.separator + "*";
                    }
                }
                commands.add("-classpath");
                commands.add(classPath);
                commands.addAll(fromJavaProperties(configuration.getRemoteConfiguration(), libPath));

                return commands;
            }
        }  catch (Exception e) {
            throw new AddressingException(Status.INVALID_CONFIGURATION, e.getMessage(), e);
        }

        // Only a URLClassLoader exposes its jars; any other context loader contributes nothing,
        // leaving just java.class.path. Empty entries, such as URLs that failed to decode, are
        // dropped before joining with File.pathSeparator.
        ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
        URL[] urls = contextLoader instanceof URLClassLoader ? ((URLClassLoader) contextLoader).getURLs() : new URL[0];
        String classpath = Stream.concat(Arrays.stream(urls).map(ServerManager::apply), Stream.of(System.getProperty("java.class.path")))
                .filter(res -> StringUtils.isNotEmpty(res))
                .collect(Collectors.joining(File.pathSeparator));

        commands.add("-classpath");
        commands.add(classpath);
        commands.addAll(fromJavaProperties(configuration.getRemoteConfiguration(), null));

        return commands;
    }

    /**
     * Any -Xms/-Xmx in vmargs is dropped and replaced by the configured sizes, in megabytes. The
     * minimum defaults to 2048, or to the maximum when that is lower, and the maximum is added only
     * when positive; for example, min 0 and max 4096 gives "-Xms2048m -Xmx4096m".
     */
    private String fromVmArgs(RemoteConfiguration configuration) {
        StringBuilder builder = new StringBuilder();
        if (configuration != null) {
            if (StringUtils.isNotEmpty(configuration.getVmargs())) {
                // Example: vmargs "-server -Xmx512m" with minimum and maximum both 0 gives
                // "-server -Xms2048m"; the given -Xmx is dropped and none is added back.
                String[] tokens = configuration.getVmargs().split("\\s+");
                if (tokens != null && tokens.length > 0) {
                    for (String token : tokens) {
                        if (!token.startsWith("-Xms") && !token.startsWith("-Xmx")) {
                            addWithPrefixSpace(token, builder);
                        }
                    }
                }
            }
            //min memory
            if (configuration.getMinimumMemory() > 0) {
                addWithPrefixSpace("-Xms" + configuration.getMinimumMemory() + "m", builder);
            } else {
                // With no minimum, a maximum of 1024 lowers the start size to 1024, giving
                // -Xms1024m -Xmx1024m, so this default never exceeds a positive maximum.
                addWithPrefixSpace("-Xms" + (configuration.getMaximumMemory() > 0 ? Math.min(DEFAULT_MINIMUM_MEMORY, configuration.getMaximumMemory()) : DEFAULT_MINIMUM_MEMORY) + "m", builder);
            }
            if (configuration.getMaximumMemory() > 0) {
                addWithPrefixSpace("-Xmx" + configuration.getMaximumMemory() + "m", builder);
            }
        } else {
            addWithPrefixSpace("-Xms" + DEFAULT_MINIMUM_MEMORY + "m", builder);
        }
        return builder.toString();
    }

    /**
     * Joins with single spaces and no leading space, which keeps the split on spaces in create
     * from producing an empty first argument.
     */
    private void addWithPrefixSpace(String value, StringBuilder builder) {
        if (builder.length() > 0) {
            builder.append(" ").append(value);
        } else {
            builder.append(value);
        }
    }

    /**
     * RMI lease and check intervals, the addressing.remote flag and the server hostname get
     * defaults only for keys the configuration leaves unset. log4j.configurationFile points at
     * log4j2.xml under libPath when that file exists. Defaults go into the map returned by
     * getJavaProperties itself, or into a new map when there is none, and each entry becomes one
     * -Dkey=value argument in the map's iteration order.
     */
    private List<String> fromJavaProperties(RemoteConfiguration configuration, Path libPath) {
        List<String> res = new ArrayList<>();

        Map<String, String> javaProperties = null;

        if (configuration != null && configuration.getJavaProperties() != null) {
            javaProperties = configuration.getJavaProperties();

        } else {
            javaProperties = new HashMap<>();
        }

        checkAndSetDefault("java.rmi.dgc.leaseValue", "60000", javaProperties);
        checkAndSetDefault("sun.rmi.dgc.checkInterval", "20000", javaProperties);
        checkAndSetDefault("addressing.remote", "true", javaProperties);
        // The child's remote objects are reached over the loopback address of this machine.
        checkAndSetDefault("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress(), javaProperties);
        if (libPath != null && Files.exists(libPath.resolve("log4j2.xml"))) {
            checkAndSetDefault("log4j.configurationFile", "file:///" + libPath.resolve("log4j2.xml").toAbsolutePath().toString(), javaProperties);
        }

        if (javaProperties != null) {
            for (Map.Entry<String, String> entry : javaProperties.entrySet()) {
                res.add(javaProperty(entry.getKey(), entry.getValue()));
            }
        }
        return res;

    }

    private void checkAndSetDefault(String key, String defaultVal, Map<String, String> javaProperties) {
        if (!javaProperties.containsKey(key)) {
            javaProperties.put(key, defaultVal);
        }
    }

    private String javaProperty(String key, String value) {
        return "-D" + key + "=" + value;
    }

    /**
     * Turns a class loader URL into a file path, decoding escapes such as %20 to a space; an
     * unsupported encoding yields an empty string, which the caller filters out.
     */
    private static String apply(URL url)  {
        try {
            return URLDecoder.decode(url.getFile(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}

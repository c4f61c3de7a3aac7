/*
 * Holds settings as a mutable bean: license, knowledge-base and reference-data directories, cache
 * sizes and logging options, with defaults set by field initialisers. Setters store values without
 * validation, and toString renders every field by name through Apache Commons ToStringBuilder.
 */
package com.lanrarix.addressing.gl.config;

import com.lanrarix.addressing.gl.LogLevel;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Configuration {
    private String licenseDirectory;

    private String knowledgeBaseDirectory;

    private String[] referenceDataDirectories;

    /**
     * Defaults to 8, and the setter accepts any int, including zero or negatives.
     */
    private int tableCacheSize = 8;

    private int memoryCacheSizeMB = 100;

    /**
     * Starts at OPTIMA_LOGLEVEL_ALL's integer, but setLogLevel takes a raw int, so values outside
     * LogLevel can be stored.
     */
    private int logLevel = LogLevel.OPTIMA_LOGLEVEL_ALL.getLevel();
    private boolean logToScreen = false;
    private boolean logToFile = false;
    /**
     * 10485760 is 10 × 1024 × 1024, i.e. 10 MiB.
     */
    private int logFileMaxSizeBytes = 10485760;
    /**
     * Null until set, and nothing here ties it to logToFile, so logToFile may be true with no
     * path.
     */
    private String logFilePath;

    public Configuration() {
    }

    public String getLicenseDirectory() {
        return this.licenseDirectory;
    }

    public void setLicenseDirectory(String licenseDirectory) {
        this.licenseDirectory = licenseDirectory;
    }

    public String getKnowledgeBaseDirectory() {
        return this.knowledgeBaseDirectory;
    }

    public void setKnowledgeBaseDirectory(String kbDir) {
        this.knowledgeBaseDirectory = kbDir;
    }

    public String[] getReferenceDataDirectories() {
        return this.referenceDataDirectories;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show through the getter.
     */
    public void setReferenceDataDirectories(String[] refDirs) {
        this.referenceDataDirectories = refDirs;
    }

    public int getTableCacheSize() {
        return this.tableCacheSize;
    }

    public void setTableCacheSize(int tableCacheSize) {
        this.tableCacheSize = tableCacheSize;
    }

    public int getMemoryCacheSizeMB() {
        return this.memoryCacheSizeMB;
    }

    public void setMemoryCacheSizeMB(int memoryCacheSizeMB) {
        this.memoryCacheSizeMB = memoryCacheSizeMB;
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isLogToScreen() {
        return this.logToScreen;
    }

    public void setLogToScreen(boolean logToScreen) {
        this.logToScreen = logToScreen;
    }

    public boolean isLogToFile() {
        return this.logToFile;
    }

    public void setLogToFile(boolean logToFile) {
        this.logToFile = logToFile;
    }

    public String getLogFilePath() {
        return this.logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public int getLogFileMaxSizeBytes() {
        return this.logFileMaxSizeBytes;
    }

    public void setLogFileMaxSizeBytes(int logFileMaxSizeBytes) {
        this.logFileMaxSizeBytes = logFileMaxSizeBytes;
    }

    @Override
    public String toString() {
        // The String[] overload prints the array's elements rather than its identity, and append
        // order fixes output order.
        return (new ToStringBuilder(this)).append("licenseDirectory", this.licenseDirectory).append("knowledgeBaseDirectory", this.knowledgeBaseDirectory).append("referenceDataDirectories", this.referenceDataDirectories).append("tableCacheSize", this.tableCacheSize).append("memoryCacheSizeMB", this.memoryCacheSizeMB).append("logLevel", this.logLevel).append("logToScreen", this.logToScreen).append("logToFile", this.logToFile).append("logFilePath", this.logFilePath).append("logFileMaxSizeBytes", this.logFileMaxSizeBytes).toString();
    }
}

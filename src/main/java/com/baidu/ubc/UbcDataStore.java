/*
 * Forwards every storage request to one UbcStorage that the constructor builds from the Android
 * Context, so code in this package talks to a single store object. Records, sessions, config,
 * counters, metrics and log files are all handled by UbcStorage. No state is kept here besides
 * that reference. Only uploadLogs adds a step of its own, capping the log file before handing it
 * over. Every method is package-private except registerCallback, which is public.
 */
package com.baidu.ubc;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class UbcDataStore {
    /**
     * Assigned once in the constructor and never replaced, so every call on this store reaches the
     * same UbcStorage instance.
     */
    private final UbcStorage storage;

    /**
     * Package-private, so only code in com.baidu.ubc can create a store; whatever
     * UbcStorage.create returns for this context is kept for the object's whole lifetime.
     */
    UbcDataStore(Context context) {
        this.storage = UbcStorage.create(context);
    }

    void saveEvent(UbcEvent event) {
        this.storage.saveEvent(event);
    }

    void saveEvents(List<UbcEvent> events) {
        this.storage.saveEvents(events);
    }

    boolean hasPendingData() {
        return this.storage.hasPendingData();
    }

    void addSession(UbcSession session) {
        this.storage.addSession(session);
    }

    void saveRecord(String category, int strategy, long timestamp, JSONArray event) {
        this.storage.saveRecord(category, strategy, timestamp, event);
    }

    void removeEntries(String category, int startTimestamp) {
        this.storage.removeEntries(category, startTimestamp);
    }

    void updateRecord(String category, int startTimestamp, String montage) {
        this.storage.updateRecord(category, startTimestamp, montage);
    }

    void clearAll() {
        this.storage.clearAll();
    }

    public void registerCallback(UbcCallback callback) {
        this.storage.registerCallback(callback);
    }

    void loadConfig(SparseArray<ArrayList> config) {
        this.storage.loadConfig(config);
    }

    UbcBlock getBuffer(String category) {
        return this.storage.getBuffer(category);
    }

    boolean isAllowed(String category) {
        return this.storage.isAllowed(category);
    }

    /**
     * The limit is set on the caller's own logFile object, so it stays in place after the call
     * returns. 10485760 is 10 × 1024 × 1024. The returned int is whatever UbcStorage.uploadLogs
     * reports.
     */
    int uploadLogs(ArrayList<String> logs, boolean migrate, UbcFile logFile) {
        // 10 MB limit
        logFile.setLimit(10485760);
        return this.storage.uploadLogs(logs, migrate, logFile);
    }

    int mergeFiles(UbcFile target, UbcFile source) {
        return this.storage.mergeFiles(target, source);
    }

    int checkFile(UbcFile logFile) {
        return this.storage.checkFile(logFile);
    }

    boolean validateBlocks(List<UbcBlock> blocks) {
        return this.storage.validateBlocks(blocks);
    }

    int getCount() {
        return this.storage.getCount();
    }

    HashMap<String, String> collectValues(ArrayList<String> cps) {
        return this.storage.collectValues(cps);
    }

    boolean hasFile(UbcFile logFile, String token) {
        return this.storage.hasFile(logFile, token);
    }

    UbcCounter getCounter(String prefix) {
        return this.storage.getCounter(prefix);
    }

    void removeKey(String hash) {
        this.storage.removeKey(hash);
    }

    void reset() {
        this.storage.reset();
    }

    void putValue(String dispatchStatement) {
        this.storage.putValue(dispatchStatement);
    }

    void setProperty(String globalVar, String localVar) {
        this.storage.setProperty(globalVar, localVar);
    }

    void compactStorage() {
        this.storage.compactStorage();
    }

    void setEnabled(String caller, boolean status) {
        this.storage.setEnabled(caller, status);
    }

    Map<String, UbcMetric.UbcMetricValue> getSnapshot(int counter) {
        return this.storage.getSnapshot(counter);
    }

    void commit() {
        this.storage.commit();
    }

    UbcConfig.UbcConfigEntry getConfig() {
        return this.storage.getConfig();
    }

    /**
     * Like the other methods, this checks nothing here; the argument is passed to UbcStorage
     * unchanged.
     */
    void deleteFile(UbcFile file) {
        this.storage.deleteFile(file);
    }
}

package common.network.download;

/**
 * The state of a download task.
 */
public enum State {
    PAUSED, RUNNING, COMPLETED, FAILED
}

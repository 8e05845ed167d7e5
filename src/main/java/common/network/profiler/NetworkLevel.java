package common.network.profiler;

/**
 * The quality of the current network as the network engine judges it.
 */
public enum NetworkLevel {
    NORMAL(0), BAD(1), NONE(2);

    private final int value;

    NetworkLevel(int value) {
        this.value = value;
    }

    /**
     * The value sent as the network_state request parameter.
     */
    public int toIntValue() {
        return value;
    }
}

package app.request2;

/**
 * Holds the repository passed in; the final reference is set once.
 */
public final class StateHolder {

    public final app.data.CnRepository state;

    public StateHolder(app.data.CnRepository cnRepository) {
        state = cnRepository;
    }
}

/*
 * Holds one FetchCnRepository in a final field set at construction.
 */
package app.request2;

public final class StateHolder {

    public final consignments.FetchCnRepository state;

    public StateHolder(consignments.FetchCnRepository cnRepository) {
        state = cnRepository;
    }
}

package app.location;

/**
 * Mutable tallies, all starting at zero, with no synchronization of their own.
 */
public final class CandidateCounters {
    public int received = 0;
    public int accepted = 0;
    public int rejected = 0;
    public int replaced = 0;
    public int promoted = 0;
    public int dropped = 0;
}

/*
 * Six public mutable int tallies starting at zero, without synchronization.
 */
package app.location;

public final class CandidateCounters {
    public int total = 0;
    public int trusted = 0;
    public int spoofed = 0;
    public int unverifiable = 0;
    public int invalid = 0;
    public int transitions = 0;
}

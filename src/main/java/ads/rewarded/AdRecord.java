package ads.rewarded;

/** Bookkeeping of one cached ad: its state and when its current load or show started. */
public class AdRecord {
    public AdController.AdState state;
    public long timestamp;
}

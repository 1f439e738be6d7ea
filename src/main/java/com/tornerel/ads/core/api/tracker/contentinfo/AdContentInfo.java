package com.tornerel.ads.core.api.tracker.contentinfo;

/** What a loaded ad offers, as reported by its network adapter; sent with tracking events. */
public class AdContentInfo {
    /** What a click on the ad does; the id is the one listed in a line item's skip setting. */
    public enum InteractionType {
        UNKNOWN(0),
        BROWSER(1),
        DOWNLOAD(2),
        DEEPLINK(3),
        DIAL(4);

        private final int id;

        InteractionType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private InteractionType interactionType;
    private Object networkAd;

    public InteractionType getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(InteractionType interactionType) {
        this.interactionType = interactionType;
    }

    public Object getNetworkAd() {
        return networkAd;
    }

    public void setNetworkAd(Object networkAd) {
        this.networkAd = networkAd;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{interactionType=" + interactionType + "}";
    }
}

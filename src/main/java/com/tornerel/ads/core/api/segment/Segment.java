package com.tornerel.ads.core.api.segment;

/** The app's user segment; its channel is added to every event as "ch". */
public class Segment {
    private final String channel;

    public Segment(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "Segment{channel=" + channel + "}";
    }
}

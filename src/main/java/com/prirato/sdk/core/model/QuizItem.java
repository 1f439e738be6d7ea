package com.prirato.sdk.core.model;

import java.util.List;

/**
 * A level unlock step from remote config: the level range [from, to] and the answered total it needs.
 */
public class QuizItem {
    private List<Integer> levelRange;
    private int minTotal;

    public List<Integer> getLevelRange() {
        return levelRange;
    }

    public int getMinTotal() {
        return minTotal;
    }
}

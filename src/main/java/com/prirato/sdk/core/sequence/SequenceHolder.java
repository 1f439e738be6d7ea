/*
 * Holds one sequence number; the field is volatile, so a write from one thread is visible to reads
 * on other threads.
 */
package com.prirato.sdk.core.sequence;

/**
 * 序号存储类
 *
 */
public class SequenceHolder {

    public SequenceHolder(long sequenceNumber){
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * 序号
     */
    public volatile long sequenceNumber;
}

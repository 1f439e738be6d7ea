package com.prirato.sdk.core.load;

import com.prirato.sdk.core.engine.Resource;

/**
 * Turns a model into the resource that holds its data.
 */
public interface ModelLoader<M, D> {
    Resource<D> buildLoadData(M model, int width, int height, LoadOptions options);

    boolean handles(M model, LoadOptions options);
}

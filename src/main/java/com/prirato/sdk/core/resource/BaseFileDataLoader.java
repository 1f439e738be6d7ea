package com.prirato.sdk.core.resource;

import com.prirato.sdk.core.engine.Resource;

import java.io.File;

/**
 * A resource loaded from a file.
 */
public class BaseFileDataLoader<T> implements Resource<T> {
    public final File file;

    public BaseFileDataLoader(File file) {
        this.file = file;
    }
}

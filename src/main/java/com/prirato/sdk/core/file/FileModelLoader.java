/*
 * Model loader for File models: handles accepts every file whatever the options, and buildLoadData
 * wraps the file in a FileDataLoader, ignoring the requested width, height and options.
 */
package com.prirato.sdk.core.file;

import androidx.annotation.NonNull;

import com.prirato.sdk.core.engine.Resource;
import com.prirato.sdk.core.load.LoadOptions;
import com.prirato.sdk.core.load.ModelLoader;

import java.io.File;

public class FileModelLoader implements ModelLoader<File, File> {

    @Override
    public Resource<File> buildLoadData(@NonNull File file, int width, int height, @NonNull LoadOptions options) {
        return new FileDataLoader(file);
    }

    @Override
    public boolean handles(@NonNull File file, @NonNull LoadOptions options) {
        return true;
    }
}

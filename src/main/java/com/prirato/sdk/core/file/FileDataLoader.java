/*
 * Wraps a File as a resource by handing it straight to BaseFileDataLoader, with no behavior added.
 */
package com.prirato.sdk.core.file;

import com.prirato.sdk.core.resource.BaseFileDataLoader;

import java.io.File;

public class FileDataLoader extends BaseFileDataLoader<File> {

  public FileDataLoader(File file) {
    super(file);
  }
}

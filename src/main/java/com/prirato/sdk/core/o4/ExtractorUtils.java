package com.prirato.sdk.core.o4;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorUtils {

  private ExtractorUtils() {}

  /** The extractors for a URI and its response headers: the factory's own list, whatever the URI. */
  public static Extractor[] createExtractorsForUri(ExtractorsFactory factory, Uri uri, Map store) {
    return factory.createExtractors();
  }
}

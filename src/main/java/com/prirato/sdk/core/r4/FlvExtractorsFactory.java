/*
 * ExtractorsFactory singleton for FLV. The URI-aware overload passes itself, the URI and the map
 * to ExtractorUtils, while the plain overload returns whatever FlvExtractor.FACTORY creates.
 */
package com.prirato.sdk.core.r4;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.prirato.sdk.core.o4.ExtractorUtils;

import java.util.Map;

public final class FlvExtractorsFactory implements ExtractorsFactory {

  public static final FlvExtractorsFactory INSTANCE = new FlvExtractorsFactory();

  /**
   * This overload hands this factory to the helper, so any fallback there can call
   * createExtractors() below.
   */
  @Override
  public Extractor[] createExtractors(Uri uri, Map store) {
    return ExtractorUtils.createExtractorsForUri(this, uri, store);
  }

  @Override
  public final Extractor[] createExtractors() {
    return FlvExtractor.FACTORY.createExtractors();
  }
}

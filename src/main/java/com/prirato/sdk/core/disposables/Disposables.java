/*
 * Adds a disposable to a collection the caller owns, so that collection's own rules on duplicates
 * and null elements decide what is kept.
 */
package com.prirato.sdk.core.disposables;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Disposable;

import java.util.Collection;

public final class Disposables {
        public static void addDisposable(final Disposable disposable, @NonNull final Collection<Disposable> disposables) {
            disposables.add(disposable);
        }

}

/*
 * Extends Callable with hooks to show loading UI and deliver the result.
 */
package com.QUADARIA.Fast.Aadha.async;

import java.util.concurrent.Callable;

public interface CustomCallable<R> extends Callable<R> {
    void setDataAfterLoading(R args);

    void setUiForLoading();
}

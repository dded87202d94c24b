/*
 * Maps a TResult to a dw0 of TContinuationResult; b may throw.
 */
package unnamed;

public interface wu0<TResult, TContinuationResult> {
    dw0<TContinuationResult> b(TResult result) throws Exception;
}

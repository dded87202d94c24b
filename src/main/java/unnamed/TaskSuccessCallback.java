/*
 * Callback interface whose onSuccess receives a result of type TResult.
 */
package unnamed;

public interface TaskSuccessCallback<TResult> {
    void onSuccess(TResult result);
}

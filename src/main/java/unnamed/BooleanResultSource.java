/*
 * Declares a result source whose callback receives a single boolean value.
 */
package unnamed;

public interface BooleanResultSource extends ResultSource {

    public interface BooleanCallback {

        void onResult(boolean value);
    }

}

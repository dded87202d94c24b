/*
 * Forwards service connection callbacks to a ConnectionListener. A connection becomes onReady,
 * with the hint bundle dropped, and a suspension passes its cause through unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements ServiceClient.ConnectionCallbacks
{
  public final ConnectionListener listener;

  public ConnectionCallbacksAdapter(final ConnectionListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void onConnected(final Bundle connectionHint)
  {
    listener.onReady();
  }

  @Override
  public final void onConnectionSuspended(final int cause)
  {
    listener.onConnectionSuspended(cause);
  }
}

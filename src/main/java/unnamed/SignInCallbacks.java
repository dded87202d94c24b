/*
 * Relays failures for one API client to its manager: connection failures are posted to the
 * manager's handler as tasks, and signInFailed, which must run on that handler's thread,
 * disconnects the client with a reason and passes the failure to the connection.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class SignInCallbacks implements ServiceClientBase.ProgressCallbacks, SignInFailureListener {
    public final ApiManager manager;
    public SignInApiClient signInClient = null;
    public Set<Scope> requestedScopes = null;
    public boolean signInRequested = false;

    public final ServiceApi.ApiClient apiClient;
    public final ApiIdentifier<?> apiKey;

    public SignInCallbacks(ApiManager manager, ServiceApi.ApiClient client, ApiIdentifier<?> key) {
        this.manager = manager;
        this.apiClient = client;
        this.apiKey = key;
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus result) {
        manager.handler.post(new ConnectionReportTask(this, result));
    }

    public final void signInFailed(ConnectionStatus result) {
        // A missing connection for this key means the failure is dropped.
        ApiConnection<?> connection = (ApiConnection) manager.connections.get(apiKey);
        if (connection != null) {
            Checks.checkHandlerThread(connection.manager.handler);
            ServiceApi.ApiClient client = connection.client;
            String clientName = client.getClass().getName();
            String resultText = String.valueOf(result);
            // Initial capacity adds 25 for the fixed text, 19 chars for the first piece and 6 for
            // the second.
            client.disconnect(new StringBuilder(clientName.length() + 25 + resultText.length()).append("onSignInFailed for ").append(clientName).append(" with ").append(resultText).toString());
            connection.handleFailure(result, null);
        }
    }
}

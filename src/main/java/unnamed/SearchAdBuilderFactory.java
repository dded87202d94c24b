/*
 * Implements AdClientCreator's three creation hooks for a search ad manager, using the stored
 * context, adRequest and adUnitId. It creates one remotely through a ClientApiService, locally
 * through the factory's managerFactory, or as an EmptySearchAdManager after recording a "search"
 * fallback with AdClientFactory.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class SearchAdBuilderFactory extends AdClientCreator {
    public final AdClientFactory builder;
    public final Context context;
    public final AdapterCreator adRequest;
    public final String adUnitId;

    @Override
    public final Object createFallback() {
        AdClientFactory.recordFallback(this.context, "search");
        return new EmptySearchAdManager();
    }

    @Override
    public final Object createRemote(ClientApiService service) throws RemoteException {
        // The context is passed to the service wrapped in a RemoteObjectWrapper rather than
        // directly.
        return service.newSearchAdManager(new RemoteObjectWrapper<>(this.context), this.adRequest, this.adUnitId, 223104000);
    }

    @Override
    public final Object createLocal() throws RemoteException {
        return this.builder.managerFactory.create(this.context, this.adRequest, this.adUnitId, null, 3);
    }

    public SearchAdBuilderFactory(AdClientFactory factory, Context context, AdapterCreator adRequest, String adUnitId) {
        this.builder = factory;
        this.context = context;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
    }
}
